// Stand-in for the AJX engine's page context: hands modules the Android context they run in.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

public interface IAjxContext {
    Context getNativeContext();
}
