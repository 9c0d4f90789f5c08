/*
 * Renders one open OTC ad in the user's ad list. Its layout is filled much like the completed-ad
 * row: side label and colour, quantities, limit range, price or premium, order count and fee.
 * Instead of a status label it enables the modify and delete buttons. buildQuantityText and
 * buildAmountText format each number with a "--" fallback and a smaller unit suffix.
 */
package app.otc.chat;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import util.StringUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.CurrencySymbols;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

/**
 * OTC 广告列表渲染类
 *
 */
public final class OtcAdsOrderProvider extends BaseItemProvider {

    @Override
    public int viewType() {
        // Type key 0 marks open ads, distinct from key 1 for completed ads.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_ads_order_list_layout_v2;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        final OtcAdsListResponse.AdBean b = (OtcAdsListResponse.AdBean) data;
        // Buy is side 0 in green; every other side value is treated as sell in red.
        helper.setText(R.id.order_type, b.getSide() == 0 ? mContext.getResources().getString(R.string.string_otc_buy) : mContext.getResources().getString(R.string.string_otc_sell));
        helper.setTextColor(R.id.order_type, b.getSide() == 0 ? mContext.getColor(R.color.xp_ds_green) : mContext.getColor(R.color.xp_ds_red));

        CharSequence orderQuantity = buildQuantityText(b.getQuantity(), b.getTokenName());
        helper.setText(R.id.order_quantity, orderQuantity);
        helper.setText(R.id.order_time, AppUtils.formatDate(b.getCreateDate()));

        CharSequence aboutClosePrice = buildQuantityText(b.getLastQuantity(), b.getTokenName());
        helper.setText(R.id.aboutClosePrice, aboutClosePrice);

        String min = b.getMinAmount();
        String max = b.getMaxAmount();
        String currencyId = b.getCurrencyId();
        // Empty bounds become "--". The range is then joined with "-" and suffixed with the
        // currency id in small text.
        String lowAmount = TextUtils.isEmpty(min) ? "--" : AppUtils.formatNumber(min);
        String highAmount = TextUtils.isEmpty(max) ? "--" : AppUtils.formatNumber(max);
        CharSequence limitAmount = buildAmountText(lowAmount + "-" + highAmount, currencyId, false);
        helper.setText(R.id.limitAmount, limitAmount);

        CharSequence priceText;
        // Type 0 shows symbol plus price per token with "/" before the token. Other types show the
        // premium followed by "%", e.g. "-2%".
        if (b.getPriceType() == 0) {
            String price = b.getPrice();
            String amount = TextUtils.isEmpty(price) ? "--" : AppUtils.formatNumber(price);
            String symbol = CurrencySymbols.INSTANCE.symbolFor(b.getCurrencyId());
            String content = StringUtils.concat(symbol, amount);
            priceText = buildAmountText(content, b.getTokenName(), true);
        } else {
            priceText = b.getPremium() + "%";
        }
        helper.setText(R.id.unitPrice, priceText);
        // Counts finished orders against all orders, e.g. 0 of 4 gives "0/4".
        helper.setText(R.id.order, b.getFinishNum() + "/" + b.getOrderNum());

        CharSequence orderFee = buildQuantityText(b.getFee(), b.getTokenName());
        helper.setText(R.id.orderFee, orderFee);

        // Both buttons go to the adapter's child click callback, which decides what modify and
        // delete do.
        helper.addOnClickListener(R.id.btn_modify);
        helper.addOnClickListener(R.id.btn_delete);
    }

    /**
     * An empty quantity becomes "--". A non-empty one goes through AppUtils.formatNumber before
     * the unit is added.
     */
    public CharSequence buildQuantityText(final String quantity, final String unit) {
        String orderQuantity = TextUtils.isEmpty(quantity)
                ? "--"
                : AppUtils.formatNumber(quantity);
        return buildAmountText(orderQuantity, unit, false);
    }

    /**
     * perUnit switches the suffix from "unit" to "/unit". The whole suffix, not the space, gets
     * the 10sp size.
     */
    public CharSequence buildAmountText(final String amount, final String unit, final boolean perUnit) {
        if (TextUtils.isEmpty(unit)) {
            return amount;
        }
        String currency = perUnit ? "/" + unit : unit;
        CharSequence text = StringUtils.join(new StringBuilder(amount), " ", currency);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Start index is total length minus suffix length. "--" plus " /BTC" gives length 7 and a
        // start of 3.
        int startIndex = builder.length() - currency.length();
        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.sp_10);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
        builder.setSpan(span, startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
