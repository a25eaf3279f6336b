/*
 * Text field of 29 columns that filters each typed character and, once its text begins with "UA",
 * uses IBANtools to fill a linked bank-code field and account field. keyTyped chooses between
 * VTool.IBANFilter and VTool.DigitLenFilter, and keyReleased (also reached by pressing Enter)
 * reads the current text and updates the two linked fields.
 */
package com.dorrono.clientbank.ui;

import Vega.IBANtools;

import com.dorrono.clientbank.utilx_ru.VTool;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * Текстовое поле для работы с номером в формате IBAN
 */
public class IbanTextField extends JTextField
{
    public IbanTextField()
    {
        // The linked fields are new and attached to nothing, so this field filters input but its
        // results go nowhere visible.
        this(new JTextField(), new JTextField());
    }

    /**
     * Конструктор с привязкой к полям ввода кода банка и номера счета
     *
     * @param mfoField поле кода банка
     * @param AccField поле номера счета
     */
    public IbanTextField(JTextField mfoField, JTextField AccField)
    {
        super(29);
        this.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e)
            {
                // Enter is handled on press by running the same update as a key release.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) keyReleased(e);
            }

            public void keyTyped(KeyEvent e)
            {
                // The IBAN filter is used when an 'a' or 'u' of either case is typed or the text
                // already starts with "UA"; any other input goes through VTool.DigitLenFilter with
                // a length argument of 14.
                if ((e.getKeyChar() == 'a') || (e.getKeyChar() == 'u') || (e.getKeyChar() == 'A') ||
                        (e.getKeyChar() == 'U') || (IbanTextField.this.getText().startsWith("UA")))
                {
                    VTool.IBANFilter(e, IbanTextField.this);
                }
                else
                {
                    VTool.DigitLenFilter(e, 14, IbanTextField.this, false, '-', 0, false);
                }
            }

            public void keyReleased(KeyEvent e)
            {
                if (IbanTextField.this.getText().startsWith("UA"))
                {
                    // Only a full 29-character text that passes IBANtools.CheckIBAN fills both the
                    // account and the bank-code field.
                    if ((IbanTextField.this.getText().length() == 29) &&
                            (IBANtools.CheckIBAN(IbanTextField.this.getText().trim())))
                    {
                        AccField.setText(IBANtools.GetAcc(IbanTextField.this.getText().trim()));
                        mfoField.setText(IBANtools.GetMFO(IbanTextField.this.getText().trim()));
                        // Runs the bank-code field's own first key listener, if it has one, so it
                        // reacts as if typed.
                        if (mfoField.getKeyListeners().length > 0)
                            mfoField.getKeyListeners()[0].keyReleased(e);
                    }
                    else if (IbanTextField.this.getText().length() > 9)
                    {
                        mfoField.setText(IBANtools.GetMFO(IbanTextField.this.getText().trim()));
                        if (mfoField.getKeyListeners().length > 0)
                            mfoField.getKeyListeners()[0].keyReleased(e);
                    }
                    else
                    {
                        // Nine characters or fewer clear both linked fields.
                        AccField.setText("");
                        mfoField.setText("");
                    }
                }
            }
        });
    }
}
