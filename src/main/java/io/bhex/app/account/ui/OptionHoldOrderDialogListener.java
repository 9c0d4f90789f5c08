/*
 * Builds and shows a bottom dialog for closing an option position. onClick sets up an
 * OptionOrderHelper with the activity, the held order, a TradeDialog callback and a new Dialog. It
 * then fills a two-page pager: a limit page with price and amount inputs, and a market page with
 * an amount input only. The helper is the shared state handed to the input watchers, the ticker
 * callback and both submit listeners. When the order's coin pair is unknown, the method shows a
 * toast and returns without showing the dialog.
 */
package io.bhex.app.account.ui;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.trade.ui.PlaceOrderClickListener;
import io.bhex.app.trade.ui.OrderAmountClickListener;
import io.bhex.app.trade.ui.OptionOrderHelper;
import io.bhex.app.trade.ui.OrderInputWatcher;
import io.bhex.app.trade.ui.OptionTickerUpdateCallback;
import io.bhex.app.trade.ui.ViewListPagerAdapter;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import app.socket.MarketSubscriptions;
import app.network.ToastUtils;
import app.clicks.DecimalPlacesFilter;

import java.util.ArrayList;

public final class OptionHoldOrderDialogListener implements View.OnClickListener {
	public final OptionHoldOrderResponse.OptionHoldOrderBean bean;
	public final CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter adapter;
	
