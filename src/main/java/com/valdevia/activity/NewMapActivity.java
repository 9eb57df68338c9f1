package com.valdevia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdevia.app.MapApplication;

import unnamed.MapViewProvider;
import unnamed.RecordStore;
import unnamed.ServiceLocator;

/**
 * The app's main screen, which the remote services' and push notifications open: it shows the
 * splash to the services and hands them its back presses and activity results.
 */
public class NewMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view outlives the screen: a recreated screen takes it from the old one.
        View map = ServiceLocator.getService(MapViewProvider.class).getViewHolder().getView();
        if (map.getParent() != null) {
            ((ViewGroup) map.getParent()).removeView(map);
        }
        setContentView(map);
        MapApplication.splashCreate(new RecordStore());
    }

    @Override
    public void onBackPressed() {
        if (!MapApplication.splashBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MapApplication.mainViewResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        MapApplication.splashDestroy();
        super.onDestroy();
    }
}
