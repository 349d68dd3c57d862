/*
 * Starts the whole program once, with the second stub queue as its printer, and drives its main
 * window as a user would. Each print is checked by the job files that queue receives. All tests
 * share the one window, so the checkboxes, the file field and the spinner keep whatever the
 * previous test left; each test therefore sets the controls it relies on. Expected jobs are the
 * texts of the bundled print files, in the order the program must send them.
 */
package com.lorrafen.vpd.gelsprinterutility;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static com.lorrafen.vpd.gelsprinterutility.PRNFileResources.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program as main starts it, with the second CUPS queue as its argument, used through its
 * controls; each job is checked at the printer stand-in.
 */
class GelsprinterSpoolerAppTest {

    static JFrame frame;

    /**
     * A fresh folder for each test, for the files the program reads or writes.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        GelsprinterSpoolerApp.main(new String[]{PRINTER_B});
        frame = awaitMainFrame();
    }

    /**
     * Counts the jobs on the second queue before clicking, so only the jobs this click produced
     * are returned.
     */
    static List<String> jobsAfter(String control, int expected) throws Exception {
        return jobsAfterClick(frame, control, PRINTER_B, expected);
    }

    static List<String> files(PRNFileResources... resources) throws Exception {
        List<String> texts = new ArrayList<>();
        for (PRNFileResources r : resources) {
            texts.add(Files.readString(r.getResourceAsFile().toPath()));
        }
        return texts;
    }

    /**
     * Sets all six head and bleed checkboxes, checking only those named; with no names every box
     * is unchecked.
     */
    static void setChecked(String... names) throws Exception {
        onEdt(() -> {
            for (String box : List.of("jCheckBoxCK", "jCheckBoxMY", "jCheckBoxCbleed", "jCheckBoxMbleed", "jCheckBoxYbleed", "jCheckBoxKbleed")) {
                find(frame, AbstractButton.class, box).setSelected(List.of(names).contains(box));
            }
            return null;
        });
    }