	public OptionHoldOrderDialogListener(CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter adapter, OptionHoldOrderResponse.OptionHoldOrderBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public final void onClick(View v) {
		FragmentActivity activity = adapter.activity;
		TradeDialog tradeDialog = new TradeDialog(this);
		OptionOrderHelper helper = new OptionOrderHelper();
		helper.activity = activity;
		OptionHoldOrderResponse.OptionHoldOrderBean order = this.bean;
		helper.holdOrder = order;
		helper.callback = tradeDialog;
		helper.dialog = new Dialog(activity, R.style.BottomDialog);
		// The view is inflated without a parent, so it only gets layout params once setContentView
		// has added it. The MarginLayoutParams cast below relies on that, and it sets the width to
		// the full screen width.
		View contentView = helper.contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_content_circle, null);
		helper.dialog.setContentView(contentView);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.contentView.getLayoutParams();
		layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
		helper.contentView.setLayoutParams(layoutParams);
		if (order != null) {
			try {
				if (helper.contentView != null) {
					String buyType;
					int buyTypeColor;
					// A position string starting with "-" is treated as a sale. For example, "-3"
					// gets the sell-out label and sell color, while "3" gets the purchase label
					// and buy color.
					if (order.position.startsWith("-")) {
						buyType = activity.getString(R.string.string_sellout);
						buyTypeColor = AppUtils.getSellColor(activity);
					} else {
						buyType = activity.getString(R.string.string_purchase);
						buyTypeColor = AppUtils.getBuyColor(activity);
					}
					((TextView) helper.contentView.findViewById(R.id.order_buy_type)).setText(buyType);
					((TextView) helper.contentView.findViewById(R.id.order_buy_type)).setTextColor(buyTypeColor);
					((TextView) helper.contentView.findViewById(R.id.order_coin_name)).setText(order.symbolName);
					helper.contentView.findViewById(R.id.order_close).setOnClickListener(new ActionClickListener(9, helper));
					ViewPager viewPager = (ViewPager) helper.contentView.findViewById(R.id.createOrderVp);
					TabLayout tabLayout = (SkinTabLayout) helper.contentView.findViewById(R.id.tabText);
					// The exchange id and both precisions come from this coin pair, so the dialog
					// cannot be built without it.
					CoinPairBean coinPair = DataManager.getInstance().getCoinPair(order.symbolId);
					helper.coinPair = coinPair;
					if (coinPair == null) {
						ToastUtils.show(activity.getResources().getString(R.string.string_data_exception));
						if (helper.dialog.isShowing()) {
							helper.dialog.dismiss();
						}
						// Returning here also skips the window setup and show() at the end, so no
						// dialog appears. The dialog has not been shown yet, so the isShowing
						// check finds nothing to dismiss.
						return;
					} else {
						// Ticker updates for this symbol are subscribed and delivered to the
						// helper through OptionTickerUpdateCallback.
						MarketSubscriptions.fetchTickers(coinPair.getExchangeId(), order.symbolId, new OptionTickerUpdateCallback(helper));
						DecimalPlacesFilter priceFilter = new DecimalPlacesFilter(false);
						DecimalPlacesFilter amountFilter = new DecimalPlacesFilter(false);
						// Both filters are built with the same flag and differ only in
						// decimalPlaces. The price filter uses the quote precision, which is also
						// kept in helper.precision, and the amount filter uses the base precision.
						helper.amountDigits = AppUtils.getDigitCount(helper.coinPair.getBasePrecision());
						priceFilter.decimalPlaces = helper.precision = AppUtils.getDigitCount(helper.coinPair.getQuotePrecision());
						amountFilter.decimalPlaces = helper.amountDigits;
						ArrayList<View> pageViews = new ArrayList<>();

						// limit price close page
						View limitView = LayoutInflater.from(activity).inflate(R.layout.item_option_create_order_layout, null);
						helper.setupInputLayout(limitView.findViewById(R.id.edit_price_rela));
						helper.setupInputLayout(limitView.findViewById(R.id.edit_amount_rela));
						((TextView) limitView.findViewById(R.id.edit_price_unit)).setText(order.quoteTokenName);
						helper.limitAmountView = (TextView) limitView.findViewById(R.id.edit_amount);
						// availPosition is parsed and made positive, so "-2" becomes "2.0". A
						// non-numeric value throws and jumps straight to the catch, which skips
						// the rest of the page setup.
						helper.limitAmountView.setText(String.valueOf(Math.abs(Double.valueOf(order.availPosition).doubleValue())));
						helper.limitAmountView.setFilters(new InputFilter[]{amountFilter});
						TextView limitAmountView = helper.limitAmountView;
						if (limitAmountView instanceof EditText) {
							AppUtils.initEditText((EditText) limitAmountView);
						}
						// Both watchers share the same helper and are told apart by their second
						// argument: 0 for the amount field and 1 for the price field.
						helper.limitAmountView.addTextChangedListener(new OrderInputWatcher(helper, 0));
						helper.priceView = (TextView) limitView.findViewById(R.id.edit_price);
						helper.priceView.setFilters(new InputFilter[]{priceFilter});
						TextView priceView = helper.priceView;
						if (priceView instanceof EditText) {
							AppUtils.initEditText((EditText) priceView);
						}
						helper.priceView.addTextChangedListener(new OrderInputWatcher(helper, 1));
						helper.resultView = (TextView) limitView.findViewById(R.id.get_option_money);
						((TextView) limitView.findViewById(R.id.btn_create_order)).setText(R.string.string_option_limited_close);
						// The limit page submits through PlaceOrderClickListener, while the market
						// page below submits through OrderAmountClickListener.
						limitView.findViewById(R.id.btn_create_order).setOnClickListener(new PlaceOrderClickListener(helper));
						pageViews.add(limitView);

						// market price close page
						View marketView = LayoutInflater.from(activity).inflate(R.layout.item_option_create_order_layout, null);
						((TextView) marketView.findViewById(R.id.edit_price_unit)).setText(order.quoteTokenName);
						// The market page reuses the same layout but hides the price input and
						// shows the priceMarket row instead. Its amount field gets no text
						// watcher.
						marketView.findViewById(R.id.edit_price_rela).setVisibility(View.GONE);
						marketView.findViewById(R.id.priceMarket).setVisibility(View.VISIBLE);
						helper.setupInputLayout(marketView.findViewById(R.id.priceMarket));
						helper.setupInputLayout(marketView.findViewById(R.id.edit_amount_rela));
						helper.marketAmountView = (TextView) marketView.findViewById(R.id.edit_amount);
						helper.marketAmountView.setText(String.valueOf(Math.abs(Double.valueOf(order.availPosition).doubleValue())));
						// The same amountFilter instance is shared by both amount fields.
						helper.marketAmountView.setFilters(new InputFilter[]{amountFilter});
						TextView marketAmountView = helper.marketAmountView;
						if (marketAmountView instanceof EditText) {
							AppUtils.initEditText((EditText) marketAmountView);
						}
						((TextView) marketView.findViewById(R.id.btn_create_order)).setText(R.string.string_option_market_close);
						marketView.findViewById(R.id.btn_create_order).setOnClickListener(new OrderAmountClickListener(helper));
						pageViews.add(marketView);

						ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(0);
						pagerAdapter.views = pageViews;
						viewPager.setAdapter(pagerAdapter);
						tabLayout.setupWithViewPager(viewPager);
						// Tab 0 is the limit page and tab 1 the market page, matching the order in
						// which they were added to pageViews. getTabAt works here because
						// setupWithViewPager has just created one tab per page.
						tabLayout.getTabAt(0).setText(activity.getString(R.string.string_limited_price));
						tabLayout.getTabAt(1).setText(activity.getString(R.string.string_market_price));
						tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
						tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
						AppUtils.setTabIndicator(tabLayout, 40, 40);
						viewPager.addOnPageChangeListener(new SimplePageChangeListener(2));
					}
				}
			} catch (Exception e) {
			}
		}
		// These window settings run even when page setup threw, so the dialog still opens from
		// the bottom.
		helper.dialog.setCanceledOnTouchOutside(true);
		helper.dialog.getWindow().setGravity(Gravity.BOTTOM);
		helper.dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
		helper.dialog.show();
	}
}
