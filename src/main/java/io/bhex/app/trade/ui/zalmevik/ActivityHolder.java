package io.bhex.app.trade.ui.zalmevik;

/**
 * Lets the stop-loss sheet write its confirmed value back to the follow-settings screen that
 * opened it.
 */
public final class ActivityHolder {
    public final ZalmeVikFollowSettingActivity activity;

    public ActivityHolder(ZalmeVikFollowSettingActivity activity) {
        this.activity = activity;
    }
}
