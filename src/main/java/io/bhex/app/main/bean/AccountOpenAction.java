/*
 * Listener whose run opens the account-opening screen through NavigationUtils, using the activity
 * given at construction.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.utils.NavigationUtils;

import app.support.Listener;

class AccountOpenAction extends Listener {
    final FragmentActivity activity;
    public AccountOpenAction(FragmentActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        NavigationUtils.openAccountOpen(activity);
    }
}
