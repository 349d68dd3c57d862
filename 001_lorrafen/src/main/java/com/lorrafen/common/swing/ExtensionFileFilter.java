/*
 * Decides which files a Swing file chooser lists: folders always, other files only when their
 * lowercased absolute path ends with a dot and one of the lowercased extensions, so "prn" accepts
 * "/tmp/JOB.PRN" but not "/tmp/jobprn".
 */
package com.lorrafen.common.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {

    String description;
    String[] extensions;

    public ExtensionFileFilter(String description, String extension) {
        this(description, new String[]{extension});
    }

    public ExtensionFileFilter(String description, String[] extensions) {
        // With no description, the first extension is shown exactly as the caller gave it, before
        // lowercasing.
        if (description == null) {
            this.description = extensions[0];
        } else {
            this.description = description;
        }
        // Lowercasing works on the copy, so the caller's array is left unchanged.
        this.extensions = extensions.clone();
        toLower(this.extensions);
    }

    private void toLower(String[] array) {
        for (int i = 0, n = array.length; i < n; i++) {
            array[i] = array[i].toLowerCase();
        }
    }

    public String getDescription() {
        return description;
    }

    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        } else {
            String path = file.getAbsolutePath().toLowerCase();
            for (int i = 0, n = extensions.length; i < n; i++) {
                String extension = extensions[i];
                if ((path.endsWith(extension) && (path.charAt(path.length() - extension.length() - 1)) == '.')) {
                    return true;
                }
            }
        }
        return false;
    }
}
