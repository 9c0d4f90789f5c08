/*
 * Runs the option trading screen: it shows order entry fields for buying and selling option
 * contracts, checks an order against pair minimums and balances, and then places it through
 * OrderApi or first shows a confirmation dialog. View callbacks such as ticker, index price and
 * open, history and hold order updates refill three in-place lists behind adapters built in
 * setupSubscriptions. The same callbacks record open-order prices for lookup and derive the
 * available balances from the matching held position. A new pair arrives through applySymbol or an
 * EventBus CoinPairBean event, and either path resets per-pair state and starts the countdown
 * handler. onCreate must run before applySymbol because it creates that handler, and
 * setupSubscriptions must run before the list callbacks, which use the adapters without null
 * checks.
 */
package io.bhex.app.trade.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.AppGlobals;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.alertview.AlertView;
import app.di.DensityUtils;
import app.support.LogoutEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.CurrentOptionEntrustOrderFragment;
import io.bhex.app.account.ui.CurrentOptionHoldOrderFragment;
import io.bhex.app.account.ui.OptionHistoryOrderFragment;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.trade.presenter.OptionTradePresenter;
import io.bhex.app.trade.presenter.OptionTradeView;
import io.bhex.app.trade.presenter.OrderActionObserver;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.EtfPriceBean;
import io.bhex.sdk.quote.bean.OptionSymbolStatusBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse.OptionHoldOrderBean;
import io.bhex.sdk.trade.bean.OrderBean;
import app.cookie2.GsonHolder;
import market.TabPagerAdapter;
import bean.IndexPriceInfo;
import bean.OrderRequest;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.request.OrderApi;
import app.finance.callbacks.ActionTask;
import util.StringUtils;
import app.network.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Many members read here are inherited from BaseTradeFragment and used directly, among them
 * currentPair, baseAvailable, quoteAvailable, marketMode, buyMode, presenter and most of the input
 * and title views.
 */
