/*
 * Binds one finance product per list row: its token icon, name, status label, seven-day rate and
 * remaining amount. Status 0 also starts a ProductCountdownTimer on the row's label. Each running
 * timer is kept in the shared timers map, keyed by the label view's hashCode. When a recycled row
 * is rebound, the timer left from the earlier product is cancelled before any new one starts, so
 * two countdowns never write to the same label.
 */
package io.bhex.app.finance.adapter;

import util.StringUtils;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import finance.ProductCountdownTimer;

import com.bumptech.glide.request.RequestOptions;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * 理财产品列表adapter
 */
public class FinanceListAdapter extends GlobalBaseQuickAdapter<FinanceBean, BaseViewHolder> {

    /**
     * Maps a label view's hashCode to the CountDownTimer driving it. It must be assigned before
     * any row is bound, because convert reads it with no null check.
     */
    public SparseArray timers;

    public FinanceListAdapter(int layoutResId, List<FinanceBean> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, final FinanceBean item) {
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        // The icon URL comes from the token registry. If the token is unknown or has no icon, the
        // URL stays empty and Glide shows the circle_usdt_bg error drawable instead.
        QuoteTokensBean.TokenItem coin = DataManager.getInstance().getTokenItem(item.getToken());
        String iconUrl = "";
        if (coin != null && !TextUtils.isEmpty(coin.getIconUrl())) {
            iconUrl = coin.getIconUrl();
        }
        Glide.with(mContext).load(iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.circle_usdt_bg).into(ivLogo);

        helper.setText(R.id.finance_title, item.getProductName());
        TextView label = helper.getView(R.id.finance_label);
        // A recycled label may still have a timer from the product it showed before. Cancelling it
        // and removing its entry stops that old countdown from overwriting this row's text.
        CountDownTimer previous = (CountDownTimer) timers.get(label.hashCode());
        if (previous != null) {
            previous.cancel();
            timers.remove(label.hashCode());
        }
        // The default branch sits before cases 3 and 4, but Java matches case labels first. So 3
        // and 4 show sold out, 0 shows coming soon, and every other status shows selling.
        switch (item.getStatus()) {
            case 0: {
                //即将上架 状态
                long diff = (long)AppUtils.getDifference(item.getStartTime(), System.currentTimeMillis() + "");
                //存一下 倒计时器 防止重复刷新
                CountDownTimer timer = (CountDownTimer) timers.get(label.hashCode());
                if (timer != null) {
                    timer.cancel();
                }
                // A countdown is started only when diff is positive. A start time already reached
                // or passed leaves just the static coming-soon text.
                if (diff > 0) {
                    ProductCountdownTimer countdownTimer = new ProductCountdownTimer(this,diff, label);
                    timer = countdownTimer.start();
                    timers.put(label.hashCode(), timer);
                }
                label.setBackgroundResource(R.drawable.bg_staking_product_status_comming);
                label.setText(mContext.getResources().getString(R.string.string_finance_status_go_on_sale));
                label.setVisibility(View.VISIBLE);
                StringUtils.setTextColor(mContext, R.color.ui_accent_2_xp, label);
                break;
            }
            default: {
                label.setBackgroundResource(R.drawable.bg_staking_product_status_normal);
                label.setText(mContext.getResources().getString(R.string.string_finance_status_selling));
                label.setVisibility(View.VISIBLE);
                StringUtils.setTextColor(mContext, R.color.color_white, label);
                break;
            }
            case 3:
            case 4: {
                label.setBackgroundResource(R.drawable.bg_staking_product_finished);
                label.setTextColor(AppUtils.getThemeColor(mContext));
                label.setText(mContext.getResources().getString(R.string.string_finance_status_sold_out));
                label.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The seven-day rate is a fraction, scaled by 100 and shown with two decimals. For
        // example, "0.0523" becomes 5.23 and displays as "5.23%".
        String text = AppUtils.mul(item.getSevenYearRate(), "100");
        helper.setText(R.id.finance_rate_of_return, AppUtils.formatNumber(Double.valueOf(text), 2) + "%");
        // The remaining amount is derived from the parsed trade scale and the daily last limit.
        // The amount title then appends the token in parentheses, for example "(USDT)".
        String tradeScaleFormat = AppUtils.calculateRemaining(AppUtils.parseAmount(item.getTradeScale()), item.getDailyLastLimit());
        helper.setText(R.id.finance_amount, tradeScaleFormat);
        helper.setText(R.id.finance_amount_title, mContext.getResources().getString(R.string.string_finance_surplus_amount)+"("+item.getToken()+")");

        // Registers the itemView child as clickable, so the list's child-click listener receives
        // taps on it.
        helper.addOnClickListener(R.id.itemView);
    }

    /** The context the adapter's rows are shown in. */
    public static android.content.Context getContext(FinanceListAdapter adapter) {
        // Lets code outside the adapter, such as a helper given the adapter, reach the protected
        // mContext.
        return adapter.mContext;
    }
}
