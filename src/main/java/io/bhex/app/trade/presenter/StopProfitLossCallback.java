/*
 * Serves three requests of a futures stop-profit/stop-loss screen, chosen by type. Type 0 loads
 * the current settings, type 1 reports set success or failure, and any other type reports cancel
 * success or failure. Every type shows a loading hint on start and hides it on finish. On success,
 * type 0 copies the loaded state into the activity's switches, price inputs and confirm button,
 * and types 1 and other close the screen. On error, type 0 stays silent, type 1 shows a toast, and
 * other types show a toast and close the screen.
 */
package io.bhex.app.trade.presenter;

import app.chars.AppHelper;
import app.network.ToastUtils;
import com.ie.exchange.R;
import request.JsonParseCallback;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.StopProfitLossActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.futures.bean.FutureStopProfitLossInfo;

public final class StopProfitLossCallback extends JsonParseCallback {

    /**
     * 0 = load settings, 1 = set, any other value = cancel; it picks the branch in every handler.
     */
    public final int type;
    public final StopProfitLossPresenter presenter;

    public StopProfitLossCallback(StopProfitLossPresenter parent, int type) {
        super();
        this.type = type;
        this.presenter = parent;
    }

    private void ignoreError(Throwable e) {
    }

    @Override
    public final void onStart() {
        // All three cases show the same empty-text loading hint, so the type does not change start
        // behaviour.
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            case 1:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            default:
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
        }
    }

    @Override
    public final void onFinish() {
        // Likewise identical for every type: the loading hint is hidden.
        switch (type) {
            case 0:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
            case 1:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
            default:
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
        }
    }

    @Override
    public final void onSuccess(Object t) {
        switch (type) {
            case 0:
                // Each branch casts the reply to FutureStopProfitLossInfo, so every type of
                // request must parse to that bean.
                FutureStopProfitLossInfo futureStopProfitLossInfo = (FutureStopProfitLossInfo) t;
                if(AppHelper.checkResponse(futureStopProfitLossInfo, true)) {
                    StopProfitLossActivity activity = (StopProfitLossActivity) presenter.getUI();
                    activity.stopProfitLossInfo = futureStopProfitLossInfo;
                    // Detach listeners while the switches are set from the loaded state
                    activity.stopProfitSwitch.setOnCheckedChangeListener(null);
                    // Example: isStopProfit false sets the switch off and updates the views with
                    // null info; true sets it on and passes the loaded info.
                    if (!futureStopProfitLossInfo.isStopProfit()) {
                        activity.stopProfitSwitch.setChecked(false);
                        activity.updateStopProfitViews(false, null);
                    } else {
                        activity.stopProfitSwitch.setChecked(true);
                        activity.updateStopProfitViews(true, futureStopProfitLossInfo);
                    }
                    // The listener is restored only after setChecked, so the change made from
                    // loaded data does not run the handler meant for user toggles.
                    activity.stopProfitSwitch.setOnCheckedChangeListener(activity.stopProfitListener);
                    activity.stopLossSwitch.setOnCheckedChangeListener(null);
                    if (!futureStopProfitLossInfo.isStopLoss()) {
                        activity.stopLossSwitch.setChecked(false);
                        activity.updateStopLossViews(false, null);
                    } else {
                        activity.stopLossSwitch.setChecked(true);
                        activity.updateStopLossViews(true, futureStopProfitLossInfo);
                    }
                    activity.stopLossSwitch.setOnCheckedChangeListener(activity.stopLossListener);
                    // Both prices are written even when the matching switch is off.
                    activity.profitPriceInput.setText(futureStopProfitLossInfo.getStopProfitPrice());
                    activity.lossPriceInput.setText(futureStopProfitLossInfo.getStopLossPrice());
                    // The confirm button is enabled when at least one of stop profit or stop loss
                    // is on; with both off it is disabled.
                    if (!futureStopProfitLossInfo.isStopProfit() && !futureStopProfitLossInfo.isStopLoss()) {
                        activity.confirmButton.setEnabled(false);
                    } else {
                        activity.confirmButton.setEnabled(true);
                    }
                    activity.refreshViews();
                }
                break;
            case 1:
                FutureStopProfitLossInfo futureStopProfitLossInfo1 = (FutureStopProfitLossInfo) t;
                if(AppHelper.checkResponse(futureStopProfitLossInfo1, true)) {
                    // This branch closes through the presenter's activity reference cast to
                    // BaseCoreActivity, not through getUI as the others do.
                    ToastUtils.show(presenter.getString(R.string.string_set_success));
                    ((BaseCoreActivity) presenter.activity).finish();
                }
                break;
            default:
                FutureStopProfitLossInfo futureStopProfitLossInfo2 = (FutureStopProfitLossInfo) t;
                // The activity finishes in both branches; only the success toast depends on the
                // check.
                if(AppHelper.checkResponse(futureStopProfitLossInfo2, true)) {
                    ToastUtils.show(presenter.getString(R.string.string_cancel_success));
                    ((StopProfitLossActivity) presenter.getUI()).finish();
                } else {
                    ((StopProfitLossActivity) presenter.getUI()).finish();
                }
                break;
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (type) {
            case 0:
                // A failed load shows no message and leaves the screen open.
                break;
            case 1:
                ToastUtils.show(presenter.getString(R.string.string_set_failed));
                break;
            default:
                // A failed cancel still closes the screen after the toast, matching the success
                // path.
                ToastUtils.show(presenter.getString(R.string.string_cancel_failed));
                ((StopProfitLossActivity) presenter.getUI()).finish();
                break;
        }
    }

}
