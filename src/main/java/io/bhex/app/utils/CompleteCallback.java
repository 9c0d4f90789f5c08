/*
 * Signals through onComplete that an operation has finished.
 */
package io.bhex.app.utils;

public interface CompleteCallback {
    void onComplete();
}
