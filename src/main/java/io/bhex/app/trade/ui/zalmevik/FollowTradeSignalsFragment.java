/*
 * Runs the leader's futures trading page: the book and funding of one symbol, an order form whose
 * orders carry the active project id, and a pager with the project's positions and its orders.
 * initViews2 must run first, since it builds the view bindings, tasks and listeners. onDataInit
 * then picks the symbol and posts the first-screen load. Form state fields (priceMode, isOpenMode,
 * mIsShowSell) are read by refreshPanel and updateSummary to label and enable submit, and
 * createOrder turns them into an OrderRequest. onDestroyView drops pending mainHandler work and
 * the open menu.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.FuturesApi;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.ToastUtils;
import app.support.UserManager;
import app.zalmevik.MarketQuote;
import base.mvp.BaseMvpFragment;
import bean.FundingRateInfo;
import book.BookEntry;
import io.bhex.app.enums.PRICE_TYPE;
import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.trade.adapter.BookListAdapter;
import io.bhex.app.trade.presenter.DispatchTicker;
import io.bhex.app.trade.presenter.FinishPendingFirstScreen;
import io.bhex.app.trade.presenter.FollowTradeSignalsCallback;
import io.bhex.app.trade.presenter.FollowTradeSignalsPresenter;
import io.bhex.app.trade.presenter.FollowTradeSignalsView;
import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.GuideStepManager;
import io.bhex.app.view.PriceEditViewV2;
import io.bhex.app.view.StepViewV2;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.enums.ORDER_ENTRUST_TYPE;
import io.bhex.sdk.enums.ORDER_SIDE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.trade.futures.bean.TradableBean;
import market.TabPagerAdapter;
import trade.OrderRequest;

/**
 * Lead trading (copy-trading hub tab 3, leader card "trade"): the leader trades futures for the
 * active project. Book and ticker of the chosen symbol, the order form (orders carry the project
 * id) and two pages below: the project's positions and its orders. FollowTradeSignalsPresenter
 * loads and subscribes; its messages write back through the members below.
 */
