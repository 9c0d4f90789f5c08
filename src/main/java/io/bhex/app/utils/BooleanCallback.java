/*
 * Reports a boolean change to the listener through onChanged.
 */
package io.bhex.app.utils;

public interface BooleanCallback {
    void onChanged(boolean isPriceIncrease);
}
