/*
 * Lists finance orders. The presenter is created with an empty orders list, and
 * CoinPlusRecordAdapter turns each FinanceOrderListResponse.FinanceOrder into a row. Each row
 * shows the token logo, the product name with amount and token, a status tag styled by order type,
 * and the update time. onCreate caches the DataManager singleton, which the adapter reads through
 * the outer instance to look up token icons, so onCreate must run before any row is bound.
 */
package io.bhex.app.finance.ui;

import util.StringUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ie.exchange.R;

import com.bumptech.glide.request.RequestOptions;

import app.callback2.OrdersPresenter;
import app.callback2.StakingView;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.GlobalBaseQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.finance.bean.FinanceOrderListResponse;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

import java.util.ArrayList;
import java.util.List;

import base.mvp.BaseListFragment;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import androidx.core.content.ContextCompat;

public class CoinPlusOrdersFragment
        extends BaseListFragment<OrdersPresenter, StakingView>
        implements StakingView {
    public DataManager dataManager;

    @Override
    public final FragmentCallbacks createPresenter() {
        OrdersPresenter ordersPresenter = new OrdersPresenter();
        // orders starts as an empty list rather than null from the moment the presenter is
        // created.
        ordersPresenter.orders = new ArrayList();
        return ordersPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataManager = DataManager.getInstance();
        // The optional "asset" argument is read inside a try, so a missing or mismatched
        // serializable cannot stop creation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                OptionAssetListResponse.OptionAssetBean asset = (OptionAssetListResponse.OptionAssetBean) bundle.getSerializable("asset");
            } catch (Exception e) {
            }
        }
    }

    public class CoinPlusRecordAdapter extends GlobalBaseQuickAdapter {
        /**
         * Rows use item_coinplus_order_layout, and data is the list of orders to bind.
         */
        public CoinPlusRecordAdapter(List data) {
            super(R.layout.item_coinplus_order_layout, data);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object item) {
            // Items arrive as Object and are cast here; a null entry leaves the row without any
            // binding.
            FinanceOrderListResponse.FinanceOrder order = (FinanceOrderListResponse.FinanceOrder) item;
            if (order == null) {
                return;
            }
            QuoteTokensBean.TokenItem tokenItem = CoinPlusOrdersFragment.this.dataManager.getTokenItem(order.token);
            // The logo URL stays empty unless the token is known to DataManager and has a
            // non-empty icon URL; if loading fails, circle_usdt_bg is shown.
            String logoUrl = "";
            if (tokenItem != null && !TextUtils.isEmpty(tokenItem.getIconUrl())) {
                logoUrl = tokenItem.getIconUrl();
            }
            ((RequestBuilder) com.bumptech.glide.Glide.with(this.mContext).load(logoUrl).apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).error(R.drawable.circle_usdt_bg)).into((ImageView) holder.getView(R.id.ivLogo));
            // buildNameSpan gets the item_record_name id, the holder and the product name; its
            // result is extended with the formatted amount, a space and the token, so token USDT
            // gives amount text ending in " USDT".
            holder.setText(R.id.item_record_amount, StringUtils.buildNameSpan(R.id.item_record_name, holder, order.productName).append(AppUtils.formatAmount(order.amount)).append(" ").append(order.token).toString());
            String title = "";
            // Types 0, 1 and 2 each pick a status label, a light background, an oval tag and a
            // text colour, and types 1 and 2 choose their colour by night mode. Any other type
            // gets an empty label and no styling calls.
            if (order.type == 0) {
                title = CoinPlusOrdersFragment.this.getString(R.string.string_asset_coinplus_buy);
                holder.setBackgroundRes(R.id.ll_record_status, R.drawable.bg_corner3_purple_light);
                holder.setBackgroundRes(R.id.tag_view, R.drawable.bg_oval_primary);
                holder.setTextColor(R.id.item_record_status, AppUtils.getPrimaryTextColor(this.mContext));
            } else if (order.type == 1) {
                title = CoinPlusOrdersFragment.this.getString(R.string.string_asset_coinplus_sell);
                holder.setBackgroundRes(R.id.ll_record_status, R.drawable.bg_corner3_yellow_light);
                holder.setBackgroundRes(R.id.tag_view, R.drawable.bg_oval_yellow);
                holder.setTextColor(R.id.item_record_status, ContextCompat.getColor(this.mContext, AppUtils.isNightMode() ? R.color.ui_accent_2_xp_night : R.color.ui_accent_2_xp));
            } else if (order.type == 2) {
                title = CoinPlusOrdersFragment.this.getString(R.string.string_asset_coinplus_get);
                holder.setBackgroundRes(R.id.ll_record_status, R.drawable.bg_corner3_green_light);
                holder.setBackgroundRes(R.id.tag_view, R.drawable.bg_oval_green);
                holder.setTextColor(R.id.item_record_status, ContextCompat.getColor(this.mContext, AppUtils.isNightMode() ? R.color.ui_green_xp_night : R.color.ui_green_xp));
            }
            holder.setText(R.id.item_record_status, title);
            // updatedAt goes through Long.valueOf before being formatted with the year/month/day
            // hour:minute:second pattern.
            holder.setText(R.id.item_record_time, AppUtils.formatTime(Long.valueOf(order.updatedAt).longValue(), "yyyy/MM/dd HH:mm:ss"));
            // Registers itemView as a child click target, so the adapter's item-child click
            // listener receives taps on it.
            holder.addOnClickListener(R.id.itemView);
        }
    }
}
