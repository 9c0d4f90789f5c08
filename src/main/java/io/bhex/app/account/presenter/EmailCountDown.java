/*
 * Drives a code button on BindEmailActivity during the wait. onTick writes the remaining seconds
 * into the button text, and onFinish enables the button again with a get-again label. Both read
 * the owner's current UI and activity each time they run.
 */
package io.bhex.app.account.presenter;

import android.os.CountDownTimer;

import com.ie.exchange.R;

import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

/**
 * 60-second countdown with 1-second ticks for the email binding screen. Mode 0 drives the email
 * code button, any other mode the mobile code button.
 */
public final class EmailCountDown extends CountDownTimer {
    public final BindEmailPresenter owner;
    public final int mode;

    public EmailCountDown(BindEmailPresenter owner, int mode) {
        super(60000, 1000);
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onFinish() {
        BindEmailActivity activity = (BindEmailActivity) owner.getUI();
        // mode == 0 picks the email button, and true enables it again.
        activity.setCodeButtonEnabled(mode == 0, true);
        activity.setCodeButtonText(((BaseCoreActivity) owner.activity).getResources().getString(R.string.string_get_code_again), "", mode == 0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        BindEmailActivity activity = (BindEmailActivity) owner.getUI();
        BaseCoreActivity context = (BaseCoreActivity) owner.activity;
        // Whole seconds, truncated.
        String seconds = (millisUntilFinished / 1000) + context.getResources().getString(R.string.after_second);
        // For example, with 45,600 ms left the text begins with 45 followed by the after_second
        // string. The after-get-code string is passed separately.
        activity.setCodeButtonText(seconds, context.getResources().getString(R.string.string_after_get_code), mode == 0);
    }
}
