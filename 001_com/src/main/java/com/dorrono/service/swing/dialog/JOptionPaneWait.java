/*
 * Shows a message in a modal dialog that a one-shot Swing timer disposes after timeOutMs
 * milliseconds; the window close button does nothing.
 */
package com.dorrono.service.swing.dialog;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class JOptionPaneWait {

	public static void showMessageDialog(
			java.awt.Component parentComponent,
		    final Object message,
		    String title,
		    int messageType,
		    int timeOutMs) {
JOptionPane optionPane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION,null);
final JDialog dg = new JDialog();
dg.setLocationRelativeTo(parentComponent);
dg.setTitle(title);
dg.setModal(true);
dg.setContentPane(optionPane);
dg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
dg.pack();
Timer tmr = new Timer(timeOutMs, new AbstractAction() {
	@Override
	public void actionPerformed(java.awt.event.ActionEvent ae) {
		dg.dispose();
	}
});
// The timer must start before setVisible, because showing a modal dialog blocks this call until
// the dialog is disposed.
tmr.setRepeats(false);
tmr.start();
dg.setVisible(true);
	}
}
