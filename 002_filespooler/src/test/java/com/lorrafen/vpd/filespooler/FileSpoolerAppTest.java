/*
 * Drives the real program end to end: main starts it once with PRINTER_B as its printer argument,
 * and both tests share the resulting frame. The first test follows a print from choosing the file
 * to two sent jobs; the second checks that a missing file is refused with the view's message.
 */
package com.lorrafen.vpd.filespooler;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program as main starts it, with the second CUPS queue as its argument.
 */
class FileSpoolerAppTest {

    static JFrame frame;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        FileSpoolerApp.main(new String[]{PRINTER_B});
        frame = awaitMainFrame();
    }

    @Test
    void spoolsTheChosenFileToTheNamedPrinterOncePerCopy() throws Exception {
        assertEquals("File Spooler", frame.getTitle());
        // Passes only if the constructor preselected the name given to main.
        assertEquals(PRINTER_B, find(frame, JComboBox.class, "PrintersBox").getSelectedItem());
        assertSame(FileSpoolerApp.getApplication(), FileSpoolerApp.getApplication().getMainView().getApplication());
        Path file = Files.writeString(dir.resolve("Job.PRN"), "spooled bytes");

        JFileChooser chooser = chooserAfterClick(frame, "jButtonQueueRaw");
        // The .prn filter must turn away other extensions.
        assertFalse(chooser.getFileFilter().accept(dir.resolve("job.txt").toFile()));
        choose(chooser, file.toFile());
        awaitText(frame, "jTextFieldSelectedFile", file.toString());
        // The spinner is set on the event thread, as Swing state requires.
        onEdt(() -> {
            find(frame, JSpinner.class, "jSpinner1").setValue(2);
            return null;
        });
        // Two copies must produce two jobs on PRINTER_B, each holding the file's text.
        assertEquals(List.of("spooled bytes", "spooled bytes"), jobsAfterClick(frame, "jButton1", PRINTER_B, 2));
    }

    @Test
    void refusesAnInvalidFile() throws Exception {
        String missing = dir.resolve("missing.prn").toString();
        setText(frame, "jTextFieldSelectedFile", missing);
        // Matches the text PrintFileTask builds from the field before it throws.
        assertEquals(missing + " is not a valid file. Please select again.", refusal(frame, "jButton1", PRINTER_B));
    }
}
