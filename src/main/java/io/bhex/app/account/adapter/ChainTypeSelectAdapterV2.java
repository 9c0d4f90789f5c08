/*
 * Binds chain types whose availability depends on filterType: 1 checks deposits, 2 checks
 * withdrawals, and any other value treats every chain as available. Available rows use the normal
 * text colour, hide the status and register item_name for child clicks. Unavailable rows use the
 * disabled colour, show a suspension notice and make the name unclickable.
 */
package io.bhex.app.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.ChainType;

import java.util.List;

public class ChainTypeSelectAdapterV2 extends GlobalBaseQuickAdapter<ChainType, BaseViewHolder> {

    /**
     * Defaults to 0, which enables every row. It must be set before binding for the deposit or
     * withdrawal rules to apply.
     */
    public int filterType;

    public ChainTypeSelectAdapterV2(int layoutResId, List<ChainType> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, ChainType item) {
        String name = item.getChainType();
        TextView nameTv = ((TextView) helper.getView(R.id.item_name));
        TextView statusTv = ((TextView) helper.getView(R.id.item_status));
        if (!TextUtils.isEmpty(name)){
            nameTv.setText(name);
        }
        if (filterType == 1){
            if (item.isAllowDeposit()){
                nameTv.setTextColor( AppUtils.getNormalTextColor(nameTv.getContext()));
                statusTv.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.item_name);
            }else {
                nameTv.setTextColor( AppUtils.getDisabledTextColor(nameTv.getContext()));
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.string_suspeng_deposit);
                // A recycled view may still have a listener from addOnClickListener, so it is
                // cleared here. setOnClickListener makes the view clickable even when given null,
                // so setClickable(false) has to come after it.
                nameTv.setOnClickListener(null);
                nameTv.setClickable(false);
            }
        }else if (filterType == 2){
            if (item.isAllowWithdraw()){
                nameTv.setTextColor( AppUtils.getNormalTextColor(nameTv.getContext()));
                statusTv.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.item_name);
            }else {
                nameTv.setTextColor( AppUtils.getDisabledTextColor(nameTv.getContext()));
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(R.string.string_suspeng_withdraw);
                // Same order as the deposit branch: clear the listener first, then turn
                // clickability off.
                nameTv.setOnClickListener(null);
                nameTv.setClickable(false);
            }
        }else {
            nameTv.setTextColor( AppUtils.getNormalTextColor(nameTv.getContext()));
            statusTv.setVisibility(View.GONE);
            helper.addOnClickListener(R.id.item_name);
        }
    }

}
