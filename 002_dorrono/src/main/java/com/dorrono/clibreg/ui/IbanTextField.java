/*
 * Text field of 29 columns for an IBAN that keeps linked MFO and account fields in step with what
 * is typed. VTool filters each typed key. On key release, text over 29 characters is cut, and text
 * starting with "UA" is read through IBANtools to fill or clear the linked fields. Pressing Enter
 * runs the same release logic.
 */
package com.dorrono.clibreg.ui;

import Vega.IBANtools;
import com.dorrono.service.vega.utilx_ru.VTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * Поле ввода IBAN с управлением мфо и счета.
 */
public class IbanTextField extends JTextField {

    /**
     * Конструктор без связанных полей мфо и счета.
     */
    public IbanTextField() {
        // Unlinked fields let the listener write its results without null checks.
        this(new JTextField(), new JTextField());
    }

    public IbanTextField(JTextField mfoField, JTextField accField) {
        super(29);

        addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
                VTool.IBANFilter(e, IbanTextField.this);
            }

            @Override
            public void keyReleased(KeyEvent e) {
                // Cutting on release keeps the text at 29 characters, whatever keyTyped let
                // through.
                if (IbanTextField.this.getText().length() > 29) {
                    IbanTextField.this.setText(IbanTextField.this.getText().substring(0, 29));
                }
                if (IbanTextField.this.getText().startsWith("UA")) {
                    // A full 29-character IBAN that passes CheckIBAN fills both fields. Otherwise,
                    // more than 9 characters fills only the MFO and leaves the account as it was,
                    // and 9 or fewer clears both. Text that does not start with "UA" changes
                    // neither field.
                    if (IbanTextField.this.getText().length() == 29 && IBANtools.CheckIBAN(IbanTextField.this.getText().trim())) {
                        accField.setText(IBANtools.GetAcc(IbanTextField.this.getText().trim()));
                        mfoField.setText(IBANtools.GetMFO(IbanTextField.this.getText().trim()));
                    } else {
                        if (IbanTextField.this.getText().length() > 9) {
                            mfoField.setText(IBANtools.GetMFO(IbanTextField.this.getText().trim()));
                        } else {
                            accField.setText("");
                            mfoField.setText("");
                        }
                    }
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Если нажата ENTER то эмулируем RELEASE
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    keyReleased(e);
                }
            }
        });
    }

}
