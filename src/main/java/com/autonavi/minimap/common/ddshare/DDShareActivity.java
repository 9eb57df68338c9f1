package com.autonavi.minimap.common.ddshare;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ActivityCallback;
import unnamed.ShareHandler;
import unnamed.ShareManager;

/**
 * DingTalk's entry activity: DingTalk starts it with its answer to a share, and it hands its
 * lifecycle and intent to the delegate of the share in progress (ShareManager's handler).
 */
public class DDShareActivity extends Activity {
    public ShareHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = ShareManager.getInstance().handler;
        if (handler == null) {
            finish();
            return;
        }
        handler.onActivityCreate(savedInstanceState, this, new ActivityCallback() {
            @Override
            public void onActivityCreated(Activity activity) {
            }

            @Override
            public void onResponse(Activity activity) {
                activity.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            handler.onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.onActivityPause(this);
        }
    }

    @Override
    public void finish() {
        if (handler != null) {
            handler.finish(this);
        }
        super.finish();
    }
}
