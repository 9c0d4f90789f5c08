/*
 * Acts as the view side of PerpetualContractTradePresenter for the perpetual futures page.
 * onCreate restores the last pair and registers for EventBus pair events, and initViews2 finds the
 * views and wires their listeners. onDataInit, which needs those views, settles the symbol, resets
 * the form and posts the first presenter refresh. A symbol switch goes through applyCoinPair,
 * which rewrites the id, token, precision fields and title, before the presenter reloads. Order
 * lists are filled in place, and a list arriving for a hidden tab is marked stale instead of
 * redrawn.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.FuturesApi;
import app.cookie2.GsonHolder;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.ToastUtils;
import app.pricing.PrecisionInfo;
import app.support.UserManager;
import app.zalmevik.MarketQuote;
import book.BookEntry;
import base.mvp.BaseMvpFragment;
import bean.FundingRateInfo;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.trade.adapter.FuturesEntrustOrderAdapter;
import io.bhex.app.trade.presenter.PerpetualContractTradePresenter;
import io.bhex.app.trade.presenter.PerpetualTradeHost;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.GuideStepManager;
import io.bhex.app.view.BHTabView;
import io.bhex.app.view.PriceEditViewV2;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.ORDER_SIDE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import trade.OrderRequest;
import pickerview.OptionPicker;

/**
 * Perpetual futures trade page (a tab of ContractTradeFragment): order book, ticker, funding rate,
 * the open/close order form, and the order tabs (limit, plan, positions, stop profit/loss).
 * PerpetualContractTradePresenter loads and subscribes; its callbacks write back through the
 * members below.
 */
