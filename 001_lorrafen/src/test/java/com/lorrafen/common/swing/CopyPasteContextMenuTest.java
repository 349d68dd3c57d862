/*
 * Checks that the context menu attached to a text field opens on a right-button press or release,
 * and that its Cut, Copy and Paste items edit the field and the system clipboard. All Swing work
 * runs on the event thread, and the finally block always disposes the frame.
 */
package com.lorrafen.common.swing;

import static com.lorrafen.testsupport.ProgramDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.jupiter.api.Test;

class CopyPasteContextMenuTest {

    @Test
    void rightPressOrReleaseOpensCutCopyPasteThatActOnTheText() throws Exception {
        JTextField field = onEdt(() -> new JTextField("hello world"));
        JFrame frame = onEdt(() -> {
            new CopyPasteContextMenu(field);
            JFrame f = new JFrame();
            f.add(field);
            f.pack();
            f.setVisible(true);
            field.requestFocus();
            return f;
        });
        try {
            // Waits for the field to take focus before any mouse event is sent, polling for up to
            // 20 seconds.
            await(() -> field.isFocusOwner() ? true : null);
            JPopupMenu menu = onEdt(() -> {
                field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                        InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
                // The open popup is the first element of the menu selection path.
                return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
            });
            List<String> items = new ArrayList<>();
            for (var c : menu.getComponents()) {
                items.add(((JMenuItem) c).getText());
            }
            assertEquals(List.of("Cut", "Copy", "Paste"), items);

            // Trace: cutting "hello " leaves "world" and puts "hello " on the clipboard; pasting
            // at the end gives "worldhello "; copying "world" leaves the text unchanged and
            // replaces the clipboard contents.
            onEdt(() -> {
                field.select(0, 6);
                ((JMenuItem) menu.getComponent(0)).doClick();
                field.setCaretPosition(field.getText().length());
                ((JMenuItem) menu.getComponent(2)).doClick();
                field.select(0, 5);
                ((JMenuItem) menu.getComponent(1)).doClick();
                return null;
            });
            assertEquals("worldhello ", field.getText());
            assertEquals("world", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

            assertTrue(onEdt(() -> {
                menu.setVisible(false);
                // The release event carries no button mask but is marked as a popup trigger, and
                // it must reopen the hidden menu too.
                field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
                        0, 5, 5, 1, true, MouseEvent.BUTTON3));
                return menu.isVisible();
            }));
        } finally {
            onEdt(() -> {
                frame.dispose();
                return null;
            });
        }
    }
}
