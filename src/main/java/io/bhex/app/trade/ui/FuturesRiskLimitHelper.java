/*
 * Builds and shows a bottom dialog for choosing a futures risk limit on one coin pair. show()
 * inflates the layout, binds the views, and wires the long, short and confirm buttons to
 * PositionSettingClickListener with codes 0, 1 and 2. It then copies the base token's risk limits
 * into riskLimits, previews the first one, binds the adapter and requests the pair's order config.
 * updateSideButtons and showRiskLimit write to views that only show() binds, so they must run
 * after show(). riskLimits is one list, reused across shows and shared by reference with the
 * adapter.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import app.finance.callbacks.ActionDismissListener;
import app.api.FuturesApi;
import market.GuideDialogShowListener;
import util.StringUtils;
import io.bhex.sdk.enums.ORDER_SIDE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FuturensBaseToken;
import io.bhex.sdk.quote.bean.RiskLimitBean;
import app.chars.AppHelper;

import java.util.ArrayList;

public final class FuturesRiskLimitHelper {

    public final Context context;

    public FuturensBaseToken baseToken;

    /**
     * Replaced by a new Dialog on every show() call.
     */
    public Dialog dialog;

    /**
     * All null until show() binds them from the inflated layout.
     */
    public TextView longButton, shortButton, currentLimitText, currentKeepText, currentStartText, latestKeepText, latestStartText;

    public RecyclerView recyclerView;

    public View dialogView;

    public final CoinPairBean coinPair;

    /**
     * The constructor always overwrites this initializer with its argument. The value must be
     * non-null before show(), which calls equals on it.
     */
    public String orderSide = ORDER_SIDE.BUY_OPEN.getOrderSide();

    public final TradeActionCallback callback;

    public final DialogListener observer;

    /**
     * The limit currently previewed or picked. It changes only through showRiskLimit with a
     * non-null bean.
     */
    public RiskLimitBean riskLimit;

    /**
     * Cleared and refilled in place rather than reassigned, so the adapter holding this same list
     * sees the new contents.
     */
    public final ArrayList riskLimits = new ArrayList();

    public FuturesRiskLimitDialog$RiskAdapter adapter;

    /**
     * Stores the arguments only. No views or dialog exist until show().
     */
    public FuturesRiskLimitHelper(Context context, String str, CoinPairBean coinPairBean, TradeActionCallback tradeActionCallback, DialogListener dialogListener) {
        this.context = context;
        this.orderSide = str;
        this.coinPair = coinPairBean;
        this.callback = tradeActionCallback;
        this.observer = dialogListener;
    }

    /**
     * A null bean is ignored and the earlier selection stays. Each margin rate is multiplied by
     * 100, formatted with 2 as the digit count and suffixed with "%". For example, a rate of 0.005
     * becomes 0.5 before formatting.
     */
    public final void showRiskLimit(RiskLimitBean riskLimitBean) {
        if (riskLimitBean == null) {
            return;
        }
        this.riskLimit = riskLimitBean;
        this.latestKeepText.setText(AppHelper.formatDouble(AppHelper.multiplyDecimal(riskLimitBean.getMaintainMargin(), "100"), 2) + "%");
        this.latestStartText.setText(AppHelper.formatDouble(AppHelper.multiplyDecimal(riskLimitBean.getInitialMargin(), "100"), 2) + "%");
    }

    /**
     * true selects BUY_OPEN with the long button highlighted and the short button idle. false
     * selects SELL_OPEN and mirrors the styling. orderSide is set before any styling.
     */
    public final void updateSideButtons(boolean z) {
        ORDER_SIDE order_side;
        if (z) {
            order_side = ORDER_SIDE.BUY_OPEN;
        } else {
            order_side = ORDER_SIDE.SELL_OPEN;
        }
        this.orderSide = order_side.getOrderSide();
        if (z) {
            TextView textView = this.longButton;
            Context context = this.context;
            StringUtils.setTextColor(context, R.color.xp_ds_text_on_brand, textView);
            this.longButton.setBackgroundResource(R.drawable.bg_xp_contract_buy_6);
            TextView textView2 = this.shortButton;
            Context context2 = this.context;
            StringUtils.setTextColor(context2, R.color.xp_ds_text_secondary, textView2);
            this.shortButton.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
            return;
        }
        TextView textView3 = this.longButton;
        Context context3 = this.context;
        StringUtils.setTextColor(context3, R.color.xp_ds_text_secondary, textView3);
        this.longButton.setBackgroundResource(R.drawable.bg_xp_contract_segment_idle);
        TextView textView4 = this.shortButton;
        Context context4 = this.context;
        StringUtils.setTextColor(context4, R.color.xp_ds_text_on_brand, textView4);
        this.shortButton.setBackgroundResource(R.drawable.bg_xp_contract_sell_6);
    }


    public final void show() {
        Dialog dialog = new Dialog(this.context, R.style.BottomDialog);
        this.dialog = dialog;
        Context context = this.context;
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_futures_risk_limit_layout, null);
        this.dialog.setContentView(this.dialogView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.dialogView.getLayoutParams();
        // Stretches the content to the full screen width, whatever the layout file sets.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        this.dialogView.setLayoutParams(layoutParams);
        CoinPairBean coinPairBean = this.coinPair;
        // With no coin pair, the dialog is still configured and shown, but none of its views are
        // bound.
        if (coinPairBean != null) {
            // Any exception while binding or loading is printed, and the dialog is still shown
            // below, possibly half-filled.
            try {
                View view = this.dialogView;
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.title);
                    this.longButton = (TextView) this.dialogView.findViewById(R.id.tvLong);
                    this.shortButton = (TextView) this.dialogView.findViewById(R.id.tvShort);
                    this.currentLimitText = (TextView) this.dialogView.findViewById(R.id.current_limit);
                    this.currentKeepText = (TextView) this.dialogView.findViewById(R.id.current_keep);
                    this.currentStartText = (TextView) this.dialogView.findViewById(R.id.current_start);
                    this.latestKeepText = (TextView) this.dialogView.findViewById(R.id.lastest_keep);
                    this.latestStartText = (TextView) this.dialogView.findViewById(R.id.lastest_start);
                    this.recyclerView = (RecyclerView) this.dialogView.findViewById(R.id.recyclerView);
                    // Codes 0, 1 and 2 tell the shared listener class which control was tapped:
                    // long, short or confirm.
                    this.longButton.setOnClickListener(new PositionSettingClickListener(this, 0));
                    this.shortButton.setOnClickListener(new PositionSettingClickListener(this, 1));
                    // Any orderSide other than the BUY_OPEN string starts with the short side
                    // highlighted.
                    updateSideButtons(
                            this.orderSide.equals(ORDER_SIDE.BUY_OPEN.getOrderSide())
                    );
                    this.dialogView.findViewById(R.id.btnSure).setOnClickListener(
                            new PositionSettingClickListener(this, 2));
                    this.baseToken = coinPairBean.baseTokenFutures;
                    if (this.baseToken != null) {
                        // The first limit in the token's list is previewed. When the list is
                        // empty, the latest-margin texts are not set.
                        this.riskLimits.clear();
                        for (RiskLimitBean bean : this.baseToken.getRiskLimits()) {
                            this.riskLimits.add(bean);
                        }
                        ArrayList arrayList2 = this.riskLimits;
                        if (!arrayList2.isEmpty()) {
                            showRiskLimit((RiskLimitBean) arrayList2.get(0));
                        }
                    }
                    // The adapter is created once per helper and shares riskLimits by reference,
                    // so later refills reach it through the same list. Each show's freshly
                    // inflated list is bound to it.
                    if (this.adapter == null) {
                        ArrayList arrayList3 = this.riskLimits;
                        FuturesRiskLimitDialog$RiskAdapter riskAdapter = new FuturesRiskLimitDialog$RiskAdapter(this, arrayList3);
                        this.adapter = riskAdapter;
                        riskAdapter.isFirstOnly(false);
                        this.adapter.setEnableLoadMore(false);
                        this.adapter.setOnItemClickListener(new RiskLimitItemClickListener(this));
                    }
                    // The recycler view is freshly inflated on each show, so it needs a new layout
                    // manager every time.
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                    this.recyclerView.setAdapter(this.adapter);
                    CoinPairBean coinPairBean2 = this.coinPair;
                    // Asks for the pair's order config by exchange and symbol. The result goes to
                    // OrderConfigCallback with code 0 and this helper.
                    FuturesApi.fetchCreateOrderConfig(coinPairBean2.getExchangeId(), coinPairBean2.getSymbolId(), new OrderConfigCallback(this, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Touching outside closes the dialog. It sits at the bottom with the slide animation, and
        // its show and dismiss events go to listeners built with code 1 and this helper.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        this.dialog.setOnShowListener(new GuideDialogShowListener(1, this));
        this.dialog.setOnDismissListener(new ActionDismissListener(1, this));
        this.dialog.show();
    }
}
