/*
 * Listener whose run starts SiteMessageListActivity from the activity passed to the constructor,
 * using StringUtils.startActivity.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import util.StringUtils;
import io.bhex.app.account.ui.SiteMessageListActivity;

import app.support.Listener;

class SiteMessageAction extends Listener {
    final FragmentActivity activity;
    public SiteMessageAction(FragmentActivity activity){
        this.activity = activity;
    }
    @Override
    public final void run() {
        StringUtils.startActivity(activity, SiteMessageListActivity.class);
    }
}
