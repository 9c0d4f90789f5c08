/*
 * Shows past futures orders as a multi-type list of limit, stop and stop profit/loss rows, chosen
 * from each FuturesOrderResponse by getViewType and bound by the providers registered in
 * registerItemProvider. convert lets the provider binding run first and then, when
 * showIsolatedLeverage is set, rewrites the leverage view for qualifying opening orders;
 * onCreateDefViewHolder adjusts the value text of limit rows once per new holder.
 */
package io.bhex.app.trade.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.futures.entrust.FuturesHistoryEntrustProvider;
import app.tls.TradeViewHelper;

import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.List;

public class FuturesHistoryEntrustOrderAdapter extends GlobalMultipleQuickAdapter {
    public final FragmentActivity activity;
    /**
     * Set once at construction; when false, rows keep whatever leverage text the providers bind.
     */
    public final boolean showIsolatedLeverage;

    public FuturesHistoryEntrustOrderAdapter(FragmentActivity activity, List<FuturesOrderResponse> data, boolean showIsolatedLeverage) {
        super(data);
        this.activity = activity;
        this.showIsolatedLeverage = showIsolatedLeverage;
        finishInitialize();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        FuturesOrderResponse o = (FuturesOrderResponse) data;
        // The provider binds first, so the leverage rewrite below overwrites its text rather than
        // being overwritten.
        super.convert(helper, o);
        // Rewrites leverage only for non-trial opening orders (BUY_OPEN or SELL_OPEN) that have no
        // margin type, skipping stop profit/loss rows; other rows keep the provider's binding.
        if (showIsolatedLeverage && o != null && !o.isTrial() && helper.getItemViewType() != ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId() &&
                TextUtils.isEmpty(o.getMarginType()) && ("BUY_OPEN".equals(o.getSide()) || "SELL_OPEN".equals(o.getSide()))) {
            String openAdjustLeverage = o.getNominalLeverage(), leverage = o.getLeverage();
            // These orders carry no margin type, so the isolated label is passed in explicitly,
            // together with the nominal and plain leverage.
            TradeViewHelper.bindMarginLeverage(activity, helper, R.id.orderLeverage, "ISOLATED", openAdjustLeverage, leverage);
        }
    }

    @Override
    public final int getViewType(Object o) {
        FuturesOrderResponse futuresOrderResponse = (FuturesOrderResponse) o;
        // Same mapping as the current-orders list: LIMIT to the limit view, STOP_COMMON plan
        // orders to the stop view, any other plan type to stop profit/loss.
        if (futuresOrderResponse.getType().equals(ORDER_ENTRUST_TYPE.LIMIT.getEntrustType())) {
            return ORDER_ENTRUST_TYPE.LIMIT.getTypeId();
        } else {
            if (futuresOrderResponse.getPlanOrderType().equals(PLAN_ORDER_ENTRUST_TYPE.STOP_COMMON.getEntrustType())) {
                return ORDER_ENTRUST_TYPE.STOP.getTypeId();
            }else{
                return ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId();
            }
        }
    }

    @Override
    public final void registerItemProvider() {
        // One provider per view type, told apart only by the number given to each.
        mProviderDelegate.registerProvider(new FuturesHistoryEntrustProvider(0));
        mProviderDelegate.registerProvider(new FuturesHistoryEntrustProvider(1));
        mProviderDelegate.registerProvider(new FuturesHistoryEntrustProvider(2));
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Only limit rows drop font padding and get the fixed line height on their first value.
        if (viewType == ORDER_ENTRUST_TYPE.LIMIT.getTypeId()) {
            TextView value1 = holder.getView(R.id.value1).findViewById(R.id.value);
            value1.setIncludeFontPadding(false);
            CommonHelper.keepLineHeight(16.0F, value1);
        }
        return holder;
    }
}
