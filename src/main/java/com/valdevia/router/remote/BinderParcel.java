/*
 * Wraps a single IBinder so it can travel inside a Parcel or Bundle as a Parcelable. writeToParcel
 * and the Parcel constructor use writeStrongBinder and readStrongBinder, so the receiver gets a
 * live reference to the same binder object, or a proxy to it across processes.
 */
package com.valdevia.router.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcel implements Parcelable {
    public final IBinder binder;


    public BinderParcel(IBinder binder) {
        this.binder = binder;
    }

    public BinderParcel(Parcel in) {
        binder = in.readStrongBinder();
    }

    public static final Creator<BinderParcel> CREATOR = new Creator<BinderParcel>() {
        @Override
        public BinderParcel createFromParcel(Parcel in) {
            return new BinderParcel(in);
        }

        @Override
        public BinderParcel[] newArray(int size) {
            return new BinderParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
    }

    public IBinder getBinder() {
        return binder;
    }
}
