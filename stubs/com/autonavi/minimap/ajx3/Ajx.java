// Stand-in for the AJX engine's entry object: hands out the one module message interface.
package com.autonavi.minimap.ajx3;

public class Ajx {
    private static final Ajx INSTANCE = new Ajx();
    private final Object moduleMessageInterface = new Object();

    public static Ajx getInstance() {
        return INSTANCE;
    }

    public Object getAjx3ModuleMessageInterfaceInstance() {
        return moduleMessageInterface;
    }
}
