// Stand-in for the AJX engine's page context: hands a module the Android context it runs in.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

public interface IAjxContext {

    Context getNativeContext();

    /** The page's JS side. */
    default JsContext getJsContext() {
        return new JsContext();
    }
}
