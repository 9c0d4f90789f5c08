/*
 * Callback that receives the position of a newly selected tab.
 */
package io.bhex.app.utils;

public interface TabPositionListener {
    void onPositionSelected(int tabPosition);
}
