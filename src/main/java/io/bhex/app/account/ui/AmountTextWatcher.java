/*
 * Reacts to edits of an amount field, and each constructor fixes the mode. In mode 0, after each
 * edit the button is activated only while the field holds text, and the activity then re-checks
 * the amount. In mode 1, each edit runs the optional callback and reschedules the activity's
 * refreshRunnable, so a burst of typing leads to one refresh.
 */
package io.bhex.app.account.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import kotlin.jvm.functions.Function0;

import io.bhex.app.base.BaseActivity;

/**
 * One watcher with two modes set by the constructor. Type 0 serves AssetTransferActivity's amount
 * field, with its button as target. Type 1 serves WithdrawCoinV2Activity, with an optional
 * Function0 as target.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final int type;
    public final Object target;
    public final BaseActivity activity;

    /**
     * Mode 0: the button is the target, and afterTextChanged casts the activity to
     * AssetTransferActivity.
     */
    public AmountTextWatcher(AssetTransferActivity assetTransferActivity, Button button) {
        this.activity = assetTransferActivity;
        this.type = 0;
        this.target = button;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                // An empty or null field deactivates the button, and any text activates it.
                boolean isEmpty = TextUtils.isEmpty(editable);
                ((Button) this.target).setActivated(!isEmpty);
                int i = AssetTransferActivity.FROM_SIDE;
                ((AssetTransferActivity) this.activity).checkAmount();
                return;
            default:
                return;
        }
    }

    /**
     * This callback does nothing in either mode.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                return;
            default:
                // The target is null when the mode-1 constructor got no callback, so the null
                // check skips it.
                Function0 annotated = (Function0) this.target;
                if (annotated != null) {
                    annotated.invoke();
                }
                WithdrawCoinV2Activity withdrawCoinV2Activity = (WithdrawCoinV2Activity) this.activity;
                Handler handler = withdrawCoinV2Activity.getMainHandler();
                androidx.activity.UiTask delayedRunnable = withdrawCoinV2Activity.refreshRunnable;
                // restart the delay on every change
                handler.removeCallbacks(delayedRunnable);
                // Example: edits at 0, 300 and 600 ms run refreshRunnable once, at 1400 ms, which
                // is 800 ms after the last edit.
                handler.postDelayed(delayedRunnable, 800);
                return;
        }
    }

    /**
     * Mode 1: the target is the Function0, and onTextChanged casts the activity to
     * WithdrawCoinV2Activity.
     */
    public AmountTextWatcher(Function0 annotated, WithdrawCoinV2Activity withdrawCoinV2Activity) {
        this.type = 1;
        this.target = annotated;
        this.activity = withdrawCoinV2Activity;
    }
}