public class OptionTradeFragment extends BaseTradeFragment<OptionTradePresenter, OptionTradeView>
        implements OptionTradeView {

    /**
     * Created in setupSubscriptions and null before that, which is why notifyVisibilityChanged and
     * onResume check the adapters for null while showList, showSymbols and updateHoldOrders do
     * not.
     */
    public OptionHistoryOrderFragment.OptionHistoryOrderAdapter historyOrdersAdapter;
    public CurrentOptionEntrustOrderFragment.OptionOpenOrdersAdapter openOrdersAdapter;
    public CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter holdOrdersAdapter;
    /** One-shot: the next pair event is applied even without a tab-switch request. */
    public boolean buyModeCallback;
    /**
     * These final lists are only changed in place with clear and addAll, so the instance passed to
     * each adapter in setupSubscriptions and to setNewData stays the one the fragment fills.
     */
    public final ArrayList<OrderBean> openOrders = new ArrayList<>();
    public final ArrayList<OrderBean> historyOrders = new ArrayList<>();
    public final ArrayList<OptionHoldOrderBean> holdOrders = new ArrayList<>();
    public LinearLayout optionAmountLayout;
    public LinearLayout optionMoneyLayout;
    public LinearLayout earnestMoneyLayout;
    public View optionTitleLayout;
    public TextView optionLegalMoneyView;
    public TextView optionMoneyTitleView;
    public TextView optionMoneyView;
    public TextView earnestMoneyView;
    public TextView earnestMoneyLegalView;
    public TextView optionAmountView;
    public TextView exercisePriceView;
    public TextView exercisePriceTitleView;
    public TextView deliveryTimeView;
    public TextView balanceAvailableTitleView;
    /**
     * Read from SettingsManager for the option coin type in setupSubscriptions and
     * notifyVisibilityChanged. It picks the amount title format, and isEnabled returns it.
     */
    public boolean isCumulativeQuantity = false;
    /**
     * Raw list of Pair(title, null) entries, one for each order tab, built in setupSubscriptions.
     */
    public ArrayList tabTitles;
    /**
     * Created in onCreate. applySymbol sends it messages 2 and 1, and onDestroy removes all
     * pending messages.
     */
    public OptionCountdownHandler uiHandler;
    /**
     * Settlement state of the current pair. applySymbol resets it to null, and updateExercisePrice
     * reads its settleStatus string to choose between the delivery price and the exercise price.
     */
    public OptionSymbolStatusBean.OptionSymbolSettlement settleStatus;
    /**
     * The hold order whose baseTokenId matches the current pair, set by updateHoldOrders and
     * cleared by applySymbol. getQuoteAvailable adds its margin when its position is negative.
     */
    public OptionHoldOrderBean currentHoldOrder;
    /**
     * Latest index info from updateEtfPrice, kept so updateExercisePrice can redraw the exercise
     * price outside settlement.
     */
    public IndexPriceInfo indexInfo;
    /**
     * Semicolon-delimited list of normalized open buy and sell order prices, rebuilt by showList.
     * Both start as the empty string, so every lookup returns false until the first logged-in
     * call.
     */
    public String buyOrderPrices = "";
    public String sellOrderPrices = "";

    @Override
    public final void updateEtfPrice(EtfPriceBean etf_referencePrice, IndexPriceInfo indexInfo) {
        // The base class handles the update first. indexInfo is then stored so that a later
        // updateExercisePrice shows the same index.
        super.updateEtfPrice(etf_referencePrice, indexInfo);
        this.indexInfo = indexInfo;
        if (null != currentPair && currentPair.baseTokenOption != null) {
            String index = indexInfo.getIndex();
            // The precision is looked up under the key symbolId concatenated with quoteTokenId,
            // and the index is formatted at that precision.
            String exercisePrice = AppUtils.formatWithScale(DataManager.getInstance().getPrecision(currentPair.getSymbolId() + quoteTokenId), index);
            exercisePriceView.setText(AppUtils.formatDisplay(exercisePrice));
        }
    }

    /**
     * Static and handed the fragment explicitly. It reads that fragment's settleStatus, indexInfo
     * and currentPair, and it sets both the exercise price title and its value.
     */
    public static void updateExercisePrice(OptionTradeFragment optionTradeFragment) {
        // Without a pair, or for a pair that has no option data, the value shows "--" and the
        // title is left untouched.
        if (null == optionTradeFragment.currentPair || null == optionTradeFragment.currentPair.baseTokenOption) {
            optionTradeFragment.exercisePriceView.setText("--");
            return;
        }
        // While settlement is in progress or done (compared without case), the title becomes the
        // delivery price. The value is settlementPrice at pricePrecisionScale, or "--" when no
        // settlement detail or price exists.
        if (optionTradeFragment.settleStatus != null && optionTradeFragment.settleStatus.settleStatus != null && (optionTradeFragment.settleStatus.settleStatus.equalsIgnoreCase("SETTLE_DOING") || optionTradeFragment.settleStatus.settleStatus.equalsIgnoreCase("SETTLE_DONE"))) {
            optionTradeFragment.exercisePriceTitleView.setText(optionTradeFragment.getString(R.string.string_option_delivery_price));
            if (optionTradeFragment.settleStatus.settleDetail != null && !TextUtils.isEmpty(optionTradeFragment.settleStatus.settleDetail.settlementPrice)) {
                String deliveryPrice = optionTradeFragment.settleStatus.settleDetail.settlementPrice;
                String deliveryPrice_final = AppUtils.formatWithScale(optionTradeFragment.pricePrecisionScale, deliveryPrice);
                optionTradeFragment.exercisePriceView.setText(AppUtils.formatDisplay(deliveryPrice_final));
            } else {
                optionTradeFragment.exercisePriceView.setText("--");
            }
        } else {
            // Outside settlement, the title is the exercise point and the value is the stored
            // index. With no indexInfo yet, the value keeps whatever text it had.
            optionTradeFragment.exercisePriceTitleView.setText(optionTradeFragment.getString(R.string.string_exercise_point));
            if (optionTradeFragment.indexInfo != null) {
                String index = optionTradeFragment.indexInfo.getIndex();
                String exercisePrice = AppUtils.formatWithScale(DataManager.getInstance().getPrecision(optionTradeFragment.currentPair.getSymbolId() + optionTradeFragment.quoteTokenId), index);
                optionTradeFragment.exercisePriceView.setText(AppUtils.formatDisplay(exercisePrice));
            }
        }

    }

    @Override
    public final void updateTicker(TickerBean tickerBean) {
        super.updateTicker(tickerBean);
        if (null != currentPair && currentPair.baseTokenOption != null) {
            AppUtils.multiplyAmount(tickerBean.getC(), currentPair.baseTokenOption.maxPayOff);
            topBar.getRightTextView2();
        }
    }

    @Override
    public final void showList(List data) {
        // When logged out, a list is cleared and redrawn only if it holds entries, and the two
        // price strings keep their earlier content.
        if (!AppGlobals.isLoggedIn()) {
            if (!openOrders.isEmpty()) {
                openOrders.clear();
                openOrdersAdapter.notifyDataSetChanged();
            }
        } else {
            // A null data keeps the current list, but the price strings below are still reset to
            // ";".
            if (data != null) {
                openOrders.clear();
                openOrders.addAll(data);
                openOrdersAdapter.notifyDataSetChanged();
            }

            // The leading ";" together with the ";" after each price wraps every stored price in
            // delimiters on both sides. For example, buy orders at 1.5 and 2 and a sell order at 3
            // give ";1.5;2;" and ";3;".
            buyOrderPrices = ";";
            sellOrderPrices = ";";
            if (data != null) {
                for (Object datum : data) {
                    // Each element is cast to OrderBean, so a list holding any other type throws
                    // ClassCastException here.
                    OrderBean orderBean = (OrderBean) datum;
                    String price = AppUtils.normalizePrice(orderBean.getPrice());
                    // Any side that AppUtils.isBuySide does not accept is recorded as a sell
                    // price.
                    if (AppUtils.isBuySide(orderBean.getSide())) {
                        buyOrderPrices += price + ";";
                    } else {
                        sellOrderPrices += price + ";";
                    }
                }
            }
        }
    }

    @Override
    public final void showSymbols(List data) {
        // Same login handling as showList but for the history list, with no price tracking.
        if (!AppGlobals.isLoggedIn()) {
            if (!historyOrders.isEmpty()) {
                historyOrders.clear();
                historyOrdersAdapter.notifyDataSetChanged();
            }
        } else {
            if (data != null) {
                historyOrders.clear();
                historyOrders.addAll(data);
                historyOrdersAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when an open buy order exists at this price. Both stored and queried prices pass
     * through AppUtils.normalizePrice, so they are compared in the same form. With ";1.5;2;", "2"
     * matches ";2;", while "1" does not match, because the delimiters stop a partial hit inside
     * "1.5".
     */
    @Override
    public final boolean isSymbolValid(String price) {

        price = AppUtils.normalizePrice(price);

        return buyOrderPrices.contains(";" + price + ";");
    }

    /**
     * Same lookup as isSymbolValid, but against the open sell order prices.
     */
    @Override
    public final boolean hasSymbol(String price) {
        price = AppUtils.normalizePrice(price);

        return sellOrderPrices.contains(";" + price + ";");
    }

    /**
     * Refills the hold list and then sets the tradable amount of the current base token from the
     * hold order that matches it.
     */
    public final void updateHoldOrders(List data) {
        if (!AppGlobals.isLoggedIn()) {
            if (!holdOrders.isEmpty()) {
                holdOrders.clear();
                holdOrdersAdapter.notifyDataSetChanged();
            }
        } else {
            if (data != null) {
                holdOrders.clear();
                holdOrders.addAll(data);
                holdOrdersAdapter.notifyDataSetChanged();
            }
            // Every hold with a baseTokenId equal to this.baseTokenId (ignoring case) is visited,
            // so when several match, the last one sets currentHoldOrder and the available value.
            // With no match, currentHoldOrder keeps its earlier value.
            if (null != holdOrders && holdOrders.size() > 0) {
                for (int i = 0; i < holdOrders.size(); i++) {
                    if (null != holdOrders.get(i) && null != holdOrders.get(i).baseTokenId && holdOrders.get(i).baseTokenId.equalsIgnoreCase(this.baseTokenId)) {
                        currentHoldOrder = holdOrders.get(i);
                        // A position with a leading "-" gives "0" available to sell; any other
                        // position uses availPosition. For example, "-3" gives "0", and position
                        // "5" with availPosition "4" gives "4".
                        if (holdOrders.get(i).position.startsWith("-")) {
                            updateAvailable(baseTokenId, "0");
                        } else {
                            updateAvailable(baseTokenId, holdOrders.get(i).availPosition);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void updateCreateButton(boolean isBuyMode) {
        // The base class updates first. The available title is set here before the login check, so
        // it changes even when logged out.
        super.updateCreateButton(isBuyMode);
        if (isBuyMode) {
            balanceAvailableTitleView.setText(getString(R.string.string_use_available));
        } else {
            balanceAvailableTitleView.setText(getString(R.string.string_use_available_option));
        }
        // When marketMode is true, buy shows the option amount row with the option money title and
        // sell shows the earnest money row with the get-money title. When false, the same rows
        // toggle but the title is left alone. The earnest money legal view is hidden in all four
        // cases.
        if (marketMode) {
            if (isBuyMode) {
                optionAmountLayout.setVisibility(View.VISIBLE);
                earnestMoneyLayout.setVisibility(View.GONE);
                earnestMoneyLegalView.setVisibility(View.GONE);
                optionMoneyTitleView.setText(getString(R.string.string_option_money));
            } else {
                optionAmountLayout.setVisibility(View.GONE);
                earnestMoneyLayout.setVisibility(View.VISIBLE);
                earnestMoneyLegalView.setVisibility(View.GONE);
                optionMoneyTitleView.setText(getString(R.string.string_option_get_money));
            }
        } else {
            if (isBuyMode) {
                optionAmountLayout.setVisibility(View.VISIBLE);
                earnestMoneyLayout.setVisibility(View.GONE);
                earnestMoneyLegalView.setVisibility(View.GONE);
            } else {
                optionAmountLayout.setVisibility(View.GONE);
                earnestMoneyLayout.setVisibility(View.VISIBLE);
                earnestMoneyLegalView.setVisibility(View.GONE);
            }
        }

        // Logged-out users stop here, so the button keeps the text that super.updateCreateButton
        // gave it.
        if (!AppGlobals.isLoggedIn()) {
            return;
        }
        if (currentPair != null && currentPair.baseTokenOption != null) {
            // An empty or null underlyingId becomes "", so the label never contains the word
            // "null".
            String baseTokenOptionName = TextUtils.isEmpty(currentPair.baseTokenOption.underlyingId) ? "" : currentPair.baseTokenOption.underlyingId;
            boolean isPurchase = AppUtils.isCallOption(TextUtils.isEmpty(currentPair.baseTokenOption.isCall) ? "" : currentPair.baseTokenOption.isCall);
            int resId;
            // The label is the side word, then "(", then a direction word, the underlyingId and
            // ")". A call uses purchase to buy and sellout to sell, while a put swaps them:
            // sellout when buying and purchase when selling.
            if (isBuyMode) {
                //购买
                resId = isPurchase ? R.string.string_option_purchase : R.string.string_option_sellout;
                createOrderButton.setText(getString(R.string.string_purchase) + "(" + this.getString(resId) + baseTokenOptionName + ")");
                balanceAvailableTitleView.setText(getString(R.string.string_use_available));
            } else {
                //卖出
                resId = isPurchase ? R.string.string_option_sellout : R.string.string_option_purchase;
                createOrderButton.setText(getString(R.string.string_sellout) + "(" + this.getString(resId) + baseTokenOptionName + ")");
                balanceAvailableTitleView.setText(getString(R.string.string_use_available_option));
            }

        } else {
            // A pair without option data gets the plain buy or sell label and no bracketed part.
            if (isBuyMode) {
                createOrderButton.setText(getString(R.string.string_purchase));
                balanceAvailableTitleView.setText(getString(R.string.string_use_available));
            } else {
                createOrderButton.setText(getString(R.string.string_sellout));
                balanceAvailableTitleView.setText(getString(R.string.string_use_available_option));
            }
        }

    }

    @Override
    public final void onDataInit() {
        super.onDataInit();
        // Clicks on the transfer view and the amount title are routed to onClick.
        transferView.setOnClickListener(this);
        amountView.setOnClickListener(this);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and no attaching, so the root's layout_ attributes are not
        // applied by a parent at inflation.
        return inflater.inflate(R.layout.fragment_trade_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // The positions list starts empty. orderId is read by the marketMode money formula in
        // refreshCalculation.
        OptionTradePresenter optionTradePresenter = new OptionTradePresenter();
        optionTradePresenter.positions = new ArrayList<>();
        optionTradePresenter.orderId = "0.005";

        return optionTradePresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        // The fragment acts as its own view for the presenter.
        return this;
    }

    @Override
    public final void setInputVisible(boolean isBuyMode) {

        // The checks run in this order: price (only when marketMode is true), amount, pair
        // minimums, balance, and then placement or the dialog. Each failure shows a toast and
        // returns without placing an order.
        String price = priceEditView.getPrice();
        if (marketMode) {
            if (TextUtils.isEmpty(price)) {
                ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_price));
                return;
            }

            // "0" or a negative price gets the same toast as an empty price.
            if (Double.valueOf(price) <= 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_price));
                return;
            }
        }
        String amount = getInputAmount();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount));
            return;
        }
        if (Double.valueOf(amount) <= 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount));
            return;
        }
        // With no pair selected, nothing is checked and a retry-select toast is shown instead.
        if (currentPair != null) {
            String minTradeQuantity = currentPair.getMinTradeQuantity();//(最小交易单位)
            String minTradeAmount = currentPair.getMinTradeAmount();//(最小交易额)

            // When marketMode is true, the price floor, quantity and total price × amount are
            // checked; otherwise only the quantity. Any empty limit is skipped. For example, price
            // 0.5 and amount 3 against minTradeAmount "2" gives 1.5, which is under 2, so a toast
            // is shown.
            if (marketMode) {
                //正确的价格
                String minPricePrecision = currentPair.getMinPricePrecision();
                if (!TextUtils.isEmpty(minPricePrecision) && AppUtils.compareValues(price, minPricePrecision) < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_price, minPricePrecision) + quoteTokenName);
                    return;
                }

                if (!TextUtils.isEmpty(minTradeQuantity) && AppUtils.compareValues(amount, minTradeQuantity) < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_quantity, minTradeQuantity) + baseTokenName);
                    return;
                }

                if (!TextUtils.isEmpty(minTradeAmount) && AppUtils.compareValues(String.valueOf(AppUtils.multiply(price, amount)), minTradeAmount) < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_amount, minTradeAmount) + quoteTokenName);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(minTradeQuantity) && AppUtils.compareValues(amount, minTradeQuantity) < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_quantity, minTradeQuantity) + baseTokenName);
                    return;
                }
            }

            // A buy is checked against getQuoteAvailable only when marketMode is true, and that
            // value includes the margin of a short hold. A sell always checks amount against
            // getBaseAvailable. An empty balance asks the user to refresh rather than reporting a
            // shortfall.
            if (isBuyMode) {
                if (marketMode) {
                    if (TextUtils.isEmpty(getQuoteAvailable())) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh));
                        return;
                    }

                    if (AppUtils.compareValues(String.valueOf(AppUtils.multiply(price, amount)), getQuoteAvailable()) > 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough));
                        return;
                    }
                }
            } else {
                if (TextUtils.isEmpty(getBaseAvailable())) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh));
                    return;
                }

                if (AppUtils.compareValues(amount, getBaseAvailable()) > 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough));
                    return;
                }
            }

            // The stored tip time may be a long or a string. A ClassCastException falls back to
            // parsing the string pref, and any other exception leaves 0, which keeps the dialog
            // path open.
            long checkOptionTipTime_long = 0;
            String checkOptionTipTime = "0";
            double createAmt = 0d;
            String baseAvailable_final = baseAvailable;

            if (TextUtils.isEmpty(baseAvailable_final)) {
                baseAvailable_final = "0";
            }
            // createAmt is the amount sold beyond the holding (amount - baseAvailable), with an
            // empty baseAvailable treated as "0". The dialog branch needs it to be greater than 0.
            createAmt = AppUtils.subtract(amount, baseAvailable_final);

            int defaultValue = OptionOpenDialog.DEFAULT_VALUE;
            long currentTime = System.currentTimeMillis();
            try {
                AppGlobals.initPrefs();
                checkOptionTipTime_long = AppGlobals.prefs.getLong("checkOptionTipTime", 0L);
            } catch (ClassCastException cce) {
                checkOptionTipTime = AppGlobals.getStringPref("checkOptionTipTime", "0");
                if (!TextUtils.isEmpty(checkOptionTipTime)) {
                    checkOptionTipTime_long = Long.parseLong(checkOptionTipTime);
                }
            } catch (Exception e) {

            }

            // The order goes out directly when any of these hold: the tip time is less than
            // 86,400,000 ms (one day) old, it is a buy, createAmt is not above 0, or the pair has
            // no option data. isLimitedPrice carries marketMode, and the price text is sent either
            // way.
            if ((currentTime - checkOptionTipTime_long) < (24 * 60 * 60 * 1000) || isBuyMode || !(createAmt > 0) || currentPair.baseTokenOption == null) {
                OptionTradePresenter optionTradePresenter = this.presenter;
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.exchangeId = this.exchangeId;
                orderRequest.symbol = this.symbolId;
                orderRequest.isBuyMode = isBuyMode;
                orderRequest.isLimitedPrice = marketMode;
                orderRequest.price = price;
                orderRequest.amount = amount;
                OrderApi.placeOrder(orderRequest, new OrderActionObserver(optionTradePresenter, 4));
            } else {
                // The tip amount is createAmt × maxPayOff at pricePrecisionScale, followed by
                // quoteTokenName. For example, amount 8 with baseAvailable 3 gives createAmt 5,
                // and with maxPayOff 20 that is 100.
                String tip_msg = String.format(getString(R.string.string_option_create_tip_value), new Object[]{AppUtils.formatWithScale(pricePrecisionScale, String.valueOf(AppUtils.multiply(String.valueOf(createAmt), currentPair.baseTokenOption.maxPayOff))), quoteTokenName});
                // The content is set twice. option_create_tip_layout, set second, is the layout in
                // place when titleView and both buttons are filled.
                final OptionOpenDialog dialog = new OptionOpenDialog(getActivity(), R.style.dialog);
                dialog.setContentView(R.layout.open_option_layout);
                dialog.setCanceledOnTouchOutside(true);
                dialog.initViews();
                dialog.setContentView(R.layout.option_create_tip_layout);
                dialog.setCanceledOnTouchOutside(true);
                dialog.initViews();
                dialog.titleView.setText(tip_msg);

                // cancelView carries the confirm label and OptionOrderConfirmListener, which holds
                // the side, price and amount. okView carries the cancel label with an
                // ActionClickListener.
                String cancelDes = getString(R.string.string_sure);
                OptionOrderConfirmListener cancelListener = new OptionOrderConfirmListener(this, dialog, isBuyMode, price, amount);
                dialog.cancelView.setVisibility(View.VISIBLE);
                dialog.cancelView.setText(cancelDes);
                dialog.cancelView.setOnClickListener(cancelListener);
                String okDes = getActivity().getString(R.string.string_cancel);
                ActionClickListener okListener = new ActionClickListener(15, dialog);
                dialog.okView.setVisibility(View.VISIBLE);
                dialog.okView.setText(okDes);
                dialog.okView.setOnClickListener(okListener);
                dialog.show();
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.string_retry_select_trade_symbol));
        }
    }

    /**
     * With no pair yet, the last option pair is restored from JSON stored under a
     * language-specific key: "zh" locales use _zh and the rest use _en. DataManager's default pair
     * is the fallback. EventBus registration here is matched by the unregister in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == currentPair) {
            Locale currentLocale = id.AppUtils.getCurrentLocale(BHexApplication.getInstance());
            if (null != currentLocale && currentLocale.getLanguage().startsWith("zh")) {
                String json = AppGlobals.getStringPrefOrEmpty("optionTradeCoin_zh");
                currentPair = GsonHolder.gson.fromJson(json, CoinPairBean.class);
            } else {
                String json = AppGlobals.getStringPrefOrEmpty("optionTradeCoin_en");
                currentPair = GsonHolder.gson.fromJson(json, CoinPairBean.class);

            }
            if (null == currentPair) {
                currentPair = DataManager.getInstance().optionSymbol;
            }
        }
        // The handler is created before registering on EventBus. applySymbol sends messages to it,
        // so applySymbol must not run before onCreate.
        uiHandler = new OptionCountdownHandler(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void refreshCalculation() {
        // Both inputs are read again on every call. buyMode chooses between the option amount line
        // and the earnest money lines.
        String amount = getInputAmount();
        String priceStr = priceEditView.getPrice();
        if (buyMode) {
            // An empty amount still shows the option unit on its own.
            optionAmountView.setText(StringUtils.createBuilder(amount).append(getString(R.string.string_option_unit)).toString());
        } else {
            // A sell with either input missing shows placeholders in both earnest money views.
            if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(amount)) {
                earnestMoneyView.setText(getString(R.string.string_placeholder));
                earnestMoneyLegalView.setText(getString(R.string.string_placeholder));
            } else {
                try {
                    String baseAvailable_final = baseAvailable;
                    if (TextUtils.isEmpty(baseAvailable_final)) {
                        baseAvailable_final = "0";
                    }
                    // The amount sold beyond baseAvailable, with negative results clamped to 0.
                    // The earnest money is that value times maxPayOff, for example 3 × 100 = 300.
                    double cellAmt = AppUtils.subtract(amount, baseAvailable_final);
                    if (cellAmt < 0) {
                        cellAmt = 0;
                    }
                    // This step needs currentPair.baseTokenOption. Any exception, including
                    // missing option data or non-numeric text, is swallowed and leaves the
                    // previous texts.
                    String earnestMoney = String.valueOf(AppUtils.multiply(String.valueOf(cellAmt), currentPair.baseTokenOption.maxPayOff));
                    earnestMoneyView.setText(AppUtils.formatAmount(pricePrecisionScale, earnestMoney) + quoteTokenName);
                    // The earnest money is converted from quoteTokenId into the legal currency
                    // through RateManager, formatted to 4 places and prefixed with "≈".
                    String legalMoneyResult = RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, earnestMoney));
                    earnestMoneyLegalView.setText("≈" + AppUtils.formatDisplay(legalMoneyResult));
                } catch (Exception e) {
                }
            }

        }

        if (marketMode) {
            if (TextUtils.isEmpty(priceStr) || TextUtils.isEmpty(amount)) {
                optionMoneyView.setText(getString(R.string.string_placeholder));
                optionLegalMoneyView.setText(getString(R.string.string_placeholder));
            } else {
                // Buy: price times amount divided by (1 + orderId). With price 2, amount 10 and
                // orderId "0.005", that is 20 / 1.005 ≈ 19.9005, formatted at quotePrecisionScale.
                // Sell divides by (1 - orderId) instead.
                String result = String.valueOf(buyMode ? AppUtils.divide(AppUtils.add("1", presenter.orderId), AppUtils.multiply(priceStr, amount)) : AppUtils.divide(AppUtils.subtract("1", presenter.orderId), AppUtils.multiply(priceStr, amount)));
                // The result is formatted at quotePrecisionScale before conversion, so the legal
                // amount is computed from the rounded value.
                String prec_result = AppUtils.formatWithScale(quotePrecisionScale, result);
                String legalMoney_result = RateManager.convertAmount(quoteTokenId, prec_result);
                String legalMoneyResult_final = RateManager.formatAmount(4, legalMoney_result);
                StringUtils.setAmountWithUnit(new StringBuilder().append(AppUtils.formatDisplay(prec_result)), quoteTokenName, optionMoneyView);
                StringUtils.setLegalText(legalMoneyResult_final, new StringBuilder().append("≈"), optionLegalMoneyView);

            }
        }
    }

    @Override
    public final void refreshBalanceText() {
        // The amount title is refreshed first, then the price title with the quote token name.
        updateAmountTitle();
        priceTitleView.setText(getString(R.string.string_price_ph, quoteTokenName));
        // A buy pays in the quote token; a sell is checked against the option held.
        if (buyMode) {
            activeInput.setHint(getResources().getString(R.string.string_amount));
            updateBalanceText(quoteTokenId, quoteTokenName);
        } else if (marketMode) {
            activeInput.setHint(getResources().getString(R.string.string_amount));
            updateBalanceText(baseTokenId, baseTokenName);
        } else {
            activeInput.setHint(getResources().getString(R.string.string_amount));
            updateBalanceText(baseTokenId, baseTokenName);
        }
    }

    /**
     * 更新数量标题内容
     */
    public final void updateAmountTitle() {
        // After applySymbol, baseTokenName holds the option unit string, so the title reads in
        // that unit.
        amountView.setText(getString(isCumulativeQuantity ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, baseTokenName));
    }

    @Override
    public final String getQuoteAvailable() {
        // With a short hold (position starting with "-"), the hold's margin is added. For example,
        // margin 50 and quoteAvailable "120" give 170, and an empty quoteAvailable counts as 0,
        // giving 50. If anything throws, the raw quoteAvailable is returned, possibly null or
        // empty.
        String quotaAvaiable_final = quoteAvailable;
        try {
            if (null != currentHoldOrder && currentHoldOrder.position != null && currentHoldOrder.position.startsWith("-")) {
                if (TextUtils.isEmpty(quotaAvaiable_final)) {
                    quotaAvaiable_final = "0";
                }
                return String.valueOf(AppUtils.add(String.valueOf(currentHoldOrder.margin), quotaAvaiable_final));
            }
        } catch (Exception e) {
        }
        return quotaAvaiable_final;
    }

    @Override
    public final String getBaseAvailable() {
        // When quoteAvailable is non-null and the pair has a maxPayOff, the result is
        // AppUtils.multiplyAmount(maxPayOff, quoteAvailable) plus baseAvailable, with an empty
        // baseAvailable counted as "0". Otherwise, or on an exception, the raw baseAvailable is
        // returned.
        String baseAvailable_final = baseAvailable;
        try {
            if (null != quoteAvailable && null != currentPair && null != currentPair.baseTokenOption && !TextUtils.isEmpty(currentPair.baseTokenOption.maxPayOff)) {
                if (TextUtils.isEmpty(baseAvailable_final)) {
                    baseAvailable_final = "0";
                }
                return String.valueOf(AppUtils.add(String.valueOf(AppUtils.multiplyAmount(currentPair.baseTokenOption.maxPayOff, quoteAvailable)), baseAvailable_final));
            }
        } catch (Exception e) {

        }
        return baseAvailable_final;
    }

    @Override
    public final boolean isEnabled() {
        return isCumulativeQuantity;
    }

    @Override
    public final void notifyVisibilityChanged(boolean visible) {
        super.notifyVisibilityChanged(visible);
        // Gated on isVisible() rather than the argument. The pair is reloaded from DataManager by
        // its symbolId so that fresh pair data is used, and the old pair stays when none is found.
        // The title changes only to a non-empty symbol title.
        if (isVisible()) {
            if (null != currentPair) {
                String symbolId = currentPair.getSymbolId();
                CoinPairBean newPair = DataManager.getInstance().getCoinPair(symbolId);
                if (null != newPair) {
                    currentPair = newPair;
                    if (!TextUtils.isEmpty(AppUtils.getSymbolTitle(newPair))) {
                        topBar.setTitle(AppUtils.getSymbolTitle(newPair));

                    }
                }
            }
            // The setting is read again here, so a cumulative-quantity change made elsewhere shows
            // when the screen returns.
            isCumulativeQuantity = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
            updateAmountTitle();
            // When logged out, the balance shows a placeholder and all three lists are emptied.
            // The hold adapter gets setNewData; the other two are notified.
            if (!AppGlobals.isLoggedIn()) {
                balanceAvailableView.setText(getString(R.string.string_placeholder));
                openOrders.clear();
                if (null != openOrdersAdapter) {
                    openOrdersAdapter.notifyDataSetChanged();
                }
                historyOrders.clear();
                if (null != historyOrdersAdapter) {
                    historyOrdersAdapter.notifyDataSetChanged();
                }
                holdOrders.clear();
                if (null != holdOrdersAdapter) {
                    holdOrdersAdapter.setNewData(holdOrders);
                }
            }
        }
    }

    @Override
    public final void clearInput() {
        super.clearInput();
        // The base class clears the inputs, and the option legal money text is also reset to the
        // placeholder.
        optionLegalMoneyView.setText(getString(R.string.string_placeholder));
    }

    @Override
    public final void setupSubscriptions() {
        // Only this lookup checks headerView. Every lookup below uses it directly, so headerView
        // must already exist.
        if (null != headerView) {
            optionTitleLayout = headerView.findViewById(R.id.options_trade_title);
        }
        if (null != optionTitleLayout) {
            optionTitleLayout.setVisibility(View.VISIBLE);
        }

        topBar.setTitleOnClickListener(new ActionClickListener(16, this));
        isCumulativeQuantity = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
        exercisePriceView = headerView.findViewById(R.id.option_exercise_point);
        exercisePriceTitleView = headerView.findViewById(R.id.option_exercise_point_title);
        deliveryTimeView = headerView.findViewById(R.id.option_delivery_time);
        // The option screen swaps the trade money row for the option money row.
        headerView.findViewById(R.id.trade_money_ll).setVisibility(View.GONE);
        headerView.findViewById(R.id.option_money_ll).setVisibility(View.VISIBLE);
        optionAmountLayout = headerView.findViewById(R.id.get_option_amount_ll);
        earnestMoneyLayout = headerView.findViewById(R.id.get_earnest_money_ll);
        earnestMoneyView = headerView.findViewById(R.id.get_earnest_money);
        earnestMoneyLegalView = headerView.findViewById(R.id.get_earnest_money_legal_money);
        optionMoneyLayout = headerView.findViewById(R.id.get_option_money_ll);
        optionAmountView = headerView.findViewById(R.id.get_option_amount);
        optionLegalMoneyView = headerView.findViewById(R.id.get_option_legal_money);
        optionMoneyTitleView = headerView.findViewById(R.id.get_option_money_title);
        optionMoneyView = headerView.findViewById(R.id.get_option_money);
        balanceAvailableTitleView = headerView.findViewById(R.id.balance_available_title);
        // Three tabs, in order: current entrust, current hold and history entrust.
        tabTitles = new ArrayList();
        tabTitles.add(new Pair(getString(R.string.string_current_entrust), null));
        tabTitles.add(new Pair(getString(R.string.string_current_hold), null));
        tabTitles.add(new Pair(getString(R.string.string_history_entrust), null));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 11);
        ViewPager viewPager2 = headerView.findViewById(R.id.clViewPager);
        viewPager2.setAdapter(tabPagerAdapter);
        this.tabLayout.setupWithViewPager(viewPager2);
        this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // TradePageChangeListener receives the page changes of this pager.
        viewPager2.addOnPageChangeListener(new TradePageChangeListener(this));
        AppUtils.setTabPadding(this.tabLayout, 15, 15);
        // All three adapters are built here, but only the open orders adapter is set on
        // recyclerView in this method.
        this.openOrdersAdapter = new CurrentOptionEntrustOrderFragment.OptionOpenOrdersAdapter(getActivity(), openOrders);
        this.openOrdersAdapter.isFirstOnly(false);
        LayoutInflater lfOrderList2 = LayoutInflater.from(getActivity());
        // Each adapter gets its own empty view, inflated against refreshLayout without attaching
        // and set to 200dp tall, because a view can have only one parent.
        View emptyViewOrderList2 = lfOrderList2.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams lpOrderList2 = emptyViewOrderList2.getLayoutParams();
        lpOrderList2.height = DensityUtils.dp2px(200.0F);
        emptyViewOrderList2.setLayoutParams(lpOrderList2);
        this.openOrdersAdapter.setHeaderFooterEmpty(true, true);
        this.openOrdersAdapter.setEmptyView(emptyViewOrderList2);
        this.openOrdersAdapter.setOnItemChildClickListener(new OptionRevokeOrderClickListener(this));
        recyclerView.setAdapter(this.openOrdersAdapter);

        this.historyOrdersAdapter = new OptionHistoryOrderFragment.OptionHistoryOrderAdapter(getActivity(), historyOrders);
        this.historyOrdersAdapter.isFirstOnly(false);
        LayoutInflater lfOrderList3 = LayoutInflater.from(getActivity());
        View emptyViewOrderList3 = lfOrderList3.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams lpOrderList3 = emptyViewOrderList3.getLayoutParams();
        lpOrderList3.height = DensityUtils.dp2px(200.0F);
        emptyViewOrderList3.setLayoutParams(lpOrderList3);
        this.historyOrdersAdapter.setHeaderFooterEmpty(true, true);
        this.historyOrdersAdapter.setEmptyView(emptyViewOrderList3);
        // When the history list needs more rows, onLoadMoreRequested is called and asks the
        // presenter for the next page.
        this.historyOrdersAdapter.setOnLoadMoreListener(this, recyclerView);
        historyOrdersAdapter.setEnableLoadMore(true);
        this.holdOrdersAdapter = new CurrentOptionHoldOrderFragment.OptionHoldOrdersAdapter(getActivity(), holdOrders);
        this.holdOrdersAdapter.isFirstOnly(false);

        LayoutInflater lfOrderList4 = LayoutInflater.from(getActivity());
        View emptyViewOrderList4 = lfOrderList4.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams lpOrderList4 = emptyViewOrderList4.getLayoutParams();
        lpOrderList4.height = DensityUtils.dp2px(200.0F);
        emptyViewOrderList4.setLayoutParams(lpOrderList4);
        this.holdOrdersAdapter.setHeaderFooterEmpty(true, true);
        this.holdOrdersAdapter.setEmptyView(emptyViewOrderList4);
        // The option screen hides the balance-about view and shows the transfer entry that
        // onDataInit wired to onClick.
        balanceAboutView.setVisibility(View.GONE);
        transferView.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isPriceModeEnabled() {
        // Price mode is enabled for every option pair.
        return true;
    }

    @Override
    public final void applySymbol(CoinPairBean coinPairBean) {
        // The base class applies the pair first. Whatever it set, baseTokenName then becomes the
        // option unit string, so amount titles and minimum-quantity toasts use that unit.
        super.applySymbol(coinPairBean);
        baseTokenName = getString(R.string.string_option_unit);
        // Both values are cleared so that the previous pair's settlement and hold data are not
        // used before fresh data arrives.
        settleStatus = null;
        currentHoldOrder = null;

        // The tag and title change only for a pair with option data, a non-empty symbol title and
        // an isCall value; otherwise the top bar keeps its earlier content.
        if (null != coinPairBean.baseTokenOption && !TextUtils.isEmpty(AppUtils.getSymbolTitle(coinPairBean)) && !TextUtils.isEmpty(coinPairBean.baseTokenOption.isCall)) {
            topBar.setLeftImgVisible(View.GONE);
            // A call gets the green call tag and a put gets the red put tag.
            if (AppUtils.isCallOption(coinPairBean.baseTokenOption.isCall)) {
                String isPurchase = getString(R.string.string_option_call);
                topBar.setLeftTextAndBackGround(isPurchase, R.style.Mini_Green, AppUtils.getTagTextColor(getActivity()), AppUtils.getCallTagBackground());
            } else {
                String nopurchase = getString(R.string.string_option_put);
                topBar.setLeftTextAndBackGround(nopurchase, R.style.Mini_Red, AppUtils.getTagTextColor(getActivity()), AppUtils.getPutTagBackground());
            }
            topBar.setTitle(AppUtils.getSymbolTitle(coinPairBean));
            topBar.setTitleAppearance(R.style.BodyL_Dark_Bold);
        }
        // The new pair's settlement status is asked for, then its countdown and exercise price shown.
        uiHandler.sendEmptyMessage(2);
        uiHandler.sendEmptyMessage(1);
    }

    @Override
    public final void setMarketMode(boolean marketMode) {
        // Every switch clears the active input. When marketMode is true, the price editor,
        // price-about view and option money rows show (the amount row only for a buy). When false,
        // they hide, and the price-about view stays INVISIBLE so it keeps its space.
        this.marketMode = marketMode;
        activeInput.setText("");
        if (this.marketMode) {
            priceModeView.setText(this.getString(R.string.string_limited_price));
            priceAboutView.setVisibility(View.VISIBLE);
            if (buyMode) {
                optionAmountLayout.setVisibility(View.VISIBLE);
            } else {
                optionAmountLayout.setVisibility(View.GONE);
            }
            optionMoneyLayout.setVisibility(View.VISIBLE);
            optionLegalMoneyView.setVisibility(View.VISIBLE);
        } else {
            priceModeView.setText(this.getString(R.string.string_market_price));
            priceAboutView.setVisibility(View.INVISIBLE);
            optionAmountLayout.setVisibility(View.GONE);
            optionMoneyLayout.setVisibility(View.GONE);
            optionLegalMoneyView.setVisibility(View.GONE);
        }
        if (this.marketMode) {
            priceEditView.setVisibility(View.VISIBLE);
            priceMarketView.setVisibility(View.GONE);
        } else {
            priceEditView.setVisibility(View.GONE);
            priceMarketView.setVisibility(View.VISIBLE);
        }

        // The balance text and create button are recomputed so that the labels match the new mode.
        refreshBalanceText();
        updateCreateButton(buyMode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(CoinPairBean coinPairBean) {
        // Only option pairs without futures data are handled; any other event is ignored.
        if (coinPairBean != null && coinPairBean.baseTokenOption != null && coinPairBean.baseTokenFutures == null) {
            // currentPair is replaced even when no tab switch is requested, so later orders use
            // the new pair although the screen is not re-applied.
            currentPair = coinPairBean;
            // buyModeCallback is consumed here, so it affects only one event.
            if (coinPairBean.isNeedSwitchTradeTab() || buyModeCallback) {
                this.buyModeCallback = false;
                // The slide runs only when the side changes: toward buy it moves from the tab
                // width to 0, and toward sell from 0 to the width.
                if (buyMode != coinPairBean.isBuyMode()) {
                    if (coinPairBean.isBuyMode()) {
                        AppUtils.animateSlide(tabView, tabView.getWidth(), 0.0F);
                    } else {
                        AppUtils.animateSlide(tabView, 0.0F, tabView.getWidth());
                    }
                }
                // The pair is applied, then the side is set, and only then is the presenter told,
                // so it sees both.
                applySymbol(currentPair);
                setBuyMode(coinPairBean.isBuyMode());
                presenter.onSymbolChanged(currentPair);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(LogoutEvent logoutEvent) {
        // The current side is re-applied through setBuyMode after logout.
        setBuyMode(buyMode);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When logged out, only non-empty lists are cleared, and each adapter that exists is
        // handed its now-empty list through setNewData.
        if (!AppGlobals.isLoggedIn() && !AppGlobals.isLoggedIn()) {
            if (openOrders.size() > 0) {
                openOrders.clear();
                if (null != openOrdersAdapter) {
                    openOrdersAdapter.setNewData(openOrders);
                }
            }
            if (historyOrders.size() > 0) {
                historyOrders.clear();
                if (null != historyOrdersAdapter) {
                    historyOrdersAdapter.setNewData(historyOrders);
                }
            }
            if (holdOrders.size() > 0) {
                holdOrders.clear();
                if (null != holdOrdersAdapter) {
                    holdOrdersAdapter.setNewData(holdOrders);
                }
            }
        }
    }

    /**
     * Unregistering here matches the registration in onCreate. Removing the handler's messages stops
     * countdown callbacks after teardown.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        // Tapping the amount title opens an action sheet. The current format is passed alone in
        // one array and both formats in another, and MultiTypeHandler(1, this) receives the
        // choice.
        int viewId = v.getId();
        if (viewId == R.id.title_amount) {
            String title_cumulative = getString(R.string.string_cumulative_quantity_format, baseTokenName);
            String title_amount = getString(R.string.string_amount_format, baseTokenName);
            String cancel = getString(R.string.string_cancel);
            String checkName = isCumulativeQuantity ? title_cumulative : title_amount;
            String[] others = new String[]{title_cumulative, title_amount};
            AlertView sheetView = new AlertView(null, cancel, new String[]{checkName}, others, getActivity(), AlertView$Style.ActionSheet, new MultiTypeHandler(1, this));
            sheetView.show();
        } else if (viewId == R.id.btnTransfer) {
            // Transfer goes through AppGlobals.requestLogin with an ActionTask bound to this
            // fragment.
            AppGlobals.requestLogin(getActivity(), new ActionTask(7, this));
        }
    }

    // 刷新订单接口实现
    @Override
    public final void onLoadMoreRequested() {
        // Called by the history adapter's load-more listener set in setupSubscriptions, and
        // requests the next order page from the presenter.
        presenter.loadOrderPage(true);
    }
}
