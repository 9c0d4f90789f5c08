/*
 * Stores a reference to the follow-setting activity and defines no behaviour.
 */
package io.bhex.app.trade.ui.zalmevik;

public final class FollowSettingChangeListener {
    public final ZalmeVikFollowSettingActivity activity;

    public FollowSettingChangeListener(ZalmeVikFollowSettingActivity activity) {
        this.activity = activity;
    }
}
