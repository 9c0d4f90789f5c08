/*
 * Binds each OTC ad row: the advertiser's name, the price and the limit range in the ad's fiat
 * currency, and the quantity left in its token. Both the whole row and its order button are
 * registered as child clicks, so a single listener tells them apart by view id.
 */
package io.bhex.app.otc.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import java.util.List;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.otc.bean.OtcListResponse;

/**
 * OTC ads: advertiser, price, limits and the quantity left. The row and its order button go to
 * OtcListItemClickListener.
 */
public class OtcListAdapterV2 extends GlobalBaseQuickAdapter<OtcListResponse.OtcItemBean, BaseViewHolder> {

    public OtcListAdapterV2(int layoutResId, List<OtcListResponse.OtcItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, OtcListResponse.OtcItemBean item) {
        helper.setText(R.id.user_name, item.getNickName());
        helper.setText(R.id.price, AppUtils.formatNumber(item.getPrice()) + " " + item.getCurrencyId());
        // The limit reads as the formatted minimum, " - ", the formatted maximum, then the
        // currency code.
        helper.setText(R.id.limit_price, AppUtils.formatNumber(item.getMinAmount()) + " - "
                + AppUtils.formatNumber(item.getMaxAmount()) + " " + item.getCurrencyId());
        helper.setText(R.id.surplus_quantity, AppUtils.formatNumber(item.getLastQuantity()) + " " + item.getTokenName());
        helper.addOnClickListener(R.id.itemView);
        helper.addOnClickListener(R.id.btn_create_otc_order);
    }
}
