/*
 * Starts a single-frame desktop application: main saves an optional printer name from the command
 * line, then launch builds the application, whose startup shows the spooler view.
 */
package com.lorrafen.vpd.gelsprinterutility;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
The main class of the application.
 */
public class GelsprinterSpoolerApp extends SingleFrameApplication {

    static GelsprinterSpoolerApp thisApp;
    /**
     * Holds the first command-line argument, or stays null when none is given; main sets it before
     * calling launch.
     */
    public static String printerName = null;

    @Override
    protected void startup() {

        // The view gets this instance, the one launch made and started.
        show(new GelsprinterSpoolerView(this));
    }

    @Override
    protected void configureWindow(Window root) {
    }

    public static GelsprinterSpoolerApp getApplication() {
        // Once launch has run, this gives the instance the framework created.
        return Application.getInstance(GelsprinterSpoolerApp.class);
    }

    public static void main(String[] args) {

        thisApp = new GelsprinterSpoolerApp();
        if (args.length > 0) {
            printerName = args[0];
        }
        launch(GelsprinterSpoolerApp.class, args);
    }
}
