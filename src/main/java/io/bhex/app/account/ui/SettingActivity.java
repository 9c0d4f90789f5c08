/*
 * Settings screen where each row either starts a screen directly or passes through a dialog or a
 * login gate first. onInitViews decides once, from UserManager's login state, whether the logout
 * button is visible, and onContentViewSet sends every row's click to onClick. The red/green choice
 * and the logout confirmation both hand their answer to callbacks built with kind 12 and this
 * activity. logout() is the public entry point that runs LogoutPresenter's logout on this screen's
 * presenter.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.view.View;

import com.ie.exchange.R;

import java.util.ArrayList;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.finance.callbacks.ActionTask;
import app.support.UserManager;
import io.bhex.app.account.presenter.AccountSettingView;
import io.bhex.app.account.presenter.LogoutPresenter;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.TopBar;
import dialogs.DialogUtils;

/**
 * Settings: API keys, rise/fall colours, language, display currency, network line, privacy
 * center, and log out (shown only while logged in).
 */
public class SettingActivity extends BaseActivity<LogoutPresenter, AccountSettingView> implements AccountSettingView, View.OnClickListener {

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = viewFinder.find(R.id.topBar);
        topBar.setLeftOnClickListener(v -> finish());
        // This class sets the logout button's visibility only here, once per creation.
        viewFinder.find(R.id.btn_logout).setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.setting_api_key).setOnClickListener(this);
        viewFinder.find(R.id.setting_redGreen).setOnClickListener(this);
        viewFinder.find(R.id.setting_language).setOnClickListener(this);
        viewFinder.find(R.id.setting_rate).setOnClickListener(this);
        viewFinder.find(R.id.setting_network_line).setOnClickListener(this);
        viewFinder.find(R.id.setting_privacy).setOnClickListener(this);
        viewFinder.find(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_api_key) {
            // The key list needs a logged-in user.
            com.bumptech.glide.AppGlobals.requestLogin(this, new ActionTask(5, this));
        } else if (id == R.id.setting_redGreen) {
            // The list order fixes the indices: 0 is green up/red down and 1 is red up/green down.
            ArrayList<String> options = new ArrayList<>();
            options.add(getString(R.string.string_green_up_red_down));
            options.add(getString(R.string.string_red_up_green_down));
            // The first list passed is empty, the title is an empty string, and only a cancel
            // label is given; the picked option goes to MultiCallbackHandler(12, this).
            DialogUtils.showSelectDialog(this, new ArrayList<String>(), options, "", getString(R.string.string_cancel), new MultiCallbackHandler(12, this));
        } else if (id == R.id.setting_language) {
            // The language, display currency, network line and privacy rows open their screens
            // directly, with no login check.
            startActivity(new Intent(this, LocalLangSelectActivity.class));
        } else if (id == R.id.setting_rate) {
            startActivity(new Intent(this, RateSelectActivity.class));
        } else if (id == R.id.setting_network_line) {
            startActivity(new Intent(this, NetworkLineActivity.class));
        } else if (id == R.id.setting_privacy) {
            startActivity(new Intent(this, PrivacyCenterActivity.class));
        } else if (id == R.id.btn_logout) {
            // The first button ("sure") reaches MultiCallback.onConfirm, which logs out.
            DialogHelper.showTwoButtonDialog(this, getString(R.string.string_logout), getString(R.string.string_tips_exit),
                    getString(R.string.string_sure), getString(R.string.string_cancel), false, new MultiCallback(12, this));
        }
    }

    /**
     * Logs out without turning auto login off, then closes this screen.
     */
    public final void logout() {
        // presenter comes from createPresenter, so this is the LogoutPresenter made there.
        LogoutPresenter.logout(presenter, false);
    }
}