public class PerpetualContractTradeV2Fragment extends BaseMvpFragment<PerpetualContractTradePresenter, PerpetualTradeHost>
        implements PerpetualTradeHost, TabLayout.OnTabSelectedListener, View.OnClickListener {

    /** Which side of the order book is displayed. */
    public enum FilterMode {
        ALL,
        BID_ONLY,
        ASK_ONLY,
    }

    /** Rows per side in the book: 20 asks, the last-price row, 20 bids. */
    public static final int BOOK_SIDE_SIZE = 20;

    // ---- symbol ----
    public CoinPairBean coinPairBean;
    /**
     * These stay empty until a pair is applied; while symbolId is empty, canRefresh returns false
     * and placeOrder returns without sending.
     */
    public String symbolId = "";
    public String exchangeId = "";
    /** Margin token of the symbol; asset and position loads are keyed by it. */
    public String tokenId = "";
    /** Set by the host to hear about symbol switches. */
    public Object switchListener;
    public PrecisionInfo precisionInfo = PrecisionInfo.EMPTY_INFO;
    public PrecisionInfo openOrderIndex = PrecisionInfo.EMPTY_INFO;
    public CoinPairBean contractInfo;
    /**
     * Price step text for the book. It starts at 0.0001, is replaced by the pair's minimum price
     * precision in applyCoinPair, and is replaced by the picked digits in applyDigits.
     */
    public String contractMinDigitText = "0.0001";
    public int contractPrecisionScale;
    public int pricePrecision;
    public TradableBean tradable;
    public String linkUrl;

    // ---- ticker and funding ----
    public TickerBean ticker;
    public TextView priceAbout;
    public TextView fundingRateTitleTv;
    public TextView fundingRateTv;
    public TextView deliveryTime;
    /** Funding rates by token id, filled by the presenter's funding-rate load. */
    public final HashMap<String, FundingRateInfo> fundingRates = new HashMap<>();
    /** The token of the current one-second funding countdown; the handler drops older ticks. */
    public Object heartbeatTask;
    /**
     * Carries both the posted heartbeat runnables and their tick messages; startHeartbeat and
     * onDestroyView empty its queue.
     */
    public androidx.media.MessageDispatcher heartbeatHandler;

    // ---- order book ----
    public RecyclerView bookListRv;
    /**
     * Holds 41 rows once initBookItems has run (2 * BOOK_SIDE_SIZE + 1), and updateTicker writes
     * the row at midPosition.
     */
    public final ArrayList<MarketQuote> bookItems = new ArrayList<>();
    public PerpetualBookListAdapter bookAdapter;
    public FilterMode filterMode = FilterMode.ALL;
    /**
     * With 20 ask rows at indices 0 to 19, the last-price row sits at index 20.
     */
    public int midPosition = BOOK_SIDE_SIZE;
    /**
     * The display counts start at 6 asks and 6 bids, and sideDisplayCount starts at their sum, 12.
     */
    public int askDisplayCount = 6;
    public int bidDisplayCount = 6;
    public int sideDisplayCount = 12;
    public boolean showCumulativeDepth;
    public boolean isScrolling;
    public boolean scrollHandled;
    public int selectedDepthModeIndex;
    public int selectedDigitsIndex;
    public final ArrayList<Object> digitsList = new ArrayList<>();
    public final ArrayList<String> depthModeOptions = new ArrayList<>();
    public final ArrayList<String> digitsOptions = new ArrayList<>();
    /** The depth mode and digits picker of the book's setting button. */
    public OptionPicker pvOptions;
    public String currentDigits;
    public View bookContainer;

    // ---- order form ----
    public NestedScrollView tradeNestedScrollView;
    public BHTabView openCloseTab;
    public int openCloseTabIndex;
    /**
     * createOrder picks the open sides while this is true and the close sides otherwise; the page
     * starts in open mode.
     */
    public boolean isOpenMode = true;
    public PriceEditViewV2 limitPriceEdit;
    public PriceEditViewV2 amountEdit;
    /**
     * Last price text reported through onPriceTextChanged; refreshAmountState treats a non-empty
     * value as a given price, and resetInput clears it.
     */
    public String priceText = "";
    public Object selectedItem;
    /**
     * INPUT needs a typed price, MARKET_PRICE lifts that need, and PLANNING makes placeOrder send
     * a STOP entrust type.
     */
    public PRICE_TYPE priceType = PRICE_TYPE.INPUT;
    /**
     * Sent as the time in force of every order placeOrder builds, and shown in tvOrderTiming; it
     * starts as GTC.
     */
    public String timeInForce = "GTC";
    /**
     * View id of the selected strategy button, or 0 when updateStrategyView deselects.
     */
    public int orderStrategyId;
    public TextView tvOrderTiming;
    public TextView lerverNumTv;
    /**
     * Leverage number without the X suffix; while it is empty, resetPanel shows the placeholder
     * instead.
     */
    public String leverage = "";
    public TextView buyMargin;
    public TextView buyNumTv;
    public TextView sellMargin;
    public TextView sellNumTv;
    /**
     * Raw available margin of tokenId from setAvailableMargin; while it is empty, refreshMaxAmount
     * shows the placeholder.
     */
    public String availableMargin = "";
    public boolean isFormatting;
    public boolean isInputDragging;
    public boolean dragHandled;
    /**
     * Set by refreshMaxAmount when the amount text contains a percent sign.
     */
    public boolean isMaxHintVisible;
    public CheckBox stopProfitLossCheck;
    public EditText editStopProfitPrice;
    public EditText editStopLossPrice;
    public TextView tvStopProfitPrice;
    public TextView tvStopLossPrice;
    /** Trigger price kind chosen for take profit / stop loss: 0 latest, 1 index, 2 mark. */
    public int stopProfitIndex;
    public int stopLossIndex;
    public TrialVoucherHelper voucherHelper;
    public View viewCoupon;
    public boolean couponDialogShown;
    /** Home asked for the trial voucher list before this page was attached. */
    public boolean trialVouchersPending;
    public Dialog currentDialog;
    public Dialog actionDialog;
    public boolean pendingContractOpened;
    public boolean mMorrowNoNeedBet;
    public boolean mTouchUpWithHideTip;
    public Runnable betTipRunnable;

    // ---- orders ----
    public View orderTabContainer;
    public TabLayout orderTabLayout;
    public RecyclerView orderRecyclerView;
    /**
     * Order type of the selected order tab; it starts at the limit type, matching the limitAdapter
     * attached in initViews2.
     */
    public int currentOrderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
    /**
     * The four order lists are final and filled in place by fillOrders and renderHoldOrders, so
     * each adapter built over them in initViews2 keeps pointing at current data.
     */
    public final ArrayList<FuturesOrderResponse> limitOrders = new ArrayList<>();
    public final ArrayList<FuturesOrderResponse> planOrders = new ArrayList<>();
    public final ArrayList<FuturesOrderResponse> stopProfitLossOrders = new ArrayList<>();
    public final ArrayList<FuturesPositionOrder> holdOrders = new ArrayList<>();
    public FuturesEntrustOrderAdapter limitAdapter;
    public FuturesEntrustOrderAdapter planAdapter;
    public FuturesEntrustOrderAdapter stopProfitLossAdapter;
    public PerpetualPositionAdapter holdAdapter;
    /**
     * Counts written into the tab titles by updateOrderCounts; the positions tab has no count.
     */
    public int openOrderCount;
    public int planOrderCount;
    public int stopProfitLossCount;
    /** Order types whose list must be redrawn the next time their tab shows. */
    public final ArrayList<Integer> staleOrderTypes = new ArrayList<>();

    // ---- guide ----
    public GuideStepManager guideManager;
    public Runnable guideStepRunnable;
    public Runnable guideScrollRunnable;
    public boolean guideShowing;
    /** Bumped on every guide request; an older request stops at its next step. */
    public int guideRequestId;
    /**
     * Preference key of the shown flag; canShow refuses an unforced guide while this flag is true.
     */
    public static final String GUIDE_SHOWN_KEY = "perpetual_trade_guide_shown";

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_perpetual_contract_trade_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        return new PerpetualContractTradePresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        // The fragment itself is the view handed to the presenter.
        return this;
    }

    @Override
    public final void initViews2() {
        tradeNestedScrollView = (NestedScrollView) viewFinder.find(R.id.tradeNestedScrollView);
        tradeNestedScrollView.setOnTouchListener(new ViewTouchListener(1, this));
        priceAbout = (TextView) viewFinder.find(R.id.priceAbout);
        fundingRateTitleTv = (TextView) viewFinder.find(R.id.fundingRateTitle);
        fundingRateTv = (TextView) viewFinder.find(R.id.fundingRate);
        deliveryTime = (TextView) viewFinder.find(R.id.deliveryTime);
        viewFinder.find(R.id.symbolTitle).setOnClickListener(new PerpetualTradeClickListener(this, 1));
        viewFinder.find(R.id.btnKline).setOnClickListener(new PerpetualTradeClickListener(this, 2));
        viewFinder.find(R.id.btnSetting).setOnClickListener(new PerpetualTradeClickListener(this, 7));
        viewFinder.find(R.id.btnMore).setOnClickListener(this);

        bookContainer = viewFinder.find(R.id.bookContainer);
        bookContainer.addOnLayoutChangeListener(new PerpetualContractLayoutListener(this, 1));
        bookListRv = (RecyclerView) viewFinder.find(R.id.bookListRv);
        bookListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        initBookItems();
        // The adapter is given bookItems itself, so changes to that list, such as the last price
        // in updateTicker, show after a notify call.
        bookAdapter = new PerpetualBookListAdapter(this, (ArrayList) bookItems, new PerpetualContractTradeListener(this, 0), BOOK_SIDE_SIZE);
        bookListRv.setAdapter(bookAdapter);

        openCloseTab = (BHTabView) viewFinder.find(R.id.openCloseTab);
        ArrayList<String> openClose = new ArrayList<>();
        openClose.add(getString(R.string.string_open));
        openClose.add(getString(R.string.string_close));
        // Tab 0, open, starts selected, which agrees with isOpenMode starting true.
        openCloseTab.setTabs(openClose, 0, null);
        limitPriceEdit = (PriceEditViewV2) viewFinder.find(R.id.limitPriceEdit);
        limitPriceEdit.getPriceEt().addTextChangedListener(new TradeAmountWatcher(this, 1));
        amountEdit = (PriceEditViewV2) viewFinder.find(R.id.amountEdit);
        amountEdit.getPriceEt().addTextChangedListener(new TradeAmountWatcher(this, 0));
        amountEdit.getPriceEt().setOnClickListener(new PerpetualTradeClickListener(this, 5));
        viewFinder.find(R.id.priceTypeSelect).setOnClickListener(new PerpetualTradeClickListener(this, 10));
        tvOrderTiming = (TextView) viewFinder.find(R.id.tvOrderTiming);
        tvOrderTiming.setText(timeInForce);
        viewFinder.find(R.id.orderStrategyOnlyMaker).setOnClickListener(new PerpetualTradeClickListener(this, 6));
        viewFinder.find(R.id.orderStrategyIOC).setOnClickListener(new PerpetualTradeClickListener(this, 6));
        viewFinder.find(R.id.orderStrategyFOK).setOnClickListener(new PerpetualTradeClickListener(this, 6));
        lerverNumTv = (TextView) viewFinder.find(R.id.lerverNumTv);
        // The leverage row opens the leverage dialog (PerpetualTradeAction 5) for a logged-in user.
        viewFinder.find(R.id.leverRela).setOnClickListener(v -> com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new PerpetualTradeAction(this, 5)));
        viewFinder.find(R.id.btnRiskSetting).setOnClickListener(new PerpetualTradeClickListener(this, 4));
        buyMargin = (TextView) viewFinder.find(R.id.buyMargin);
        buyNumTv = (TextView) viewFinder.find(R.id.buyNumTv);
        sellMargin = (TextView) viewFinder.find(R.id.sellMargin);
        sellNumTv = (TextView) viewFinder.find(R.id.sellNumTv);
        viewFinder.find(R.id.btnBuy).setOnClickListener(new PerpetualTradeClickListener(this, 8));
        viewFinder.find(R.id.btnSell).setOnClickListener(new PerpetualTradeClickListener(this, 9));
        stopProfitLossCheck = (CheckBox) viewFinder.find(R.id.stopProfitLossCheck);
        stopProfitLossCheck.setOnCheckedChangeListener(new StopPriceToggleListener(this));
        editStopProfitPrice = (EditText) viewFinder.find(R.id.editStopProfitPrice);
        editStopLossPrice = (EditText) viewFinder.find(R.id.editStopLossPrice);
        tvStopProfitPrice = (TextView) viewFinder.find(R.id.tvStopProfitPrice);
        tvStopLossPrice = (TextView) viewFinder.find(R.id.tvStopLossPrice);
        viewCoupon = viewFinder.find(R.id.viewCoupon);
        viewCoupon.setOnClickListener(new PerpetualTradeClickListener(this, 0));
        voucherHelper = new TrialVoucherHelper(this);

        orderTabContainer = viewFinder.find(R.id.orderTabContainer);
        orderTabLayout = (TabLayout) viewFinder.find(R.id.orderTabLayout);
        // The order of adding fixes the positions that onTabSelected maps (0 limit, 1 plan, 2
        // positions, 3 stop profit/loss) and that updateOrderCounts reads by index.
        orderTabLayout.addTab(orderTabLayout.newTab().setText(R.string.string_current_entrust));
        orderTabLayout.addTab(orderTabLayout.newTab().setText(R.string.string_planning_entrument));
        orderTabLayout.addTab(orderTabLayout.newTab().setText(R.string.string_current_hold));
        orderTabLayout.addTab(orderTabLayout.newTab().setText(R.string.string_stop_profit_stop_loss));
        orderTabLayout.addOnTabSelectedListener(this);
        orderRecyclerView = (RecyclerView) viewFinder.find(R.id.orderRecyclerView);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        limitAdapter = new FuturesEntrustOrderAdapter(getActivity(), limitOrders, false, true);
        limitAdapter.setOnItemChildClickListener(new PerpetualContractTradeListener(this, 0));
        planAdapter = new FuturesEntrustOrderAdapter(getActivity(), planOrders, true, false);
        planAdapter.setOnItemChildClickListener(new PerpetualContractTradeListener(this, 1));
        stopProfitLossAdapter = new FuturesEntrustOrderAdapter(getActivity(), stopProfitLossOrders, true, false);
        stopProfitLossAdapter.setOnItemChildClickListener(new PerpetualContractTradeListener(this, 2));
        holdAdapter = new PerpetualPositionAdapter(getActivity(), holdOrders, null);
        // The limit list shows first, in line with currentOrderType's start value; the position
        // adapter gets no item click listener here.
        orderRecyclerView.setAdapter(limitAdapter);
    }

    @Override
    public final void onDataInit() {
        Bundle arguments = getArguments();
        // A pair already set, by onCreate's restore or by an event that came before the views,
        // takes precedence over the "symbol" argument.
        if (coinPairBean == null && arguments != null) {
            coinPairBean = (CoinPairBean) arguments.getSerializable("symbol");
        }
        // Without a given symbol the page opens on the first futures symbol.
        if (coinPairBean == null && DataManager.getInstance().latestBean != null
                && DataManager.getInstance().latestBean.futuresSymbol != null
                && !DataManager.getInstance().latestBean.futuresSymbol.isEmpty()) {
            coinPairBean = DataManager.getInstance().latestBean.futuresSymbol.get(0);
        }
        // With no pair from any source, the symbol fields keep their empty start values.
        if (coinPairBean != null) {
            applyCoinPair(coinPairBean);
        }
        // Runs before any data arrives, so the margin, amount and leverage labels start as
        // placeholders.
        resetPanel();
        // Posted, so the presenter is attached to this page before the first screen (orders,
        // positions and their pushes, pair detail, quotes, and the account and funding figures)
        // loads.
        rootView.post(() -> {
            if (presenter != null && isViewReady()) {
                presenter.onRefresh();
                refreshData();
            }
        });
        // The handler must exist before startHeartbeat, which clears its queue and posts on it.
        heartbeatHandler = new androidx.media.MessageDispatcher(15, this);
        startHeartbeat();
        // A voucher request made before the page was attached (showTrialVouchers) is served once
        // here and then cleared.
        if (trialVouchersPending) {
            trialVouchersPending = false;
            onHeaderClick();
        }
    }

    /** The book is 41 rows: 20 asks, the last-price row at midPosition, 20 bids. */
    private void initBookItems() {
        initBook(bookItems, requireContext());
        midPosition = BOOK_SIDE_SIZE;
        // The rows the filter shows: 6 asks, the last price, 6 bids.
        new PerpetualContractTradeTask(this, 1).run();
    }

    /** Fills a book (also the copy-trade signals page's) with 20 asks, the last-price row, 20 bids. */
    public static void initBook(List<MarketQuote> items, Context context) {
        // Clearing first means a second call rebuilds the 41 rows rather than appending another
        // 41.
        items.clear();
        for (int i = 0; i < BOOK_SIDE_SIZE; i++) {
            items.add(placeholderRow(context, false));
        }
        // The middle row is built with a different MarketQuote kind than the price rows around it.
        items.add(new MarketQuote(2));
        for (int i = 0; i < BOOK_SIDE_SIZE; i++) {
            items.add(placeholderRow(context, true));
        }
    }

    /** A book row that shows placeholders until the depth arrives (the row binder reads its entry). */
    private static MarketQuote placeholderRow(Context context, boolean bid) {
        MarketQuote row = new MarketQuote(1);
        BookEntry book = new BookEntry();
        book.setBid(bid);
        book.setPrice(context.getString(R.string.string_placeholder));
        book.setVolume(context.getString(R.string.string_placeholder));
        book.setCumulativeVolume(context.getString(R.string.string_placeholder));
        book.setOriginalVolume("");
        book.setOriginalCumulativeVolume("");
        book.setProgressMode(1);
        row.setBook(book);
        return row;
    }

    /** Takes the symbol's ids, precisions and margin token; nothing is loaded here. */
    private void applyCoinPair(CoinPairBean pair) {
        // Called from onDataInit and selectCoinPair; it also writes the title view, so the views
        // must already be found.
        coinPairBean = pair;
        contractInfo = pair;
        symbolId = pair.getSymbolId();
        exchangeId = pair.getExchangeId();
        // The margin token is the futures base token's display id when that is present and
        // non-empty, else the quote token id; for example, a pair without baseTokenFutures uses
        // its quote token.
        tokenId = pair.baseTokenFutures != null && !TextUtils.isEmpty(pair.baseTokenFutures.getDisplayTokenId())
                ? pair.baseTokenFutures.getDisplayTokenId() : pair.getQuoteTokenId();
        // The price digits and the book step both come from the minimum price precision, while
        // contractPrecisionScale comes from the base precision.
        pricePrecision = AppUtils.getDecimalDigits(pair.getMinPricePrecision());
        contractMinDigitText = pair.getMinPricePrecision();
        contractPrecisionScale = AppUtils.getDecimalDigits(pair.getBasePrecision());
        ((TextView) viewFinder.find(R.id.symbolTitle)).setText(AppUtils.getSymbolName(pair));
    }

    /**
     * Without a given symbol the page restores the last futures pair picked (MainActivity keeps it
     * under "futuresTradeCoin"), as the option page restores its own; the pairs picked later come
     * as events.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the stored JSON yields no pair, coinPairBean stays null and onDataInit tries the
        // arguments, then the first futures symbol.
        if (coinPairBean == null) {
            coinPairBean = GsonHolder.gson.fromJson(com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("futuresTradeCoin"), CoinPairBean.class);
        }
        // Registration lasts from onCreate to onDestroy, so pair events can also arrive while no
        // view exists; onMessageEvent then only stores the pair.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** A futures pair picked in a pair dialog or a market list becomes the page's pair. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(CoinPairBean pair) {
        // Pairs without baseTokenFutures and the pair already shown are ignored; getSymbolId must
        // be non-null, or equals throws.
        if (pair == null || pair.baseTokenFutures == null || pair.getSymbolId().equals(symbolId)) {
            return;
        }
        if (isViewReady()) {
            selectCoinPair(pair);
        } else {
            // Without views the pair is only remembered, and onDataInit applies it when it runs.
            coinPairBean = pair;
        }
    }

    /** Switches the page to another symbol and lets the presenter reload everything for it. */
    public final void selectCoinPair(CoinPairBean pair) {
        if (pair == null) {
            return;
        }
        // applyCoinPair runs first, so symbolId, tokenId and the precisions are already updated
        // when switchSymbol is called.
        applyCoinPair(pair);
        if (presenter != null) {
            presenter.switchSymbol(pair);
        }
    }

    // ---- state the presenter reads ----

    public final boolean isViewReady() {
        return rootView != null && isAdded();
    }

    /**
     * Also requires an activity that is not finishing; canRefresh and canContinue build on this
     * check.
     */
    public final boolean isAlive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    public final boolean isPageVisible() {
        return isAdded() && !isVisibleInHierarchy() && getUserVisibleHint();
    }

    public final boolean isDepthTabShown() {
        return bookListRv != null && bookListRv.isShown();
    }

    public final boolean canRefresh() {
        return isAlive() && !TextUtils.isEmpty(symbolId);
    }

    public final Activity hostActivity() {
        return getActivity();
    }

    public final TextView firstInfoView() {
        return (TextView) viewFinder.find(R.id.tickerHigh);
    }

    public final TextView secondInfoView() {
        return (TextView) viewFinder.find(R.id.tickerLow);
    }

    /**
     * For example, tokenId X gives the placeholder, a space and X; a null token leaves only the
     * placeholder and a trailing space.
     */
    public final String marginPlaceholder() {
        return getString(R.string.string_placeholder) + " " + (tokenId == null ? "" : tokenId);
    }

    public final View orderSideSelector() {
        return viewFinder.find(R.id.orderSideSelector);
    }

    public final RecyclerView orderRecyclerView() {
        return orderRecyclerView;
    }

    public final View getBookContainer() {
        return bookContainer;
    }

    public final int bookItemHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dip_20);
    }

    /**
     * Any price type other than market or planning is named as a limit order.
     */
    public final String getSelectedPriceTypeName() {
        if (priceType == PRICE_TYPE.MARKET_PRICE) {
            return getString(R.string.string_market_price_order);
        }
        if (priceType == PRICE_TYPE.PLANNING) {
            return getString(R.string.string_planning_entrument);
        }
        return getString(R.string.string_limited_price_order);
    }

    // ---- ticker, funding, assets ----

    public final void updateTicker(TickerBean tickerBean) {
        // The ticker is stored before the readiness check, so a ticker that arrives before the
        // views exist is still kept.
        ticker = tickerBean;
        if (tickerBean == null || !isViewReady()) {
            return;
        }
        String placeholder = getString(R.string.string_placeholder);
        ((TextView) viewFinder.find(R.id.tickerPrice)).setText(TextUtils.isEmpty(tickerBean.getC()) ? placeholder : tickerBean.getC());
        firstInfoView().setText(TextUtils.isEmpty(tickerBean.getH()) ? placeholder : tickerBean.getH());
        secondInfoView().setText(TextUtils.isEmpty(tickerBean.getL()) ? placeholder : tickerBean.getL());
        // Only the middle book row gets the raw last price and only that row is redrawn; bookItems
        // must already hold its rows, or get(midPosition) throws.
        MarketQuote mid = bookItems.get(midPosition);
        mid.setLastPrice(tickerBean.getC());
        if (bookAdapter != null) {
            bookAdapter.notifyItemChanged(midPosition);
        }
    }

    /**
     * Sends the handler a funding countdown tick every second, tagged with the current task; the
     * handler updates the funding views and drops ticks of a replaced task.
     */
    public final void startHeartbeat() {
        // Empties the whole handler queue first, so a restart leaves a single tick chain running.
        heartbeatHandler.removeCallbacksAndMessages(null);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The chain stops once heartbeatTask no longer points at this runnable, as after a
                // restart or after onDestroyView sets it to null.
                if (heartbeatTask != this) {
                    return;
                }
                heartbeatHandler.sendMessage(heartbeatHandler.obtainMessage(1, this));
                // Re-posting itself keeps ticks coming every 1000 ms until the check above stops
                // the chain.
                heartbeatHandler.postDelayed(this, 1000);
            }
        };
        heartbeatTask = task;
        // The first tick comes one second after the start, not immediately.
        heartbeatHandler.postDelayed(task, 1000);
    }

    public final void setAvailableMargin(String token, String margin) {
        // The token match ignores case, so a balance for "abc" applies while tokenId is "ABC"; a
        // null token or any other token is dropped.
        if (token == null || !token.equalsIgnoreCase(tokenId)) {
            return;
        }
        // A null margin is stored as empty, which refreshMaxAmount shows as the placeholder.
        availableMargin = margin == null ? "" : margin;
        ((TextView) viewFinder.find(R.id.availableMargin)).setText(AppUtils.formatDisplay(availableMargin) + " " + tokenId);
        refreshMaxAmount();
    }

    public final void updateTradable(TradableBean bean) {
        // The tradable bean is only stored here; the margin labels are redrawn right away.
        tradable = bean;
        refreshMaxAmount();
    }

    public final void onCommonConfigChanged() {
        // The form is cleared before refreshAmountState, so both order buttons end up disabled
        // until new input arrives.
        resetInput();
        refreshAmountState();
        applyFormSide();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preferences screen may have saved another form side meanwhile.
        applyFormSide();
    }

    /** The order form stands on the side the common config names ("left", else right, as the preferences read it), the book on the other. */
    public final void applyFormSide() {
        // openCloseTab's parent is taken as the form and the form's parent as the row, so the
        // layout must keep that nesting.
        ViewGroup form = (ViewGroup) openCloseTab.getParent();
        ViewGroup row = (ViewGroup) form.getParent();
        // The form counts as being on the left when it is child 0; nothing moves when that already
        // matches the config, so repeated calls change nothing.
        if ((row.indexOfChild(form) == 0) != "left".equals(UserManager.getInstance().getCommonConfig().getOrderFormLayout())) {
            // The row turns round, so the gap stays between the form and the book.
            for (int i = 1; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                row.removeViewAt(i);
                row.addView(child, 0);
            }
        }
    }

    public final void onRiskLimitsLoaded() {
        // Only the leverage display is redone from the saved config and the pair default; nothing
        // else is read here.
        refreshLeverViews();
    }

    public final void updateOrderCounts() {
        // Titles are rebuilt from the base string each time, so counts never pile up; a count of 3
        // gives the title followed by (3).
        TabLayout.Tab limitTab = orderTabLayout.getTabAt(0);
        TabLayout.Tab planTab = orderTabLayout.getTabAt(1);
        TabLayout.Tab stopTab = orderTabLayout.getTabAt(3);
        if (limitTab != null) limitTab.setText(getString(R.string.string_current_entrust) + "(" + openOrderCount + ")");
        if (planTab != null) planTab.setText(getString(R.string.string_planning_entrument) + "(" + planOrderCount + ")");
        if (stopTab != null) stopTab.setText(getString(R.string.string_stop_profit_stop_loss) + "(" + stopProfitLossCount + ")");
    }

    // ---- order lists ----

    public final void showGeneralEntrustOrders(List list) {
        fillOrders(limitOrders, list);
        showOrderList(ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType(), limitAdapter);
    }

    public final void showPlanningEntrustOrders(List list) {
        fillOrders(planOrders, list);
        showOrderList(ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType(), planAdapter);
    }

    public final void showStopProfitLossOrders(List list) {
        fillOrders(stopProfitLossOrders, list);
        showOrderList(ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType(), stopProfitLossAdapter);
    }

    public final void showHoldOrders(List list) {
        // Passing holdOrders itself skips the rebuild, because renderHoldOrders clears that list
        // before reading its source.
        if (list != holdOrders) {
            renderHoldOrders(list);
        }
        // The position adapter is attached only while the positions tab is selected, and then only
        // if it is not already attached.
        if (currentOrderType == ORDER_TYPE.ORDER_TYPE_HOLD.getOrderType() && orderRecyclerView.getAdapter() != holdAdapter) {
            orderRecyclerView.setAdapter(holdAdapter);
        }
    }

    /** Positions of the shown symbol first, then the rest, each group in the given order. */
    public final void renderHoldOrders(List list) {
        holdOrders.clear();
        if (list != null) {
            for (Object o : list) {
                if (o instanceof FuturesPositionOrder) holdOrders.add((FuturesPositionOrder) o);
            }
        }
        // Collections.sort is stable, so positions the comparator ranks equal keep their incoming
        // order; a new HoldOrderComparator is built for every comparison.
        java.util.Collections.sort(holdOrders, new java.util.Comparator<FuturesPositionOrder>() {
            @Override
            public int compare(FuturesPositionOrder a, FuturesPositionOrder b) {
                return new HoldOrderComparator(PerpetualContractTradeV2Fragment.this).invoke(a, b);
            }
        });
        // The cast to Integer selects remove(Object), which removes by value; remove(int) would
        // remove by index.
        staleOrderTypes.remove((Integer) ORDER_TYPE.ORDER_TYPE_HOLD.getOrderType());
        if (holdAdapter != null) {
            holdAdapter.notifyDataSetChanged();
        }
    }

    public final boolean shouldReload(int orderType) {
        // The int is boxed for contains, so the match is by value.
        return staleOrderTypes.contains(orderType);
    }

    private static void fillOrders(ArrayList<FuturesOrderResponse> target, List list) {
        // The same guard as in showHoldOrders: a target passed as its own source would be cleared
        // before it is read.
        if (list == target) {
            return;
        }
        target.clear();
        if (list != null) {
            for (Object o : list) {
                // Entries of other classes are skipped without notice.
                if (o instanceof FuturesOrderResponse) target.add((FuturesOrderResponse) o);
            }
        }
    }

    private void showOrderList(int orderType, RecyclerView.Adapter adapter) {
        if (orderRecyclerView == null) {
            return;
        }
        // For the selected tab the adapter is attached if needed and redrawn; for another tab the
        // type is added once to staleOrderTypes. For example, plan orders arriving while the limit
        // tab shows are marked stale, while limit orders are drawn at once.
        if (currentOrderType == orderType) {
            if (orderRecyclerView.getAdapter() != adapter) {
                orderRecyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else if (!staleOrderTypes.contains(orderType)) {
            staleOrderTypes.add(orderType);
        }
    }

    /** A position of the shown symbol counts as active. */
    public static boolean isActiveOrder(PerpetualContractTradeV2Fragment fragment, FuturesPositionOrder order) {
        // No position counts as active while symbolId is null.
        return order != null && fragment.symbolId != null && fragment.symbolId.equals(order.getSymbolId());
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Positions 0 to 2 map to their own types and every other position maps to stop
        // profit/loss, following the order in which initViews2 added the tabs.
        int orderType = position == 0 ? ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()
                : position == 1 ? ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType()
                : position == 2 ? ORDER_TYPE.ORDER_TYPE_HOLD.getOrderType()
                : ORDER_TYPE.ORDER_TYPE_STOP_PROFIT_LOSS.getOrderType();
        currentOrderType = orderType;
        // The stale mark is dropped before switchOrderType runs, and the Integer cast makes this a
        // removal by value.
        staleOrderTypes.remove((Integer) orderType);
        presenter.switchOrderType(orderType);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    // ---- order book ----

    public final void scrollBookTo(RecyclerView recyclerView, int position) {
        // A null view and out-of-range positions are ignored; with the 41-row book, for example,
        // position 41 is ignored. The layout manager must be a LinearLayoutManager, as initViews2
        // sets for the book.
        if (recyclerView != null && position >= 0 && position < bookItems.size()) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    public final void onBookLayoutChanged() {
        // Posted to the list's queue, so the task runs after the current layout change has been
        // handled rather than during it.
        bookListRv.post(new PerpetualContractTradeTask(this, 0));
    }

    public final void onBookWidthChanged() {
        bookListRv.post(new PerpetualContractTradeTask(this, 3));
    }

    public final void onScrollStarted() {
        hideKeyboard(amountEdit.getPriceEt());
    }

    /** Book rows are redrawn with the chosen price digits. */
    public final void applyDigits() {
        // An empty pick keeps the current step; the adapter is redrawn either way.
        if (!TextUtils.isEmpty(currentDigits)) {
            contractMinDigitText = currentDigits;
        }
        if (bookAdapter != null) {
            bookAdapter.notifyDataSetChanged();
        }
    }

    // ---- order form ----

    public final void resetPanel() {
        String placeholder = getString(R.string.string_placeholder);
        buyMargin.setText(marginPlaceholder());
        sellMargin.setText(marginPlaceholder());
        buyNumTv.setText(placeholder);
        sellNumTv.setText(placeholder);
        // A leverage of 10 shows as 10X; while no leverage is known, the placeholder shows.
        lerverNumTv.setText(TextUtils.isEmpty(leverage) ? placeholder : leverage + "X");
    }

    public final void resetInput() {
        limitPriceEdit.setPrice("");
        amountEdit.setPrice("");
        editStopProfitPrice.setText("");
        editStopLossPrice.setText("");
        priceText = "";
    }

    public final void onPriceTextChanged(String text) {
        priceText = text;
        refreshAmountState();
    }

    public final void onLimitPriceChanged(String price) {
        onPriceTextChanged(price);
    }

    public final void onAmountInput(String text) {
        refreshMaxAmount();
    }

    public final void onAmountChanged(String amount) {
        refreshAmountState();
    }

    /** Buy and sell are enabled once an amount is given, and a price unless the order is at market. */
    public final void refreshAmountState() {
        boolean hasAmount = !TextUtils.isEmpty(amountEdit.getPrice());
        // For example, with an amount entered, a market order enables both buttons without a
        // price, while a limit order with empty priceText keeps both disabled.
        boolean hasPrice = priceType == PRICE_TYPE.MARKET_PRICE || !TextUtils.isEmpty(priceText);
        viewFinder.find(R.id.btnBuy).setEnabled(hasAmount && hasPrice);
        viewFinder.find(R.id.btnSell).setEnabled(hasAmount && hasPrice);
    }

    /** The margin labels show the available margin of the margin token. */
    public final void refreshMaxAmount() {
        String margin = TextUtils.isEmpty(availableMargin) ? getString(R.string.string_placeholder) : AppUtils.formatDisplay(availableMargin);
        buyMargin.setText(margin + " " + tokenId);
        sellMargin.setText(margin + " " + tokenId);
        // Only the flag is set, for example by an amount text of 50%; showing the hint is left to
        // showMaxHint and hideMaxHint.
        isMaxHintVisible = !TextUtils.isEmpty(amountEdit.getPrice()) && amountEdit.getPrice().contains("%");
    }

    public final void showMaxHint() {
        viewFinder.find(R.id.maxHint).setVisibility(View.VISIBLE);
    }

    public final void hideMaxHint() {
        viewFinder.find(R.id.maxHint).setVisibility(View.GONE);
    }

    public final void onInputDragStarted() {
        hideKeyboard(amountEdit.getPriceEt());
    }

    public final void hideKeyboard(EditText editText) {
        InputMethodManager im = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public final void refreshStopProfitLoss() {
        boolean on = stopProfitLossCheck.isChecked();
        editStopProfitPrice.setEnabled(on);
        editStopLossPrice.setEnabled(on);
    }

    /**
     * The pair's leverage, shown and sent with the orders, is the one the leverage dialog starts
     * from: the one saved for the pair in the common config (the dialog saves it there once set),
     * else the pair's default, else 10.
     */
    public final void refreshLeverViews() {
        java.util.Map<String, Integer> saved = UserManager.getInstance().getCommonConfig().getLeverageBySymbol();
        String defaultLeverage = coinPairBean == null ? null : coinPairBean.getDefaultLeverage();
        // A value saved for this symbol wins even when the pair has a default of its own.
        if (saved != null && saved.get(symbolId) != null) {
            leverage = String.valueOf(saved.get(symbolId));
        } else {
            // An X in the default is stripped because the display adds one back; for example, a
            // default of 20X is stored as 20 and shown as 20X.
            leverage = TextUtils.isEmpty(defaultLeverage) ? "10" : defaultLeverage.replace("X", "");
        }
        lerverNumTv.setText(leverage + "X");
    }

    public final void refreshOpenViews() {
        ((TextView) viewFinder.find(R.id.btnBuy)).setText(R.string.string_futures_open_long);
        ((TextView) viewFinder.find(R.id.btnSell)).setText(R.string.string_futures_open_short);
    }

    public final void refreshCloseViews() {
        ((TextView) viewFinder.find(R.id.btnBuy)).setText(R.string.string_futures_close_short);
        ((TextView) viewFinder.find(R.id.btnSell)).setText(R.string.string_futures_close_long);
    }

    /** After the contract was opened elsewhere, reloads the page; force also resets the inputs. */
    public final void refreshContractStatus(boolean force) {
        if (force) {
            resetInput();
        }
        refreshData();
    }

    public final void updateStrategyView(int id, boolean selected) {
        int[] ids = {R.id.orderStrategyOnlyMaker, R.id.orderStrategyIOC, R.id.orderStrategyFOK};
        for (int viewId : ids) {
            View v = viewFinder.find(viewId);
            // Only the view whose id matches can be on, so the strategies are exclusive; with
            // selected false, all three are turned off and orderStrategyId becomes 0.
            boolean on = viewId == id && selected;
            v.setTag(on);
            v.setSelected(on);
        }
        orderStrategyId = selected ? id : 0;
        // The time-in-force text is shown again but is not changed here.
        tvOrderTiming.setText(timeInForce);
    }

    public final void updateState() {
        refreshAmountState();
        refreshLeverViews();
    }

    public final void refreshData() {
        if (presenter != null) {
            presenter.refreshAll();
        }
    }

    public final void onOrderCreated() {
        // The amount and stop prices are cleared while the limit price is kept for the next order;
        // the buttons are then disabled again.
        amountEdit.setPrice("");
        editStopProfitPrice.setText("");
        editStopLossPrice.setText("");
        refreshAmountState();
    }

    public final void onOrderErrorCode() {
        ToastUtils.show(getString(R.string.string_create_order_failed));
    }

    /** Buy opens long (or closes short), sell opens short (or closes long). */
    public final void createOrder(boolean buy) {
        String side;
        if (isOpenMode) {
            side = buy ? ORDER_SIDE.BUY_OPEN.getOrderSide() : ORDER_SIDE.SELL_OPEN.getOrderSide();
        } else {
            side = buy ? ORDER_SIDE.BUY_CLOSE.getOrderSide() : ORDER_SIDE.SELL_CLOSE.getOrderSide();
        }
        // The name of priceType is passed on, so placeOrder decides between market, planning and
        // limit from it.
        placeOrder(side, priceType.getPriceType());
    }

    public final void runPrimaryAction(String side, String priceTypeName) {
        placeOrder(side, priceTypeName);
    }

    public final void runSecondaryAction(String side, String priceTypeName) {
        // Side and price type are ignored; the page only reloads.
        refreshData();
    }

    /** Checks the inputs and sends the order; the result comes back to PerpetualTradeCallback 3. */
    public final void placeOrder(String side, String priceTypeName) {
        if (TextUtils.isEmpty(symbolId)) {
            return;
        }
        String quantity = amountEdit.getPrice();
        if (TextUtils.isEmpty(quantity)) {
            ToastUtils.show(getString(R.string.string_prompt_input_amount));
            return;
        }
        // Market is recognised by comparing the name with MARKET_PRICE's name; any other name
        // requires a typed price.
        boolean market = PRICE_TYPE.MARKET_PRICE.getPriceType().equals(priceTypeName);
        // The field shows the price with group separators; the order carries the plain number.
        String price = limitPriceEdit.getPrice();
        if (!market && TextUtils.isEmpty(price)) {
            ToastUtils.show(getString(R.string.string_prompt_input_price));
            return;
        }
        OrderRequest request = new OrderRequest();
        request.exchangeId = exchangeId;
        // The client order id is the current time in milliseconds.
        request.clientOrderId = String.valueOf(System.currentTimeMillis());
        request.symbolId = symbolId;
        request.side = side;
        // Planning sends the STOP entrust type and every other name sends LIMIT; a market order is
        // then marked by its priceType and an empty price.
        request.type = PRICE_TYPE.PLANNING.getPriceType().equals(priceTypeName)
                ? ORDER_ENTRUST_TYPE.STOP.getEntrustType() : ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        request.price = market ? "" : price;
        request.priceType = market ? PRICE_TYPE.MARKET_PRICE.getPriceType() : PRICE_TYPE.INPUT.getPriceType();
        request.quantity = quantity;
        request.leverage = leverage;
        request.timeInForce = timeInForce;
        // The stop prices are sent as typed, and only while the box is checked; their trigger
        // kinds come from stopProfitIndex and stopLossIndex.
        if (stopProfitLossCheck.isChecked()) {
            request.stopProfitPrice = editStopProfitPrice.getText().toString();
            request.stopLossPrice = editStopLossPrice.getText().toString();
            request.stopProfitTriggerCondition = stopProfitIndex;
            request.stopLossTriggerCondition = stopLossIndex;
        }
        FuturesApi.placeOrder(request, new io.bhex.app.trade.presenter.PerpetualTradeCallback(presenter, 3));
    }

    /** The coupon strip opens the trial voucher list; an active voucher picked there opens the trial dialog. */
    public final void onHeaderClick() {
        io.bhex.app.account.ui.CouponDialogFragment coupons = new io.bhex.app.account.ui.CouponDialogFragment();
        coupons.setPerpetualTradeListener(new PerpetualContractTradeListener(this, 0));
        // The dismiss listener is the same object as the trade listener set just before.
        coupons.setDismissTradeListener(coupons.getPerpetualTradeListener());
        couponDialogShown = true;
        coupons.show(getChildFragmentManager(), "coupon");
    }

    /** The more button opens the page menu; app.dispatch.ActionDispatcher 7 runs the picked item. */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnMore) {
            showActionMenu();
        }
    }

    /** Help, all orders, calculator, long/short risk limit, quick close, guide, preferences. */
    public final void showActionMenu() {
        // Without latestBean the help URL is empty; it is passed to the dispatcher together with
        // the menu.
        String helpUrl = DataManager.getInstance().latestBean == null ? "" : DataManager.getInstance().latestBean.contractHelpUrl;
        String[] items = {getString(R.string.string_contract_help), getString(R.string.string_look_all_order),
                getString(R.string.string_contract_calculator), getString(R.string.string_risk_limit_long),
                getString(R.string.string_risk_limit_short), getString(R.string.string_quick_close_setting),
                getString(R.string.string_trade_guide), getString(R.string.string_preferences)};
        // The dialog is kept in actionDialog so that onDestroyView can dismiss it.
        actionDialog = io.bhex.app.utils.DialogHelper.showActionListDialog(getActivity(), items,
                new app.dispatch.ActionDispatcher(7, helpUrl, this));
    }

    // ---- guide ----

    /** Starts the page guide once per user, or again when forced from the menu. */
    public final void showGuide(boolean force) {
        // The request is ignored while a guide is showing or before the scroll view exists.
        if (guideShowing || tradeNestedScrollView == null) {
            return;
        }
        // Raising the counter makes the runnable of any earlier request fail canContinue at its
        // next step; for example, request 3 stops once request 4 has set the counter to 4.
        guideRequestId++;
        // The user id is captured now, so a login, logout or user switch before a later step stops
        // the guide.
        GuideStepRunnable runnable = new GuideStepRunnable(this, force, GUIDE_SHOWN_KEY, guideRequestId, currentUserId(), 1);
        guideScrollRunnable = runnable;
        tradeNestedScrollView.post(runnable);
    }

    public static String currentUserId() {
        UserManager userManager = UserManager.getInstance();
        // "" without a user, so guide steps (which take a non-null id) still compare ids.
        String userId = userManager.getUserInfo() == null ? null : userManager.getUserInfo().getUserId();
        return userId == null ? "" : userId;
    }

    /** A guide shows while its request is the latest, the user is unchanged and (unless forced) it was not shown. */
    public static boolean canShow(boolean force, String guideShownKey, int requestId, PerpetualContractTradeV2Fragment fragment, String userId) {
        if (!canContinue(requestId, fragment, force, userId)) {
            return false;
        }
        // force wins over the shown flag, and a null key also lets the guide show.
        return force || guideShownKey == null || !com.bumptech.glide.AppGlobals.getBooleanPref(guideShownKey, false);
    }

    public static boolean canContinue(int requestId, PerpetualContractTradeV2Fragment fragment, boolean force, String userId) {
        // The page must be alive, the request must be the latest, and the user must be unchanged;
        // for example, a guide started logged out with "" stops once a user logs in.
        return fragment.isAlive() && requestId == fragment.guideRequestId && TextUtils.equals(currentUserId(), userId);
    }

    @Override
    public final void onDestroyView() {
        // The task is cleared first, so a runnable that is already running stops at its own check,
        // and the queue is then emptied.
        heartbeatTask = null;
        if (heartbeatHandler != null) {
            heartbeatHandler.removeCallbacksAndMessages(null);
        }
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        // The reference is dropped after dismissing, so the next showActionMenu builds a new
        // dialog.
        actionDialog = null;
        super.onDestroyView();
    }

    // The order replies and pushes (PerpetualTradeCallback) call the lists by these names; the
    // order tabs' counts are loaded again with each.
    public final void showPositions(List list) {
        showHoldOrders(list);
    }

    public final void showLimitOrders(List list) {
        showGeneralEntrustOrders(list);
        presenter.loadAccountInfo();
    }

    public final void showStopOrders(List list) {
        showPlanningEntrustOrders(list);
        presenter.loadAccountInfo();
    }

    public final void showOtherOrders(List list) {
        showStopProfitLossOrders(list);
        presenter.loadAccountInfo();
    }

    public final String getCurrentSymbolId() {
        return symbolId;
    }

    /** Home's trial-voucher entry with a voucher: it becomes the trial dialog's voucher and the dialog opens. */
    public final void applyTrialVoucher(io.bhex.sdk.trade.bean.ContractTrialVoucherResponse.VoucherItem voucher) {
        if (voucherHelper != null) {
            voucherHelper.voucher = voucher;
            // While the dialog has not been built, the voucher is only stored.
            if (voucherHelper.dialog != null) {
                voucherHelper.dialog.show();
            }
        }
    }

    /**
     * Home's trial-voucher entry without a voucher: the trial voucher screen opens, as from the coupon
     * strip; on a page not attached yet (the Futures tab never shown) it opens once the page is.
     */
    public final void showTrialVouchers() {
        if (isAdded()) {
            onHeaderClick();
        } else {
            trialVouchersPending = true;
        }
    }
}
