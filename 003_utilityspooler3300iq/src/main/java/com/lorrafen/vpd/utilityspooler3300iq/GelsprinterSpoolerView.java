/*
 * Printer maintenance window: it spools a chosen .prn file and also sends bundled PRN files from
 * PRNFileResources for a nozzle check, a primary chart, a test print and two kinds of clean, and
 * it exports a bundled JPEG test image. Every send goes through Print, which uses JavaPrint on
 * Windows and CUPS elsewhere, the same source the printer list came from. The printer name is read
 * while the action is invoked, either by PrintFileTask's checks or by selectedPrinter. The file
 * print, nozzle check, primary chart and test print run as Tasks, while Clean and ExportTestImage
 * do their work inside the action. initComponents binds buttons and the menu items to these
 * actions by method name.
 */
package com.lorrafen.vpd.utilityspooler3300iq;

import com.lorrafen.common.java.Copy;
import com.lorrafen.common.resources.sggraphics.SGGraphics;
import com.lorrafen.common.spooler.Cups;
import com.lorrafen.common.spooler.JavaPrint;
import com.lorrafen.common.swing.BackgroundPanel;
import com.lorrafen.common.swing.ExtensionFileFilter;

import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.Task;

/**
 * The application's main frame.
 */
public class GelsprinterSpoolerView extends FrameView {

    /**
     * Copied from GelsprinterSpoolerApp.printerName in the constructor. refreshPrintersList
     * selects it only when the spooler reports an equal name, so null or an unknown name has no
     * effect on the selection.
     */
    protected String printerName = null;
    /**
     * Static handle set by the constructor. Dialogs use it as their parent frame.
     */
    public static GelsprinterSpoolerView thisObject = null;

    /**
     * initComponents must run first, because the spinner model, thisObject and the printer list
     * all use components it creates. pack comes after the list is filled, and resizing is turned
     * off last.
     */
    public GelsprinterSpoolerView(GelsprinterSpoolerApp app) {
        super(app);

        printerName = GelsprinterSpoolerApp.printerName;

        initComponents();

        // Copies are limited to 1..100 in steps of 1.
        jSpinner1.setModel(new SpinnerNumberModel(1, 1, 100, 1));

        // Must be set before any action runs: selectedPrinter, PrintFileTask and both choosers
        // take thisObject.getFrame() as the parent of their dialogs.
        thisObject = this;

        //set icon and title
        this.getFrame().setIconImage(SGGraphics.ICON_BLADES_PURPLE.getImage());
        // Title from the Application.title key for the default locale; ResourceBundle throws when
        // the bundle or key is missing.
        this.getFrame().setTitle(
                ResourceBundle.getBundle("com.lorrafen.vpd.utilityspooler3300iq.resources.GelsprinterSpoolerApp", java.util.Locale.getDefault())
                .getString("Application.title"));

        //fill printer list, pack the form and lock the window size
        refreshPrintersList();
        this.getFrame().pack();
        this.getFrame().setResizable(false);
    }

    /**
     * Clears the box before adding, so a second call doesn't duplicate entries. An empty list
     * leaves no selection, which selectedPrinter and PrintFileTask both refuse.
     */
    protected void refreshPrintersList() {
        PrintersBox.removeAllItems();
        Vector printerNames;

        // Windows printers come from JavaPrint, all others from CUPS.
        String OS = System.getProperty("os.name");
        // Only the os.name prefix decides, so every non-Windows system is read from CUPS.
        if (OS.startsWith("Windows"))
            printerNames = JavaPrint.getPrinters();
        else
            printerNames = Cups.getPrinters();
        // The first printer is selected, unless the list holds the printer named at start.
        for (int i = 0; i < printerNames.size(); i++) {
            PrintersBox.addItem(printerNames.get(i));
        }
        // Vector.contains uses equals, so the start-up name must match exactly, case included.
        if (printerNames.contains(printerName))
            PrintersBox.setSelectedItem(printerName);
    }

    /**
     * Sends the file raw to the printer through the spooler the printer list came from. It may
     * run off the event thread, so it must not touch Swing components.
     */
    private void Print(File file, String printer) {
        // Uses the same os.name test as refreshPrintersList, so the name is sent to the spooler
        // that listed it. Clean calls this directly inside its action; the tasks call it from
        // doInBackground.
        String OS = System.getProperty("os.name");
        if (OS.startsWith("Windows"))
            JavaPrint.PrintRaw(file, printer);
        else
            Cups.PrintRaw(file, printer);
    }

    /**
     * Bound to jButton1 as "printFile". The framework runs the returned Task in the background; if
     * the constructor throws, no task is run.
     */
    @Action
    public Task printFile() throws Exception {
        return new PrintFileTask(getApplication());
    }

