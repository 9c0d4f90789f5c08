/*
 * Binds trial-voucher coupon cards in a list, one VoucherItem per row, through the
 * GlobalBaseQuickAdapter view-holder flow. onCreateDefViewHolder changes the card background once
 * per new holder when dialogStyle is on, and convert fills the amount, expiry time, status label,
 * title, symbol, validity hours and leverage on every bind. Both methods read the public activity
 * field for drawables, colors and strings, so the owner must assign it before the list creates or
 * binds any row.
 */
package io.bhex.app.trade.adapter;

import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import app.di.DensityUtils;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import androidx.core.content.ContextCompat;

public class CouponAdapter extends GlobalBaseQuickAdapter {

    /**
     * Serves as the Context for both view creation and binding; convert reads every color and
     * string through it.
     */
    public FragmentActivity activity;
    /**
     * Read when a holder is created and again on every bind, so holders created before a change
     * keep their old card background while the bottom strip follows the current value.
     */
    public boolean dialogStyle = false;


    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CouponAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateDefViewHolder(parent, viewType);
        if (dialogStyle) {
            final View coupon = viewHolder.getView(R.id.coupon_card);
            // Padding is captured first because View.setBackground applies the new drawable's own
            // padding, which would replace the layout's padding; the saved values are put back
            // right after.
            final int paddingLeft = coupon.getPaddingLeft();
            final int paddingTop = coupon.getPaddingTop();
            final int paddingRight = coupon.getPaddingRight();
            final int paddingBottom = coupon.getPaddingBottom();
            // A negative 1dp inset makes the background draw one dp past the card on every side;
            // clipping is turned off on the item root so that overflow is not cut off.
            coupon.setBackground(new InsetDrawable(ContextCompat.getDrawable(activity, R.drawable.xp_trial_coupon_background), -DensityUtils.dpToPx(1.0f)));
            coupon.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            ((ViewGroup)viewHolder.itemView).setClipChildren(false);
        }
        return viewHolder;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {

        ContractTrialVoucherResponse.VoucherItem voucherItem = (ContractTrialVoucherResponse.VoucherItem) o;
        Context context = activity;
        if (voucherItem != null) {
            // Registers the status label as a clickable child, so taps on it reach the adapter's
            // child-click callback with this row's position.
            holder.addOnClickListener(R.id.tv_status);
                holder.setBackgroundRes(R.id.ll_bg_coupon_bottom, dialogStyle ? R.drawable.bg_coupon_dialog_bottom : R.drawable.bg_coupon_bottom);
                //amount
                double leverageValueAmount = AppUtils.multiply(voucherItem.getAmount(), voucherItem.getLeverageValue());
                // The displayed amount is amount times leverage, printed without trailing zeros or
                // exponent: 10 and 5 give 50.0, which stripTrailingZeros turns into 5E+1 and
                // toPlainString prints as "50".
                holder.setText(R.id.tv_amount,  BigDecimal.valueOf(leverageValueAmount).stripTrailingZeros().toPlainString());

                //date
                holder.setText(R.id.tv_valid_date, AppUtils.formatTime(voucherItem.getExpireTime(), "yyyy-MM-dd HH:mm"));

                //status
                TextView tvStatus = holder.getView(R.id.tv_status);
                int status = voucherItem.getStatus();
                // Codes 0, 1 and 2 share the active background and on-brand text color and differ
                // only in label; codes from 3 upward use the inactive style.
                if (status == 0) {
                    tvStatus.setText(R.string.string_claim);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_active);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_text_on_brand));
                } else if (status == 1) {
                    tvStatus.setText(R.string.string_pending_activation);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_active);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_text_on_brand));
                } else if (status == 2) {
                    tvStatus.setText(R.string.string_use);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_active);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_text_on_brand));
                } else if (status == 3 || status == 4 || status == 5) {
                    tvStatus.setText(R.string.string_used);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_inactive);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_brand_text));
                } else if (status == 6) {
                    tvStatus.setText(R.string.string_expired);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_inactive);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_brand_text));
                } else if (status == 7) {
                    tvStatus.setText(R.string.string_invalidated);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_inactive);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_brand_text));
                } else {
                    tvStatus.setText(R.string.string_invalidated);
                    tvStatus.setBackgroundResource(R.drawable.bg_xp_coupon_status_inactive);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.xp_ds_brand_text));
                }

                //title
                holder.setText(R.id.tv_title, voucherItem.getClientName());

                String symbolId = voucherItem.getSymbolIds();
                // Only the first entry of a comma-separated id list is shown: "A,B" becomes "A".
                if (!TextUtils.isEmpty(symbolId) && symbolId.contains(",")) {
                    symbolId = symbolId.split(",")[0];
                }

                // An empty id gives an empty tag; an id with no known coin pair falls through with
                // the raw id as its text.
                if (TextUtils.isEmpty(symbolId)) {
                    symbolId = "";
                } else {
                    CoinPairBean pairBean = DataManager.getInstance().getCoinPair(symbolId);
                    if (pairBean != null) {
                        symbolId = AppUtils.getSymbolName(pairBean);
                    }
                }
                // Slashes are removed from the shown name, so a pair name "X/Y" becomes "XY".
                holder.setText(R.id.tv_tag_symbol, symbolId.replace("/", ""));

                //tag
                StringBuilder time = new StringBuilder();
                long validity = voucherItem.getPositionValidityMillis();
                int validityTimeHour = 0;
                // Milliseconds are turned into whole hours, rounding half up: 5,400,000 ms is 1.5
                // h and shows as 2; zero or negative validity shows 0 hours.
                if (validity > 0){
                    try {
                        validityTimeHour = new BigDecimal(validity).divide(new BigDecimal(3600 * 1000),0, RoundingMode.HALF_UP).intValue();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                holder.setText(R.id.tv_tag_time, time.append(validityTimeHour)
                        .append(context.getResources().getString(R.string.string_hour)).toString());

                //tag leverage
                StringBuilder leverage = new StringBuilder();
                // The tag is the formatted leverage followed by "X", so a leverage that formats as
                // "10" reads "10X".
                holder.setText(R.id.tv_tag_leverage, leverage.append(AppUtils.formatLeverage(voucherItem.getLeverageValue()))
                        .append("X").toString());
        }
    }
}
