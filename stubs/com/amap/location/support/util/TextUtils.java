// Working replacement for the location support layer's text helper.
package com.amap.location.support.util;

public class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
