/*
 * Click listener for the follow settings screen, where the action number picks the job: back,
 * switching the mode to FIXED_AMOUNT or FIXED_RATIO, opening the follower transfer screen, opening
 * the leverage or risk control dialog, or, for any other value, validating and submitting the
 * follow. Both dialogs are seeded from the presenter's FollowSettings and report back through a
 * FollowSettingChangeListener that wraps the activity. Submitting checks the amount or the ratio
 * for the current mode and marks the activity as submitting. It then posts to follow/update when
 * the intent carries a positive follow id, or to follow/create otherwise, each with a
 * FollowRequestCallback.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ie.exchange.R;

import app.zalmevik.FollowSettings;
import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.FollowCreateResponse;
import io.bhex.sdk.trade.zalmevik.bean.FollowUpdateResponse;
import app.tls.TradeViewHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Click handler for the buttons of ZalmeVikFollowSettingActivity, selected by action.
 */
public final class ZalmeVikFollowSettingClickListener implements View.OnClickListener {

    public final int action;
    public final ZalmeVikFollowSettingActivity activity;

    public ZalmeVikFollowSettingClickListener(ZalmeVikFollowSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The mode string set here is the one the submit branch later compares against
                // FIXED_AMOUNT and FIXED_RATIO.
                activity.updateMode("FIXED_AMOUNT");
                return;
            case 2:
                activity.updateMode("FIXED_RATIO");
                return;
            case 3:
                Intent intent = new Intent(activity, ZalmeVikFollowerTransferActivity.class);
                intent.putExtra("extra_copy_trade_transfer_direction", 0);
                activity.startActivity(intent);
                return;
            case 4:
                ZalmeVikFollowPresenter leverPresenter = activity.presenter;
                FollowSettings leverSettings = leverPresenter.settings;
                // Nothing opens until the presenter has settings loaded; the risk dialog below has
                // the same guard.
                if (leverSettings != null) {
                    String currentLeverageMode = leverSettings.getLeverageMode();
                    int currentLeverage = leverSettings.getLeverageValue();

                    LeverageSettingDialog dialog = new LeverageSettingDialog();
                    Bundle args = new Bundle();
                    args.putString("leverage_mode", currentLeverageMode);
                    args.putInt("leverage_value", currentLeverage);
                    dialog.setArguments(args);
                    // The dialog reports its result back through a FollowSettingChangeListener that wraps this
                    // activity.
                    dialog.callback = new FollowSettingChangeListener(activity);
                    dialog.show(activity.getSupportFragmentManager(), "copy_trade_leverage");
                }
                return;
            case 5:
                ZalmeVikFollowPresenter rpResPresenter2 = activity.presenter;
                FollowSettings rpResSettings = rpResPresenter2.settings;
                if (rpResSettings != null) {
                    // The dialog gets the current stop loss together with its min and max, all
                    // read from the same settings.
                    int currentStopLossBp = rpResSettings.getStopLossBp();
                    int minStopLossBp = rpResSettings.getStopLossMinBp();
                    int maxStopLossBp = rpResSettings.getStopLossMaxBp();

                    RiskControlDialog riskDialog = new RiskControlDialog();
                    Bundle riskArgs = new Bundle();
                    riskArgs.putInt("stop_loss_bp", currentStopLossBp);
                    riskArgs.putInt("stop_loss_min_bp", minStopLossBp);
                    riskArgs.putInt("stop_loss_max_bp", maxStopLossBp);
                    riskDialog.setArguments(riskArgs);
                    riskDialog.riskCallback = new FollowSettingChangeListener(activity);
                    riskDialog.show(activity.getSupportFragmentManager(), "copy_trade_risk_control");
                }
                return;
            default:
                ZalmeVikFollowPresenter followPresenter = activity.presenter;
                // Returns silently while a submit is running or before settings are loaded.
                if (activity.isSubmitting || followPresenter.settings == null) {
                    return;
                }

                FollowSettings settings = followPresenter.settings;
                String mode = settings.getMode();
                // Only FIXED_AMOUNT validates an amount; every other mode, null included, is
                // validated as a ratio.
                if ("FIXED_AMOUNT".equals(mode)) {
                    BigDecimal amount = settings.getFixedAmount();
                    BigDecimal min = settings.getMinFixedAmount();
                    BigDecimal max = settings.getMaxFixedAmount();
                    // The amount must be positive and then within min and max, and each bound is
                    // skipped when it is null. For example, an amount of 5 with a min of 10.00
                    // shows the minimum warning with "10", since trailing zeros are stripped for
                    // display.
                    if (amount == null || amount.signum() <= 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_input_amount_hint));
                        return;
                    }
                    if (min != null && amount.compareTo(min) < 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_follow_setting_min_amount_warning,
                                        (min.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                                : min.stripTrailingZeros()).toPlainString()));
                        return;
                    }
                    if (max != null && amount.compareTo(max) > 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_follow_setting_max_amount_warning_format,
                                        (max.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                                                : max.stripTrailingZeros()).toPlainString()));
                        return;
                    }
                } else {
                    BigDecimal ratio = settings.getFixedRatio();
                    // The upper bound is checked before the null and positive checks, so a ratio
                    // above MAX_RATIO gets the max hint. A null ratio skips that check and gets
                    // the input hint, and a positive ratio below MIN_RATIO gets the ratio hint.
                    if (ratio != null && ratio.compareTo(ZalmeVikFollowSettingActivity.MAX_RATIO) > 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_ratio_max_hint));
                        return;
                    }
                    if (ratio == null || ratio.signum() <= 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_input_ratio_hint));
                        return;
                    }
                    if (ratio.compareTo(ZalmeVikFollowSettingActivity.MIN_RATIO) < 0) {
                        AppUtils.showWarning(activity,
                                activity.getString(R.string.copy_trade_follow_setting_ratio_hint));
                        return;
                    }
                }

                activity.isSubmitting = true;
                activity.submitButton.setEnabled(false);
                activity.isSubmitting = true;
                activity.submitButton.setEnabled(false);

                FollowSettings followSettings = followPresenter.settings;
                if (followSettings == null) {
                    activity.submitFollow();
                    return;
                }

                long projectId = followSettings.getProjectId();
                String currentMode = followSettings.getMode();

                // Only the value of the current mode is formatted; the other one stays null and is
                // left out of the request.
                String fixedAmountStr = null;
                if ("FIXED_AMOUNT".equals(currentMode)
                        && followSettings.getFixedAmount() != null) {
                    BigDecimal fa = followSettings.getFixedAmount();
                    // Formatted as in the create screen, so 50.00 is sent as "50" and 0.50 as
                    // "0.5".
                    fixedAmountStr = (fa.signum() == 0
                            ? new BigDecimal(BigInteger.ZERO, 0)
                            : fa.stripTrailingZeros()).toPlainString();
                }

                String ratioStr = null;
                if ("FIXED_RATIO".equals(currentMode)
                        && followSettings.getFixedRatio() != null) {
                    BigDecimal fr = followSettings.getFixedRatio();
                    ratioStr = (fr.signum() == 0
                            ? new BigDecimal(BigInteger.ZERO, 0)
                            : fr.stripTrailingZeros()).toPlainString();
                }

                // A stop loss of 0 or less is left out of the request instead of being sent.
                int stopLossBp = followSettings.getStopLossBp();

                // The margin mode is always ISOLATED. Leverage mode FIXED maps to SPECIFIED and
                // sends its value. Any other mode, null included, maps to FOLLOW_LEADER and sends
                // no leverageValue.
                String marginMode = "ISOLATED";
                String leverageMode = "FIXED".equals(followSettings.getLeverageMode())
                        ? "SPECIFIED"
                        : "FOLLOW_LEADER";
                Integer leverageValue = "FIXED".equals(followSettings.getLeverageMode())
                        ? followSettings.getLeverageValue()
                        : null;

                // A followId > 0 means an existing follow is edited, else a new one is created
                long followId = activity.getIntent().getLongExtra("extra_copy_trade_setting_follow_id", 0);

                if (followId > 0) {
                    // An update sends the followId and the version from the intent, which is 0
                    // when absent, instead of the projectId and an idempotent key.
                    int version = activity.getIntent().getIntExtra("extra_copy_trade_setting_version", 0);
                    FollowRequestCallback updateCallback = new FollowRequestCallback(activity, 0);
                    // LinkedHashMap keeps insertion order, so the fields are posted in the order
                    // they are put.
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    map.put("orgId", TradeViewHelper.getStoredUserId());
                    map.put("userId", TradeViewHelper.getLoginUserId());
                    map.put("followId", followId);
                    map.put("mode", currentMode);
                    if (stopLossBp > 0) {
                        map.put("stopLossRatioBp", stopLossBp);
                    }
                    map.put("marginMode", marginMode);
                    map.put("leverageMode", leverageMode);
                    map.put("version", version);
                    if (fixedAmountStr != null && !fixedAmountStr.isEmpty()) {
                        map.put("fixedAmountUsdt", fixedAmountStr);
                    }
                    if (ratioStr != null && !ratioStr.isEmpty()) {
                        map.put("ratio", ratioStr);
                    }
                    if (leverageValue != null) {
                        map.put("leverageValue", leverageValue);
                    }
                    app.tls.AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/update"), map,
                            FollowUpdateResponse.class, updateCallback);
                } else {
                    // The idempotentKey is generated once and reused for repeated create attempts
                    if (activity.idempotentKey == null) {
                        activity.idempotentKey = UUID.randomUUID().toString();
                    }
                    String idempotentKey = activity.idempotentKey;
                    // Callback action 1 marks the create path and action 0 the update path above.
                    FollowRequestCallback createCallback = new FollowRequestCallback(activity, 1);
                    LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                    map.put("orgId", TradeViewHelper.getStoredUserId());
                    map.put("userId", TradeViewHelper.getLoginUserId());
                    // A create identifies its target by the projectId taken from the settings.
                    map.put("projectId", projectId);
                    map.put("mode", currentMode);
                    if (stopLossBp > 0) {
                        map.put("stopLossRatioBp", stopLossBp);
                    }
                    map.put("marginMode", marginMode);
                    map.put("leverageMode", leverageMode);
                    map.put("idempotentKey", idempotentKey);
                    if (fixedAmountStr != null && !fixedAmountStr.isEmpty()) {
                        map.put("fixedAmountUsdt", fixedAmountStr);
                    }
                    if (ratioStr != null && !ratioStr.isEmpty()) {
                        map.put("ratio", ratioStr);
                    }
                    if (leverageValue != null) {
                        map.put("leverageValue", leverageValue);
                    }
                    app.tls.AppUtils.postRequest(app.chars.AppHelper.joinWithBase("rest/mapi/v1/copy-trade/follow/create"), map,
                            FollowCreateResponse.class, createCallback);
                }
                return;
        }
    }
}
