/*
 * Builds the main window of a desktop utility that sends raw printer data to a printer picked from
 * the local spooler. The constructor builds the form, fills the printer combo box and fixes the
 * window size. Buttons and menu items are bound by name to the @Action methods. Actions that
 * return a Task copy the printer name and other form state in the task's constructor on the event
 * thread. They then hand the work to doInBackground, which calls JavaPrint on Windows and Cups
 * everywhere else. Clean and FullBleed call the same print path directly inside the action.
 */
package com.lorrafen.vpd.gelsprinterutility;

import com.lorrafen.common.java.Copy;
import com.lorrafen.common.resources.sggraphics.SGGraphics;
import com.lorrafen.common.spooler.Cups;
import com.lorrafen.common.spooler.JavaPrint;
import com.lorrafen.common.swing.BackgroundPanel;
import com.lorrafen.common.swing.ExtensionFileFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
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
     * Copied from GelsprinterSpoolerApp.printerName when the view is built. It is used only to
     * preselect that printer when the spooler lists it.
     */
    protected String printerName = null;
    /**
     * Set by the constructor and used as the parent frame of every message and file dialog in this
     * class. If more than one view is built, the last one wins.
     */
    public static GelsprinterSpoolerView thisObject = null;

    /**
     * Order matters here: initComponents creates the combo box and spinner, so the model swap and
     * refreshPrintersList must follow it. The frame can only be packed after the printer list is
     * filled.
     */
    public GelsprinterSpoolerView(GelsprinterSpoolerApp app) {
        super(app);

        printerName = GelsprinterSpoolerApp.printerName;

        initComponents();

        // Replaces the spinner model created in initComponents with one bounded to 1..100,
        // stepping by 1 and starting at 1. Typed or arrowed values outside that range are refused
        // by the model.
        jSpinner1.setModel(new SpinnerNumberModel(1,1,100,1));

        //keep a static reference to this view for dialogs
        thisObject = this;

        //set icon and title
        this.getFrame().setIconImage(SGGraphics.ICON_BLADES_PURPLE.getImage());
        // Reads the title key from the resource bundle for the default locale. ResourceBundle
        // throws MissingResourceException if the bundle or key is absent, which would abort
        // construction.
        this.getFrame().setTitle(
                ResourceBundle.getBundle("com.lorrafen.vpd.gelsprinterutility.resources.GelsprinterSpoolerApp", java.util.Locale.getDefault())
                .getString("Application.title"));

        //fill printer list and pack the form
        refreshPrintersList();
        // Sizes the frame to the layout's preferred size. The next call then freezes that size, so
        // the fixed widths set in initComponents decide the window width.
        this.getFrame().pack();

        //lock the window size
        this.getFrame().setResizable(false);
    }

    /**
     * Rebuilds the combo box from the spooler's current list. Clearing first keeps a repeated call
     * from adding each printer twice. If the spooler returns no names, the box stays empty and
     * every print action later reports that no printer is selected.
     */
    protected void refreshPrintersList(){
        PrintersBox.removeAllItems();
        Vector printerNames;
        
        // Chooses the backend by the os.name prefix. For example "Windows 10" uses JavaPrint,
        // while "Linux" or "Mac OS X" use Cups. The same test is repeated in Print and in
        // PrintFileTask.
        String OS = System.getProperty("os.name");
        if (OS.startsWith("Windows"))
            printerNames = JavaPrint.getPrinters();
        else
            printerNames = Cups.getPrinters();
        // Items are added in the order the spooler returns them. The first one becomes the default
        // selection, unless the list holds the printer named at start.
        for (int i = 0; i < printerNames.size(); i++) {
            PrintersBox.addItem(printerNames.get(i));
        }
        // When printerName is null or not in the list, the selection added by the loop stays in
        // place.
        if (printerNames.contains(printerName))
            PrintersBox.setSelectedItem(printerName);
    }

    /**
     * The application framework runs the Task this method returns. Any exception thrown by the
     * task constructor leaves this method first, so no task exists and nothing is printed.
     */
    @Action
    public Task printFile() throws Exception {
        return new PrintFileTask(getApplication());
    }

    /**
     * Sends the file named in the text field to the selected printer, once per copy set in the
     * spinner.
     */
    private class PrintFileTask extends org.jdesktop.application.Task<Object, Void> {

        /**
         * Name copied from the combo box on the event thread, so the background thread never
         * touches Swing.
         */
        private String printer;
        /**
         * Built from the text field's contents at the moment the action fires. Later edits to the
         * field do not affect a task already created.
         */
        private File file;
        /**
         * Number of times doInBackground sends the file.
         */
        int copies;

        PrintFileTask(org.jdesktop.application.Application app) throws Exception {
            super(app);

            // The spinner model limits the value to 1..100, so the parsed count is always in that
            // range. The count is copied on the event thread so doInBackground never reads the
            // spinner.
            copies = Integer.valueOf(jSpinner1.getValue().toString());

            Object selectedPrinter = PrintersBox.getSelectedItem();
            // A null selection becomes an empty name here instead of throwing, so the printer
            // check below can report it in a dialog.
            printer = selectedPrinter == null ? "" : selectedPrinter.toString();
            file = new File(jTextFieldSelectedFile.getText());

            // A directory fails isFile even though it exists, so picking a folder path is rejected
            // here.
            if (!file.exists() || !file.isFile()) {
                JOptionPane.showMessageDialog(thisObject.getFrame(), jTextFieldSelectedFile.getText() + " is not a valid file. Please select again.");
                throw new Exception("File is not valid.");
            }
            // Throwing here stops the action from getting a task, so nothing is queued without a
            // valid file or printer.
            if(PrintersBox.getSelectedItem() == null || printer.isEmpty()){
                JOptionPane.showMessageDialog(thisObject.getFrame(), "No valid printer is selected.");
                throw new Exception("Printer is not valid.");
            }
        }

        /**
         * Reads os.name once, then repeats the same backend call inside the loop.
         */
        @Override
        protected Object doInBackground() throws FileNotFoundException {
            String OS = System.getProperty("os.name");

            // Each copy is a separate PrintRaw call. For example, a spinner value of 3 gives three
            // calls with the same file and printer, one after another on this background thread.
            for(int i=0; i<copies; i++){
                if (OS.startsWith("Windows"))
                    JavaPrint.PrintRaw(file, printer);
                else
                    Cups.PrintRaw(file, printer);
            }
            
            return null;
        }

        /**
         * Left empty, so a finished job gives the user no message.
         */
        @Override protected void succeeded(Object result) {
        }


    }

    /**
     * Builds the about dialog on first use and keeps it in aboutBox. Later calls reuse the same
     * dialog, so its position is set relative to the main frame only once.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            JFrame mainFrame = GelsprinterSpoolerApp.getApplication().getMainFrame();
            aboutBox = new GelsprinterSpoolerAboutBox(mainFrame);
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        GelsprinterSpoolerApp.getApplication().show(aboutBox);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new BackgroundPanel();
        PrintersBox = new javax.swing.JComboBox();
        jSpinner1 = new javax.swing.JSpinner();
        jButtonQueueRaw = new javax.swing.JButton();
        jButtonNozzleCheck = new javax.swing.JButton();
        jButtonPrimary = new javax.swing.JButton();
        jButtonClean = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        jTextFieldSelectedFile = new javax.swing.JTextField();
        jLabel8 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jCheckBoxCK = new javax.swing.JCheckBox();
        jCheckBoxMY = new javax.swing.JCheckBox();
        jLabel11 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel14 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jCheckBoxCbleed = new javax.swing.JCheckBox();
        jCheckBoxMbleed = new javax.swing.JCheckBox();
        jCheckBoxYbleed = new javax.swing.JCheckBox();
        jCheckBoxKbleed = new javax.swing.JCheckBox();
        menuBar = new javax.swing.JMenuBar();
        javax.swing.JMenu maintenanceMenu = new javax.swing.JMenu();
        cleanCKMenuItem = new javax.swing.JMenuItem();
        testPrintMenuItem = new javax.swing.JMenuItem();
        exportTestImageMenuItem = new javax.swing.JMenuItem();
        javax.swing.JMenu helpMenu = new javax.swing.JMenu();
        javax.swing.JMenuItem aboutMenuItem = new javax.swing.JMenuItem();

        mainPanel.setName("mainPanel"); // NOI18N

        PrintersBox.setName("PrintersBox"); // NOI18N

        jSpinner1.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jSpinner1.setName("jSpinner1"); // NOI18N
        jSpinner1.setValue(1);

        // The action map is keyed by the names of this class's @Action methods. Each string passed
        // to actionMap.get below must match a method name exactly, e.g. "SelectFile" binds
        // jButtonQueueRaw to SelectFile().
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance().getContext().getActionMap(GelsprinterSpoolerView.class, this);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(GelsprinterSpoolerView.class);
        // setText is called after setAction because setAction copies the action's name onto the
        // button. The resource text set next overrides that name.
        jButtonQueueRaw.setAction(actionMap.get("SelectFile")); // NOI18N
        jButtonQueueRaw.setText(resourceMap.getString("jButtonQueueRaw.text")); // NOI18N
        jButtonQueueRaw.setName("jButtonQueueRaw"); // NOI18N

        jButtonNozzleCheck.setAction(actionMap.get("NozzleCheck")); // NOI18N
        jButtonNozzleCheck.setText(resourceMap.getString("jButtonNozzleCheck.text")); // NOI18N
        jButtonNozzleCheck.setName("jButtonNozzleCheck"); // NOI18N

        jButtonPrimary.setAction(actionMap.get("PrintPrimary")); // NOI18N
        jButtonPrimary.setText(resourceMap.getString("jButtonPrimary.text")); // NOI18N
        jButtonPrimary.setName("jButtonPrimary"); // NOI18N

        jButtonClean.setAction(actionMap.get("Clean")); // NOI18N
        jButtonClean.setText(resourceMap.getString("jButtonClean.text")); // NOI18N
        jButtonClean.setName("jButtonClean"); // NOI18N

        jSeparator1.setName("jSeparator1"); // NOI18N

        jLabel6.setText(resourceMap.getString("jLabel6.text")); // NOI18N
        jLabel6.setName("jLabel6"); // NOI18N

        jLabel7.setText(resourceMap.getString("jLabel7.text")); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        jLabel9.setText(resourceMap.getString("jLabel9.text")); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        // Binds the print button to printFile, which reads the text field, spinner and combo box
        // when it is pressed.
        jButton1.setAction(actionMap.get("printFile")); // NOI18N
        jButton1.setText(resourceMap.getString("jButton1.text")); // NOI18N
        jButton1.setName("jButton1"); // NOI18N

        jTextFieldSelectedFile.setText(resourceMap.getString("jTextFieldSelectedFile.text")); // NOI18N
        jTextFieldSelectedFile.setName("jTextFieldSelectedFile"); // NOI18N

        jLabel8.setText(resourceMap.getString("jLabel8.text")); // NOI18N
        jLabel8.setName("jLabel8"); // NOI18N

        jLabel10.setText(resourceMap.getString("jLabel10.text")); // NOI18N
        jLabel10.setName("jLabel10"); // NOI18N

        // Both clean checkboxes start checked, so a press of Clean with no changes sends both
        // clean files.
        jCheckBoxCK.setSelected(true);
        jCheckBoxCK.setText(resourceMap.getString("jCheckBoxCK.text")); // NOI18N
        jCheckBoxCK.setName("jCheckBoxCK"); // NOI18N

        jCheckBoxMY.setSelected(true);
        jCheckBoxMY.setText(resourceMap.getString("jCheckBoxMY.text")); // NOI18N
        jCheckBoxMY.setName("jCheckBoxMY"); // NOI18N

        jLabel11.setText(resourceMap.getString("jLabel11.text")); // NOI18N
        jLabel11.setName("jLabel11"); // NOI18N

        jSeparator2.setName("jSeparator2"); // NOI18N

        jLabel14.setText(resourceMap.getString("jLabel14.text")); // NOI18N
        jLabel14.setName("jLabel14"); // NOI18N

        jButton2.setAction(actionMap.get("FullBleed")); // NOI18N
        jButton2.setText(resourceMap.getString("jButton2.text")); // NOI18N
        jButton2.setName("jButton2"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        // All four bleed checkboxes start checked, so FullBleed sends all four colour files unless
        // the user clears some.
        jCheckBoxCbleed.setSelected(true);
        jCheckBoxCbleed.setText(resourceMap.getString("jCheckBoxCbleed.text")); // NOI18N
        jCheckBoxCbleed.setName("jCheckBoxCbleed"); // NOI18N

        jCheckBoxMbleed.setSelected(true);
        jCheckBoxMbleed.setText(resourceMap.getString("jCheckBoxMbleed.text")); // NOI18N
        jCheckBoxMbleed.setName("jCheckBoxMbleed"); // NOI18N

        jCheckBoxYbleed.setSelected(true);
        jCheckBoxYbleed.setText(resourceMap.getString("jCheckBoxYbleed.text")); // NOI18N
        jCheckBoxYbleed.setName("jCheckBoxYbleed"); // NOI18N

        jCheckBoxKbleed.setSelected(true);
        jCheckBoxKbleed.setText(resourceMap.getString("jCheckBoxKbleed.text")); // NOI18N
        jCheckBoxKbleed.setName("jCheckBoxKbleed"); // NOI18N

        // Horizontal and vertical groups must both place every component, or GroupLayout fails
        // when the panel is laid out.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Left to right: the printer row, the nozzle/primary buttons with their labels, and the
        // clean and bleed buttons with their checkboxes. Below them are the file buttons beside
        // the 339-wide path field and the 53-wide spinner. The combo box is held at 258 wide
        // whatever the printer names are.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator2, GroupLayout.DEFAULT_SIZE, 694, Short.MAX_VALUE)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE))
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addGap(9, 9, 9)
                                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(jButtonNozzleCheck, 0, 0, Short.MAX_VALUE)
                                            .addComponent(jButtonPrimary, GroupLayout.PREFERRED_SIZE, 121, Short.MAX_VALUE))
                                        .addGap(18, 18, 18)
                                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel10)
                                            .addComponent(jLabel8)))
                                    .addComponent(jLabel14)
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addGap(9, 9, 9)
                                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jButtonClean)
                                            .addComponent(jButton2))
                                        .addGap(18, 18, 18)
                                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jCheckBoxMY)
                                            .addComponent(jCheckBoxCK)
                                            .addGroup(mainPanelLayout.createSequentialGroup()
                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                    .addComponent(jCheckBoxYbleed, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                                                    .addComponent(jCheckBoxCbleed, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(jCheckBoxKbleed)
                                                    .addComponent(jCheckBoxMbleed))))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jLabel11)
                                            .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE))))
                                .addGap(53, 53, 53)))
                        .addContainerGap())
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainPanelLayout.createSequentialGroup()
                                .addGap(12, 12, 12)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jButtonQueueRaw))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(mainPanelLayout.createSequentialGroup()
                                        .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel6))
                                    .addComponent(jTextFieldSelectedFile, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE))
                                .addGap(139, 139, 139))
                            .addComponent(jLabel9)
                            .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 691, Short.MAX_VALUE))
                        .addGap(23, 23, 23))))
        );
        // Top to bottom: printer row, separator, maintenance heading, then the nozzle-check,
        // primary, clean and bleed rows, a second separator, then the file chooser row and finally
        // the print row with the copy spinner.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(PrintersBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel14)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(jButtonNozzleCheck))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jButtonPrimary))
                .addGap(18, 18, 18)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jCheckBoxCK)
                            .addComponent(jLabel11))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jCheckBoxMY))
                    .addComponent(jButtonClean))
                .addGap(25, 25, 25)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton2)
                    .addComponent(jLabel1)
                    .addComponent(jCheckBoxCbleed)
                    .addComponent(jCheckBoxMbleed))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCheckBoxYbleed)
                    .addComponent(jCheckBoxKbleed))
                .addGap(30, 30, 30)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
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
                .addGap(67, 67, 67))
        );

        // The menu items get no explicit text, so their labels come from the actions bound to
        // them.
        menuBar.setName("menuBar"); // NOI18N

        maintenanceMenu.setText(resourceMap.getString("maintenanceMenu.text")); // NOI18N
        maintenanceMenu.setName("maintenanceMenu"); // NOI18N

        // This menu item runs CleanCK, which sends only the black/cyan clean file regardless of
        // the checkboxes under the Clean button.
        cleanCKMenuItem.setAction(actionMap.get("CleanCK")); // NOI18N
        cleanCKMenuItem.setName("cleanCKMenuItem"); // NOI18N
        maintenanceMenu.add(cleanCKMenuItem);

        testPrintMenuItem.setAction(actionMap.get("PrintTestImage")); // NOI18N
        testPrintMenuItem.setName("testPrintMenuItem"); // NOI18N
        maintenanceMenu.add(testPrintMenuItem);

        exportTestImageMenuItem.setAction(actionMap.get("ExportTestImage")); // NOI18N
        exportTestImageMenuItem.setName("exportTestImageMenuItem"); // NOI18N
        maintenanceMenu.add(exportTestImageMenuItem);

        menuBar.add(maintenanceMenu);

        helpMenu.setText(resourceMap.getString("helpMenu.text")); // NOI18N
        helpMenu.setName("helpMenu"); // NOI18N

        // Bound to showAboutBox, which reuses a single dialog.
        aboutMenuItem.setAction(actionMap.get("showAboutBox")); // NOI18N
        aboutMenuItem.setName("aboutMenuItem"); // NOI18N
        helpMenu.add(aboutMenuItem);

        menuBar.add(helpMenu);

        // Installs the panel and menu bar into the FrameView, which owns the frame that the
        // constructor later packs.
        setComponent(mainPanel);
        setMenuBar(menuBar);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Shared by every view and replaced with a new chooser on each SelectFile call. It keeps only
     * the last dialog's state.
     */
    protected static JFileChooser chooser = null;

    /**
     * Sends the nozzle-check resource to the selected printer in a background task.
     */
    @Action
    public Task NozzleCheck() {
        return new NozzleCheckTask(getApplication());
    }

    /**
     * Same pattern as the other resource tasks: capture the printer on the event thread, then
     * fetch the file and print off it.
     */
    private class NozzleCheckTask extends org.jdesktop.application.Task<Object, Void> {

        String printer = null;

        NozzleCheckTask(org.jdesktop.application.Application app) {
            // Runs on the EDT.  Copy GUI state that
            // doInBackground() depends on to the task's fields here.
            super(app);
            // selectedPrinter shows a dialog and throws when nothing is selected, which aborts the
            // constructor and so the action.
            printer = selectedPrinter();
        }

        /**
         * The resource file is fetched here on the background thread rather than in the
         * constructor, so any work done by getResourceAsFile stays off the event thread.
         */
        @Override protected Object doInBackground() {
            // This method runs on a background thread,
            // so don't reference the Swing GUI from here.
            File file = PRNFileResources.PRN_NOZZLE_CHECK.getResourceAsFile();
            Print(file,printer);

            return null;
        }

        @Override protected void succeeded(Object result) {
        }
    }

    /**
     * Single place where the resource-based actions reach the spooler, choosing JavaPrint or Cups
     * by os.name on every call. It neither catches errors nor reports success.
     */
    private void Print(File file, String printer){
        String OS = System.getProperty("os.name");
        if (OS.startsWith("Windows"))
            JavaPrint.PrintRaw(file, printer);
        else
            Cups.PrintRaw(file, printer);
    }

    /**
     * The selected printer's name. With none selected, tells the user and throws, so the action
     * sends nothing.
     */
    private String selectedPrinter() {
        Object selected = PrintersBox.getSelectedItem();
        // A null selection means the combo box is empty or nothing is chosen. Unlike
        // PrintFileTask, a non-null item is accepted without checking its name further.
        if (selected == null) {
            JOptionPane.showMessageDialog(thisObject.getFrame(), "No valid printer is selected.");
            throw new IllegalStateException("Printer is not valid.");
        }
        return selected.toString();
    }

    /**
     * Sends the primary chart resource to the selected printer in a background task.
     */
    @Action
    public Task PrintPrimary() {
        return new PrintPrimaryTask(getApplication());
    }

    private class PrintPrimaryTask extends org.jdesktop.application.Task<Object, Void> {     

        String printer = null;

        PrintPrimaryTask(org.jdesktop.application.Application app) {
            // Runs on the EDT.  Copy GUI state that
            // doInBackground() depends on to the task's fields here.
            super(app);
            // Throws out of the constructor when no printer is selected, so no task is started.
            printer = selectedPrinter();
        }

        @Override protected Object doInBackground() {
            // This method runs on a background thread,
            // so don't reference the Swing GUI from here.
            File file = PRNFileResources.PRN_PRIMARY_CHART.getResourceAsFile();
            Print(file,printer);

            return null;
        }

        @Override protected void succeeded(Object result) {
        }
    }

    /**
     * Menu-only action that sends the black/cyan clean file, one of the two files the Clean button
     * can send.
     */
    @Action
    public Task CleanCK() {
        return new CleanCKTask(getApplication());
    }

    /**
     * Identical to the other resource tasks except for the file it sends.
     */
    private class CleanCKTask extends org.jdesktop.application.Task<Object, Void> {

        String printer = null;

        CleanCKTask(org.jdesktop.application.Application app) {
            // Runs on the EDT.  Copy GUI state that
            // doInBackground() depends on to the task's fields here.
            super(app);
            printer = selectedPrinter();
        }

        @Override protected Object doInBackground() {
            // This method runs on a background thread,
            // so don't reference the Swing GUI from here.
            File file = PRNFileResources.PRN_BLACKCYAN_CLEAN.getResourceAsFile();
            Print(file,printer);
            return null;
        }

        @Override protected void succeeded(Object result) {
        }
    }


    /**
     * Sends the test print resource to the selected printer in a background task.
     */
    @Action
    public Task PrintTestImage() {
        return new PrintTestImageTask(getApplication());
    }

    /**
     * Identical to the other resource tasks except for the file it sends.
     */
    private class PrintTestImageTask extends org.jdesktop.application.Task<Object, Void> {

        String printer = null;

        PrintTestImageTask(org.jdesktop.application.Application app) {
            // Runs on the EDT.  Copy GUI state that
            // doInBackground() depends on to the task's fields here.
            super(app);
            printer = selectedPrinter();
        }

        @Override protected Object doInBackground() {
            // This method runs on a background thread,
            // so don't reference the Swing GUI from here.
            File file = PRNFileResources.PRN_TEST_PRINT.getResourceAsFile();
            Print(file,printer);

            return null;
        }

        @Override protected void succeeded(Object result) {
        }
    }

    /**
     * Lets the user save a copy of the bundled test JPEG. It runs in the action itself, not in a
     * Task.
     */
    @Action
    public void ExportTestImage(){
        JFileChooser fc = new JFileChooser();
        File file = PRNFileResources.JPG_TEST_IMAGE.getResourceAsFile();
        // Only the file name is proposed, so the dialog starts in the chooser's default directory
        // with that name filled in.
        fc.setSelectedFile(new File(file.getName()));
        fc.setFileFilter(new ExtensionFileFilter("JPEG (*.jpg, *.jpeg)", new String[]{"JPG", "JPEG"}));

        // Cancel or closing the dialog returns before any copy is made.
        int rv = fc.showSaveDialog(thisObject.getFrame());
        if (rv != JFileChooser.APPROVE_OPTION)
            return;
        try {
            // The target is used exactly as chosen. The JPEG filter only limits what the dialog
            // lists and adds no extension to a typed name.
            Copy.copyFile(file, fc.getSelectedFile());
        } catch (IOException ex) {
            // A failed copy is only logged; the user sees no dialog.
            Logger.getLogger(GelsprinterSpoolerView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Fills the path field that printFile later reads. The field can also be edited by hand, which
     * is why PrintFileTask checks the file again.
     */
    @Action
    public void SelectFile(){
        // A new chooser each time, so the filter is set fresh and the dialog does not reopen in
        // the last folder.
        chooser = new JFileChooser();
        chooser.setFileFilter(new ExtensionFileFilter("Raw Printer Data (*.prn)",  new String [] {"PRN"}));

        int rv = chooser.showOpenDialog(thisObject.getFrame());
        if (rv != JFileChooser.APPROVE_OPTION)
            return;

        // Stores the absolute path, so the later File built from the field does not depend on the
        // working directory.
        jTextFieldSelectedFile.setText(chooser.getSelectedFile().getAbsolutePath());
    }

    /**
     * Sends up to two clean files to the selected printer, magenta/yellow first, then black/cyan.
     * It runs directly in the action method rather than in a Task. With both boxes unchecked
     * nothing is sent and no message appears.
     */
    @Action
    public void Clean(){
        // Throws before either file is sent when no printer is selected.
        String printer = selectedPrinter();

        if (jCheckBoxMY.isSelected())
            Print(PRNFileResources.PRN_MAGENTAYELLOW_CLEAN.getResourceAsFile(),printer);
        if (jCheckBoxCK.isSelected())
            Print(PRNFileResources.PRN_BLACKCYAN_CLEAN.getResourceAsFile(), printer);
    }

    /**
     * Sends one bleed file per checked colour, in the fixed order cyan, magenta, yellow, black.
     * For example, with only yellow and black checked there are two Print calls, yellow then
     * black. Like Clean, it runs inside the action method.
     */
    @Action
    public void FullBleed(){
        String printer = selectedPrinter();

        // Each checkbox is tested on its own, so any mix from none to all four files can be sent.
        if (jCheckBoxCbleed.isSelected())
            Print(PRNFileResources.PRN_CYAN_BLEED.getResourceAsFile(),printer);
        if (jCheckBoxMbleed.isSelected())
            Print(PRNFileResources.PRN_MAGENTA_BLEED.getResourceAsFile(),printer);
        if (jCheckBoxYbleed.isSelected())
            Print(PRNFileResources.PRN_YELLOW_BLEED.getResourceAsFile(),printer);
        if (jCheckBoxKbleed.isSelected())
            Print(PRNFileResources.PRN_BLACK_BLEED.getResourceAsFile(),printer);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox PrintersBox;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButtonClean;
    private javax.swing.JButton jButtonNozzleCheck;
    private javax.swing.JButton jButtonPrimary;
    private javax.swing.JButton jButtonQueueRaw;
    private javax.swing.JMenuItem cleanCKMenuItem;
    private javax.swing.JMenuItem exportTestImageMenuItem;
    private javax.swing.JMenuItem testPrintMenuItem;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JCheckBox jCheckBoxCK;
    private javax.swing.JCheckBox jCheckBoxCbleed;
    private javax.swing.JCheckBox jCheckBoxKbleed;
    private javax.swing.JCheckBox jCheckBoxMY;
    private javax.swing.JCheckBox jCheckBoxMbleed;
    private javax.swing.JCheckBox jCheckBoxYbleed;
    private javax.swing.JLabel jLabel1;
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
     * Holds the copy count. Its model is replaced in the constructor to bound it to 1..100.
     */
    private javax.swing.JSpinner jSpinner1;
    /**
     * Holds the path of the file printFile sends, set by SelectFile or typed by the user.
     */
    private javax.swing.JTextField jTextFieldSelectedFile;
    private com.lorrafen.common.swing.BackgroundPanel mainPanel;
    // End of variables declaration//GEN-END:variables

    private JDialog aboutBox;
}
