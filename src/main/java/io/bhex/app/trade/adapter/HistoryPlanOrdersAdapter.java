/*
 * Binds finished plan orders to history rows. Each bind writes side text and colour, pair,
 * creation and trigger times, trigger and limit prices, and exactly one of two entrust fields. It
 * also styles a status badge whose background and text colour follow the status string. Precision
 * for the quote-side total is looked up in DataManager by the symbol id joined with the quote
 * token id.
 */
package io.bhex.app.trade.adapter;

import util.StringUtils;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.ui.clicks.ClickHandler;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.trade.bean.PlanOrderBean;

import java.util.ArrayList;

public class HistoryPlanOrdersAdapter extends GlobalBaseQuickAdapter<PlanOrderBean, BaseViewHolder> {

    public final int pageType;

    public HistoryPlanOrdersAdapter(int pageType, ArrayList<PlanOrderBean> data) {
        super(R.layout.item_history_plan_order_new,data);
        this.pageType = pageType;
    }

    // Exposes the adapter's context.
    public static Context getAdapterContext(HistoryPlanOrdersAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(BaseViewHolder helper, PlanOrderBean object) {
        PlanOrderBean planOrderBean = object;
        helper.setText(R.id.tvOrderType, AppUtils.getSideText(mContext, planOrderBean.getSide()));
        helper.setTextColor(R.id.tvOrderType, AppUtils.getSideColor(mContext, planOrderBean.getSide()));
        helper.setText(R.id.tvCoinPair, planOrderBean.getBaseTokenName() + "/" + planOrderBean.getQuoteTokenName());
        helper.setText(R.id.tvOrderTime, AppUtils.formatDate(Long.valueOf(planOrderBean.getTime()).longValue(), "yyyy/MM/dd HH:mm:ss"));
        helper.setText(R.id.tvTriggerPrice, AppUtils.getTriggerPriceText(mContext, planOrderBean));
        // 限时价格
        helper.setText(R.id.tvPrice, AppUtils.getPriceText(mContext, planOrderBean));

        DataManager.getInstance().getPrecision(planOrderBean.getSymbolId() + planOrderBean.getQuoteTokenId());
        DataManager.getInstance().getPrecision(planOrderBean.getSymbolId() + planOrderBean.getBaseTokenId());

        // The key is plain string concatenation: symbol id "BTCUSDT" plus token id "USDT" gives
        // "BTCUSDTUSDT".
        int decimals = DataManager.getInstance().getPrecision(planOrderBean.getSymbolId() + planOrderBean.getQuoteTokenId());
        // 委托金额 | 委托数量
        if (!planOrderBean.getType().equals("LIMIT") &&
                planOrderBean.getSide().equals("BUY")) {
            // Reached for any non-limit buy. origQty goes into the total field followed by the
            // quote token name, for example a MARKET BUY with origQty 100 and quote token USDT
            // shows the formatted 100 then USDT. An empty origQty shows --.
            helper.setVisible(R.id.entrustTotalContainer, true);
            helper.setVisible(R.id.entrustAmountContainer, false);
            helper.setText(R.id.tvEntrustTotal, TextUtils.isEmpty(planOrderBean.getOrigQty()) ? "--" :
                    (AppUtils.formatNumber(AppUtils.formatScale(decimals, planOrderBean.getOrigQty())) + " "
                            + planOrderBean.getQuoteTokenName()));
        } else {
            // Limit orders and all non-buy orders show the entrust amount field instead and hide
            // the total.
            helper.setVisible(R.id.entrustTotalContainer, false);
            helper.setVisible(R.id.entrustAmountContainer, true);
            helper.setText(R.id.tvEntrustAmount, AppUtils.getEntrustAmountText(planOrderBean));
        }

        // An empty trigger time or "0" is shown as --. Any other value is parsed as a long, and a
        // non-numeric one throws.
        if(!TextUtils.isEmpty(planOrderBean.getTriggerTime()) && !"0".equals(planOrderBean.getTriggerTime())) {
            helper.setText(R.id.tvTriggerTime, AppUtils.formatDate(Long.valueOf(planOrderBean.getTriggerTime()),
                    "yyyy/MM/dd HH:mm:ss"));
        }else {
            helper.setText(R.id.tvTriggerTime, "--");
        }
        TextView tvStatus = helper.getView(R.id.tvOrderStatus);
        tvStatus.setText(AppUtils.getPlanStatusText(mContext, planOrderBean.getStatus()));
        FrameLayout statusBadge = helper.getView(R.id.statusBadge);
        // Only ORDER_NEW and ORDER_FILLED get their own badge styles, with ORDER_NEW using the
        // partial resources. Every other status, including null, falls to the cancelled style.
        if ("ORDER_NEW".equals(planOrderBean.getStatus())) {
            statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_partial);
            StringUtils.setTextColor(mContext, R.color.xp_spot_history_status_partial_text, tvStatus);
        } else if ("ORDER_FILLED".equals(planOrderBean.getStatus())) {
            statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_completed);
            StringUtils.setTextColor(mContext, R.color.xp_spot_history_status_completed_text, tvStatus);
        } else {
            statusBadge.setBackgroundResource(R.drawable.bg_xp_spot_history_status_cancelled);
            StringUtils.setTextColor(mContext, R.color.xp_spot_history_status_cancelled_text, tvStatus);
        }

        // A fresh handler holding this adapter and the bound order replaces any listener left from
        // a previous bind of the recycled row.
        helper.getConvertView().setOnClickListener(new ClickHandler(14, this, planOrderBean));

    }
}
