package com.lorrafen.vpd.utilityspooler3300iq;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class GelsprinterSpoolerApp extends SingleFrameApplication {

    static GelsprinterSpoolerApp thisApp;
    public static String printerName = null;

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The view gets this instance, the one launch() created, as getApplication() returns.
        show(new GelsprinterSpoolerView(this));
    }

    /**
     * Overridden to skip the default configuration of the specified window;
     * no additional configuration is done here.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of GelsprinterSpoolerApp
     */
    public static GelsprinterSpoolerApp getApplication() {
        return Application.getInstance(GelsprinterSpoolerApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        thisApp = new GelsprinterSpoolerApp();
        if(0 < args.length) {
            // Only the first argument is read as the printer name; with no arguments it stays
            // null.
            printerName = args[0];
        }
        // Runs after printerName is set, so startup sees it.
        launch(GelsprinterSpoolerApp.class, args);
    }
}
