package com.lorrafen.testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.jdesktop.application.TaskService;

/**
 * Drives a running program's windows as a user does, and reads what the printer stand-ins
 * received (stubs/setup.sh: one folder of job files per CUPS queue).
 */
public final class ProgramDriver {

    public static final String PRINTER_A = "StubPrinterA";
    public static final String PRINTER_B = "StubPrinterB";
    /**
     * PRINTER_STUB_DIR overrides the folder. Each queue is a subfolder of it.
     */
    private static final Path JOBS = Path.of(System.getenv().getOrDefault("PRINTER_STUB_DIR", "/var/tmp/printer-stub"));
    /**
     * Time left after the expected jobs arrive, so extra or late work is still seen before
     * counting.
     */
    private static final long SETTLE_MILLIS = 1500;

    private ProgramDriver() {
    }

    /** Runs the call on the event thread and returns its result. */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        // The list carries the result out of the Runnable. This must not be called from the event
        // thread, where invokeAndWait throws.
        List<T> result = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(call.call());
            } catch (Exception e) {
                // Thrown inside the Runnable, so invokeAndWait rethrows it wrapped in an
                // InvocationTargetException.
                throw new IllegalStateException(e);
            }
        });
        return result.get(0);
    }

    /** Clicks later on the event thread, so a modal dialog it opens does not block the test. */
    public static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    public static JFrame awaitMainFrame() throws Exception {
        return await(() -> (JFrame) showing(JFrame.class));
    }

    public static Dialog awaitDialog() throws Exception {
        return await(() -> (Dialog) showing(Dialog.class));
    }

    private static Window showing(Class<? extends Window> type) {
        // Returns the first showing window of the type. With two such windows open, which one is
        // returned depends on getWindows order.
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    /** The component of that type and name (any name when null) inside the root, menus included. */
    public static <T extends Component> T find(Container root, Class<T> type, String name) {
        // A JMenu keeps its items in its popup, not as children, so they are listed through
        // getMenuComponents.
        for (Component c : root instanceof javax.swing.JMenu ? ((javax.swing.JMenu) root).getMenuComponents() : root.getComponents()) {
            // Depth-first: a component is matched before its children, and the first match wins.
            if (type.isInstance(c) && (name == null || name.equals(c.getName()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A component of that type inside the root. */
    public static <T extends Component> T find(Container root, Class<T> type) {
        return find(root, type, null);
    }

    /** How many jobs the printer has received so far. */
    public static int jobCount(String printer) throws IOException {
        return jobFiles(printer).size();
    }

    /** Clicks the control and returns the jobs the printer then receives, as newJobs does. */
    public static List<String> jobsAfterClick(Container root, String control, String printer, int expected) throws Exception {
        int before = jobCount(printer);
        click(find(root, AbstractButton.class, control));
        return newJobs(printer, before, expected);
    }

    /**
     * Waits until the printer has received at least {@code expected} jobs after the first
     * {@code before}, and a while longer for any more, and returns the new jobs' text in the
     * order they arrived.
     */
    public static List<String> newJobs(String printer, int before, int expected) throws Exception {
        // Waits for the expected count first, then settles, so a job beyond the expected count is
        // still included in the list.
        await(() -> jobCount(printer) >= before + expected ? true : null);
        Thread.sleep(SETTLE_MILLIS);
        List<String> jobs = new ArrayList<>();
        List<Path> files = jobFiles(printer);
        // The first before files are the old jobs. This holds only while name order is arrival
        // order.
        for (Path f : files.subList(before, files.size())) {
            jobs.add(Files.readString(f));
        }
        return jobs;
    }

    /** Clicks the control and returns the message it shows, once no task was queued and the printer got no job. */
    public static String refusal(Container root, String control, String printer) throws Exception {
        int before = jobCount(printer);
        TaskService tasks = Application.getInstance().getContext().getTaskService();
        List<Object> queued = new ArrayList<>();
        // Any change to the task list counts as queued work, with no filtering.
        PropertyChangeListener listener = e -> queued.add(e.getNewValue());
        tasks.addPropertyChangeListener("tasks", listener);
        click(find(root, AbstractButton.class, control));
        Dialog dialog = awaitDialog();
        String message = String.valueOf(find(dialog, JOptionPane.class).getMessage());
        onEdt(() -> {
            dialog.dispose();
            return null;
        });
        // Gives a wrongly started task time to reach the printer before the counts are checked.
        Thread.sleep(SETTLE_MILLIS);
        tasks.removePropertyChangeListener("tasks", listener);
        if (jobCount(printer) != before || !queued.isEmpty()) {
            throw new AssertionError("a job was queued or sent after: " + message);
        }
        return message;
    }

    /** As refusal, with no printer selected in the PrintersBox, which then gets the printer back. */
    public static String refusalWithNoPrinter(Container root, String control, String printer) throws Exception {
        JComboBox<?> printers = find(root, JComboBox.class, "PrintersBox");
        onEdt(() -> {
            // Index -1 clears the selection.
            printers.setSelectedIndex(-1);
            return null;
        });
        try {
            return refusal(root, control, printer);
        } finally {
            // Restores the printer even when the refusal check fails, so later tests still print.
            onEdt(() -> {
                printers.setSelectedItem(printer);
                return null;
            });
        }
    }

    /** Clicks the control and returns the file chooser it opens. */
    public static JFileChooser chooserAfterClick(Container root, String control) throws Exception {
        click(find(root, AbstractButton.class, control));
        return find(awaitDialog(), JFileChooser.class);
    }

    /** Chooses the file in the open chooser, as its approve button does. */
    public static void choose(JFileChooser chooser, File file) throws Exception {
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
    }

    /** Sets a text field's text. */
    public static void setText(Container root, String field, String text) throws Exception {
        onEdt(() -> {
            find(root, JTextField.class, field).setText(text);
            return null;
        });
    }

    /** Waits until the text field holds the text. */
    public static void awaitText(Container root, String field, String text) throws Exception {
        await(() -> text.equals(find(root, JTextField.class, field).getText()) ? true : null);
    }

    private static List<Path> jobFiles(String printer) throws IOException {
        try (Stream<Path> files = Files.list(JOBS.resolve(printer))) {
            // Only files named "job-" are jobs. Sorting is by name, which newJobs takes as arrival
            // order.
            return files.filter(f -> f.getFileName().toString().startsWith("job-")).sorted().toList();
        }
    }

    /** Polls until the call gives a value other than null, for up to 20 seconds. */
    public static <T> T await(Callable<T> call) throws Exception {
        // 200 polls 100 ms apart: about 20 seconds, plus the time each call takes.
        for (int i = 0; i < 200; i++) {
            // Each poll runs on the event thread, so the call may read Swing components.
            T value = onEdt(call);
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
