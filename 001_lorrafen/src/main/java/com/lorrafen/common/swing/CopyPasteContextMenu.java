/*
 * Attaches a Cut, Copy and Paste context popup to one text component. The constructor creates an
 * empty popup and a mouse listener. The items are built on the first popup trigger through
 * setUpXCVEditMenu, which is public and static so that any popup can reuse it.
 */
package com.lorrafen.common.swing;

import java.awt.Cursor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * This class handles the creation a copy paste context menu 
 */
public class CopyPasteContextMenu 
{

    private JTextComponent textBox;
    private JPopupMenu contextMenu;

    public CopyPasteContextMenu(JTextComponent textBox)
    {
        this.textBox = textBox;
        addXCVMenu();
    }

    private void addXCVMenu() {
        contextMenu = new JPopupMenu();
        contextMenu.setComponentPopupMenu(contextMenu);
        contextMenu.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        contextMenu.setInheritsPopupMenu(true);
        contextMenu.setName("contextMenu"); // NOI18N

        textBox.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseReleased(MouseEvent evt) {
                // Some platforms fire the popup trigger on release rather than on press.
                mousePressed(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    setUpXCVEditMenu(contextMenu);
                    // Coordinates are relative to textBox, so the menu appears where the mouse was
                    // clicked.
                    contextMenu.show(textBox, evt.getX(), evt.getY());
                }
            }
        });
    }

    /**
     * Adds the Cut, Copy and Paste items unless the menu already has items.
     */
    public static void setUpXCVEditMenu(JPopupMenu menu) {

        // Makes repeated calls harmless: items are added once, and a menu that already holds any
        // component, even a foreign one, gets none.
        if (menu.getComponentCount() > 0) {
            return;
        }

        // The editor-kit actions act on the focused text component, not on a component bound here.
        JMenuItem menuItem = new JMenuItem(new DefaultEditorKit.CutAction());
        menuItem.setText("Cut");
        menuItem.setMnemonic(KeyEvent.VK_T);
        menu.add(menuItem);

        menuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
        menuItem.setText("Copy");
        menuItem.setMnemonic(KeyEvent.VK_C);
        menu.add(menuItem);

        menuItem = new JMenuItem(new DefaultEditorKit.PasteAction());
        menuItem.setText("Paste");
        menuItem.setMnemonic(KeyEvent.VK_P);
        menu.add(menuItem);
    }
}
