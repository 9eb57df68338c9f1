// Stand-in for the AJX engine's error value: a code and a message handed to a JS callback.
package com.autonavi.minimap.ajx3.exception;

public class JsException extends Exception {
    private final int code;

    public JsException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
