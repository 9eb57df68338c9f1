package com.valdevia.router.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carries a callback argument (a StreamTarget) across the binder by reference: the parcel holds an
 * id under which the target waits in this JVM.
 */
public class StreamCallback implements Parcelable {
    public static final Map<Integer, Object> TARGETS = new ConcurrentHashMap<>();
    public static final AtomicInteger NEXT_ID = new AtomicInteger();

    public final Object target;

    public StreamCallback(Object target) {
        this.target = target;
    }

    public Object unwrap() {
        return target;
    }

    public static final Creator<StreamCallback> CREATOR = new Creator<StreamCallback>() {
        @Override
        public StreamCallback createFromParcel(Parcel in) {
            return new StreamCallback(TARGETS.get(in.readInt()));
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
        int id = NEXT_ID.incrementAndGet();
        TARGETS.put(id, target);
        dest.writeInt(id);
    }
}