    /**
     * Background task that sends the chosen raw file to the selected printer, once per requested
     * copy. All GUI state is read in the constructor.
     */
    private class PrintFileTask extends org.jdesktop.application.Task<Object, Void> {

        /**
         * Printer name from the combo box at construction; the empty string means none was
         * selected.
         */
        private String printer;
        /**
         * Captured when the task is built, so editing the field during the job has no effect on
         * it.
         */
        private File file;
        /**
         * Always 1..100 because of the spinner model.
         */
        int copies;

        /**
         * Runs while the action is invoked, before the task starts, so it may read the form and
         * show dialogs. The file is checked before the printer, so a bad file and no printer give
         * only the file message.
         */
        PrintFileTask(org.jdesktop.application.Application app) throws Exception {
            super(app);

            // Through the text form: an Integer 3 becomes "3" and then 3.
            copies = Integer.valueOf(jSpinner1.getValue().toString());

            Object selectedPrinter = PrintersBox.getSelectedItem();
            // Null becomes "" so that the isEmpty check below also catches no selection.
            printer = selectedPrinter == null ? "" : selectedPrinter.toString();
            file = new File(jTextFieldSelectedFile.getText());

            // Throwing stops the action from getting a task, so nothing is queued.
            if (!file.exists() || !file.isFile()) {
                // Echoes the field, e.g. "missing.prn is not a valid file. Please select again."
                JOptionPane.showMessageDialog(thisObject.getFrame(), jTextFieldSelectedFile.getText() + " is not a valid file. Please select again.");
                throw new Exception("File is not valid.");
            }
            if (printer.isEmpty()) {
                JOptionPane.showMessageDialog(thisObject.getFrame(), "No valid printer is selected.");
                throw new Exception("Printer is not valid.");
            }
        }

        /**
         * Reads only captured fields. With copies 2 it calls Print twice with the same file and
         * printer and returns null.
         */
        @Override
        protected Object doInBackground() {
            // Each copy is sent as a separate raw job of the same file.
            for (int i = 0; i < copies; i++) {
                Print(file, printer);
            }
            return null;
        }
    }

    /**
     * Background task that sends one of the printer's bundled files to the selected printer.
     */
    private class PrintResourceTask extends org.jdesktop.application.Task<Object, Void> {

        /**
         * Fixed when the task is built, so changing the combo box while the job runs doesn't
         * redirect it.
         */
        private final String printer;
        /**
         * Which bundled file to send; the three resource actions each pass a different constant.
         */
        private final PRNFileResources resource;

        /**
         * selectedPrinter runs here, during the action, so with no printer it shows its dialog and
         * throws before any task exists.
         */
        PrintResourceTask(org.jdesktop.application.Application app, PRNFileResources resource) {
            super(app);
            this.resource = resource;
            printer = selectedPrinter();
        }

        @Override
        protected Object doInBackground() {
            // The bundled file is obtained here in the background, not when the task is built.
            Print(resource.getResourceAsFile(), printer);
            return null;
        }
    }

    /**
     * The selected printer's name. With none selected, tells the user and throws, so the action
     * sends nothing.
     */
    private String selectedPrinter() {
        // Null, meaning an empty list or no selection, is the only case refused here.
        Object selected = PrintersBox.getSelectedItem();
        if (selected == null) {
            JOptionPane.showMessageDialog(thisObject.getFrame(), "No valid printer is selected.");
            // Unchecked, so the actions that call this need no throws clause and the exception
            // leaves the action itself.
            throw new IllegalStateException("Printer is not valid.");
        }
        return selected.toString();
    }

    /**
     * Bound to jButtonNozzleCheck; PrintPrimary and PrintTestImage work the same way with other
     * constants.
     */
    @Action
    public Task NozzleCheck() {
        return new PrintResourceTask(getApplication(), PRNFileResources.PRN_NOZZLE_CHECK);
    }

    /**
     * Bound to jButtonPrimary.
     */
    @Action
    public Task PrintPrimary() {
        return new PrintResourceTask(getApplication(), PRNFileResources.PRN_PRIMARY_CHART);
    }

    /**
     * Bound to testPrintMenuItem in the menu bar.
     */
    @Action
    public Task PrintTestImage() {
        return new PrintResourceTask(getApplication(), PRNFileResources.PRN_TEST_PRINT);
    }

