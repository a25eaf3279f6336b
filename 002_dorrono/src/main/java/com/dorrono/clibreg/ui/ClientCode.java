/*
 * Swing panel for entering a client code in one of three forms: the code in okpoField, an old
 * passport as series plus number, or a new passport number. A combo box picks the form and
 * switches the matching card of a CardLayout. The value travels as one string, where a leading "*"
 * marks an old passport, "**" a new one, and no star the plain code. setText parses such a string
 * into the combo box, visible card and fields, while getText rebuilds it from whichever card is
 * selected. initComponents runs in the constructor and must come first, since every other method
 * uses the components it creates.
 */
package com.dorrono.clibreg.ui;

import com.dorrono.service.vega.utilx_ru.VTool;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;

import javax.swing.JPanel;

public class ClientCode extends JPanel {

    /**
     * Holds the last value set or built; getText rebuilds it before returning, so edits typed
     * after setText are not lost.
     */
    private String text = "";

    public ClientCode() {
        initComponents();
    }

    /**
     *
     * @return код ОКПО, либо "*" + серия и номер старого паспорта, либо
     * "**" + номер нового паспорта.
     */
    public String getText() {
        // Reading the fields first makes the result follow what the user typed, not the string
        // last passed to setText.
        updateFromFields();
        return text;
    }

    public void setText(String text) {
        this.text = text;

        // A null argument makes getStarsCount throw a NullPointerException, because it calls
        // text.length().
        updateFromInputText();
    }

    private void updateFromFields() {

        // The indexes follow the combo model order: 0 the code, 1 the old passport, 2 the new
        // passport. There is no default branch, so with no selection (index -1) text keeps its
        // previous value.
        switch (codeComboBox.getSelectedIndex()) {
            case 0:

                text = okpoField.getText();

                break;

            case 1:

                // For example, series "AB" and number "123456" give "*AB123456", and two empty
                // fields give "*".
                text = "*" + serialPassportOldField.getText() + numberPassportOldField.getText();

                break;

            case 2:

                text = "**" + numberPassportNewField.getText();

                break;

        }
    }

    /**
     * Parses the value passed to setText and loads it into the matching pane and fields.
     */
    private void updateFromInputText() {
        String text = this.text;

        // Only leading stars count, so "**123456789" gives 2 and "123" gives 0. Three or more
        // stars match no case, and the form is left unchanged.
        switch (getStarsCount(text)) {
            case 0:
                // ОКПО
                setOkpoData(text);
                break;
            case 1:
                // Паспорт старый
                setPassportOldData(text);
                break;
            case 2:
                // Паспорт новый
                setPassportNewData(text);
                break;
        }

    }

    /**
     * Counts consecutive '*' characters from the start and stops at the first other character; an
     * empty string gives 0.
     */
    private int getStarsCount(String text) {
        int countStars = 0;

        for (int i = 0; i < text.length(); i++) {
            String symbol = text.charAt(i) + "";

            if (symbol.equals("*")) {
                countStars++;
            } else {
                break;
            }
        }

        return countStars;
    }

    private void showOkpoPane() {
        // The cast holds because initComponents gives codePanels a CardLayout; the card names used
        // by the three show methods must match the names passed to codePanels.add there.
        CardLayout card = (CardLayout) (codePanels.getLayout());
        card.show(codePanels, "okpo");
    }

    private void showPassportOldPane() {
        CardLayout card = (CardLayout) (codePanels.getLayout());
        card.show(codePanels, "passportOld");
    }

    private void showPassportNewPane() {
        CardLayout card = (CardLayout) (codePanels.getLayout());
        card.show(codePanels, "passportNew");
    }

    private void setOkpoData(String text) {
        codeComboBox.setSelectedIndex(0);
        showOkpoPane();
        okpoField.setText(text);
    }

    /**
     * Expects "*" plus a series of up to two letters, then the digits of the number. For example,
     * "*AB123456" gives series "AB" and number "123456", "*A123456" series "A", "*" both empty.
     */
    private void setPassportOldData(String text) {

        codeComboBox.setSelectedIndex(1);
        showPassportOldPane();

        // The scan starts after the star and stops at the first digit or at index 3, so the series
        // is at most two characters. For example, "*ABC12" stops at index 3, which gives series
        // "AB" and number "C12".
        int end = 1;
        while (end < 3 && end < text.length() && !Character.isDigit(text.charAt(end))) end++;
        serialPassportOldField.setText(text.substring(1, end));
        numberPassportOldField.setText(text.substring(end));
    }

