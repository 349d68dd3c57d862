/*
 * Builds a fixed-size window that lists printers, lets the user pick a .prn file and a copy count,
 * and sends that file raw to the chosen printer. The constructor lays out the form and fills the
 * printer list from JavaPrint on Windows or from CUPS elsewhere. It preselects the printer named
 * in FileSpoolerApp.printerName when that printer is listed. The print button's printFile action
 * builds a PrintFileTask, which reads and checks the form while it is built and then sends one raw
 * job per copy in the background. The file field is filled by the SelectFile chooser or typed in
 * directly.
 */
package com.lorrafen.vpd.filespooler;

import com.lorrafen.common.resources.sggraphics.SGGraphics;
import com.lorrafen.common.spooler.Cups;
import com.lorrafen.common.spooler.JavaPrint;
import com.lorrafen.common.swing.BackgroundPanel;
import com.lorrafen.common.swing.ExtensionFileFilter;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.Task;

/**
 * The application's main frame: spools a raw file to a printer.
 */
public class FileSpoolerView extends FrameView {

    /**
     * Copied from FileSpoolerApp.printerName in the constructor. refreshPrintersList selects it
     * only when the spooler reports an equal name, so null or an unknown name has no effect on the
     * selection.
     */
    protected String printerName = null;
    /**
     * Static handle set by the constructor. Dialogs use it as their parent frame.
     */
    public static FileSpoolerView thisObject = null;

    /**
     * Order matters here. initComponents creates every component the later steps touch, so the
     * spinner model, thisObject and the printer list must come after it. pack runs only once the
     * list is filled, and resizing is turned off after that.
     */
    public FileSpoolerView(FileSpoolerApp app) {
        super(app);

        printerName = FileSpoolerApp.printerName;

        initComponents();

        // Copies are limited to 1..100 in steps of 1.
        jSpinner1.setModel(new SpinnerNumberModel(1, 1, 100, 1));

        // Set before any action can run, since PrintFileTask and SelectFile pass
        // thisObject.getFrame() as the parent of their dialogs.
        thisObject = this;

        //set icon and title
        this.getFrame().setIconImage(SGGraphics.ICON_BLADES_PURPLE.getImage());
        // The title comes from the Application.title key of the app's bundle for the default
        // locale. ResourceBundle throws if the bundle or key is missing, which aborts the
        // constructor.
        this.getFrame().setTitle(
                ResourceBundle.getBundle("com.lorrafen.vpd.filespooler.resources.FileSpoolerApp", java.util.Locale.getDefault())
                .getString("Application.title"));

        //fill printer list, pack the form and lock the window size
        refreshPrintersList();
        this.getFrame().pack();
        this.getFrame().setResizable(false);
    }

    /**
     * Clears the box before adding, so repeated calls don't pile up entries. With an empty printer
     * list the box has no selection, which PrintFileTask turns into an empty name and refuses.
     */
    protected void refreshPrintersList() {
        PrintersBox.removeAllItems();
        Vector printerNames;

        // Windows printers come from JavaPrint, all others from CUPS.
        String OS = System.getProperty("os.name");
        // Only the os.name prefix decides, so every non-Windows system goes to CUPS.
        if (OS.startsWith("Windows"))
            printerNames = JavaPrint.getPrinters();
        else
            printerNames = Cups.getPrinters();
        // The first printer is selected, unless the list holds the printer named at start.
        for (int i = 0; i < printerNames.size(); i++) {
            // Items are whatever objects the spooler's Vector holds; PrintFileTask later uses
            // their toString as the printer name.
            PrintersBox.addItem(printerNames.get(i));
        }
        // Vector.contains compares with equals, so the start-up name must match exactly, case
        // included.
        if (printerNames.contains(printerName))
            PrintersBox.setSelectedItem(printerName);
    }

    /**
     * Bound to jButton1 through the name "printFile" in initComponents, so renaming the method
     * breaks that binding. The framework runs the returned Task in the background; if the
     * constructor throws, the exception leaves this method instead and no task is run.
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
         * Printer name taken from the combo box while the task is built; the empty string means
         * none was selected.
         */
        private String printer;
        /**
         * Fixed when the task is built, so editing the field while the job runs doesn't change
         * what is sent.
         */
        private File file;
        /**
         * Always 1..100 because of the spinner model; doInBackground sends this many jobs.
         */
        int copies;

