/*
 * Shows the details of one spot order and pages through its fills. onUIReady reads the serialized
 * "order" extra from the launching intent, copies its fields into the OrderDetailActivity views,
 * picks a status badge style and requests the first page of deals. loadDeals posts the account id,
 * the order id and a page size of 20, and adds a trade-id cursor when loading more. The reply goes
 * to a SpotDealDetailCallback that is told whether it was a load-more. orderId and tradeId persist
 * between calls and shape each request.
 */
package io.bhex.app.account.presenter;

import android.widget.TextView;
import android.content.Intent;
import android.text.TextUtils;

import com.ie.exchange.R;

import app.network.NetworkClient;
import util.StringUtils;
import io.bhex.app.account.ui.OrderDetailActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.OrderDealDetailResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import java.util.List;

public final class OrderDetailPresenter extends BaseAppCompatActivity
{
	/**
	 * List of loaded deals; loadDeals reads it to find the load-more cursor.
	 */
	public List deals;
	public OrderBean order;
	public String orderId;
	/**
	 * Cursor kept from the last load-more; it stays set after a refresh but is sent only when
	 * isLoadMore is true.
	 */
	public String tradeId;

	@Override
	public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view)
	{
		super.onUIReady(activity, (OrderDetailView) view);
		Intent i = ((BaseCoreActivity) this.activity).getIntent();
		// With no intent or no "order" extra, no views are filled and no deals are requested.
		if (i != null)
		{
			order = (OrderBean) i.getSerializableExtra("order");
			if (order != null)
			{
				orderId = order.getOrderId();
				// The activity gets its own reference to the order in addition to the view texts.
				OrderDetailActivity detailActivity = (OrderDetailActivity) ((OrderDetailView) getUI());
				detailActivity.order = order;
				detailActivity.coinPairView.setText(order.getBaseTokenName() + "/" + order.getQuoteTokenName());
				detailActivity.buyModeView.setText(" \u00b7 " + AppUtils.getSideText(detailActivity, order.getSide()));
				detailActivity.buyModeView.setTextColor(AppUtils.getSideColor(detailActivity, order.getSide()));
				detailActivity.priceModeView.setTextColor(AppUtils.getSideColor(detailActivity, order.getSide()));
				detailActivity.statusView.setText(AppUtils.getStatusText(detailActivity, order));
				detailActivity.priceModeView.setText(AppUtils.getOrderTypeText(detailActivity, order.getType()));
				detailActivity.orderPriceView.setText(AppUtils.getOrderPriceText(detailActivity, order));
				detailActivity.entrustAmountView.setText(AppUtils.getOrderQuantityText(order));
				detailActivity.dealAmountView.setText(AppUtils.getDealQuantityText(detailActivity, order));
				detailActivity.avgPriceView.setText(AppUtils.getAveragePriceText(order));
				detailActivity.totalDealMoneyView.setText(AppUtils.getDealAmountText(order));
				((TextView) detailActivity.headerView.findViewById(R.id.detail_order_time)).setText(AppUtils.getOrderTimeText(order));
				detailActivity.orderIdView.setText(order.getOrderId());

				String status = order.getStatus();
				// True only for a FILLED order that AppUtils.isCompletelyFilled accepts; every
				// other status gets false.
				boolean completelyFilled;
				if ("FILLED".equals(status))
				{
					completelyFilled = AppUtils.isCompletelyFilled(order);
				}
				else
				{
					completelyFilled = false;
				}

				// open, partially filled and not completely filled orders share the partial style
				if (!"NEW".equals(status) && !"PARTIALLY_FILLED".equals(status) && (!"FILLED".equals(status) || completelyFilled))
				{
					// Reached for a completely filled FILLED order, which gets the completed
					// style, and for any status other than NEW, PARTIALLY_FILLED or FILLED, which
					// gets the cancelled style.
					if ("FILLED".equals(status) && completelyFilled)
					{
						detailActivity.statusView.setBackgroundResource(R.drawable.bg_spot_order_status_completed);
						detailActivity.statusView.setTextColor(detailActivity.getResources().getColor(R.color.xp_ds_brand_text));
					}
					else
					{
						detailActivity.statusView.setBackgroundResource(R.drawable.bg_spot_order_status_cancelled);
						detailActivity.statusView.setTextColor(detailActivity.getResources().getColor(R.color.xp_ds_text_secondary));
					}
				}
				else
				{
					detailActivity.statusView.setBackgroundResource(R.drawable.bg_xp_spot_history_status_partial);
					detailActivity.statusView.setTextColor(detailActivity.getResources()
							.getColor(R.color.xp_spot_history_status_partial_text));
				}

				// First page: isLoadMore is false, so no cursor is sent.
				loadDeals(false);
			}
		}
	}

	/**
	 * Requests up to 20 deals for orderId. When loading more, the trade id of the deal from
	 * StringUtils.getItem(1, deals) becomes the cursor.
	 */
	public final void loadDeals(boolean isLoadMore)
	{
		List deals = this.deals;
		// The cursor is updated from the current list only on a load-more with a non-empty list;
		// otherwise the previous tradeId is kept.
		if (isLoadMore && deals != null && !deals.isEmpty())
		{
			tradeId = ((OrderDealDetailResponse.DealDetail) StringUtils.getItem(1, deals)).getTradeId();
		}

		String nextTradeId = "";
		// A refresh never sends a cursor, even when tradeId was set earlier; for example, after a
		// load-more sets tradeId, loadDeals(false) still posts only account_id, order_id and
		// limit.
		if (isLoadMore && !TextUtils.isEmpty(tradeId))
		{
			nextTradeId = tradeId;
		}

		String orderIdRequest = orderId;
		SpotDealDetailCallback responseCallback = new SpotDealDetailCallback(this, isLoadMore);
		PostParamsBuilder requestParams = com.bumptech.glide.CommonHelper.newPostParams();
		requestParams.url = app.common.AppUtils.matchInfo;
		// addParam takes the value first and the key second.
		requestParams.addParam(UserManager.getInstance().getAccountId(), "account_id");
		requestParams.addParam(orderIdRequest, "order_id");
		requestParams.addParam(20, "limit");
		if (!TextUtils.isEmpty(nextTradeId))
		{
			// The cursor goes under the key "trader_id" and is left out when it is empty.
			requestParams.addParam(nextTradeId, "trader_id");
		}

		PostParams params = requestParams.build();
		// The reply is parsed as OrderDealDetailResponse and passed to responseCallback.
		NetworkClient.getInstance().enqueue(params, OrderDealDetailResponse.class, responseCallback);
	}
}