    private void setPassportNewData(String text) {
        codeComboBox.setSelectedIndex(2);
        showPassportNewPane();
        // This is reached only when getStarsCount returned 2, so the text is at least two
        // characters long and substring(2) just drops the "**".
        numberPassportNewField.setText(text.substring(2));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          

        codeComboBox = new javax.swing.JComboBox<String>();
        codePanels = new javax.swing.JPanel();
        okpoPanel = new javax.swing.JPanel();
        okpoField = new javax.swing.JTextField();
        passportOldPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        serialPassportOldField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        numberPassportOldField = new javax.swing.JTextField();
        passpoerNewPanel = new javax.swing.JPanel();
        numberPassportNewField = new javax.swing.JTextField();

        codeComboBox.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());
        // The order of these items defines the indexes used by every switch in this class.
        codeComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Код ЄДРПОУ", "№ Паспорта", "№ Паспорта (нов.)"}));
        codeComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                codeComboBoxItemStateChanged(evt);
            }
        });
        add(codeComboBox);

        // Cards are added below under "okpo", "passportOld" and "passportNew", the names the show
        // methods look up.
        codePanels.setLayout(new java.awt.CardLayout());

        okpoPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        okpoField.setColumns(11);
        okpoField.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());

        okpoField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                okpoFieldKeyTyped(evt);
            }
        });

        okpoPanel.add(okpoField);

        codePanels.add(okpoPanel, "okpo");

        java.awt.FlowLayout flowLayout1 = new java.awt.FlowLayout();
        flowLayout1.setAlignOnBaseline(true);
        passportOldPanel.setLayout(flowLayout1);

        jLabel1.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());
        jLabel1.setText("Серія");
        passportOldPanel.add(jLabel1);

        serialPassportOldField.setColumns(3);
        serialPassportOldField.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());

        serialPassportOldField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                serialPassportOldFieldKeyTyped(evt);
            }
        });
        passportOldPanel.add(serialPassportOldField);

        jLabel2.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());
        jLabel2.setText("Номер");
        passportOldPanel.add(jLabel2);

        numberPassportOldField.setColumns(10);
        numberPassportOldField.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());

        numberPassportOldField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                numberPassportOldFieldKeyTyped(evt);
            }
        });
        passportOldPanel.add(numberPassportOldField);

        codePanels.add(passportOldPanel, "passportOld");

        passpoerNewPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        numberPassportNewField.setColumns(11);
        numberPassportNewField.setFont(com.dorrono.clibreg.ui.style.FontFactory.getInstance().getFontType1());

        numberPassportNewField.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                numberPassportNewFieldKeyTyped(evt);
            }
        });
        passpoerNewPanel.add(numberPassportNewField);

        codePanels.add(passpoerNewPanel, "passportNew");

        add(codePanels);
    }// </editor-fold>//GEN-END:initComponents

    private void codeComboBoxItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_codeComboBoxItemStateChanged

        // A selection change fires DESELECTED for the old item and SELECTED for the new one;
        // skipping the first avoids switching cards twice. Calls to setSelectedIndex in the set
        // methods also pass through here.
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            return;
        }

        switch (codeComboBox.getSelectedIndex()) {
            case 0:
                showOkpoPane();
                break;

            case 1:
                showPassportOldPane();
                break;

            case 2:
                showPassportNewPane();
                break;

        }
    }//GEN-LAST:event_codeComboBoxItemStateChanged

    private void okpoFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_okpoFieldKeyTyped
        // Each field's key filter passes VTool.DigitLenFilter a limit: 10 here, 6 for the old
        // passport number and 9 for the new passport number.
        VTool.DigitLenFilter(evt, 10, okpoField);
    }//GEN-LAST:event_okpoFieldKeyTyped

    private void numberPassportOldFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numberPassportOldFieldKeyTyped
        VTool.DigitLenFilter(evt, 6, numberPassportOldField);
    }//GEN-LAST:event_numberPassportOldFieldKeyTyped

    private void numberPassportNewFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_numberPassportNewFieldKeyTyped
        VTool.DigitLenFilter(evt, 9, numberPassportNewField);

    }//GEN-LAST:event_numberPassportNewFieldKeyTyped

    private void serialPassportOldFieldKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_serialPassportOldFieldKeyTyped
        // The old passport series is limited to 2 characters and takes no digits, which matches
        // the split in setPassportOldData.
        VTool.DigitLenFilter(evt, 2, serialPassportOldField, false, '-', 0, true);
    }//GEN-LAST:event_serialPassportOldFieldKeyTyped

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JComboBox<String> codeComboBox;
    private javax.swing.JPanel codePanels;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JTextField numberPassportNewField;
    private javax.swing.JTextField numberPassportOldField;
    private javax.swing.JTextField okpoField;
    private javax.swing.JPanel okpoPanel;
    private javax.swing.JPanel passpoerNewPanel;
    private javax.swing.JPanel passportOldPanel;
    private javax.swing.JTextField serialPassportOldField;
    // End of variables declaration//GEN-END:variables

}
