// Stand-in for the AJX engine's handle on a JavaScript function: a module calls it with the
// arguments the JS side receives.
package com.autonavi.minimap.ajx3.core;

public interface JsFunctionCallback {

    void callback(Object... args);
}
