package com.valdevia.component.manager.layer;

import android.app.Activity;

import unnamed.LayerManager;

/**
 * The layer manager of the splash screen's activity.
 */
public class SplashLayerManager implements LayerManager {
    public final Activity activity;

    public SplashLayerManager(Activity activity) {
        this.activity = activity;
    }
}
