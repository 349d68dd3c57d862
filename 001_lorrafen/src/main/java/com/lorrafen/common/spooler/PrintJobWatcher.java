/*
 * Blocks a caller until a DocPrintJob reports completion, failure, cancellation or the end of its
 * events. Each of those four events sets a shared flag under the object's lock and wakes every
 * waiter. The listener is attached only in the constructor, so a watcher built after the job has
 * sent its last event never sees it and waits forever.
 */
package com.lorrafen.common.spooler;

import javax.print.DocPrintJob;
import javax.print.event.PrintJobAdapter;
import javax.print.event.PrintJobEvent;

/**
 * Lets a caller wait until a print job reports that it is done: completed, failed, cancelled,
 * or no more events to come.
 */
public class PrintJobWatcher {

    private boolean done = false;

    public PrintJobWatcher(DocPrintJob job) {
        job.addPrintJobListener(new PrintJobAdapter() {

            @Override
            public void printJobCompleted(PrintJobEvent pje) {
                setDone();
            }

            @Override
            public void printJobFailed(PrintJobEvent pje) {
                setDone();
            }

            @Override
            public void printJobCanceled(PrintJobEvent pje) {
                setDone();
            }

            @Override
            public void printJobNoMoreEvents(PrintJobEvent pje) {
                setDone();
            }
        });
    }

    private synchronized void setDone() {
        done = true;
        notifyAll();
    }

    public synchronized void waitForDone() {
        try {
            while (!done) {
                wait();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait even if the job is not done; setting the flag again lets
            // the caller see that it was interrupted.
            Thread.currentThread().interrupt();
        }
    }
}
