package com.zalrivan.sart.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells pictures and videos apart by the file extension (case-insensitive).
 */
public class MediaTypeUtils {

    private static final List<String> PICTURE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "mpeg", "mpg", "m4v", "webm");

    public static boolean isPictrue(String path) {
        return PICTURE.contains(extension(path));
    }

    public static boolean isVideo(String path) {
        return VIDEO.contains(extension(path));
    }

    /** Text after the last dot, lower case; "" for null or no dot. */
    private static String extension(String path) {
        if (path == null) {
            return "";
        }
        // Only the text after the last dot counts, e.g. "IMG.JPG" gives "jpg", and "dir.v/file"
        // gives "v/file", which is in neither list.
        int dot = path.lastIndexOf('.');
        // Locale.ROOT keeps lower-casing the same in every device language.
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
