package app.profile;

import java.io.Serializable;

/** Receives a profile install result code with its payload. */
public interface ResultCallback {
    void onResult(int code, Serializable data);
}
