/*
 * Starts the spooler program once through its main method, with the second CUPS queue, and keeps
 * its window in one static field that every test reuses, so control settings changed by one test
 * stay in place for later ones. Each test presses controls by their component names through the
 * shared driver helpers and compares what reaches that queue with the bundled PRN resources or
 * with chosen files.
 */
package com.lorrafen.vpd.utilityspooler3300iq;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static com.lorrafen.vpd.utilityspooler3300iq.PRNFileResources.*;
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

    /**
     * Set once in start and read by every test; the program is not restarted between tests.
     */
    static JFrame frame;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        GelsprinterSpoolerApp.main(new String[]{PRINTER_B});
        frame = awaitMainFrame();
    }

    /**
     * The control is clicked on the shared window, and the count says how many jobs to collect
     * from the second queue.
     */
    static List<String> jobsAfter(String control, int expected) throws Exception {
        return jobsAfterClick(frame, control, PRINTER_B, expected);
    }

    /**
     * Texts come back in argument order, so a call must list resources in the order the jobs are
     * expected to arrive.
     */
    static List<String> files(PRNFileResources... resources) throws Exception {
        List<String> texts = new ArrayList<>();
        for (PRNFileResources r : resources) {
            texts.add(Files.readString(r.getResourceAsFile().toPath()));
        }
        return texts;
    }

    @Test
    void startsWithTitleAndTheNamedPrinterSelected() throws Exception {
        assertEquals("Utility Spooler 3300iq", frame.getTitle());
        assertEquals(PRINTER_B, find(frame, JComboBox.class, "PrintersBox").getSelectedItem());
        assertSame(GelsprinterSpoolerApp.getApplication(), GelsprinterSpoolerApp.getApplication().getMainView().getApplication());
    }

    @Test
    void nozzleCheckPrimaryChartAndCleanSendThisPrintersFiles() throws Exception {
        assertEquals(files(PRN_NOZZLE_CHECK), jobsAfter("jButtonNozzleCheck", 1));
        assertEquals(files(PRN_PRIMARY_CHART), jobsAfter("jButtonPrimary", 1));
        // Clean sends two jobs, magenta-yellow first and black-cyan second.
        assertEquals(files(PRN_MAGENTAYELLOW_CLEAN, PRN_BLACKCYAN_CLEAN), jobsAfter("jButtonClean", 2));
        // The lambda changes a Swing control and must return a value, so it ends by returning
        // null.
        onEdt(() -> {
            find(frame, AbstractButton.class, "jCheckBoxMY").setSelected(false);
            return null;
        });
        // With the magenta-yellow box cleared, the same button sends only the black-cyan job.
        assertEquals(files(PRN_BLACKCYAN_CLEAN), jobsAfter("jButtonClean", 1));
    }

    @Test
    void printsTheChosenFileOncePerCopyAndRefusesAnInvalidOne() throws Exception {
        Path file = Files.writeString(dir.resolve("job.Prn"), "raw bytes");
        choose(chooserAfterClick(frame, "jButtonQueueRaw"), file.toFile());
        awaitText(frame, "jTextFieldSelectedFile", file.toString());
        onEdt(() -> {
            find(frame, JSpinner.class, "jSpinner1").setValue(2);
            return null;
        });
        // The spinner value of 2 gives two identical jobs, one per copy.
        assertEquals(List.of("raw bytes", "raw bytes"), jobsAfter("jButton1", 2));

        // A folder path in the field is not a file, so printing is refused with the message below.
        setText(frame, "jTextFieldSelectedFile", dir.toString());
        assertEquals(dir + " is not a valid file. Please select again.", refusal(frame, "jButton1", PRINTER_B));
    }

    @Test
    void printersRefuseWhenNoneIsSelected() throws Exception {
        assertEquals("No valid printer is selected.", refusalWithNoPrinter(frame, "jButtonNozzleCheck", PRINTER_B));
    }

    @Test
    void menuPrintsTheTestPageAndExportsTheTestImage() throws Exception {
        assertEquals(files(PRN_TEST_PRINT), jobsAfter("testPrintMenuItem", 1));

        File target = dir.resolve("exported.jpg").toFile();
        JFileChooser chooser = chooserAfterClick(frame, "exportTestImageMenuItem");
        choose(chooser, target);
        // The lambda yields null while the exported file is still empty, and true once it has
        // bytes.
        await(() -> target.length() > 0 ? true : null);
        assertArrayEquals(Files.readAllBytes(JPG_TEST_IMAGE.getResourceAsFile().toPath()), Files.readAllBytes(target.toPath()));
    }
}
