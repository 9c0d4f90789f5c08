/*
 * Performs margin trading actions for a MarginTradeFragment, chosen by type. Type 3 builds and
 * shows the margin safety panel at the top of the screen, wires its buttons and starts its data
 * loads. Types 0, 2, 4 and the default open the transfer, borrow or repay pages, and type 1 shows
 * the margin tips dialog. Every type except 1 first checks the fragment's login state.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.di.DensityUtils;
import app.margin.MarginApi;
import app.network.NetworkClient;
import app.support.Listener;
import util.StringUtils;

import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.DashboardView;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.trade.margin.bean.MarginFullAccountLoanPositionResponse;

public final class MarginTaskRunnable extends Listener {
    public final int type;
    public final MarginTradeFragment fragment;

    public MarginTaskRunnable(MarginTradeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (type) {
            case 3:
                if (fragment.checkLoginState()) {
                    FragmentActivity activity = fragment.getActivity();
                    // MarginSafetyDialogClickListener and MarginRepayTask cast this dispatcher's target back
                    // to MarginTaskRunnable, so this instance must stay the target.
                    MarginSafetyPanel panel = new MarginSafetyPanel(activity, new ActionDispatcher(2, this));
                    panel.dialog = new Dialog(activity, R.style.TopDialog);
                    View view = panel.rootView = LayoutInflater.from(activity)
                            .inflate(R.layout.dialog_margin_account_detail, null);
                    panel.dialog.setContentView(view);
                    Window window = panel.dialog.getWindow();
                    // 清除透明状态栏，改为绘制状态栏背景
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(activity.getResources().getColor(R.color.white));
                    // View lookups and button wiring share one try block. If any step throws, the
                    // remaining ones are skipped while the dialog is still sized and shown, and
                    // the later panel fields stay unset.
                    try {
                        panel.storedConfig = DataManager.getInstance().getString("keyS");
                        panel.riskLevelText = (TextView) panel.rootView.findViewById(R.id.tv_risk);
                        panel.safetyText = (TextView) panel.rootView.findViewById(R.id.tv_risk_value);
                        panel.stopLineText = (TextView) panel.rootView.findViewById(R.id.tv_risk_explain);
                        panel.dashboard = (DashboardView) panel.rootView.findViewById(R.id.dashboard_risk);
                        panel.percentText = (TextView) panel.rootView.findViewById(R.id.tv_full_asset_value);
                        panel.titleText = (TextView) panel.rootView.findViewById(R.id.tv_full_debt_value);
                        panel.hintText = (TextView) panel.rootView.findViewById(R.id.tv_deposit_value);
                        panel.recyclerView = (RecyclerView) panel.rootView.findViewById(R.id.recyclerView);
                        // Button types are transfer 0, borrow 1, close 2 and repay 3, matching the
                        // switch in MarginSafetyDialogClickListener.
                        panel.rootView.findViewById(R.id.tv_transfer).setOnClickListener(new MarginSafetyDialogClickListener(panel, 0));
                        panel.rootView.findViewById(R.id.tv_debt).setOnClickListener(new MarginSafetyDialogClickListener(panel, 1));
                        panel.rootView.findViewById(R.id.iv_close).setOnClickListener(new MarginSafetyDialogClickListener(panel, 2));
                        panel.rootView.findViewById(R.id.tv_repay).setOnClickListener(new MarginSafetyDialogClickListener(panel, 3));
                    } catch (Exception e) {
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) panel.rootView.getLayoutParams();
                    layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
                    // 高度取屏幕高度的 80% 与 580dp 中的较小值
                    int maxHeight = DensityUtils.dp2px(580.0F);
                    // Example: a screen 2000px tall at 3x density compares 1600 with a cap of
                    // 1740, giving 1600px. At 1.5x density the cap is 870, which is smaller, so
                    // 870px is used.
                    layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels * 0.8 < maxHeight
                            ? (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8) : maxHeight;
                    panel.rootView.setLayoutParams(layoutParams);
                    panel.dialog.setCanceledOnTouchOutside(true);
                    panel.dialog.getWindow().setGravity(Gravity.TOP);
                    panel.dialog.setOnDismissListener(new DialogDismissListener(0, panel));
                    panel.dialog.show();
                    // The safety query and its live subscription are sent only for a logged-in
                    // user. The loan-position POST and the all-positions query below are sent
                    // without that check.
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        MarginApi.queryMarginSafety(new MarginResponseCallback(panel, 2));
                    }
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        MarginApi.subscribeMarginSafety(new MarginPanelListener(panel));
                    }
                    // Three callbacks feed the same panel and are told apart by index: 2 for the
                    // safety query, 0 for the loan-position POST and 1 for the all-position query.
                    MarginResponseCallback loanCallback = new MarginResponseCallback(panel, 0);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.marginCrossLoanPosition;
                    PostParams params = builder.build();
                    NetworkClient.getInstance().enqueue(params, MarginFullAccountLoanPositionResponse.class, loanCallback);
                    MarginApi.queryAllPositions(new MarginResponseCallback(panel, 1));
                    // The risk lines set the panel's risk level and dial (SafetyPanelRiskConfigCallback).
                    MarginRiskManager.getInstance().loadRiskConfig(new SafetyPanelRiskConfigCallback(panel));
                }
                break;
            case 0:
                if (fragment.checkLoginState()) {
                    NavigationUtils.goTransfer(fragment.getActivity(), fragment.quoteTokenId, -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
                }
                break;
            case 2:
                if (fragment.checkLoginState()) {
                    // With borrowing enabled this opens the borrow page, for the quote token in
                    // buy mode and the base token otherwise. Without it, this opens the same
                    // margin transfer page as type 0.
                    if (fragment.borrowEnabled) {
                        NavigationUtils.goBorrow(fragment.getActivity(), fragment.buyMode ? fragment.quoteTokenId : fragment.baseTokenId);
                    } else {
                        NavigationUtils.goTransfer(fragment.getActivity(), fragment.quoteTokenId, -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
                    }
                }
                break;
            case 1:
                // Type 1 skips the login check. The tips dialog gets a TaggedTradeCallback tagged
                // 3 and the flag from StringUtils.isEnabled().
                boolean enabled = StringUtils.isEnabled();
                MarginTipsDialogFragment.showDialog(fragment.getChildFragmentManager(), new TaggedTradeCallback(3, fragment), enabled);
                break;
            // Type 4 always opens the borrow page, without the borrowEnabled check that type 2
            // applies.
            case 4:
                if (fragment.checkLoginState()) {
                    NavigationUtils.goBorrow(fragment.getActivity(), fragment.buyMode ? fragment.quoteTokenId : fragment.baseTokenId);
                }
                break;
            default:
                if (fragment.checkLoginState()) {
                    StringUtils.startActivity(fragment.getActivity(), MarginToRepayActivity.class);
                }
        }
    }
}
