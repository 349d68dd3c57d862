/*
 * Lists installed printers by name and sends a file to a named printer through the Java Print
 * Service. The service detects the file's format, and a PrintJobWatcher is waited on before the
 * stream is closed.
 */
package com.lorrafen.common.spooler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Vector;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

public class JavaPrint {

    public static Vector getPrinters()
    {
        // A null flavor and null attributes match every service, whatever it can print.
        PrintService[] printerServices = PrintServiceLookup.lookupPrintServices(null,null);

        Vector printers = new Vector();
        for(int i=0;i< printerServices.length;i++)
        {
            printers.add(printerServices[i].getName());
        }
        return printers;
    }



    public static void PrintRaw(File file, String printer)
    {
        InputStream in = null;

        try {
            in = new FileInputStream(file);

            DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;

            AttributeSet attributeSet = new HashAttributeSet();
            // Filters the lookup to services with this exact name; the name must match an
            // installed service, and the first match is used.
            attributeSet.add(new PrinterName(printer, null));

            PrintService[] services =
                PrintServiceLookup.lookupPrintServices(null, attributeSet);

            DocPrintJob job = services[0].createPrintJob();

            Doc doc = new SimpleDoc(in, flavor, null);
            // The watcher is made from the job before print is called, and waitForDone runs before
            // the finally block closes the input.
            PrintJobWatcher watcher = new PrintJobWatcher(job);
            job.print(doc, null);
            watcher.waitForDone();

        } catch (PrintException ex) {
            // Print and missing-file failures are only reported on stderr; the method returns
            // normally either way.
            System.err.println("PrintException: " + ex.getMessage());
        } catch (FileNotFoundException ex) {
            System.err.println("FileNotFoundException: " + ex.getMessage());
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception e) {
                }
            }
        }
    }

}
