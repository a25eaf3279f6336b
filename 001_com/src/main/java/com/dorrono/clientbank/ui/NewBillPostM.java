/*
 * Creates an empty modal dialog titled name over parent and stores its content pane in cp; no
 * components are added.
 */
package com.dorrono.clientbank.ui;

import com.dorrono.clientbank.request.RequestList;

import java.awt.Container;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class NewBillPostM extends JDialog
{

	private Container cp = null;

		
	public NewBillPostM(JFrame parent,String name,int x,int y,String ident,byte[] Id,RequestList RR)
	{
		
		super(parent, name, true);
		cp = getContentPane();
	}
	
}
