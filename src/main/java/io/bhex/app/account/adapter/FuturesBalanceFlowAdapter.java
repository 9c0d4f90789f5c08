/*
 * Binds futures balance flow rows and shows a placeholder for each missing field. It shows the
 * token, the time parsed from the created text, the flow type, the contract name, and a signed
 * amount followed by the token. The amount's colour comes from the untrimmed change value.
 */
package io.bhex.app.account.adapter;

import util.StringUtils;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;

import java.util.ArrayList;

/**
 * 合约账户资产流向记录Adapter
 */
public class FuturesBalanceFlowAdapter extends GlobalBaseQuickAdapter<FuturesBalanceFlowResponse.FuturesBalanceFlowBean, BaseViewHolder> {

    public FuturesBalanceFlowAdapter( ArrayList<FuturesBalanceFlowResponse.FuturesBalanceFlowBean> list) {
        super(R.layout.item_futures_balance_flow, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, FuturesBalanceFlowResponse.FuturesBalanceFlowBean item) {
        String tokenName = item.getTokenName();
        helper.setText(R.id.tvToken, TextUtils.isEmpty(tokenName) ?
                mContext.getString(R.string.string_placeholder) : tokenName);

        // An empty or non-numeric created value becomes 0, and any value that is not positive is
        // shown as "--".
        long created = 0L;
        if(!TextUtils.isEmpty(item.getCreated())) {
            try {
                created = Long.parseLong(item.getCreated());
            } catch (NumberFormatException ignore) {
                created = 0L;
            }
        }
        helper.setText(R.id.tvTime, created > 0 ? AppUtils.formatDateTime(created) : "--");

        helper.setText(R.id.tvFlowType, TextUtils.isEmpty(item.getFlowType()) ?
                "--" : item.getFlowType());
        helper.setText(R.id.tvContract, !TextUtils.isEmpty(item.getSymbolDisplayName()) ?
                item.getSymbolDisplayName() : "--");
        //处理 数量
        String originChange = item.getChange();
        // The change is trimmed to 8 decimals and gets "+" when it has no "-". If a token name
        // exists it is appended, so "12.5" with a token T shows as "+12.5 T".
        String change = AppUtils.trimDecimal(8, originChange);
        if (!TextUtils.isEmpty(change)){
            if (!change.contains("-")){
                change ="+" + change;
            }
        }
        if(!TextUtils.isEmpty(change) && !TextUtils.isEmpty(tokenName)) {
            change = StringUtils.concat(change, " ", tokenName);
        }
        // A change that is empty after trimming shows the placeholder string instead of a bare
        // token name.
        if (TextUtils.isEmpty(change)){
            helper.setText(R.id.tvAmount, mContext.getString(R.string.string_placeholder));
        }else {
            helper.setText(R.id.tvAmount, change);
        }
        // The colour comes from the original change, not from the prefixed text shown.
        helper.setTextColor(R.id.tvAmount, AppUtils.getChangeColor(mContext, originChange));

    }

}
