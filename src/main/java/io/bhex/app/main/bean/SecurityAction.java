/*
 * Listener whose run starts SecurityActivity from the activity passed to the constructor, using
 * StringUtils.startActivity.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import util.StringUtils;
import io.bhex.app.account.ui.SecurityActivity;

import app.support.Listener;

class SecurityAction extends Listener {
    final FragmentActivity activity;
    public SecurityAction(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        StringUtils.startActivity(activity, SecurityActivity.class);
    }
}
