/*
 * Describes one command for RemoteService's binder: the target service class, method name, a tag
 * and optional arguments, sent through a Parcel. The class goes via writeSerializable, and the
 * argument array passes through RemoteTransfer.wrap before writeValue and unwrap after readValue.
 */
package com.valdevia.router.remote;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class RemoteCmd implements Parcelable {
    public Class<?> serviceClass;
    public String methodName;
    public String tag;
    @Nullable
    public Object[] args;

    public RemoteCmd() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one side alone misaligns
     * every later field.
     */
    public RemoteCmd(Parcel in) {
        serviceClass = (Class<?>) in.readSerializable();
        methodName = in.readString();
        tag = in.readString();
        args = (Object[]) RemoteTransfer.unwrap(in.readValue(getClass().getClassLoader()));
    }

    public static final Creator<RemoteCmd> CREATOR = new Creator<RemoteCmd>() {
        @Override
        public RemoteCmd createFromParcel(Parcel in) {
            return new RemoteCmd(in);
        }

        @Override
        public RemoteCmd[] newArray(int size) {
            return new RemoteCmd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(serviceClass);
        dest.writeString(methodName);
        dest.writeString(tag);
        dest.writeValue(RemoteTransfer.wrap(args));
    }
}
