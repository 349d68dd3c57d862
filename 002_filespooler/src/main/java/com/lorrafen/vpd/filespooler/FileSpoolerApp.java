package com.lorrafen.vpd.filespooler;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class FileSpoolerApp extends SingleFrameApplication {

    /**
     * Assigned in main before launch.
     */
    static FileSpoolerApp thisApp;
    /**
     * Stays null when no argument is given.
     */
    public static String printerName = null;

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        show(new FileSpoolerView(this));
    }

    /**
     * Intentionally empty: no additional configuration is applied to windows.
     */
    @Override
    protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of FileSpoolerApp
     */
    public static FileSpoolerApp getApplication() {
        return Application.getInstance(FileSpoolerApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        thisApp = new FileSpoolerApp();
        if (args.length > 0) {
            // The first argument, if any, is taken as the printer name; it must be set before
            // launch so the view sees it at startup.
            printerName = args[0];
        }
        // Launch builds its own instance and calls startup on it.
        launch(FileSpoolerApp.class, args);
    }
}
