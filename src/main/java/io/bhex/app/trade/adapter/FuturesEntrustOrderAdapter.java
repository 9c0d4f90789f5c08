/*
 * Shows current futures orders as a multi-type list: getViewType sorts each FuturesOrderResponse
 * into a limit, stop or stop profit/loss view type, registerItemProvider adds a provider to bind
 * the rows, and onCreateDefViewHolder adjusts each new holder by its type. Six final flags chosen
 * at construction steer both the providers' arguments and these holder adjustments; they are
 * assigned before finishInitialize so everything it sets up reads their final values.
 */
package io.bhex.app.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.CommonHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.futures.entrust.FuturesEntrustOrderProvider;
import app.futures.entrust.FuturesStopEntrustProvider;

import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.PLAN_ORDER_ENTRUST_TYPE;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

/**
 * 当前委托
 */
public class FuturesEntrustOrderAdapter extends GlobalMultipleQuickAdapter {

    /**
     * Flags are fixed for the adapter's life; changing the look means building a new adapter.
     */
    public final boolean showTrigger;
    public final boolean highlightLimit;
    public final boolean useTabularNumbers;
    public final boolean hideEditPrice;
    public final boolean largeText;
    public final boolean editablePrice;

    public FuturesEntrustOrderAdapter(FragmentActivity activity, ArrayList<FuturesOrderResponse> data, boolean showTrigger, boolean highlightLimit) {
        // Defaults for this shorter constructor: no tabular numbers, edit icon not forced hidden,
        // normal text size, price editable.
        this(activity, data, showTrigger, highlightLimit, false, false, false, true);
    }

    public FuturesEntrustOrderAdapter(Context context, List<FuturesOrderResponse> data, boolean showTrigger, boolean highlightLimit,
                                      boolean useTabularNumbers, boolean hideEditPrice, boolean largeText, boolean editablePrice) {
        super(data);
        mContext = context;
        this.showTrigger = showTrigger;
        this.highlightLimit = highlightLimit;
        this.useTabularNumbers = useTabularNumbers;
        this.hideEditPrice = hideEditPrice;
        this.largeText = largeText;
        this.editablePrice = editablePrice;
        finishInitialize();
    }

    @Override
    public final int getViewType(Object o) {
        FuturesOrderResponse futuresOrderResponse = (FuturesOrderResponse) o;
        // Type LIMIT maps to the limit view; every other order is split by plan order type, with
        // STOP_COMMON mapping to the stop view and any other value to the stop profit/loss view.
        if (ORDER_ENTRUST_TYPE.LIMIT.getEntrustType().equals(futuresOrderResponse.getType())) {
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
        mProviderDelegate.registerProvider(new FuturesEntrustOrderProvider(highlightLimit));
        // The two FuturesStopEntrustProvider instances get different first arguments and flag
        // sets; the first one's third argument is on when either tabular numbers or limit
        // highlighting is requested.
        mProviderDelegate.registerProvider(new FuturesStopEntrustProvider(0, largeText, useTabularNumbers || highlightLimit));
        mProviderDelegate.registerProvider(new FuturesStopEntrustProvider(1, showTrigger, editablePrice));
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // The edit-price icon is hidden on stop profit/loss rows only when editing is off, and on
        // stop rows only when hideEditPrice is set, so each flag affects just one row type.
        if (!editablePrice && viewType == ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getTypeId()) holder.getView(R.id.ivEditPrice).setVisibility(View.GONE);
        if (highlightLimit && viewType == ORDER_ENTRUST_TYPE.LIMIT.getTypeId()) FuturesEntrustOrderProvider.wrapTitleChildren(holder);
        // These tweaks run once per created holder, not on each bind, so they remain as the holder
        // is reused for other orders of the same type.
        if (viewType == ORDER_ENTRUST_TYPE.STOP.getTypeId()) {
            if (largeText) {
                CommonHelper.keepLineHeight(16.0F, (TextView) holder.getView(R.id.title4));
                CommonHelper.keepLineHeight(16.0F, (TextView) holder.getView(R.id.planOrderPriceLabel));
                CommonHelper.keepLineHeight(16.0F, (TextView) holder.getView(R.id.planOrderPrice));
                if (useTabularNumbers) {
                    TextView value1 = holder.getView(R.id.value1).findViewById(R.id.value);
                    value1.setTypeface(ResourcesCompat.getFont(mContext, R.font.inter_medium));
                    value1.setLetterSpacing(-0.02f);
                    // OpenType features lnum and tnum ask for lining, fixed-width digits, so
                    // numbers in this column line up across rows.
                    value1.setFontFeatureSettings("\"lnum\" 1, \"tnum\" 1");
                }
            }
            if (hideEditPrice) holder.getView(R.id.ivEditPrice).setVisibility(View.GONE);
            if (useTabularNumbers || highlightLimit) FuturesEntrustOrderProvider.wrapTitleChildren(holder);
            // Every stop row drops the font's extra top and bottom padding on its first value,
            // whether or not largeText is set.
            TextView value1 = holder.getView(R.id.value1).findViewById(R.id.value);
            value1.setIncludeFontPadding(false);
            CommonHelper.keepLineHeight(16.0F, value1);
        }
        return holder;
    }
}
