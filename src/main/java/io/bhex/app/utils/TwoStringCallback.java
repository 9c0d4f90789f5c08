package io.bhex.app.utils;

public interface TwoStringCallback {
    /**
     * Delivers two strings, from then to, in that order.
     */
    void onResult3(String from, String to);
}