public class FollowTradeSignalsFragment extends BaseMvpFragment<FollowTradeSignalsPresenter, FollowTradeSignalsView>
        implements FollowTradeSignalsView, ZalmeVikMarker, ZalmeVikCallback, View.OnClickListener {

    /** How the order is priced. */
    public enum PriceMode {
        /**
         * Price comes from limitPriceView and is sent with PRICE_TYPE.INPUT.
         */
        LIMIT,
        /**
         * limitPriceView is hidden; the request carries an empty price with
         * PRICE_TYPE.MARKET_PRICE, and a percentage amount is priced at lastPrice.
         */
        MARKET,
        /**
         * Sent as ORDER_ENTRUST_TYPE.STOP with the typed price; every other mode is sent as LIMIT.
         */
        PLAN,
    }

    /** Which side of the order book is displayed. */
    public enum FilterMode {
        /**
         * updateOrderBookUI keeps rows of both halves visible.
         */
        ALL,
        /**
         * Shows only rows at index 20 and above of depthItems.
         */
        BID_ONLY,
        /**
         * Shows only rows below index 20 of depthItems.
         */
        ASK_ONLY,
    }

    /** The order form, book and the position/order pages. */
    public static final class FormBinding {
        public final NestedScrollView scrollView;
        public final TextView symbolText;
        public final View guideTarget1;
        public final View guideTarget2;
        public final View guideTarget3;
        public final View guideTarget4;
        public final View orderBookContainer;
        public final RecyclerView recyclerView;
        public final TextView precisionValue;
        public final TextView hideOtherView;
        public final TextView openTab;
        public final TextView closeTab;
        public final TextView buyTab;
        public final TextView sellTab;
        public final TextView priceModeView;
        public final PriceEditViewV2 limitPriceView;
        /**
         * Holds the order amount, not a price: createOrder reads it as the quantity, and a value
         * ending in "%" means a share of availableBalance.
         */
        public final PriceEditViewV2 priceInput;
        public final StepViewV2 stepBar;
        /**
         * Shows the leverage as "<n>X"; createOrder strips the X and sends the number as leverage.
         */
        public final TextView quantityView;
        public final TextView orderTypeView;
        public final TextView balanceText;
        public final TextView summaryText;
        public final CheckBox stopProfitLossCheck;
        public final View positionArea;
        public final EditText stopProfitPrice;
        public final EditText stopLossPrice;
        public final TextView stopProfitText;
        public final TextView stopLossText;
        public final TextView submitButton;
        public final TabLayout orderTabLayout;
        public final ViewPager viewPager;

        /**
         * Looks each view up once in the inflated root; an id the layout lacks leaves that field
         * null, and nothing here checks for it.
         */
        public FormBinding(View root) {
            scrollView = root.findViewById(R.id.signalsScrollView);
            symbolText = root.findViewById(R.id.symbolText);
            guideTarget1 = root.findViewById(R.id.guideTarget1);
            guideTarget2 = root.findViewById(R.id.guideTarget2);
            guideTarget3 = root.findViewById(R.id.guideTarget3);
            guideTarget4 = root.findViewById(R.id.guideTarget4);
            orderBookContainer = root.findViewById(R.id.orderBookContainer);
            recyclerView = root.findViewById(R.id.bookRecyclerView);
            precisionValue = root.findViewById(R.id.precisionValue);
            hideOtherView = root.findViewById(R.id.hideOtherView);
            openTab = root.findViewById(R.id.openTab);
            closeTab = root.findViewById(R.id.closeTab);
            buyTab = root.findViewById(R.id.buyTab);
            sellTab = root.findViewById(R.id.sellTab);
            priceModeView = root.findViewById(R.id.priceModeView);
            limitPriceView = root.findViewById(R.id.limitPriceView);
            priceInput = root.findViewById(R.id.priceInput);
            stepBar = root.findViewById(R.id.stepBar);
            quantityView = root.findViewById(R.id.quantityView);
            orderTypeView = root.findViewById(R.id.orderTypeView);
            balanceText = root.findViewById(R.id.balanceText);
            summaryText = root.findViewById(R.id.summaryText);
            stopProfitLossCheck = root.findViewById(R.id.stopProfitLossCheck);
            positionArea = root.findViewById(R.id.positionArea);
            stopProfitPrice = root.findViewById(R.id.editStopProfitPrice);
            stopLossPrice = root.findViewById(R.id.editStopLossPrice);
            stopProfitText = root.findViewById(R.id.stopProfitText);
            stopLossText = root.findViewById(R.id.stopLossText);
            submitButton = root.findViewById(R.id.submitButton);
            orderTabLayout = root.findViewById(R.id.orderTabLayout);
            viewPager = root.findViewById(R.id.viewPager);
        }
    }

    /** The page body: shown for an active project, else the "not a leader" hint. */
    public static final class ContentBinding {
        public final LinearLayout rootLayout;
        public final View contentView;
        public final View loadingView;
        public final View notLeaderView;
        public final TextView leaderHintText;
        public final View tradeButton;
        public final View tradeHint;

        /**
         * Same single lookup as FormBinding, for the body, loading and not-leader views.
         */
        public ContentBinding(View root) {
            rootLayout = root.findViewById(R.id.rootLayout);
            contentView = root.findViewById(R.id.contentView);
            loadingView = root.findViewById(R.id.loadingView);
            notLeaderView = root.findViewById(R.id.notLeaderView);
            leaderHintText = root.findViewById(R.id.leaderHintText);
            tradeButton = root.findViewById(R.id.tradeButton);
            tradeHint = root.findViewById(R.id.tradeHint);
        }
    }

    /** The project panel: AUM, followers, last price and funding. */
    public static final class SignalsBinding {
        public final SmartRefreshLayout refreshLayout;
        public final View leaderPanel;
        public final TextView aumText;
        public final TextView followerCountText;
        public final TextView lastPriceText;
        public final TextView fundingText;
        public final View emptyView;

        public SignalsBinding(View root) {
            refreshLayout = root.findViewById(R.id.refreshLayout);
            leaderPanel = root.findViewById(R.id.leaderPanel);
            aumText = root.findViewById(R.id.aumText);
            followerCountText = root.findViewById(R.id.followerCountText);
            lastPriceText = root.findViewById(R.id.lastPriceText);
            fundingText = root.findViewById(R.id.fundingText);
            emptyView = root.findViewById(R.id.emptyView);
        }
    }

    /** The block holding the position/order pages. */
    public static final class ListBinding {
        public final View contentLayout;
        public final View listLayout;
        public final View guideTarget5;

        public ListBinding(View root) {
            contentLayout = root.findViewById(R.id.listContentLayout);
            listLayout = root.findViewById(R.id.listLayout);
            guideTarget5 = root.findViewById(R.id.guideTarget5);
        }
    }

    /**
     * Wraps the header row; initViews2 finds btnKline, btnTransfer and btnMore inside
     * headerContainer.
     */
    public static final class HeaderBinding {
        public final LinearLayout headerContainer;

        public HeaderBinding(View root) {
            headerContainer = root.findViewById(R.id.headerContainer);
        }
    }

    /**
     * All five bindings stay null until initViews2; refreshPanel, updateSummary, refreshPriceInput
     * and updateBalanceText return early while formBinding is null.
     */
    public FormBinding formBinding;
    public ContentBinding contentBinding;
    public SignalsBinding signalsBinding;
    public ListBinding listBinding;
    public HeaderBinding headerBinding;

    // ---- symbol and project ----
    public CoinPairBean coinPair;
    /** The active project of the leader; 0 while there is none. */
    public long projectId;
    public TradableBean tradableInfo;
    /**
     * A decimal string; starts at "0" so parseDecimal and the balance line read zero before any
     * account data arrives.
     */
    public String availableBalance = "0";
    /**
     * Unit price for a percentage amount on market orders; while empty it parses to zero and
     * createOrder rejects the amount.
     */
    public String lastPrice = "";

    // ---- order form ----
    public PriceMode priceMode = PriceMode.LIMIT;
    /**
     * Copied unchanged into each OrderRequest.
     */
    public String timeInForce = "GTC";
    /**
     * Open (true) or close (false): picks the order side and button label, shows positionArea, and
     * gates the take profit / stop loss fields in createOrder.
     */
    public boolean isOpenMode = true;
    /** The sell side of the form is shown. */
    public boolean mIsShowSell;
    /**
     * Raised only while resetOrderState clears the amount input, and lowered right after.
     */
    public boolean isPriceUpdating;
    /** Trigger price kind of take profit / stop loss: 0 latest, other index. */
    public int stopProfitMode;
    /**
     * Same kinds as stopProfitMode; sent as the stop loss trigger condition.
     */
    public int stopLossMode;
    /** The order list type the orders page shows (ORDER_TYPE values). */
    public int orderListType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();

    // ---- book ----
    public FilterMode filterMode = FilterMode.ALL;
    /**
     * The rows BookListAdapter shows, handed to it as the same list, so edits here appear after
     * notifyDepthChanged; initBook fills it before the adapter exists.
     */
    public final ArrayList<MarketQuote> depthItems = new ArrayList<>();
    public final ArrayList<BookEntry> askList = new ArrayList<>();
    public final ArrayList<BookEntry> bidList = new ArrayList<>();
    /**
     * Null until initViews2; notifyDepthChanged skips the refresh while it is null.
     */
    public BookListAdapter adapter;
    /** The price step the book merges levels by. */
    public String mNumberDigits = "";
    public final ArrayList<PriceDigits.DigitsItem> mPriceDigits = new ArrayList<>();
    /**
     * A kind 1 FollowTradeSignalsTask built in initViews2.
     */
    public Runnable mOrderListRefreshTask;
    public Dialog mRiskDialog;
    /**
     * The more-menu dialog; kept so onDestroyView can dismiss it.
     */
    public Dialog actionDialog;

    // ---- funding countdown ----
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Funding info keyed by symbol id; refreshSignals reads the entry of coinPair.
     */
    public final HashMap<String, FundingRateInfo> settleStatusMap = new HashMap<>();
    /**
     * A kind 2 DelayedTask built in initViews2.
     */
    public Runnable settleTask;
    /** Next settle time shown; -1 until the next tick reads it from settleStatusMap. */
    public long settleTimestamp = -1L;
    /**
     * The leader panel, set in initViews2 from signalsBinding.
     */
    public View signalsView;
    /**
     * Added to rootLayout's view tree observer in initViews2.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Hides the loading view when run.
     */
    public Runnable hideLoadingTask;
    public Runnable pendingRefreshTask;

    // ---- pages ----
    public FollowTradeSignalPositionFragment signalOrderFragment;
    public FollowTradeOrderFragment orderFragment;
    /**
     * Shown in the positions tab title by updatePositionTabTitle.
     */
    public int positionCount;
    /**
     * This and the next two counts are summed into the orders tab title by updateOrderCountViews.
     */
    public int normalOrderCount;
    public int planOrderCount;
    public int stopProfitLossCount;
    /**
     * orderTabUpdateTask and orderCountRunnable are both kind 3 tasks, built as two separate
     * objects.
     */
    public Runnable orderTabUpdateTask;
    public Runnable orderCountRunnable;

    // ---- guide ----
    public GuideStepManager guideManager;
    public boolean guideScheduled;
    public boolean guidePending;
    public View guideView;
    public Runnable guideRunnable;
    /**
     * Preference read by canShowGuide; while it is true the guide is not offered.
     */
    public static final String GUIDE_SHOWN_KEY = "follow_trade_signals_guide_shown";

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the base fragment takes the returned view as
        // its content.
        return inflater.inflate(R.layout.fragment_follow_trade_signals, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // The presenter that loads the first screen and receives order replies through
        // FollowTradeSignalsCallback.
        return new FollowTradeSignalsPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        // This fragment is also the view the presenter writes back to.
        return this;
    }

    /**
     * This accessor and the four after it return null before initViews2 runs.
     */
    public final FormBinding binding() {
        return formBinding;
    }

    public final ContentBinding contentBinding() {
        return contentBinding;
    }

    public final SignalsBinding signalsBinding() {
        return signalsBinding;
    }

    public final ListBinding listBinding() {
        return listBinding;
    }

    public final HeaderBinding headerBinding() {
        return headerBinding;
    }

    @Override
    public final void initViews2() {
        // Bindings are built first: the tasks and listeners below, and the methods they call, read
        // them.
        formBinding = new FormBinding(rootView);
        contentBinding = new ContentBinding(rootView);
        signalsBinding = new SignalsBinding(rootView);
        listBinding = new ListBinding(rootView);
        headerBinding = new HeaderBinding(rootView);
        FormBinding b = formBinding;

        // Only hides; showFirstScreenLoading makes the view visible again.
        hideLoadingTask = () -> contentBinding.loadingView.setVisibility(View.GONE);
        // Each FollowTradeSignalsTask holds this fragment and a kind number that selects its work.
        pendingRefreshTask = new FollowTradeSignalsTask(this, 4);
        mOrderListRefreshTask = new FollowTradeSignalsTask(this, 1);
        orderTabUpdateTask = new FollowTradeSignalsTask(this, 3);
        orderCountRunnable = new FollowTradeSignalsTask(this, 3);
        guideRunnable = new FollowTradeSignalsTask(this, 0);
        settleTask = new DelayedTask(2, this);

        // Listener kind 0 handles pull-to-refresh; the same kind is passed to the book adapter
        // below.
        signalsBinding.refreshLayout.setOnRefreshListener(new FollowTradeSignalsListener(this, 0));
        b.symbolText.setOnClickListener(new FollowTradeSignalClickListener(this, 3));
        // The number in each FollowTradeSignalClickListener picks which action a tap runs.
        headerBinding.headerContainer.findViewById(R.id.btnKline).setOnClickListener(new FollowTradeSignalClickListener(this, 10));
        headerBinding.headerContainer.findViewById(R.id.btnTransfer).setOnClickListener(new FollowTradeSignalClickListener(this, 17));
        // The more button is handled by onClick in this class.
        headerBinding.headerContainer.findViewById(R.id.btnMore).setOnClickListener(this);
        contentBinding.tradeButton.setOnClickListener(new FollowTradeSignalClickListener(this, 4));

        // Fills depthItems with the empty book rows before the adapter is made from it.
        PerpetualContractTradeV2Fragment.initBook(depthItems, requireContext());
        b.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 20 is passed as the adapter's side size, matching the 20-row split used in
        // updateOrderBookUI.
        adapter = new BookListAdapter((ArrayList) depthItems, new FollowTradeSignalsListener(this, 0), 20);
        b.recyclerView.setAdapter(adapter);
        b.precisionValue.setOnClickListener(new FollowTradeSignalClickListener(this, 1));
        b.hideOtherView.setOnClickListener(new FollowTradeSignalClickListener(this, 2));

        b.openTab.setOnClickListener(new FollowTradeSignalClickListener(this, 11));
        b.closeTab.setOnClickListener(new FollowTradeSignalClickListener(this, 12));
        b.buyTab.setOnClickListener(new FollowTradeSignalClickListener(this, 9));
        b.sellTab.setOnClickListener(new FollowTradeSignalClickListener(this, 8));
        b.priceModeView.setOnClickListener(new FollowTradeSignalClickListener(this, 0));
        b.orderTypeView.setOnClickListener(new FollowTradeSignalClickListener(this, 13));
        b.quantityView.setOnClickListener(new FollowTradeSignalClickListener(this, 7));
        // Amount input changes go to PriceTextWatcher.
        b.priceInput.setPriceViewListener(new PriceTextWatcher(this));
        b.stopProfitLossCheck.setOnCheckedChangeListener(new FollowTradeSignalCheckedListener(this));
        b.submitButton.setOnClickListener(new FollowTradeSignalClickListener(this, 5));

        // Two pages: positions at index 0 and orders at index 1, the indexes selectPage uses.
        b.orderTabLayout.addTab(b.orderTabLayout.newTab().setText(R.string.string_position));
        b.orderTabLayout.addTab(b.orderTabLayout.newTab().setText(R.string.string_current_entrust));
        b.viewPager.setAdapter(new TabPagerAdapter(this, getChildFragmentManager()));
        b.viewPager.addOnPageChangeListener(new ZalmeVikPageChangeListener(3, this));
        // With autoRefresh false the tabs are not rebuilt when the adapter's data changes, so the
        // count titles set below stay.
        b.orderTabLayout.setupWithViewPager(b.viewPager, false);
        // The first page shows without a page change: it is marked shown once the pager has made it.
        b.viewPager.post(() -> selectPage(b.viewPager.getCurrentItem(), false));
        // Writes the titles with the current counts, "(0)" at first.
        updatePositionTabTitle();
        updateOrderCountViews();

        // The panel and the layout listener are wired after the rest of the form, once rootLayout
        // exists.
        signalsView = signalsBinding.leaderPanel;
        layoutListener = new SignalsLayoutListener(contentBinding.rootLayout, this);
        contentBinding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final void onDataInit() {
        // The symbol is chosen once: a coinPair already set wins, then the "symbol" argument when
        // it is a CoinPairBean, then the first futures symbol.
        Bundle arguments = getArguments();
        if (coinPair == null && arguments != null && arguments.getSerializable("symbol") instanceof CoinPairBean) {
            coinPair = (CoinPairBean) arguments.getSerializable("symbol");
        }
        // Without a given symbol the page opens on the first futures symbol.
        if (coinPair == null && DataManager.getInstance().latestBean != null
                && DataManager.getInstance().latestBean.futuresSymbol != null
                && !DataManager.getInstance().latestBean.futuresSymbol.isEmpty()) {
            coinPair = DataManager.getInstance().latestBean.futuresSymbol.get(0);
        }
        // These run even with no symbol; updateTaber and updateHideOtherView read formBinding
        // unguarded, so initViews2 must already have run.
        refreshPriceInput(false);
        updateTaber(false);
        updateHideOtherView();
        refreshPanel();
        // With no symbol, the symbol text, the leverage row and the first-screen load are all
        // skipped.
        if (coinPair != null) {
            binding().symbolText.setText(AppUtils.getSymbolName(coinPair));
            // The leverage row starts at the pair's leverage as the leverage dialog reckons it: the
            // one set for the pair, else the pair's default, else 10.
            java.util.Map<String, Integer> leverages = UserManager.getInstance().getCommonConfig().getLeverageBySymbol();
            // Example: the map holds 20 for this symbol, giving "20X"; no entry and default "25X"
            // gives "25X"; no entry and no default gives "10X".
            Integer set = leverages == null ? null : leverages.get(coinPair.getSymbolId());
            String pairDefault = TextUtils.isEmpty(coinPair.getDefaultLeverage()) ? "10" : coinPair.getDefaultLeverage().replace("X", "");
            binding().quantityView.setText((set != null ? String.valueOf(set) : pairDefault) + "X");
            // Posted, so the presenter is attached to this page before the first screen loads.
            rootView.post(new FollowTradeSignalsTask(this, 6));
        }
    }

    // ---- FollowTradeSignalsView ----

    @Override
    public final void showFirstScreenLoading() {
        // Shows loading; the presenter ends it through finishFirstScreenLoading.
        contentBinding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTicker(String symbolId, TickerBean ticker) {
        // The ticker is handed to DispatchTicker, which runs against this fragment.
        new DispatchTicker(symbolId, ticker).invoke(this);
    }

    @Override
    public final void finishFirstScreenLoading(boolean tickerPending, boolean depthPending) {
        // The two flags say whether ticker and depth are still awaited; FinishPendingFirstScreen
        // decides from them.
        new FinishPendingFirstScreen(tickerPending, depthPending).invoke(this);
    }

    // ---- state ----

    public final boolean isViewReady() {
        // False before initViews2, after detach, or while the root view is null.
        return rootView != null && isAdded() && formBinding != null;
    }

    /** The guide shows once per install, and only while the page is up with a project. */
    public final boolean canShowGuide() {
        return isViewReady() && projectId > 0 && !com.bumptech.glide.AppGlobals.getBooleanPref(GUIDE_SHOWN_KEY, false);
    }

    /**
     * Moves the form's scroll view vertically only; x stays 0.
     */
    public final void scrollTo(int y, boolean smooth) {
        if (smooth) {
            formBinding.scrollView.smoothScrollTo(0, y);
        } else {
            formBinding.scrollView.scrollTo(0, y);
        }
    }

    /**
     * Sets the pager only if it is on another page, then tells both child pages which one is
     * shown: positions are visible at 0, orders active at 1.
     */
    public final void selectPage(int position, boolean smooth) {
        if (formBinding.viewPager.getCurrentItem() != position) {
            formBinding.viewPager.setCurrentItem(position, smooth);
        }
        if (signalOrderFragment != null) {
            signalOrderFragment.setVisibleToUser(position == 0);
        }
        if (orderFragment != null) {
            orderFragment.setActiveState(position == 1);
        }
    }

    /** true shows the orders page, false the positions page. */
    public final void showOrderTab(boolean orders) {
        // Switches with animation.
        selectPage(orders ? 1 : 0, true);
    }

    /** Picks the order list (current, plan, stop profit/loss) on the orders page and shows it. */
    public final void setPriceMode(int orderType) {
        // Despite the name, this picks the orders page's list type (an ORDER_TYPE value) rather
        // than the form's price mode, reloads it, and moves to the orders page.
        orderListType = orderType;
        if (orderFragment != null) {
            orderFragment.setOrderType(orderType);
            orderFragment.loadOrders();
        }
        showOrderTab(true);
    }

    /**
     * The cursor is ignored; any call reloads everything through refreshData.
     */
    public final void loadData(String cursor) {
        refreshData();
    }

    /**
     * Loads the orders list again; the positions page is left alone.
     */
    public final void loadMore() {
        if (orderFragment != null) {
            orderFragment.loadOrders();
        }
    }

    /** Reloads the project's lists and counts. */
    public final void refreshData() {
        // Positions load only while a project is active.
        if (signalOrderFragment != null && projectId > 0) {
            signalOrderFragment.refreshOrders();
        }
        if (orderFragment != null) {
            // Order counts reload whenever the orders page exists, with or without a project.
            orderFragment.loadOrderCounts(true);
        }
    }

    public final void refreshOrderPanel() {
        // refreshPanel runs twice here, as updateSummary calls it again.
        refreshPanel();
        updateSummary();
    }

    public final void refreshAccountPanel() {
        updateBalanceText();
    }

    public final void applyOrderConfig() {
        refreshPriceInput(false);
    }

    public final void onSettingsSaved() {
        // Confirms the save, then refreshes the summary and with it the submit state.
        ToastUtils.show(getString(R.string.string_set_success));
        updateSummary();
    }

    // ---- panel ----

    /** Shows the form for open/close and buy/sell, and enables submit once the inputs are filled. */
    public final void refreshPanel() {
        // Called from updateSummary and updateTaber, so any form change relabels and re-enables
        // submit here.
        FormBinding b = formBinding;
        if (b == null) {
            return;
        }
        b.openTab.setSelected(isOpenMode);
        b.closeTab.setSelected(!isOpenMode);
        int label;
        if (isOpenMode) {
            // Open with sell shows open short, open with buy open long.
            label = mIsShowSell ? R.string.string_futures_open_short : R.string.string_futures_open_long;
        } else {
            // In close mode the side is inverted: selling closes a long, buying closes a short.
            label = mIsShowSell ? R.string.string_futures_close_long : R.string.string_futures_close_short;
        }
        b.submitButton.setText(label);
        // Take profit / stop loss inputs only show when opening.
        b.positionArea.setVisibility(isOpenMode ? View.VISIBLE : View.GONE);
        boolean hasAmount = !TextUtils.isEmpty(b.priceInput.getPrice());
        boolean hasPrice = priceMode == PriceMode.MARKET || !TextUtils.isEmpty(b.limitPriceView.getPrice());
        // Example: market mode, amount "0.5", project 12 enables submit; limit mode with an empty
        // price keeps it disabled, as does projectId 0.
        b.submitButton.setEnabled(projectId > 0 && hasAmount && hasPrice);
        updateBalanceText();
    }

    public final void updateBalanceText() {
        if (formBinding == null) {
            return;
        }
        // Shows the balance as formatted by AppUtils.formatDisplay, followed by the USDT label.
        formBinding.balanceText.setText(getString(R.string.string_available) + " "
                + AppUtils.formatDisplay(availableBalance) + " " + getString(R.string.string_usdt));
    }

    /** The summary line repeats what will be sent: price, amount and leverage. */
    public final void updateSummary() {
        if (formBinding == null) {
            return;
        }
        FormBinding b = formBinding;
        // Example: limit price "30000", amount "0.5", leverage "20X" gives "30000 / 0.5 / 20X";
        // market mode shows the market-price label first.
        String price = priceMode == PriceMode.MARKET ? getString(R.string.string_market_price) : b.limitPriceView.getPrice();
        b.summaryText.setText(price + " / " + b.priceInput.getPrice() + " / " + b.quantityView.getText());
        refreshPanel();
    }

    /** Shows the price input for the price mode; reset also clears it. */
    public final void refreshPriceInput(boolean reset) {
        FormBinding b = formBinding;
        if (b == null) {
            return;
        }
        // MARKET and PLAN have their own labels; LIMIT falls through to the limit label.
        int label = priceMode == PriceMode.MARKET ? R.string.string_market_price_order
                : priceMode == PriceMode.PLAN ? R.string.string_planning_entrument : R.string.string_limited_price_order;
        b.priceModeView.setText(label);
        b.limitPriceView.setVisibility(priceMode == PriceMode.MARKET ? View.GONE : View.VISIBLE);
        // Only a reset clears the price; switching modes otherwise keeps the typed price.
        if (reset) {
            b.limitPriceView.setPrice("");
        }
        updateSummary();
    }

    /**
     * Reads formBinding without a null check, so it must run after initViews2.
     */
    public final void resetOrderState() {
        FormBinding b = formBinding;
        isPriceUpdating = true;
        b.priceInput.setPrice("");
        isPriceUpdating = false;
        // The step bar returns to 0 along with the cleared amount.
        b.stepBar.setStepProgress(0f);
        b.stopProfitPrice.setText("");
        b.stopLossPrice.setText("");
        updateSummary();
    }

    public final void switchOpenMode(boolean open) {
        // Changing open/close clears the amount and stop prices before the form is redrawn.
        isOpenMode = open;
        resetOrderState();
    }

    public final void updateSide(int side, boolean animate) {
        // Side 1 is sell; any other value is buy.
        mIsShowSell = side == 1;
        updateTaber(animate);
    }

    /**
     * animate is not read here; the tabs switch at once.
     */
    public final void updateTaber(boolean animate) {
        formBinding.buyTab.setSelected(!mIsShowSell);
        formBinding.sellTab.setSelected(mIsShowSell);
        refreshPanel();
    }

    public final void updatePositionArea() {
        // Unchecking also clears both prices, so createOrder finds them empty even if the box is
        // checked again.
        boolean on = formBinding.stopProfitLossCheck.isChecked();
        formBinding.stopProfitPrice.setEnabled(on);
        formBinding.stopLossPrice.setEnabled(on);
        if (!on) {
            formBinding.stopProfitPrice.setText("");
            formBinding.stopLossPrice.setText("");
        }
    }

    // ---- book ----

    public final void updateHideOtherView() {
        // ALL falls through to the "all" label.
        int label = filterMode == FilterMode.BID_ONLY ? R.string.string_buy
                : filterMode == FilterMode.ASK_ONLY ? R.string.string_sell : R.string.string_all;
        formBinding.hideOtherView.setText(label);
    }

    /** Applies the book filter: the hidden side's rows are hidden. */
    public final void updateOrderBookUI() {
        // Only rows whose mType is 1 are filtered; other rows keep their visibility. Example: with
        // BID_ONLY, row 5 (ask half) is hidden and row 25 shown.
        for (int i = 0; i < depthItems.size(); i++) {
            MarketQuote quote = depthItems.get(i);
            if (quote.mType != 1) {
                continue;
            }
            boolean isAsk = i < 20;
            boolean visible = filterMode == FilterMode.ALL
                    || (filterMode == FilterMode.BID_ONLY && !isAsk)
                    || (filterMode == FilterMode.ASK_ONLY && isAsk);
            quote.setVisible(visible);
        }
        formBinding.precisionValue.setText(TextUtils.isEmpty(mNumberDigits) ? getString(R.string.string_placeholder) : mNumberDigits);
        // The adapter is redrawn even if no row changed.
        notifyDepthChanged();
    }

    public final void notifyDepthChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // ---- funding countdown ----

    /** Shows the funding rate of the symbol and the time to the next settlement. */
    public final void refreshSignals() {
        // Without bindings or a symbol nothing is shown; without funding info the placeholder
        // shows.
        if (signalsBinding == null || coinPair == null) {
            return;
        }
        FundingRateInfo info = settleStatusMap.get(coinPair.getSymbolId());
        if (info == null) {
            signalsBinding.fundingText.setText(getString(R.string.string_placeholder));
            return;
        }
        // The settle time is parsed once while the field is negative; unparsable text stores 0, so
        // the countdown shows 00:00:00.
        if (settleTimestamp < 0) {
            try {
                settleTimestamp = Long.parseLong(info.getNextSettleTime());
            } catch (NumberFormatException e) {
                settleTimestamp = 0L;
            }
        }
        // Past times clamp to 0. Example: 3,725,000 ms ahead gives 3725 s, shown as "01:02:05"; a
        // rate of "0.0001" is multiplied by 100 to 0.01 before formatting.
        long left = Math.max(0L, settleTimestamp - System.currentTimeMillis()) / 1000L;
        String rate = AppUtils.formatDecimal(AppUtils.multiply("100", info.getFundingRate()), 4) + "%";
        signalsBinding.fundingText.setText(rate + "  " + String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    // ---- pages ----

    public final void updatePositionTabTitle() {
        // Example: positionCount 3 gives the position title with "(3)".
        TabLayout.Tab tab = formBinding.orderTabLayout.getTabAt(0);
        if (tab != null) {
            tab.setText(getString(R.string.string_position) + "(" + positionCount + ")");
        }
    }

    public final void updateOrderCountViews() {
        TabLayout.Tab tab = formBinding.orderTabLayout.getTabAt(1);
        if (tab != null) {
            // Example: 2 normal, 1 plan and 4 stop profit/loss orders give "(7)".
            tab.setText(getString(R.string.string_current_entrust) + "(" + (normalOrderCount + planOrderCount + stopProfitLossCount) + ")");
        }
    }

    // ---- order ----

    /**
     * Sends the form as an order of the project. A percentage amount takes that part of the
     * available balance at the given (or last) price. The reply goes to FollowTradeSignalsCallback 0.
     */
    public final void createOrder() {
        FormBinding b = formBinding;
        // Nothing happens, not even a toast, without a symbol or an active project.
        if (coinPair == null || projectId <= 0) {
            return;
        }
        String price = b.limitPriceView.getPrice();
        boolean market = priceMode == PriceMode.MARKET;
        if (!market && TextUtils.isEmpty(price)) {
            ToastUtils.show(getString(R.string.string_prompt_input_price));
            return;
        }
        String quantity = b.priceInput.getPrice();
        // Example: balance "1000", amount "50%", price "25000", 3 amount digits: 1000 × 50 / 100 =
        // 500, / 25000 = 0.020 rounded down, stripped to "0.02". A zero or empty unit price blanks
        // the amount.
        if (!TextUtils.isEmpty(quantity) && quantity.endsWith("%")) {
            BigDecimal unitPrice = parseDecimal(market ? lastPrice : price);
            BigDecimal percent = parseDecimal(quantity.replace("%", ""));
            quantity = unitPrice.signum() <= 0 ? "" : parseDecimal(availableBalance).multiply(percent)
                    .divide(new BigDecimal("100"), 8, RoundingMode.DOWN)
                    .divide(unitPrice, AppUtils.getAmountDigits(coinPair), RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        }
        // Empty, unparsable or non-positive amounts stop here with a toast.
        if (TextUtils.isEmpty(quantity) || parseDecimal(quantity).signum() <= 0) {
            ToastUtils.show(getString(R.string.string_prompt_input_amount));
            return;
        }
        OrderRequest request = new OrderRequest();
        request.exchangeId = coinPair.getExchangeId();
        request.symbolId = coinPair.getSymbolId();
        // The current time in milliseconds, as a string, is the client order id.
        request.clientOrderId = String.valueOf(System.currentTimeMillis());
        if (isOpenMode) {
            request.side = mIsShowSell ? ORDER_SIDE.SELL_OPEN.getOrderSide() : ORDER_SIDE.BUY_OPEN.getOrderSide();
        } else {
            request.side = mIsShowSell ? ORDER_SIDE.SELL_CLOSE.getOrderSide() : ORDER_SIDE.BUY_CLOSE.getOrderSide();
        }
        // Market orders still use the LIMIT type; market is marked by priceType and the empty
        // price.
        request.type = priceMode == PriceMode.PLAN ? ORDER_ENTRUST_TYPE.STOP.getEntrustType() : ORDER_ENTRUST_TYPE.LIMIT.getEntrustType();
        request.price = market ? "" : price;
        request.priceType = market ? PRICE_TYPE.MARKET_PRICE.getPriceType() : PRICE_TYPE.INPUT.getPriceType();
        request.quantity = quantity;
        // Example: "20X" sends "20".
        request.leverage = b.quantityView.getText().toString().replace("X", "");
        request.timeInForce = timeInForce;
        request.projectId = projectId;
        // Stop prices are sent as typed, empty strings included, and only for an open order with
        // the box checked.
        if (isOpenMode && b.stopProfitLossCheck.isChecked()) {
            request.stopProfitPrice = b.stopProfitPrice.getText().toString();
            request.stopLossPrice = b.stopLossPrice.getText().toString();
            request.stopProfitTriggerCondition = stopProfitMode;
            request.stopLossTriggerCondition = stopLossMode;
        }
        // The reply goes through the presenter via FollowTradeSignalsCallback kind 0.
        FuturesApi.placeOrder(request, new FollowTradeSignalsCallback(presenter, 0));
    }

    /** The more button opens the page menu; app.dispatch.ActionDispatcher (its lead-trading branch) runs the picked item. */
    @Override
    public final void onClick(View v) {
        // Other views handled here are ignored, as is the more button before a symbol is known.
        if (v.getId() == R.id.btnMore && coinPair != null) {
            String[] items = {getString(R.string.string_contract_help), getString(R.string.string_look_all_order),
                    getString(R.string.string_contract_calculator), getString(R.string.string_risk_limit_long),
                    getString(R.string.string_risk_limit_short), getString(R.string.string_quick_close_setting),
                    getString(R.string.string_trade_guide), getString(R.string.string_preferences)};
            // The menu holds the symbol captured now; ActionDispatcher kind 8 receives the picked
            // item.
            actionDialog = io.bhex.app.utils.DialogHelper.showActionListDialog(getActivity(), items,
                    new app.dispatch.ActionDispatcher(8, this, coinPair));
        }
    }

    // ---- helpers named by the form's listeners ----

    /** Unparsable or empty text reads as zero. */
    public static BigDecimal parseDecimal(String text) {
        // Delegates to the presenter's parser, so this form and the presenter read numbers the
        // same way.
        return FollowTradeSignalsPresenter.parseOrZero(text);
    }

    /** While the amount input has focus the step bar follows it; leaving it refreshes the form. */
    public static void setPriceInputActive(FollowTradeSignalsFragment fragment, boolean active) {
        // Selecting the step bar marks the amount as being edited.
        fragment.formBinding.stepBar.setSelected(active);
        if (!active) {
            fragment.updateSummary();
        }
    }

    @Override
    public final void onDestroyView() {
        // Clears every pending callback posted on mainHandler, so none touches views after they
        // are gone.
        mainHandler.removeCallbacksAndMessages(null);
        // A dialog still showing is dismissed so it does not outlive the view; the field is then
        // cleared.
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        actionDialog = null;
        super.onDestroyView();
    }
}
