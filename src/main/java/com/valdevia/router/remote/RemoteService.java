/*
 * Base for services that run commands arriving over a HostService binder while staying in the
 * foreground. Binding returns one shared Stub whose execute waits on InitLatch, then hands the
 * RemoteCmd to RemoteCommandExecutor; dispatch runs the same path and drops the result. onCreate
 * promotes the service to the foreground with an ongoing notification built from the four abstract
 * getters that subclasses supply.
 */
package com.valdevia.router.remote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import unnamed.AppContextProvider;
import unnamed.HostService;
import unnamed.InitLatch;
import unnamed.Logs;
import unnamed.RemoteCommandExecutor;

/**
 * 作为服务端的基类服务，各个进程需继承
 */

abstract public class RemoteService extends Service {
    /**
     * Calls from other processes arrive on binder threads, so InitLatch.await blocks one of those
     * threads, not the main thread, until the latch is released.
     */
    public final HostService.Stub binder = new HostService.Stub() {
        @Override
        public RemoteResult execute(RemoteCmd param) {
            try {
                InitLatch.await();
                return RemoteCommandExecutor.execute(param);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are logged here; rethrowing leaves it to the binder layer
                // to report the failure to the caller.
                Logs.verbose("[Server] exception: %s", e);
                throw e;
            }
        }

        @Override
        public void dispatch(RemoteCmd cmd) {
            execute(cmd);
        }
    };


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showForegroundNotification();
    }

    public final void showForegroundNotification() {
        try {
            Intent notificationIntent = new Intent();
            ComponentName componentName = new ComponentName(this, getActivityClassName());
            notificationIntent.setComponent(componentName);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity forward
            // instead of stacking a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            String title = AppContextProvider.getAppContext().getString(getApplicationInfo().labelRes);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId())
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon))
                    .setSmallIcon(getApplicationInfo().icon)
                    .setTicker(title)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(getNotificationText())
                    .setContentIntent(pendingIntent).setExtras(new Bundle())
                    .setAutoCancel(false)
                    .setOngoing(true);
            // On API 26 and later the channel must exist before startForeground posts the
            // notification; its id doubles as its visible name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel initialChannel = new NotificationChannel(getChannelId(),
                        getChannelId(), NotificationManager.IMPORTANCE_LOW);
                initialChannel.enableLights(false);
                initialChannel.setShowBadge(false);
                NotificationManager notificationManager = (NotificationManager) this
                        .getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(initialChannel);
            }
            Notification notification = builder.build();
            // Ongoing event
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // startForeground rejects id 0, so getNotificationId must return a non-zero value,
            // such as 10000 in DefaultRemoteService.
            startForeground(getNotificationId(), notification);
        } catch (Throwable throwable) {
            // Catching Throwable means a failed promotion is only logged and the service keeps
            // running without foreground status.
            Logs.verbose("startForegroundService exception: " + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // After the system kills the process, it does not recreate the service unless start
        // requests are still pending.
        return START_NOT_STICKY;
    }

    /**
     * 当前服务的通知渠道id
     */
    public abstract String getChannelId();

    public abstract String getActivityClassName();

    /**
     * 当前进程的通知栏唯一索引
     */
    public abstract int getNotificationId();

    /**
     * 当前进程的通知栏展示内容
     */
    public abstract String getNotificationText();

}
