// Stand-in for the AJX engine's page context: hands a module the Android context it runs in.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

public interface IAjxContext {

    Context getNativeContext();
}