        /**
         * Runs while the action is being invoked, before the task starts, which is why it may read
         * Swing components and show dialogs; doInBackground reads only the captured fields.
         */
        PrintFileTask(org.jdesktop.application.Application app) throws Exception {
            super(app);

            // The spinner value goes through its text form: an Integer 2 becomes "2" and then 2.
            copies = Integer.valueOf(jSpinner1.getValue().toString());

            Object selectedPrinter = PrintersBox.getSelectedItem();
            // Mapping null to "" lets the single isEmpty check below cover an empty list as well
            // as no selection.
            printer = selectedPrinter == null ? "" : selectedPrinter.toString();
            file = new File(jTextFieldSelectedFile.getText());

            // Throwing stops the action from getting a task, so nothing is queued.
            if (!file.exists() || !file.isFile()) {
                // The file is checked first, so with a bad file and no printer only the file
                // message appears. The message echoes the field, e.g. "missing.prn is not a valid
                // file. Please select again."
                JOptionPane.showMessageDialog(thisObject.getFrame(), jTextFieldSelectedFile.getText() + " is not a valid file. Please select again.");
                throw new Exception("File is not valid.");
            }
            if (printer.isEmpty()) {
                JOptionPane.showMessageDialog(thisObject.getFrame(), "No valid printer is selected.");
                throw new Exception("Printer is not valid.");
            }
        }

        @Override
        protected Object doInBackground() {
            String OS = System.getProperty("os.name");

            // Each copy is sent as a separate raw job of the same file.
            for (int i = 0; i < copies; i++) {
                if (OS.startsWith("Windows"))
                    JavaPrint.PrintRaw(file, printer);
                else
                    Cups.PrintRaw(file, printer);
            }

            return null;
        }
    }

    /**
     * Bound to jButtonQueueRaw. Cancelling or closing the chooser leaves the field as it was. The
     * filter limits only what the chooser lists; a typed path is checked by PrintFileTask only for
     * being an existing regular file.
     */
    @Action
    public void SelectFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new ExtensionFileFilter("Raw Printer Data (*.prn)", new String[]{"PRN"}));

        int rv = chooser.showOpenDialog(thisObject.getFrame());
        if (rv != JFileChooser.APPROVE_OPTION)
            return;

        // Stores the absolute path, which PrintFileTask later reads back from this field.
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
        jButtonQueueRaw = new javax.swing.JButton();
        jTextFieldSelectedFile = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jSpinner1 = new javax.swing.JSpinner();
        jLabel6 = new javax.swing.JLabel();

        // Each setName gives the component the name used to find it by name, as the tests do, so
        // these names must stay unchanged.
        mainPanel.setName("mainPanel"); // NOI18N

        // Actions are looked up by method name and texts by key in this class's ResourceMap. A
        // renamed action method leaves its button without an action.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance().getContext().getActionMap(FileSpoolerView.class, this);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(FileSpoolerView.class);
        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        PrintersBox.setName("PrintersBox"); // NOI18N

        jButtonQueueRaw.setAction(actionMap.get("SelectFile")); // NOI18N
        jButtonQueueRaw.setText(resourceMap.getString("jButtonQueueRaw.text")); // NOI18N
        jButtonQueueRaw.setName("jButtonQueueRaw"); // NOI18N

        jTextFieldSelectedFile.setName("jTextFieldSelectedFile"); // NOI18N

        jButton1.setAction(actionMap.get("printFile")); // NOI18N
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N

        jSpinner1.setName("jSpinner1"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        // Two columns: trailing-aligned label and buttons on the left, inputs on the right with
        // fixed widths of 258 for the printer box, 339 for the path and 53 for the spinner. The
        // vertical group stacks three baseline-aligned rows.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel7)
                .addComponent(jButtonQueueRaw)
                .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
                .addComponent(jTextFieldSelectedFile, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabel6)))
            .addContainerGap()
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel7)
                .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGap(18, 18, 18)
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

        // Makes the panel the view's content; the constructor's pack then sizes the frame to it.
        setComponent(mainPanel);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox PrintersBox;
    /**
     * Runs printFile; jButtonQueueRaw runs SelectFile.
     */
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonQueueRaw;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    /**
     * Copy count; the constructor replaces its model.
     */
    private javax.swing.JSpinner jSpinner1;
    private javax.swing.JTextField jTextFieldSelectedFile;
    private com.lorrafen.common.swing.BackgroundPanel mainPanel;
    // End of variables declaration//GEN-END:variables
}
