/*
 * Names bundled image resources, with each constant mapping to a file under one classpath folder,
 * and loads them as URLs or AWT images.
 */
package com.lorrafen.common.resources.sggraphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

public enum SGGraphics {

    ICON_BLADES_PURPLE("BladesPurpleIcon.png"),
    ICON_BLADES_MAC("BladesIcon.icns"),
    ICON_BLADES_WIN("BladesIcon.ico"),
    ICON_VOLUME_MAC("VolumeIcon.icns"),
    ICON_VOLUME("VolumeIcon.png"),
    BG_BLADES_MACINSTALL("background-macinstaller.png"),
    BG_BLADES_NOBORDER("background-noborder.png"),
    BG_BLADES_NOBORDER_LARGE("background-noborder_larger.png");
    private final String resourceName;
    private static final String resourcePathPrefix = "/com/lorrafen/common/resources/sggraphics/";

    SGGraphics(String fileName) {
        this.resourceName = fileName;
    }

    public Image getImage() {
        return Toolkit.getDefaultToolkit().getImage(getURL());
    }

    public URL getURL() {
        String path = resourcePathPrefix + resourceName;
        // The leading slash makes the path absolute on the classpath; getResource returns null
        // when the file is missing.
        return getClass().getResource(path);
    }
}
