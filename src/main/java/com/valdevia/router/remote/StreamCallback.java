package com.valdevia.router.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.HostService;
import unnamed.Logs;
import unnamed.MethodInvoker;

/**
 * Carries a StreamTarget callback across a Parcel: the sender's object stays home behind a
 * binder, and the receiver gets a stub of the same interfaces whose calls travel back as
 * RemoteCmd.
 */
public class StreamCallback implements Parcelable {
    public Object target;
    public Class<?>[] interfaces;
    public IBinder binder;

    public StreamCallback(Object target) {
        this.target = target;
    }

    public StreamCallback(Parcel in) {
        interfaces = (Class<?>[]) in.readSerializable();
        binder = in.readStrongBinder();
    }

    public static final Creator<StreamCallback> CREATOR = new Creator<StreamCallback>() {
        @Override
        public StreamCallback createFromParcel(Parcel in) {
            return new StreamCallback(in);
        }

        @Override
        public StreamCallback[] newArray(int size) {
            return new StreamCallback[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Set<Class<?>> all = new LinkedHashSet<>();
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                all.add(i);
            }
        }
        final Object callee = target;
        dest.writeSerializable(all.toArray(new Class<?>[0]));
        dest.writeStrongBinder(new HostService.Stub() {
            @Override
            public RemoteResult execute(RemoteCmd cmd) {
                RemoteResult result = new RemoteResult("executing");
                try {
                    result.value = MethodInvoker.invoke(callee, cmd.methodName, cmd.args);
                    result.message = "success";
                } catch (Exception e) {
                    Logs.verbose("callback Exception: " + Log.getStackTraceString(e));
                    result.message = "fail";
                }
                return result;
            }

            @Override
            public void dispatch(RemoteCmd cmd) {
                execute(cmd);
            }
        });
    }

    /** The callback itself on the sending side, a calling stub on the receiving side. */
    public Object unwrap() {
        if (target != null) {
            return target;
        }
        final HostService remote = HostService.Stub.asInterface(binder);
        String name = "StreamCallback(" + interfaces[0].getName() + ")";
        target = Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return MethodInvoker.objectMethod(proxy, method, args, name);
            }
            RemoteCmd cmd = new RemoteCmd();
            cmd.methodName = method.getName();
            cmd.args = args;
            return MethodInvoker.valueFor(method.getReturnType(), remote.execute(cmd).value);
        });
        return target;
    }
}
