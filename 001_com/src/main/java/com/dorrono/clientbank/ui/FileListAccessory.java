/*
 * Keeps its own list of chosen files while the user moves between folders in the chooser. The add
 * button and the chooser's approve action both go through addSelected, which takes only regular
 * files not already listed. The remove button deletes the marked entries by value. The list model
 * is the only collected state, and the caller reads it once the chooser has closed.
 */
package com.dorrono.clientbank.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Accessory of a JFileChooser that collects files, possibly from several folders: "Додати" adds the
 * files selected in the chooser, "Видалити" drops the marked entries, and approving the chooser adds
 * its current selection as well. The caller reads the collected files from getModel().
 */
@SuppressWarnings("serial")
public class FileListAccessory extends JPanel {

    private final JFileChooser chooser;
    private final DefaultListModel<File> model = new DefaultListModel<>();
    private final JList<File> list = new JList<>(model);

    public FileListAccessory(JFileChooser chooser) {
        super(new BorderLayout());
        this.chooser = chooser;
        // Without multi-selection, getSelectedFiles would not return several files; addSelected
        // still handles the case where only getSelectedFile is set.
        chooser.setMultiSelectionEnabled(true);

        setBorder(BorderFactory.createTitledBorder("Файли для приєднання"));
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(200, 200));
        add(scroll, BorderLayout.CENTER);

        JButton btAdd = new JButton("Додати");
        btAdd.addActionListener(e -> addSelected());
        JButton btRemove = new JButton("Видалити");
        btRemove.addActionListener(e -> {
            List<File> marked = list.getSelectedValuesList();
            // Removing by value rather than by index avoids index shifts while several marked
            // entries are removed one after another.
            for (File f : marked) model.removeElement(f);
        });
        JPanel buttons = new JPanel(new GridLayout(1, 2));
        buttons.add(btAdd);
        buttons.add(btRemove);
        add(buttons, BorderLayout.SOUTH);

        // Only APPROVE_SELECTION adds files, so cancelling the chooser leaves the list unchanged.
        chooser.addActionListener(e -> {
            if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand())) addSelected();
        });
    }

    private void addSelected() {
        File[] files = chooser.getSelectedFiles();
        // When the array is empty but a single file is selected, that one file is used instead.
        if (files.length == 0 && chooser.getSelectedFile() != null) files = new File[] {chooser.getSelectedFile()};
        for (File f : files) {
            // isFile skips directories and paths that do not exist, and contains keeps duplicates
            // out. File equality compares path names, so one file reached by two different paths
            // could appear twice.
            if (f.isFile() && !model.contains(f)) model.addElement(f);
        }
    }

    public DefaultListModel<File> getModel() {
        return model;
    }
}
