// Stand-in for the AJX engine's handle on a JS function: a module calls it with the result.
package com.autonavi.minimap.ajx3.core;

public interface JsFunctionCallback {
    void callback(Object... args);
}
