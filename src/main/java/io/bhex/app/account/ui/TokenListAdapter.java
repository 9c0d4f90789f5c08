/*
 * Binds token rows on the coin address screen. Each row shows the token's icon cropped to a
 * circle, its name and its address count. Each row also gets a TokenItemClickListener for that
 * token.
 */
package io.bhex.app.account.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.List;

public final class TokenListAdapter extends GlobalBaseQuickAdapter {
    public final CoinAddressActivity activity;

    public TokenListAdapter(CoinAddressActivity activity, List dataList) {
        super(R.layout.item_quota_token_list_layout, dataList);
        this.activity = activity;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        // Every data item must be a QuoteTokensBean.TokenItem or this cast fails. If the icon URL
        // fails to load, Glide shows the fallback circle drawable.
        QuoteTokensBean.TokenItem item = (QuoteTokensBean.TokenItem) object;
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext).load(item.getIconUrl()).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                .error(R.drawable.circle_usdt_bg))
                .into((ImageView) helper.getView(R.id.coinLogo));
        helper.setText(R.id.token_name, item.getTokenName());
        // Concatenating with an empty string makes the count text, so setText does not take the
        // int as a string resource id.
        helper.setText(R.id.account_auth_status, "" + item.getAddressCount());

        com.bumptech.glide.CommonHelper.setLineHeight(20f, (TextView) helper.getView(R.id.token_name));
        com.bumptech.glide.CommonHelper.setLineHeight(18f, (TextView) helper.getView(R.id.account_auth_status));

        // A new listener is set on every bind, so a recycled row always points at the token it
        // currently shows.
        helper.getConvertView().setOnClickListener(new TokenItemClickListener(this, item));
    }
}
