// Stand-in for the face-verify SDK (com.dtf.face): the client config cache; the one call the app makes clears it
package com.dtf.face.utils;

public class ClientConfigUtil {
    public static Object cached;

    public static void ooo0o0o() {
        cached = null;
    }
}
