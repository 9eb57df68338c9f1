// Stand-in for the Umeng vendor push channel of this vendor: notes that the app registered.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static boolean registered;

    public static void register(Context context, String key, String secret) {
        registered = true;
    }
}
