// Stand-in for the Umeng vendor push channel of this vendor: notes that the app registered.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static boolean registered;

    public static void register(Context context, String id, String key) {
        registered = true;
    }
}