    @Test
    void startsWithTitleIconAndTheNamedPrinterSelected() throws Exception {
        JComboBox<?> printers = find(frame, JComboBox.class, "PrintersBox");
        assertEquals("Gelsprinter Utility", frame.getTitle());
        assertNotNull(frame.getIconImage());
        List<Object> names = onEdt(() -> {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < printers.getItemCount(); i++) {
                items.add(printers.getItemAt(i));
            }
            return items;
        });
        assertTrue(names.containsAll(List.of(PRINTER_A, PRINTER_B)), names.toString());
        assertEquals(PRINTER_B, printers.getSelectedItem());
        // The main view must report the same application instance that the static accessor
        // returns.
        assertSame(GelsprinterSpoolerApp.getApplication(), GelsprinterSpoolerApp.getApplication().getMainView().getApplication());
    }

    @Test
    void nozzleCheckAndPrimaryChartSendTheirFiles() throws Exception {
        assertEquals(files(PRN_NOZZLE_CHECK), jobsAfter("jButtonNozzleCheck", 1));
        assertEquals(files(PRN_PRIMARY_CHART), jobsAfter("jButtonPrimary", 1));
    }

    @Test
    void cleanSendsTheCheckedHeadsMagentaYellowFirst() throws Exception {
        // With both heads checked, the magenta-yellow clean file must reach the printer before the
        // black-cyan one.
        setChecked("jCheckBoxCK", "jCheckBoxMY");
        assertEquals(files(PRN_MAGENTAYELLOW_CLEAN, PRN_BLACKCYAN_CLEAN), jobsAfter("jButtonClean", 2));
        setChecked("jCheckBoxCK");
        assertEquals(files(PRN_BLACKCYAN_CLEAN), jobsAfter("jButtonClean", 1));
        // With nothing checked no job may arrive; newJobs still waits its settling time before it
        // reads.
        setChecked();
        assertEquals(files(), jobsAfter("jButtonClean", 0));
    }

    @Test
    void fullBleedSendsTheCheckedColoursInCmykOrder() throws Exception {
        setChecked("jCheckBoxCbleed", "jCheckBoxMbleed", "jCheckBoxYbleed", "jCheckBoxKbleed");
        // Bleed files go out in cyan, magenta, yellow, black order and unchecked colours are
        // skipped, as the second case shows with only magenta and black.
        assertEquals(files(PRN_CYAN_BLEED, PRN_MAGENTA_BLEED, PRN_YELLOW_BLEED, PRN_BLACK_BLEED), jobsAfter("jButton2", 4));
        setChecked("jCheckBoxMbleed", "jCheckBoxKbleed");
        assertEquals(files(PRN_MAGENTA_BLEED, PRN_BLACK_BLEED), jobsAfter("jButton2", 2));
    }

    @Test
    void selectFileListsPrnFilesInAnyCaseAndFillsTheField() throws Exception {
        File upper = Files.writeString(dir.resolve("JOB.PRN"), "x").toFile();
        JFileChooser chooser = chooserAfterClick(frame, "jButtonQueueRaw");
        // The chooser's filter must match the extension in any case and must require the dot, so
        // "jobprn" is refused.
        assertTrue(chooser.getFileFilter().accept(upper));
        assertTrue(chooser.getFileFilter().accept(new File(dir.toFile(), "job.prn")));
        assertFalse(chooser.getFileFilter().accept(new File(dir.toFile(), "jobprn")));
        choose(chooser, upper);
        awaitText(frame, "jTextFieldSelectedFile", upper.getAbsolutePath());
    }

    @Test
    void printFileSendsTheFileOncePerCopy() throws Exception {
        Path file = Files.writeString(dir.resolve("raw.prn"), "raw job bytes");
        setText(frame, "jTextFieldSelectedFile", file.toString());
        onEdt(() -> {
            // A spinner value of 3 must give three identical jobs holding the file's bytes.
            find(frame, JSpinner.class, "jSpinner1").setValue(3);
            return null;
        });
        assertEquals(List.of("raw job bytes", "raw job bytes", "raw job bytes"), jobsAfter("jButton1", 3));
    }

    @Test
    void printingRefusesAnInvalidFileOrNoPrinter() throws Exception {
        // A folder is not a valid file, so printing must show the message, queue no task and send
        // no job.
        setText(frame, "jTextFieldSelectedFile", dir.toString());
        assertEquals(dir + " is not a valid file. Please select again.", refusal(frame, "jButton1", PRINTER_B));

        setText(frame, "jTextFieldSelectedFile", Files.writeString(dir.resolve("raw.prn"), "raw").toString());
        // Raw printing and the nozzle check must both refuse while no printer is selected;
        // refusalWithNoPrinter then restores the selection for the remaining tests.
        assertEquals("No valid printer is selected.", refusalWithNoPrinter(frame, "jButton1", PRINTER_B));
        assertEquals("No valid printer is selected.", refusalWithNoPrinter(frame, "jButtonNozzleCheck", PRINTER_B));
    }

    @Test
    void menuCleansBlackCyanPrintsTheTestPageExportsTheImageAndShowsAbout() throws Exception {
        assertEquals(files(PRN_BLACKCYAN_CLEAN), jobsAfter("cleanCKMenuItem", 1));
        assertEquals(files(PRN_TEST_PRINT), jobsAfter("testPrintMenuItem", 1));

        File target = dir.resolve("exported.jpg").toFile();
        choose(chooserAfterClick(frame, "exportTestImageMenuItem"), target);
        // Waits until the export has written bytes, then compares the whole file with the bundled
        // test image.
        await(() -> target.length() > 0 ? true : null);
        assertArrayEquals(Files.readAllBytes(JPG_TEST_IMAGE.getResourceAsFile().toPath()), Files.readAllBytes(target.toPath()));

        click(find(frame, AbstractButton.class, "aboutMenuItem"));
        java.awt.Dialog about = awaitDialog();
        assertEquals("About: Gelsprinter Utility", about.getTitle());
        // Closing must hide the dialog; the test waits until it is no longer showing.
        click(find(about, AbstractButton.class, "closeButton"));
        await(() -> about.isShowing() ? null : true);
    }
}
