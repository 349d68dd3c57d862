package com.lorrafen.common.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Copy {

    /**
     * Copies everything left in the input to the output; neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Reads until end of stream, so a stream that never ends blocks here.
        in.transferTo(out);
    }

    /**
     * Copies the source file to the target, replacing what the target held.
     */
    public static void copyFile(File source, File target) throws IOException {
        // Opening the output truncates the target first. Both streams are closed even when the
        // copy throws.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
        }
    }
}
