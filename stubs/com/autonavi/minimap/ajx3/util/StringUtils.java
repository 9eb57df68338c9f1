// Stand-in for the AJX engine's string helpers: attribute values arrive as text.
package com.autonavi.minimap.ajx3.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** "true" (any case) and "1" are true. */
    public static boolean parseBoolean(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
