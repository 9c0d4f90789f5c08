/*
 * Reports a selected position to the listener through onItemSelected.
 */
package io.bhex.app.utils;

public interface IntResultCallback {
    void onItemSelected(int position);
}
