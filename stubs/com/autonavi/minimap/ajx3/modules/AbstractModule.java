// Stand-in for the AJX engine's base of native modules: keeps the page context the engine
// creates the module with.
package com.autonavi.minimap.ajx3.modules;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;

public abstract class AbstractModule {
    private final IAjxContext mContext;

    public AbstractModule(IAjxContext context) {
        mContext = context;
    }

    public IAjxContext getContext() {
        return mContext;
    }

    public Context getNativeContext() {
        return mContext.getNativeContext();
    }

    /** The engine calls this when the page that owns the module goes away. */
    public void onModuleDestroy() {
    }
}
