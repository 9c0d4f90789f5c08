package androidx.activity;

import android.graphics.PorterDuff;
import android.os.Message;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.gesture.GestureLockView;
import app.gesture.GestureNode;
import io.bhex.app.account.ui.AntiPhishingCodeActivity;
import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.account.ui.ChangeMobileActivity;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.finance.ui.StakingProductDetailActivity;
import market.CoinPairDialog;
import market.MarginCoinPairDialog;
import market.ContractCoinPairDialog;

/**
 * Runs one of several posted tasks: kind picks the task and target is the screen or view it works
 * on. target must be of the type its case casts to. Kinds without a case do nothing.
 */
public final class PostedTask implements Runnable {

    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Selects the tab at index again once the strip is laid out, so it scrolls into view
    private static void reselectTab(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                MarginCoinPairDialog dialog = (MarginCoinPairDialog) target;
                reselectTab(dialog.tabLayout, dialog.pageIndex);
                return;
            }
            case 14: {
                CoinPairDialog dialog = (CoinPairDialog) target;
                reselectTab(dialog.tabLayout, dialog.savedTabIndex);
                return;
            }
            case 15: {
                ContractCoinPairDialog dialog = (ContractCoinPairDialog) target;
                reselectTab(dialog.tabLayout, dialog.pageIndex);
                return;
            }
            case 19: {
                // One countdown tick: shows the time left before the subscription starts, then
                // runs again a second later until it reaches zero.
                StakingProductDetailActivity activity = (StakingProductDetailActivity) target;
                long remain = activity.countdownMillis;
                if (remain <= 0) {
                    return;
                }
                String timeString;
                // Above 23.5 hours days are shown, otherwise HH:MM:SS
                if (remain > 3600 * 23 + 3600 / 2) {
                    long ss = remain % (24 * 60 * 60);
                    timeString = activity.getString(R.string.string_remain_time_format,
                            (int) remain / (24 * 60 * 60),
                            (int) ss / (60 * 60),
                            (int) (ss % (60 * 60)) / 60,
                            (int) ss % 60);
                } else {
                    timeString = String.format("%02d:%02d:%02d",
                            (int) remain / (60 * 60),
                            (int) (remain % (60 * 60)) / 60,
                            (int) remain % 60);
                }
                String text = activity.getString(R.string.string_product_remain_time_before_start,
                        timeString);
                Message message = activity.handler.obtainMessage(1, text);
                activity.handler.sendMessage(message);
                activity.countdownMillis = remain - 1;
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            case 20: {
                // After the flash, the pattern is cleared and the view takes touches again
                GestureLockView overlay = (GestureLockView) target;
                overlay.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                overlay.segments.clear();
                overlay.patternBuffer = new StringBuilder();
                for (Object node : overlay.nodes) {
                    ((GestureNode) node).setState(0);
                }
                overlay.currentNode = null;
                overlay.enabled = true;
                overlay.invalidate();
                return;
            }
            case 23:
                AntiPhishingCodeActivity.adjustClearButtonPadding((AntiPhishingCodeActivity) target);
                return;
            case 24: {
                // The mobile input's text starts after the area code shown over its left edge
                BindMobileActivity activity = (BindMobileActivity) target;
                activity.mobileInput.setPaddingLeft(activity.mobileCodeLinear.getWidth());
                return;
            }
            case 25: {
                ChangeMobileActivity activity = (ChangeMobileActivity) target;
                activity.newMobileInput.setPaddingLeft(activity.mobileCodeLayout.getWidth());
                return;
            }
            case 27: {
                // The tabs are rebuilt from the new pager titles, so their text style is set again
                MyAssetFragment fragment = (MyAssetFragment) target;
                for (int i = 0; i < fragment.categoryTabLayout.getTabCount(); i++) {
                    fragment.applyCategoryTabTextStyle(fragment.categoryTabLayout.getTabAt(i));
                }
                return;
            }
            case 28:
                // The withdraw address settled: its check runs on the screen's handler (what 5).
                ((io.bhex.app.account.ui.WithdrawCoinActivity) target).delayedTask.sendEmptyMessage(5);
                return;
        }
    }
}