    /**
     * Bound to jButtonClean. The jobs are sent inside the action rather than in a Task, so the
     * action returns only after each Print call has returned. The printer is checked even when no
     * box is ticked; with neither ticked nothing is sent.
     */
    @Action
    public void Clean() {
        String printer = selectedPrinter();

        // The magenta/yellow clean is sent before black/cyan when both are checked.
        if (jCheckBoxMY.isSelected())
            Print(PRNFileResources.PRN_MAGENTAYELLOW_CLEAN.getResourceAsFile(), printer);
        if (jCheckBoxCK.isSelected())
            Print(PRNFileResources.PRN_BLACKCYAN_CLEAN.getResourceAsFile(), printer);
    }

    /**
     * Bound to exportTestImageMenuItem. The chooser offers the bundled image's own file name as
     * the default, in its starting directory.
     */
    @Action
    public void ExportTestImage() {
        JFileChooser fc = new JFileChooser();
        File file = PRNFileResources.JPG_TEST_IMAGE.getResourceAsFile();
        fc.setSelectedFile(new File(file.getName()));
        // The JPEG filter limits only what is listed; the chosen name is used as is, with no
        // extension added.
        fc.setFileFilter(new ExtensionFileFilter("JPEG (*.jpg, *.jpeg)", new String[]{"JPG", "JPEG"}));

        int rv = fc.showSaveDialog(thisObject.getFrame());
        // Cancel or close leaves without copying.
        if (rv != JFileChooser.APPROVE_OPTION)
            return;
        try {
            Copy.copyFile(file, fc.getSelectedFile());
        } catch (IOException ex) {
            // A failed copy is only logged at SEVERE level; no dialog is shown.
            Logger.getLogger(GelsprinterSpoolerView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Bound to jButtonQueueRaw. Cancel leaves the field as it was; approving stores the absolute
     * path, which PrintFileTask reads back.
     */
    @Action
    public void SelectFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new ExtensionFileFilter("Raw Printer Data (*.prn)", new String[]{"PRN"}));

        int rv = chooser.showOpenDialog(thisObject.getFrame());
        if (rv != JFileChooser.APPROVE_OPTION)
            return;

        jTextFieldSelectedFile.setText(chooser.getSelectedFile().getAbsolutePath());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new BackgroundPanel();
        jLabel7 = new javax.swing.JLabel();
        PrintersBox = new javax.swing.JComboBox();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel14 = new javax.swing.JLabel();
        jButtonNozzleCheck = new javax.swing.JButton();
        jLabel8 = new javax.swing.JLabel();
        jButtonPrimary = new javax.swing.JButton();
        jLabel10 = new javax.swing.JLabel();
        jButtonClean = new javax.swing.JButton();
        jCheckBoxCK = new javax.swing.JCheckBox();
        jCheckBoxMY = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel9 = new javax.swing.JLabel();
        jButtonQueueRaw = new javax.swing.JButton();
        jTextFieldSelectedFile = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jSpinner1 = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        // Local: nothing outside this method refers to the menu, which is reached through menuBar.
        javax.swing.JMenu maintenanceMenu = new javax.swing.JMenu();
        testPrintMenuItem = new javax.swing.JMenuItem();
        exportTestImageMenuItem = new javax.swing.JMenuItem();

        // Each setName gives the component its lookup name, so these names must stay unchanged.
        mainPanel.setName("mainPanel"); // NOI18N

        // Actions are found by method name and texts by key in this class's ResourceMap, so
        // renaming an action method leaves its button or menu item without an action.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance().getContext().getActionMap(GelsprinterSpoolerView.class, this);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(GelsprinterSpoolerView.class);
        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        PrintersBox.setName("PrintersBox"); // NOI18N

        jSeparator2.setName("jSeparator2"); // NOI18N

        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N

        jButtonNozzleCheck.setAction(actionMap.get("NozzleCheck")); // NOI18N
        jButtonNozzleCheck.setText(resourceMap.getString("jButtonNozzleCheck.text")); // NOI18N
        jButtonNozzleCheck.setName("jButtonNozzleCheck"); // NOI18N

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        jButtonPrimary.setAction(actionMap.get("PrintPrimary")); // NOI18N
        jButtonPrimary.setText(resourceMap.getString("jButtonPrimary.text")); // NOI18N
        jButtonPrimary.setName("jButtonPrimary"); // NOI18N

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        jButtonClean.setAction(actionMap.get("Clean")); // NOI18N
        jButtonClean.setText(resourceMap.getString("jButtonClean.text")); // NOI18N
        jButtonClean.setName("jButtonClean"); // NOI18N

        // Both clean boxes start ticked, so a plain Clean click sends magenta/yellow and then
        // black/cyan.
        jCheckBoxCK.setSelected(true);
        jCheckBoxCK.setText(resourceMap.getString("jCheckBoxCK.text")); // NOI18N
        jCheckBoxCK.setName("jCheckBoxCK"); // NOI18N

        jCheckBoxMY.setSelected(true);
        jCheckBoxMY.setText(resourceMap.getString("jCheckBoxMY.text")); // NOI18N
        jCheckBoxMY.setName("jCheckBoxMY"); // NOI18N

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        jButtonQueueRaw.setAction(actionMap.get("SelectFile")); // NOI18N
        jButtonQueueRaw.setText(resourceMap.getString("jButtonQueueRaw.text")); // NOI18N
        jButtonQueueRaw.setName("jButtonQueueRaw"); // NOI18N

        jTextFieldSelectedFile.setName("jTextFieldSelectedFile"); // NOI18N

        // The print button runs printFile; jButtonQueueRaw above runs SelectFile.
        jButton1.setAction(actionMap.get("printFile")); // NOI18N
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N

        jSpinner1.setName("jSpinner1"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // The left column puts every action button in a non-resizable parallel group, so all five
        // stretch to the widest one. The right column holds what goes with each button: labels,
        // the two check boxes with jLabel11, the 339-wide path field and the 53-wide spinner. The
        // printer row, separators and heading labels span the whole width.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addComponent(jLabel7)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
                .addComponent(jSeparator2)
                .addComponent(jLabel14)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jButtonNozzleCheck, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonPrimary, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonClean, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButtonQueueRaw, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(18, 18, 18)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel8)
                        .addComponent(jLabel10)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jCheckBoxCK)
                                .addComponent(jCheckBoxMY))
                            .addGap(18, 18, 18)
                            .addComponent(jLabel11))
                        .addComponent(jTextFieldSelectedFile, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                        .addGroup(mainPanelLayout.createSequentialGroup()
                            .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel6))))
                .addComponent(jSeparator1)
                .addComponent(jLabel9))
            .addContainerGap()
        );
        // Rows run top to bottom: printer row, separator and jLabel14, nozzle check, primary,
        // clean with the two boxes stacked beside it, separator and jLabel9, file row and print
        // row.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel7)
                .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel14)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonNozzleCheck)
                .addComponent(jLabel8))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonPrimary)
                .addComponent(jLabel10))
            .addGap(18, 18, 18)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jButtonClean)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jCheckBoxCK)
                        .addComponent(jLabel11))
                    .addComponent(jCheckBoxMY)))
            .addGap(18, 18, 18)
            .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel9)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButtonQueueRaw)
                .addComponent(jTextFieldSelectedFile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jButton1)
                .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel6))
            .addContainerGap()
        );

        menuBar.setName("menuBar"); // NOI18N

        maintenanceMenu.setText(resourceMap.getString("maintenanceMenu.text")); // NOI18N
        maintenanceMenu.setName("maintenanceMenu"); // NOI18N

        // The menu items get no setText call, so they show the text the bound action supplies.
        testPrintMenuItem.setAction(actionMap.get("PrintTestImage")); // NOI18N
        testPrintMenuItem.setName("testPrintMenuItem"); // NOI18N
        maintenanceMenu.add(testPrintMenuItem);

        exportTestImageMenuItem.setAction(actionMap.get("ExportTestImage")); // NOI18N
        exportTestImageMenuItem.setName("exportTestImageMenuItem"); // NOI18N
        maintenanceMenu.add(exportTestImageMenuItem);

        menuBar.add(maintenanceMenu);

        setComponent(mainPanel);
        // The menu bar is installed together with the panel, so the constructor's pack accounts
        // for it.
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox PrintersBox;
    /**
     * Runs printFile.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonClean;
    private javax.swing.JButton jButtonNozzleCheck;
    private javax.swing.JButton jButtonPrimary;
    private javax.swing.JButton jButtonQueueRaw;
    /**
     * Gates the black/cyan clean in Clean.
     */
    private javax.swing.JCheckBox jCheckBoxCK;
    /**
     * Gates the magenta/yellow clean, which Clean sends first.
     */
    private javax.swing.JCheckBox jCheckBoxMY;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    /**
     * Copy count for printFile; the constructor replaces its model.
     */
    private javax.swing.JSpinner jSpinner1;
    /**
     * Path read by PrintFileTask; written by SelectFile or typed.
     */
    private javax.swing.JTextField jTextFieldSelectedFile;
    private javax.swing.JMenuItem exportTestImageMenuItem;
    private javax.swing.JMenuItem testPrintMenuItem;
    private javax.swing.JMenuBar menuBar;
    private com.lorrafen.common.swing.BackgroundPanel mainPanel;
    // End of variables declaration//GEN-END:variables
}
