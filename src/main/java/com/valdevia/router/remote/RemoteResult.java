/*
 * Carries the outcome of a remote command, a message string and a return value, through a Parcel,
 * passing the value through RemoteTransfer.wrap on write and unwrap on read.
 */
package com.valdevia.router.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteResult implements Parcelable {
    public String message;
    public Object value;

    /**
     * The value stays null until assigned directly.
     */
    public RemoteResult(String message) {
        this.message = message;
    }

    /**
     * Reads message then value, the order writeToParcel writes them.
     */
    public RemoteResult(Parcel in) {
        message = in.readString();
        value = RemoteTransfer.unwrap(in.readValue(getClass().getClassLoader()));
    }

    public static final Creator<RemoteResult> CREATOR = new Creator<RemoteResult>() {
        @Override
        public RemoteResult createFromParcel(Parcel in) {
            return new RemoteResult(in);
        }

        @Override
        public RemoteResult[] newArray(int size) {
            return new RemoteResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeValue(RemoteTransfer.wrap(value));
    }
}
