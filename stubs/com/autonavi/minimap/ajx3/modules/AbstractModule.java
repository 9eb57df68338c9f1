// Stand-in for the AJX engine's base of native modules: keeps the page context it is made with.
package com.autonavi.minimap.ajx3.modules;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;

public abstract class AbstractModule {
    private final IAjxContext context;

    public AbstractModule(IAjxContext context) {
        this.context = context;
    }

    public IAjxContext getContext() {
        return context;
    }

    public Context getNativeContext() {
        return context.getNativeContext();
    }
}
