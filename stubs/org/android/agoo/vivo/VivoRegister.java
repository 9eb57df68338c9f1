// Stand-in for the Umeng vendor push channel of this vendor: notes that the app registered.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static boolean registered;

    public static void register(Context context) {
        registered = true;
    }
}
