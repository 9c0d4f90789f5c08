/*
 * Single no-argument callback. MainActivity.backHandler is read as this type.
 */
package io.bhex.app.main.ui;

public interface MainTabCallback {

    void onCallback();
}
