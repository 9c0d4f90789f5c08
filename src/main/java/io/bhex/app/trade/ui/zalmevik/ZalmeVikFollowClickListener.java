/*
 * One click listener shared by several follow screens: the mode picks which fragment type the
 * stored fragment is cast to and what the click does. Modes 0 to 2 open the follow page or dismiss
 * a dialog; any other mode validates the stop-loss entry of a RiskControlDialog, writes it into
 * the follow settings of its ZalmeVikFollowSettingActivity and closes the dialog.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import io.bhex.app.trade.presenter.ZalmeVikFollowPresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import app.zalmevik.FollowSettings;
import util.StringUtils;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * mode 0：跳转跟单页；mode 1 / mode 2：关闭对话框；
 * 其他：确认止损设置（校验输入、写回设置页并关闭）。
 */
public final class ZalmeVikFollowClickListener implements View.OnClickListener {

    public final int mode;
    public final Fragment fragment;

    public ZalmeVikFollowClickListener(int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be of the type the mode expects, or the cast throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                NavigationUtils.goZalmeVik(((ZalmeVikFollowerListFragment) this.fragment).getContext(), 0);
                break;
            case 1:
                ((MetricHelpDialog) this.fragment).dismissAllowingStateLoss();
                break;
            case 2:
                ((StopProjectDialog) this.fragment).dismissAllowingStateLoss();
                break;
            default:
                RiskControlDialog dlg = (RiskControlDialog) this.fragment;
                String rawText = (dlg.stopLossInput.getText() == null) ? "" : StringUtils.getText(dlg.stopLossInput);
                // 输入为空或解析失败时沿用已有的 stopLossBp
                if (!TextUtils.isEmpty(rawText)) {
                    try {
                        // Converts the percent text to basis points rounded half up, e.g. "12.345"
                        // becomes 1234.5 and then 1235.
                        int inputBp = new BigDecimal(rawText).movePointRight(2)
                                .setScale(0, RoundingMode.HALF_UP).intValue();
                        // Both bounds are inclusive; a value outside them leaves stopLossBp
                        // unchanged.
                        if (inputBp < dlg.stopLossMinBp || inputBp > dlg.stopLossMaxBp) {
                            // 越界时提示合法范围并清空输入框，对话框不关闭
                            AppUtils.showMessage(dlg.getContext(),
                                    dlg.getString(
                                            R.string.copy_trade_follow_setting_stop_loss_range_invalid,
                                            RiskControlDialog.formatBp(dlg.stopLossMinBp),
                                            RiskControlDialog.formatBp(dlg.stopLossMaxBp)));
                            // suppressTextWatch is held true only while the field is cleared from
                            // code, then lowered again.
                            dlg.suppressTextWatch = true;
                            dlg.stopLossInput.setText("");
                            dlg.suppressTextWatch = false;
                            return;
                        }
                        dlg.stopLossBp = inputBp;
                    } catch (NumberFormatException ignored) {
                    }
                }
                // 把 stopLossBp 写回设置页（负值按 0 处理）并刷新
                if (dlg.riskCallback != null) {
                    // Without a riskCallback nothing is saved, but the dialog still closes.
                    int finalBp = dlg.stopLossBp;
                    ZalmeVikFollowSettingActivity a = dlg.riskCallback.activity;
                    FollowSettings s = a.presenter.settings;
                    if (s != null) {
                        s.setStopLossBp(finalBp >= 0 ? finalBp : 0);
                    }
                    // bindSettings runs even when settings is null, so the activity is rebound
                    // with whatever the presenter holds.
                    a.bindSettings(a.presenter.settings);
                }
                // Reached for empty, unparsable or in-range input; only the out-of-range path
                // returns early and keeps the dialog open.
                dlg.dismissAllowingStateLoss();
                break;
        }
    }
}
