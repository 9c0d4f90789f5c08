/*
 * Row click handler for option settlement history. It fetches the clicked option's pair from the
 * option symbols endpoint when the device is online, and shows a not-connected toast otherwise.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import com.bumptech.glide.CommonHelper;
import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.quote.bean.OptionCoinPairBean;
import io.bhex.sdk.trade.bean.OptionHistoryResponse;

import app.callback2.ResponseCallback;
import app.network.NetworkClient;
import app.network.ToastUtils;
/**
 * Row click for a settlement record: requests the option pair for the record's symbol id and
 * passes the reply to ResponseCallback kind 11.
 */
public final class OptionSymbolClickListener implements View.OnClickListener {
    public final OptionHistoryAdapter adapter;
    public final OptionHistoryResponse.SettlementRecord option;

    public OptionSymbolClickListener(OptionHistoryAdapter adapter2, OptionHistoryResponse.SettlementRecord option2) {
        adapter = adapter2;
        option = option2;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is the context for the network check, the callback and the toast.
        final BaseActivity activity = adapter.activity;
        String str = option.symbolId;
        if (AppUtils.isNetworkConnected(activity)) {
            // The callback receives the activity and the symbol id as well as the reply.
            ResponseCallback callback = new ResponseCallback(11, activity, str);
            PostParamsBuilder params = CommonHelper.newPostParams();
            params.url = app.common.AppUtils.optionSymbols;
            params.addParam(str, "symbol_ids");
            params.build();
            // The built request is queued with OptionCoinPairBean as the reply type, and the
            // return skips the toast.
            NetworkClient.getInstance().enqueue(params.build(), OptionCoinPairBean.class, callback);
            return;
        }
        ToastUtils.showToast(activity, activity.getResources().getString(R.string.hint_network_not_connect));
    }
}
