/*
 * Delivers a single string result to the listener through onResult.
 */
package io.bhex.app.utils;

public interface StringResultCallback {
    void onResult(String callback);
}
