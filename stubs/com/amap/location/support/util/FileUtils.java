// Working replacement for the location support layer's file helper: reads a text file's lines.
package com.amap.location.support.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

public class FileUtils {
    /** The file's lines, or null when it cannot be read. */
    public static List<String> readLines(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
