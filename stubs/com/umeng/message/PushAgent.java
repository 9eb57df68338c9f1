// Stand-in for the Umeng push SDK's agent: registration hands back a registration id (on the main
// thread, as the SDK answers later); push(body) plays the push channel and starts the app's
// message service with the message, if the app set one.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    public Class<?> intentServiceClass;
    public boolean packageListenerEnabled = true;
    public String registrationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        intentServiceClass = serviceClass;
    }

    public void setPackageListenerEnable(boolean enabled) {
        packageListenerEnabled = enabled;
    }

    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
            callback.onSuccess(registrationId);
        });
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /** A message from the push channel: {"display_type":"notification"|"custom","body":{...},"extra":{...}}. */
    public boolean push(String body) {
        if (intentServiceClass == null) {
            return false;
        }
        context.startService(new Intent(context, intentServiceClass).putExtra("body", body));
        return true;
    }
}
