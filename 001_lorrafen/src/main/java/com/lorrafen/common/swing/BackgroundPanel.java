package com.lorrafen.common.swing;

import com.lorrafen.common.resources.sggraphics.SGGraphics;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * A panel that paints the bundled background graphic behind its components.
 */
public class BackgroundPanel extends JPanel {

    private final Image background = SGGraphics.BG_BLADES_NOBORDER.getImage();

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawn after super.paintComponent so the opaque fill does not cover it. The image is
        // stretched to the panel's current size on every paint.
        g.drawImage(background, 0, 0, getWidth(), getHeight(), this);
    }
}
