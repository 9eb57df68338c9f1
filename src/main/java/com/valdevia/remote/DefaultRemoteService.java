/*
 * Supplies the fixed values RemoteService needs for its foreground notification: channel "car",
 * notification id 10000, status text, and the activity opened on tap.
 */
package com.valdevia.remote;

import com.valdevia.router.remote.RemoteService;

public class DefaultRemoteService extends RemoteService {
    @Override
    public String getChannelId() {
        return "car";
    }

    @Override
    public String getActivityClassName() {
        return "com.valdevia.activity.NewMapActivity";
    }

    @Override
    public int getNotificationId() {
        return 10000;
    }

    @Override
    public String getNotificationText() {
        return "正在运行";
    }
}
