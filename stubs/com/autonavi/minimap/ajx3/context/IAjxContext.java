// Stand-in for the AJX engine's page context: hands a module the Android context it runs in.
package com.autonavi.minimap.ajx3.context;

import android.content.Context;

public interface IAjxContext {

    Context getNativeContext();

    /** Sends a DOM event of a node to the page's JS; the stand-in engine has no JS to run. */
    default void invokeJsEvent(String event, long nodeId, Object params, Object attrs) {
    }

    /** The page's DOM tree; none before the page is built. */
    default com.autonavi.minimap.ajx3.dom.AjxDomTree getDomTree() {
        return null;
    }

    /** The page's JS side. */
    default JsContext getJsContext() {
        return new JsContext();
    }
}
