package io.bhex.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import app.support.Listener;

/**
 * Carries what to do after a login through the login screens' intents. The listener stays in this
 * process; the parcel only holds its key, so a carrier read back from an intent finds the same
 * listener.
 */
public class LoginResultCarrier implements Parcelable {
    private static final HashMap<Integer, Listener> LISTENERS = new HashMap<>();
    private static int nextKey;

    private final int key;

    public LoginResultCarrier(Listener listener) {
        synchronized (LISTENERS) {
            key = ++nextKey;
            LISTENERS.put(key, listener);
        }
    }

    private LoginResultCarrier(int key) {
        this.key = key;
    }

    // Login done: runs the listener once.
    public void onSuccess() {
        Listener listener = take();
        if (listener != null) listener.run();
    }

    // Login given up: the listener only gets its reset.
    public void onCancel() {
        Listener listener = take();
        if (listener != null) listener.reset();
    }

    private Listener take() {
        synchronized (LISTENERS) {
            return LISTENERS.remove(key);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(key);
    }

    public static final Creator<LoginResultCarrier> CREATOR = new Creator<LoginResultCarrier>() {
        @Override
        public LoginResultCarrier createFromParcel(Parcel source) {
            return new LoginResultCarrier(source.readInt());
        }

        @Override
        public LoginResultCarrier[] newArray(int size) {
            return new LoginResultCarrier[size];
        }
    };
}
