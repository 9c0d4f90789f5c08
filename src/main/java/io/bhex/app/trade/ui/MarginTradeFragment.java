/*
 * Runs the margin trading page on top of BaseTradeFragment: it builds the order form, the
 * trigger-price row and four order lists (open, history, plan and history plan), and serves as the
 * BalanceView that MarginTradePresenter sends results to. orderType records which list is showing,
 * and each list-update method drops a result that is meant for another list. An order goes through
 * setInputVisible, which checks the trigger price, price, amount, pair minimums and balance.
 * submitOrder then places a plan order when entrustMode is 1 and a normal order otherwise, with
 * confirmation dialogs in between. Pair changes arrive as CoinPairBean events on EventBus, which
 * is registered in onCreate and unregistered in onDestroy; while logged out, the lists are emptied
 * on resume and when the page becomes visible.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import app.alertview.AlertView;
import app.di.DensityUtils;
import androidx.core.content.res.ResourcesCompat;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.HistoryMarginOrderFragment;
import io.bhex.app.trade.adapter.HistoryPlanOrdersAdapter;
import io.bhex.app.trade.adapter.OpenOrdersAdapter;
import io.bhex.app.trade.adapter.PlanOrdersAdapter;
import io.bhex.app.trade.presenter.BalanceView;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.DashboardView;
import io.bhex.app.view.PriceEditViewV2;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.bean.PlanOrderBean;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import io.bhex.sdk.trade.margin.bean.MarginRiskConfigRespone;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import market.TabPagerAdapter;
import app.dispatch3.DispatchListener;
import app.clicks.ShadowDrawable;
import util.StringUtils;
import timer.TimerTaskManager;
import app.network.ToastUtils;
import app.support.LogoutEvent;
import app.support.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own view: createView returns this, so presenter callbacks land on the
 * BalanceView methods in this class.
 */
public class MarginTradeFragment extends BaseTradeFragment<MarginTradePresenter, BalanceView> implements BalanceView {

    /** Whether the borrow button opens borrowing; set with each pair (applySymbol). */
    public boolean borrowEnabled;

    public SegmentTabLayout secondTabLayout;
    public TextView tradeTotalAmountTitle;
    public TextView tradeTotalMoneyTitle;
    public TextView tradeTotalMoney;

    /**
     * Filled in setupSubscriptions with three label pairs, each with a null second element.
     */
    public ArrayList pairTabs;
    /**
     * Backs openOrdersAdapter, which is built on this same list, so updates clear and refill it in
     * place instead of replacing it.
     */
    public final ArrayList<OrderBean> openOrders = new ArrayList<>();
    public OpenOrdersAdapter openOrdersAdapter;

    /**
     * Backs historyEntrustAdapter; it is refilled in place by refreshHistoryEntrustList and
     * emptied on logout.
     */
    public final ArrayList historyEntrustOrders = new ArrayList<>();
    public HistoryMarginOrderFragment.HistoryEntrustAdapter historyEntrustAdapter;
    public LinearLayout marginMenuLayout;
    /**
     * Wraps marginMenuLayout; the settings click shows its popupWindow, and each menu item click
     * dismisses it first.
     */
    public DispatchListener moreMenu;

    /**
     * Backs planOrdersAdapter; only updatePlanOrders refills it, and only while orderType is the
     * planning type.
     */
    public final ArrayList<PlanOrderBean> planOrders = new ArrayList<>();
    public final ArrayList<PlanOrderBean> historyPlanOrders = new ArrayList<>();
    public PlanOrdersAdapter planOrdersAdapter;
    public HistoryPlanOrdersAdapter historyPlanOrdersAdapter;
    /**
     * Read from SettingsManager for the margin coin type at setup and each time the page becomes
     * visible. It chooses between the cumulative-quantity label and the plain amount label, and
     * isEnabled returns it.
     */
    public boolean cumulativeQuantityMode = false;

    public View triggerPriceRela;
    public EditText triggerPriceEt;
    public TextView placeOrderModeTv;
    /**
     * Latest safety figure; updateSafetyValue shows a placeholder while it is null.
     */
    public MarginSafetyResponse safetyResponse;
    /**
     * Thresholds (warn, append and stop lines) for colouring the safety value. While it is null,
     * the safety tip icon does nothing and the safety text keeps its current colour.
     */
    public MarginRiskConfigRespone.RiskConfig riskConfig;
    /**
     * Decides which list an incoming result may update: showList, refreshHistoryEntrustList,
     * updatePlanOrders and updateHistoryPlanOrders each compare it with their own ORDER_TYPE
     * first.
     */
    public int orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
    public int historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
    /**
     * Set false by setTriggerPriceVisible(1) and true by setTriggerPriceVisible(0);
     * isPriceModeEnabled returns it.
     */
    public boolean normalOrderMode = true;
    /** 0 places normal orders, 1 trigger (plan) orders; set with the trigger-price row. */
    public int entrustMode;
    /** One-shot: the next pair event is applied even without a tab-switch request. */
    public boolean buyModeCallback;
    /**
     * Prices of open buy orders on the current symbol, joined with ';' delimiters, for example
     * ";100;101.5;". showList builds it and isSymbolValid searches it. While it is empty, after
     * refresh, no price can match.
     */
    public String buyOrderPrices = "";
    /**
     * Same form as buyOrderPrices, holding the sell-side prices that hasSymbol searches.
     */
    public String sellOrderPrices = "";
    /**
     * Set by onAllPositionLoaded; setupSubscriptions reads it to label the transfer button with
     * quick margin or asset transfer.
     */
    public boolean quickMarginEnabled = false;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_margin_trade_layout, null, false);
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        // The presenter's order lists are created before the presenter is handed back, so they
        // exist before any result is delivered.
        MarginTradePresenter tradeOrderPresenter = new MarginTradePresenter();
        tradeOrderPresenter.openOrders = new ArrayList<>();
        tradeOrderPresenter.historyOrders = new ArrayList<>();
        return tradeOrderPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void setupSubscriptions() {

        topBar.setTitleOnClickListener(new ActionClickListener(13, this));

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with topBar as parent only for layout params and not attached; it is shown
        // later as the popup content of moreMenu.
        marginMenuLayout = (LinearLayout) inflater.inflate(R.layout.menu_margin_extended_btn_layout, topBar, false);
        moreMenu = new DispatchListener(marginMenuLayout);

        // The agreement item appears only when AppUtils.isMarginEnabled returns true for this
        // activity.
        marginMenuLayout.findViewById(R.id.margin_agreement).setVisibility(AppUtils.isMarginEnabled(getActivity()) ? View.VISIBLE : View.GONE);

        headerView.findViewById(R.id.placeOrderModeRela).setVisibility(View.VISIBLE);
        placeOrderModeTv = (TextView) headerView.findViewById(R.id.placeOrderMode);
        headerView.findViewById(R.id.placeOrderModeArrow);

        triggerPriceRela = headerView.findViewById(R.id.trigger_price_rela);
        View triggerPriceView = headerView.findViewById(R.id.trigger_price);
        // The trigger-price view can be a PriceEditViewV2 or a plain EditText. In both cases
        // triggerPriceEt ends up as the text field that setInputVisible reads and applySymbol
        // clears.
        if (triggerPriceView instanceof PriceEditViewV2) {
            PriceEditViewV2 priceEditViewSub = (PriceEditViewV2) triggerPriceView;
            priceEditViewSub.setHintText(getString(R.string.string_trigger_price));
            triggerPriceEt = priceEditViewSub.getPriceEt();
            triggerPriceEt.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.inter_regular));
        } else {
            triggerPriceEt = (EditText) triggerPriceView;
        }

        headerView.findViewById(R.id.trade_money_ll).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.option_money_ll).setVisibility(View.GONE);
        headerView.findViewById(R.id.btnTradeTransfer).setVisibility(View.VISIBLE);

        tradeTotalAmountTitle = (TextView) headerView.findViewById(R.id.trade_total_amount_title);
        tradeTotalMoneyTitle = (TextView) headerView.findViewById(R.id.trade_total_money_title);
        tradeTotalMoney = (TextView) headerView.findViewById(R.id.trade_total_money);

        // The open-order list is the first adapter set on recyclerView; the other three adapters
        // are built here and kept for the other tabs.
        openOrdersAdapter = new OpenOrdersAdapter(openOrders);
        openOrdersAdapter.isFirstOnly(false);

        cumulativeQuantityMode = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_MARGIN.getCoinType());

        // Each adapter gets its own inflated empty view, because an Android View can have only one
        // parent at a time; each is fixed at 200dp high.
        View emptyView = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(layoutParams);
        openOrdersAdapter.setHeaderFooterEmpty(true, true);
        openOrdersAdapter.setEmptyView(emptyView);
        // Child clicks on an open order, such as its revoke button, go to RevokeOrderClickListener
        // with this fragment.
        openOrdersAdapter.setOnItemChildClickListener(new RevokeOrderClickListener(this));
        recyclerView.setAdapter(openOrdersAdapter);

        historyEntrustAdapter = new HistoryMarginOrderFragment.HistoryEntrustAdapter(getActivity(), historyEntrustOrders);
        historyEntrustAdapter.isFirstOnly(false);

        View emptyView2 = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams2 = emptyView2.getLayoutParams();
        layoutParams2.height = DensityUtils.dpToPx(200.0F);
        emptyView2.setLayoutParams(layoutParams2);
        historyEntrustAdapter.setHeaderFooterEmpty(true, true);
        historyEntrustAdapter.setEmptyView(emptyView2);
        // Load-more for history entrusts calls this fragment's onLoadMoreRequested, which asks the
        // presenter for more history orders.
        historyEntrustAdapter.setOnLoadMoreListener(this, recyclerView);

        historyEntrustAdapter.setEnableLoadMore(true);

        planOrdersAdapter = new PlanOrdersAdapter(planOrders);
        planOrdersAdapter.isFirstOnly(false);

        View emptyView3 = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams3 = emptyView3.getLayoutParams();
        layoutParams3.height = DensityUtils.dpToPx(200.0F);
        emptyView3.setLayoutParams(layoutParams3);
        planOrdersAdapter.setHeaderFooterEmpty(true, true);
        planOrdersAdapter.setEmptyView(emptyView3);
        // Current plan orders come as one list with no paging, while history plan orders below
        // page through LoadMoreHandler.
        planOrdersAdapter.setEnableLoadMore(false);
        planOrdersAdapter.setOnItemChildClickListener(new RevokePlanOrderClickListener(this));

        // The history plan adapter is told it serves the margin asset account type.
        historyPlanOrdersAdapter = new HistoryPlanOrdersAdapter(ACCOUNT_TYPE.ASSET_MARGIN.getType(), historyPlanOrders);
        historyPlanOrdersAdapter.isFirstOnly(false);

        View emptyView4 = inflater.inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams4 = emptyView4.getLayoutParams();
        layoutParams4.height = DensityUtils.dpToPx(200.0F);
        emptyView4.setLayoutParams(layoutParams4);
        historyPlanOrdersAdapter.setHeaderFooterEmpty(true, true);
        historyPlanOrdersAdapter.setEmptyView(emptyView4);
        historyPlanOrdersAdapter.setOnLoadMoreListener(new LoadMoreHandler(this), recyclerView);
        historyPlanOrdersAdapter.setEnableLoadMore(true);


        balanceAboutView.setVisibility(View.VISIBLE);
        transferView.setVisibility(View.GONE);
        ShadowDrawable.applyDefaultShadow(triggerPriceRela);
        // The trigger price uses the same priceFilter as the price input, so both accept the same
        // price format.
        triggerPriceEt.setFilters(new InputFilter[]{priceFilter});
        secondTabLayout = (SegmentTabLayout) viewFinder.findView(R.id.secondTab);
        // On first setup this field still holds its default false unless onAllPositionLoaded has
        // already run.
        if (quickMarginEnabled) {
            transferButtonView.setText(getString(R.string.string_quick_margin));
        } else {
            transferButtonView.setText(getString(R.string.string_asset_transfer));
        }

        // With no pair, or a pair that disallows plan orders, the form starts in normal-order mode
        // with the trigger row hidden.
        if (currentPair == null || !currentPair.isAllowPlan()) {
            placeOrderModeTv.setText(getString(R.string.string_ordinary_order));
            setTriggerPriceVisible(0);
        }

        pairTabs = new ArrayList();
        pairTabs.add(new Pair(getString(R.string.string_ordinary_order), null));
        pairTabs.add(new Pair(getString(R.string.string_trigger_order), null));

        pairTabs.add(new Pair(getString(R.string.string_history_entrust), null));

        // The secondary segment bar offers normal and trigger orders; HistoryOrderTypeTabListener
        // handles its selection.
        String[] options = {getString(R.string.string_ordinary_order), getString(R.string.string_trigger_order)};
        secondTabLayout.setTabData(options);
        TabPagerAdapter clTabPagerAdapter = new TabPagerAdapter(this, getChildFragmentManager(), 10);
        ViewPager viewPager = (ViewPager) headerView.findViewById(R.id.clViewPager);
        viewPager.setAdapter(clTabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // scrollable tabs, centered
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Pager page changes go to OrderTabPageListener, which receives this fragment.
        viewPager.addOnPageChangeListener(new OrderTabPageListener(this));
        secondTabLayout.setOnTabSelectListener(new HistoryOrderTypeTabListener(this));
        AppUtils.setTabPadding(tabLayout, 15, 15);
    }

    @Override
    public final void onDataInit() {
        // Called after setupSubscriptions has created marginMenuLayout and the header views; the
        // lookups below need them.
        super.onDataInit();
        // Every listener below is this fragment, so onClick dispatches all of these views by id.
        marginMenuLayout.findViewById(R.id.btn_lever_crncy).setOnClickListener(this);
        marginMenuLayout.findViewById(R.id.btn_return_crncy).setOnClickListener(this);
        marginMenuLayout.findViewById(R.id.btn_asset_transfer).setOnClickListener(this);
        marginMenuLayout.findViewById(R.id.margin_agreement).setOnClickListener(this);
        marginMenuLayout.findViewById(R.id.btn_margin_help).setOnClickListener(this);
        headerView.findViewById(R.id.btnTradeTransfer).setOnClickListener(this);

        amountView.setOnClickListener(this);
        viewFinder.findView(R.id.safety_tip_img).setOnClickListener(this);
        viewFinder.findView(R.id.margin_replay_ll).setOnClickListener(this);
        viewFinder.findView(R.id.settings).setOnClickListener(this);

        headerView.findViewById(R.id.placeOrderModeRela).setOnClickListener(this);
    }

    @Override
    public final void refresh() {
        // Clearing the order-price strings makes isSymbolValid and hasSymbol match nothing until
        // the next showList rebuilds them.
        super.refresh();
        buyOrderPrices = "";
        sellOrderPrices = "";
    }

    /**
     * Updates the amount title to match cumulativeQuantityMode, using baseTokenName in either
     * format.
     */
    public final void refreshAmountLabel() {
        if (cumulativeQuantityMode) {
            amountView.setText(getString(R.string.string_cumulative_quantity_format, baseTokenName));
        } else {
            amountView.setText(getString(R.string.string_amount_format, baseTokenName));
        }
    }

    @Override
    public final void notifyVisibilityChanged(boolean visible) {
        super.notifyVisibilityChanged(visible);
        // Runs only when this page becomes visible on the selected tab; the cumulative setting is
        // read again in case it changed elsewhere.
        if (visible && isSelectedTab()) {
            cumulativeQuantityMode = SettingsManager.getInstance().isCumulative(COIN_TYPE.COIN_TYPE_MARGIN.getCoinType());
            refreshAmountLabel();
            // While logged out, the safety and balance texts show the placeholder and all four
            // order lists are emptied. The history plan list is emptied only when it has items.
            if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
                ((TextView) viewFinder.findView(R.id.safety_value_tv)).setText(getString(R.string.string_placeholder));
                balanceAvailableView.setText(getString(R.string.string_placeholder));
                openOrders.clear();
                if (null != openOrdersAdapter) {
                    openOrdersAdapter.notifyDataSetChanged();
                }

                historyEntrustOrders.clear();
                if (null != historyEntrustAdapter) {
                    historyEntrustAdapter.notifyDataSetChanged();
                }

                planOrders.clear();
                if (null != planOrdersAdapter) {
                    planOrdersAdapter.notifyDataSetChanged();
                }

                if (historyPlanOrders.size() > 0) {
                    historyPlanOrders.clear();
                    if (null != historyPlanOrdersAdapter) {
                        historyPlanOrdersAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // The base class handles its own ids first; ids not listed in this switch fall to default
        // and do nothing more here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_lever_crncy: {
                // Each menu item dismisses the popup and then runs its action through requestLogin
                // with a numbered MarginTaskRunnable.
                moreMenu.dismissPopup();
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 4));
            }
            break;
            case R.id.btn_return_crncy: {
                moreMenu.dismissPopup();
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 5));
            }
            break;
            case R.id.btn_asset_transfer: {
                moreMenu.dismissPopup();
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 0));
            }
            break;
            case R.id.margin_agreement:
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 1));
                break;
            case R.id.btn_margin_help:
                moreMenu.dismissPopup();
                break;
            case R.id.title_amount: {
                // Two choices, cumulative quantity and plain amount; the current mode is passed as
                // the selected item, and ActionDispatcher(3, this) handles the choice.
                String[] choseItems = new String[]{getString(R.string.string_cumulative_quantity_format, baseTokenName), getString(R.string.string_amount_format, baseTokenName)};
                new AlertView(null, getString(R.string.string_cancel), new String[]{cumulativeQuantityMode ? getString(R.string.string_cumulative_quantity_format, baseTokenName) : getString(R.string.string_amount_format, baseTokenName)}, choseItems, getActivity(), AlertView$Style.ActionSheet, new ActionDispatcher(3, this)).show();
            }
            break;
            case R.id.btnTradeTransfer:
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 2));
                break;
            case R.id.safety_tip_img:
                // Without a risk config there are no thresholds to show, so the click is ignored.
                if (this.riskConfig == null) {
                    return;
                }
                // A logged-in user who also passes checkLoginState gets the detailed risk dialog.
                // A logged-out user gets a one-button tip that shows the stop line multiplied by
                // 100, with a percent sign.
                if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    if (checkLoginState()) {
                        FragmentActivity activity = getActivity();
                        MarginRiskView riskView = new MarginRiskView(activity, new ActivityCallback(this));
                        riskView.dialog = new Dialog(activity, R.style.TopDialog);
                        riskView.view = LayoutInflater.from(activity).inflate(R.layout.dialog_margin_safety_detail, null);
                        riskView.dialog.setContentView(riskView.view);
                        Window window = riskView.dialog.getWindow();
                        // clear FLAG_TRANSLUCENT_STATUS, add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(Integer.MIN_VALUE);
                        window.setStatusBarColor(activity.getResources().getColor(R.color.white));
                        // Any exception while reading the cached value or wiring the dialog's
                        // fields is caught, and sizing and showing continue below.
                        try {
                            // The last safety value saved under this DataManager key is stored on
                            // the risk view.
                            riskView.lastSafety = DataManager.getInstance().getString("keyS");
                            riskView.riskLevelText = (TextView) riskView.view.findViewById(R.id.tv_risk);
                            riskView.safetyText = (TextView) riskView.view.findViewById(R.id.tv_risk_value);
                            riskView.statusText = (TextView) riskView.view.findViewById(R.id.tv_risk_explain);
                            riskView.dashboard = (DashboardView) riskView.view.findViewById(R.id.dashboard_risk);
                            riskView.safetyValueText = (TextView) riskView.view.findViewById(R.id.tv_full_asset_value);
                            riskView.titleText = (TextView) riskView.view.findViewById(R.id.tv_deposit_value);
                            riskView.view.findViewById(R.id.tv_transfer).setOnClickListener(new DialogClickListener(riskView, 0));
                            riskView.view.findViewById(R.id.tv_i_know).setOnClickListener(new DialogClickListener(riskView, 1));
                        } catch (Exception e) {
                        }
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) riskView.view.getLayoutParams();
                        // The dialog content spans the screen width less the dip_30 dimension, and
                        // its height wraps its content.
                        marginLayoutParams.width = (int) (DensityUtils.getScreenWidth() - activity.getResources().getDimension(R.dimen.dip_30));
                        marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        riskView.view.setLayoutParams(marginLayoutParams);
                        riskView.dialog.setCanceledOnTouchOutside(true);
                        riskView.dialog.getWindow().setGravity(Gravity.CENTER);
                        riskView.dialog.setOnDismissListener(new DialogDismissListener(2, riskView));
                        riskView.dialog.show();
                        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                            // Removes any earlier risk-view timer task before adding a new one, so
                            // that two copies do not run.
                            TimerTaskManager.removeTask(riskView.timerTask);
                            TimerTaskManager.addTask(new RiskDialogTask(riskView, 1));
                        }
                        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                            MarginRiskManager.getInstance().loadRiskConfig(new RiskConfigCallback(riskView));
                        }
                        // runTask is called with RiskDialogTask mode 0 on each open, whether or
                        // not the user is logged in.
                        TimerTaskManager.runTask(new RiskDialogTask(riskView, 0));
                    }
                } else {
                    DialogHelper.showNewOneButtonDialog(getActivity(), getString(R.string.string_margin_safety_tip_title), getString(R.string.string_margin_safety_tip, AppUtils.multiply(this.riskConfig.getStopLine(), "100") + "%"), getString(R.string.string_i_know));
                }
                break;
            case R.id.margin_replay_ll:
                com.bumptech.glide.AppGlobals.requestLogin(getActivity(), new MarginTaskRunnable(this, 3));
                break;
            case R.id.settings:
                ((PopupWindow) moreMenu.popupWindow).showAsDropDown(view, -DensityUtils.dpToPx(50.0F), 0);
                break;
            case R.id.placeOrderModeRela: {
                // Hides the keyboard of the active input before the order-mode sheet opens.
                clearInputFocus(activeInput);
                ArrayList orderStringList = new ArrayList();
                orderStringList.add(getString(R.string.string_ordinary_order));
                // The trigger-order choice is offered only when the pair allows plan orders, so a
                // pair without it leaves just normal orders.
                if (this.currentPair != null && this.currentPair.isAllowPlan()) {
                    orderStringList.add(getString(R.string.string_trigger_order));
                }

                ArrayList selected = new ArrayList();
                // The current mode is preselected, and ActivityCallback receives the choice.
                if (entrustMode == 1) {
                    selected.add(getString(R.string.string_trigger_order));
                } else {
                    selected.add(getString(R.string.string_ordinary_order));
                }

                AlertView.showActionSheet(getActivity(), selected, orderStringList, null, getString(R.string.string_cancel), new ActivityCallback(this));
            }

            default:
                break;
        }
    }

    /**
     * Mode 0 hides the trigger row and returns to normal orders. Mode 1 shows the row and calls
     * setMarketMode(true), which shows the price field. Any other value only sets entrustMode and
     * setBookMode.
     */
    public final void setTriggerPriceVisible(int mode) {
        entrustMode = mode;
        setBookMode(mode);
        if (mode == 0) {
            triggerPriceRela.setVisibility(View.GONE);
            normalOrderMode = true;
        } else if (mode == 1) {
            triggerPriceRela.setVisibility(View.VISIBLE);
            normalOrderMode = false;
            setMarketMode(true);
        }
    }

    @Override
    public final void setMarketMode(boolean marketMode) {
        this.marketMode = marketMode;
        // Switching price mode always empties the active input, so an amount typed for one mode is
        // not reused in the other.
        activeInput.setText("");
        // When marketMode is true, the price edit field and the totals rows are shown. When it is
        // false, the market-price view replaces the price field, and the totals become INVISIBLE,
        // which keeps their layout space.
        if (this.marketMode) {
            priceModeView.setText(getString(R.string.string_limited_price));
            priceAboutView.setVisibility(View.VISIBLE);
            tradeTotalMoney.setVisibility(View.VISIBLE);
            tradeTotalMoneyTitle.setVisibility(View.VISIBLE);
            tradeTotalAmountTitle.setVisibility(View.VISIBLE);
        } else {
            priceModeView.setText(getString(R.string.string_market_price));
            priceAboutView.setVisibility(View.INVISIBLE);
            tradeTotalMoney.setVisibility(View.INVISIBLE);
            tradeTotalMoneyTitle.setVisibility(View.INVISIBLE);
            tradeTotalAmountTitle.setVisibility(View.INVISIBLE);
        }
        if (this.marketMode) {
            priceEditView.setVisibility(View.VISIBLE);
            priceMarketView.setVisibility(View.GONE);
        } else {
            priceEditView.setVisibility(View.GONE);
            priceMarketView.setVisibility(View.VISIBLE);
        }
        // The hint and balance labels depend on marketMode, so they are rebuilt after each switch.
        refreshBalanceText();
    }

    public final void updateSafetyValue() {
        if (this.safetyResponse != null) {
            // Safety is a ratio that is shown as a percent. Above 100, the text is capped at
            // ">10000%"; otherwise, for example, 1.5 becomes 150.00% (multiplied by 100, two
            // decimals).
            if (AppUtils.compareDecimal(this.safetyResponse.getSafety(), "100") > 0) {
                ((TextView) viewFinder.findView(R.id.safety_value_tv)).setText(">10000%");
            } else {
                ((TextView) viewFinder.findView(R.id.safety_value_tv)).setText(getString(R.string.string_safety_value, AppUtils.formatDecimal(AppUtils.multiply(this.safetyResponse.getSafety(), "100"), 2) + "%"));
            }
            if (this.riskConfig != null) {
                // Colour bands from safest down: above the warn line is blue, above the append
                // line is the warning colour, and above 0.00000001 is the high-risk colour. At or
                // below that, the value is replaced by the placeholder in the plain text colour.
                if (AppUtils.compareDecimal(this.safetyResponse.getSafety(), this.riskConfig.getWarnLine()) > 0) {
                    ((TextView) viewFinder.findView(R.id.safety_value_tv)).setTextColor(getResources().getColor(AppUtils.isNightMode() ? R.color.blue_night : R.color.blue));
                    return;
                } else if (AppUtils.compareDecimal(this.safetyResponse.getSafety(), this.riskConfig.getAppendLine()) > 0) {
                    ((TextView) viewFinder.findView(R.id.safety_value_tv)).setTextColor(getResources().getColor(AppUtils.isNightMode() ? R.color.margin_warning_risk_color : R.color.margin_warning_risk_color));
                    return;
                } else if (AppUtils.compareDecimal(this.safetyResponse.getSafety(), "0.00000001") > 0) {
                    ((TextView) viewFinder.findView(R.id.safety_value_tv)).setTextColor(getResources().getColor(AppUtils.isNightMode() ? R.color.margin_high_risk_color : R.color.margin_high_risk_color));
                    return;
                } else {
                    ((TextView) viewFinder.findView(R.id.safety_value_tv)).setText(getString(R.string.string_placeholder));
                    ((TextView) viewFinder.findView(R.id.safety_value_tv)).setTextColor(getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.dark));
                    return;
                }
            }
            // With a safety value but no risk config, the text is set and its colour is left
            // unchanged.
            return;
        }
        ((TextView) viewFinder.findView(R.id.safety_value_tv)).setText(getString(R.string.string_placeholder));
        ((TextView) viewFinder.findView(R.id.safety_value_tv)).setTextColor(getResources().getColor(AppUtils.isNightMode() ? R.color.dark_night : R.color.dark));
    }

    @Override
    public final void refreshBalanceText() {
        // Rebuilds the labels for the current side and price mode. A buy without a price field is
        // the only case whose amount is a sum of money in the quote token; every other case uses
        // the base token.
        amountView.setText(getString(cumulativeQuantityMode ? R.string.string_cumulative_quantity_format : R.string.string_amount_format, baseTokenName));
        priceTitleView.setText(getString(R.string.string_price_ph, quoteTokenName));
        View view = headerView.findViewById(R.id.trigger_price);
        if (view instanceof PriceEditViewV2) {
            ((PriceEditViewV2) view).setHintText(getString(R.string.string_trigger_price) + "(" + quoteTokenName + ")");
        }

        if (this.buyMode) {
            if (this.marketMode) {
                if (this.amountEditView != null) {
                    this.amountEditView.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")");
                }
                // Buying spends the quote token, so the quote balance is shown; the max text uses
                // the base token unless the amount is money.
                updateBalanceText(quoteTokenId, quoteTokenName);
                updateMaxText(baseTokenName, false);
            } else {
                if (this.amountEditView != null) {
                    this.amountEditView.setHintText(getString(R.string.string_amount_of_money) + "(" + quoteTokenName + ")");
                }
                // The amount here is money in the quote token, so updateMaxText formats it with
                // the price precision, given as true.
                updateBalanceText(quoteTokenId, quoteTokenName);
                updateMaxText(quoteTokenName, true);
            }
        } else if (this.marketMode) {
            if (this.amountEditView != null) {
                this.amountEditView.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")");
            }
            // Selling spends the base token, so both sell branches show the base balance and the
            // base-unit max.
            updateBalanceText(baseTokenId, baseTokenName);
            updateMaxText(baseTokenName, false);
        } else {
            if (this.amountEditView != null) {
                this.amountEditView.setHintText(getString(R.string.string_amount) + "(" + baseTokenName + ")");
            }
            updateBalanceText(baseTokenId, baseTokenName);
            updateMaxText(baseTokenName, false);
        }
    }

    @Override
    public final void showList(List orderList) {
        // Results for the open-order list are dropped unless that list is the one showing.
        if (orderType != ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType()) {
            return;
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            // A null list leaves the current rows unchanged, but the price strings below are still
            // reset.
            if (null != orderList) {
                openOrders.clear();
                openOrders.addAll(orderList);
                openOrdersAdapter.notifyDataSetChanged();
            }
            // Both strings start as ";" so each entry can be found as ";price;". For example, buys
            // at 100 and 101 on this symbol give ";100;101;".
            buyOrderPrices = ";";
            sellOrderPrices = ";";
            if (orderList != null) {
                for (OrderBean orderBean : (List<OrderBean>) orderList) {
                    // Only orders on the current symbol count, so prices from other pairs do not
                    // mark this pair's order book.
                    if (orderBean.getSymbolId().equals(this.symbolId)) {
                        String price = AppUtils.normalizePrice(orderBean.getPrice());
                        if (AppUtils.isBuySide(orderBean.getSide())) {
                            this.buyOrderPrices += price + ";";
                        } else {
                            this.sellOrderPrices += price + ";";
                        }
                    }
                }
            }
        } else if (!openOrders.isEmpty()) {
            openOrders.clear();
            openOrdersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void refreshHistoryEntrustList(List historyOrders) {
        // Acts only while the history-entrust list is showing. A null list keeps the current rows;
        // logging out empties them.
        if (orderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                if (null != historyOrders) {
                    historyEntrustOrders.clear();
                    historyEntrustOrders.addAll(historyOrders);
                    historyEntrustAdapter.notifyDataSetChanged();
                }
            } else if (!historyEntrustOrders.isEmpty()) {
                historyEntrustOrders.clear();
                historyEntrustAdapter.notifyDataSetChanged();
            }
        }
    }

    public final void updatePlanOrders(List planOrders) {
        // Acts only while the planning list is showing. A null list keeps the current rows;
        // logging out empties the list.
        if (orderType != ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType()) {
            return;
        }
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (null != planOrders) {
                this.planOrders.clear();
                this.planOrders.addAll(planOrders);
                planOrdersAdapter.notifyDataSetChanged();
            }
        } else if (!this.planOrders.isEmpty()) {
            this.planOrders.clear();
            planOrdersAdapter.notifyDataSetChanged();
        }
    }

    public final void updateHistoryPlanOrders(List historyPlanOrders) {
        // Same rule for the history plan list: a wrong tab drops the result, and a null list keeps
        // the current rows.
        if (orderType != ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType()) {
            return;
        }

        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (null != historyPlanOrders) {
                this.historyPlanOrders.clear();
                this.historyPlanOrders.addAll(historyPlanOrders);
                historyPlanOrdersAdapter.notifyDataSetChanged();
            }
        } else if (!this.historyPlanOrders.isEmpty()) {
            this.historyPlanOrders.clear();
            historyPlanOrdersAdapter.notifyDataSetChanged();
        }
    }

    public final void onAllPositionLoaded(MarginAllPositionResponse allPositionResponse) {
        if (allPositionResponse != null) {
            // The comparison is strict: a USDT total of 25 enables quick margin, while exactly 10
            // does not. A null response disables it.
            this.quickMarginEnabled = AppUtils.compareDecimal(allPositionResponse.getUsdtTotal(), String.valueOf(10.0)) > 0;
        } else {
            quickMarginEnabled = false;
        }
        // The label update is posted with runOnUiThread so the view work runs on the main thread.
        getActivity().runOnUiThread(new UiUpdateRunnable(2, this));
    }

    @Override
    public final boolean isSymbolValid(String price) {
        // Both sides are normalized the same way, and the ';' delimiters keep "10" from matching
        // inside ";100;". For example, with ";100;101;" the price 101 matches and 10 does not.
        price = AppUtils.normalizePrice(price);
        return this.buyOrderPrices.contains(";" + price + ";");
    }

    @Override
    public final boolean hasSymbol(String price) {
        price = AppUtils.normalizePrice(price);
        return this.sellOrderPrices.contains(";" + price + ";");
    }

    @Override
    public final void refreshCalculation() {
        // Totals are only meaningful when a price is entered, so nothing is computed without the
        // price field.
        if (!this.marketMode) {
            return;
        }
        String amount = getInputAmount();
        String price = this.priceEditView.getPrice();
        // With no price or no amount, both total fields show the placeholder.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(amount)) {
            tradeTotalMoneyTitle.setText(getString(R.string.string_placeholder));
            tradeTotalMoney.setText(getString(R.string.string_placeholder));
            return;
        }
        // For example, price 2 and amount 3 give 6, rounded to the quote precision and shown with
        // the quote token name. The value converted through RateManager appears in tradeTotalMoney
        // with a "≈" prefix.
        String totalVal = String.valueOf(AppUtils.multiply(price, amount));

        totalVal = AppUtils.roundToPrecision(this.quotePrecisionScale, totalVal);
        String cnyPriceText = RateManager.formatAmount(4, RateManager.convertAmount(quoteTokenId, totalVal));
        StringUtils.setTextWithUnit(new StringBuilder().append(AppUtils.toDisplayText(totalVal)), quoteTokenName, tradeTotalMoneyTitle);
        StringUtils.setTextWithPrefix(cnyPriceText, new StringBuilder("≈"), tradeTotalMoney);
    }

    public final void updateMaxText(String unit, boolean priceScale) {
        // A buy caps the step at the quote balance and a sell at the base balance. The slider
        // minimum is always 0, and the max text is formatted with the price or base precision as
        // the caller asks.
        if (this.buyMode) {
            this.stepBasePrice = this.quoteAvailable;
            if (this.marketMode) {
                String price = this.priceEditView.getPrice();
                if (!(TextUtils.isEmpty(this.stepBasePrice) || TextUtils.isEmpty(price))) {
                    this.stepBasePrice = AppUtils.formatDecimal(AppUtils.divideDecimal(price, this.quoteAvailable), 16);
                }
            }
        } else {
            this.stepBasePrice = this.baseAvailable;
        }
        this.stepMinView.setText("0");
        this.stepMaxView.setText(getString(R.string.string_stepview_max_txt_format, AppUtils.formatPrecision(priceScale ? this.pricePrecisionScale : this.basePrecisionScale, this.stepBasePrice), unit));
        // The step progress is recomputed from the current input so the slider matches the new
        // maximum.
        updateStepProgress(getInputAmount());
    }

    @Override
    public final boolean isPriceModeEnabled() {
        return this.normalOrderMode;
    }

    @Override
    public final boolean isEnabled() {
        return this.cumulativeQuantityMode;
    }

    @Override
    public final void setInputVisible(boolean b) {
        // Places an order only for a logged-in user with a valid session; checkLoginState shows
        // the margin tips dialog otherwise. Here b means a buy order, and it is passed through to
        // the presenter.
        if (checkLoginState()) {
            // The field groups the digits ("42,000"); the order carries the plain number.
            String triggerPrice = StringUtils.getText(triggerPriceEt).replace(",", "");
            // A trigger price is required only in trigger mode; normal orders are sent with an
            // empty trigger price.
            if (entrustMode == 1) {
                if (TextUtils.isEmpty(triggerPrice)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_input_trigger_price));
                    return;
                }
            } else {
                triggerPrice = "";
            }
            String price = this.priceEditView.getPrice();
            // The price is checked only when the price field is in use, and it must be present and
            // above zero.
            if (this.marketMode) {
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_price));
                    return;
                } else if (Double.valueOf(price) <= 0.0D) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_price));
                    return;
                }
            }
            String amount = this.getInputAmount();
            if (TextUtils.isEmpty(amount)) {
                // The toast matches what the amount holds: a buy without a price field asks for a
                // sum of money, and every other case asks for a quantity.
                if (b && !this.marketMode) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount_of_money));
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount));
                }
                return;
            } else if (Double.valueOf(amount) <= 0.0D) {
                if (b && !this.marketMode) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount_of_money));
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_prompt_input_amount));
                }
                return;
            }

            if (this.currentPair != null) {
                String minQuantity = this.currentPair.getMinTradeQuantity();
                String minAmount = this.currentPair.getMinTradeAmount();
                // With a price, the order must meet the pair's minimum price, minimum quantity and
                // minimum value of price times amount. For example, price 2 and amount 3 give 6,
                // which fails a minimum amount of 10.
                if (this.marketMode) {
                    String minPrice = this.currentPair.getMinPricePrecision();
                    if (!TextUtils.isEmpty(minPrice) && AppUtils.compareDecimal(price, minPrice) < 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_price, minPrice) + this.quoteTokenName);
                        return;
                    }
                    if (!TextUtils.isEmpty(minQuantity) && AppUtils.compareDecimal(amount, minQuantity) < 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_quantity, minQuantity) + this.baseTokenName);
                        return;
                    }
                    if (!TextUtils.isEmpty(minAmount) && AppUtils.compareDecimal(String.valueOf(AppUtils.multiply(price, amount)), minAmount) < 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_amount, minAmount) + this.quoteTokenName);
                        return;
                    }
                } else if (b) {
                    if (!TextUtils.isEmpty(minAmount) && AppUtils.compareDecimal(amount, minAmount) < 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_amount, minAmount) + this.quoteTokenName);
                        return;
                    }
                } else if (!TextUtils.isEmpty(minQuantity) && AppUtils.compareDecimal(amount, minQuantity) < 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.string_min_trade_quantity, minQuantity) + this.baseTokenName);
                    return;
                }

                // Balance checks are skipped for trigger orders. An empty balance asks the user to
                // refresh, and an amount over the balance reports that the balance is not enough.
                if (entrustMode != 1) {
                    if (b) {
                        if (marketMode) {
                            if (TextUtils.isEmpty(quoteAvailable)) {
                                ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh));
                                return;
                            }
                            // A buy with a price costs price times amount in the quote token, so
                            // that product is compared with quoteAvailable.
                            if (AppUtils.compareDecimal(String.valueOf(AppUtils.multiply(price, amount)), quoteAvailable) > 0) {
                                ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough));
                                return;
                            }
                        } else {
                            if (TextUtils.isEmpty(quoteAvailable)) {
                                ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh));
                                return;
                            }
                            if (AppUtils.compareDecimal(amount, quoteAvailable) > 0) {
                                ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough));
                                return;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(baseAvailable)) {
                            ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough_swipy_refresh));
                            return;
                        }
                        if (AppUtils.compareDecimal(amount, baseAvailable) > 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.string_balance_not_enough));
                            return;
                        }
                    }
                }

                String finalTriggerPrice = triggerPrice;
                // When the book spread is wide, the user must confirm first; TaskHolder carries
                // the validated values so it can place the order after confirmation.
                if (isPriceSpreadWide()) {
                    DialogHelper.showTwoButtonDialog(
                            getActivity(),
                            this.getString(R.string.string_reminder),
                            getString(R.string.string_book_price_difference_too_large),
                            getString(R.string.string_sure),
                            getString(R.string.string_cancel), false,
                            new TaskHolder(
                                    this,
                                    b,
                                    finalTriggerPrice,
                                    price,
                                    amount,
                                    0
                            ));
                    return;
                }
                submitOrder(
                        this.exchangeId,
                        this.symbolId,
                        finalTriggerPrice,
                        price,
                        amount,
                        b,
                        this.marketMode
                );
            } else {
                // Without a selected pair, no minimums can be checked, so the user is asked to
                // pick the trading pair again.
                ToastUtils.showToast(getActivity(), getString(R.string.string_retry_select_trade_symbol));
            }
        }
    }

    public final void submitOrder(String exchangeId, String symbolId, String triggerPrice, String price, String amount, boolean b, boolean marketMode) {
        // Trigger mode places a plan order and normal mode places a regular order. In both modes,
        // an order with a price that fails the deviation check first shows a confirm dialog, and
        // its callback holds every argument needed to place the order afterwards.
        if (entrustMode == 1) {
            // For plan orders, the price is checked against the trigger price; normal orders below
            // are checked against the current ticker.
            if (marketMode && !app.tls.AppUtils.isChangeRateAllowed(price, triggerPrice, b)) {

                DialogHelper.showTwoButtonDialog(
                        getActivity(),
                        "",
                        b ? this.getString(R.string.string_buy_price_too_higher_tips) : this.getString(R.string.string_sell_price_lower_tips),
                        this.getString(R.string.string_sure),
                        this.getString(R.string.string_cancel), false,
                        new PriceTipConfirm(this, b, marketMode, exchangeId, symbolId, price, amount, triggerPrice, 0)
                );
            } else {
                presenter.placeMarginPlanOrder(exchangeId, symbolId, price, amount, triggerPrice, b, marketMode);
            }
        } else {
            if (marketMode && !app.tls.AppUtils.isPriceChangeAllowed(b, price, ticker)) {
                DialogHelper.showTwoButtonDialog(
                        getActivity(),
                        "",
                        b ? this.getString(R.string.string_buy_price_too_higher_tips) : this.getString(R.string.string_sell_price_lower_tips),
                        this.getString(R.string.string_sure),
                        this.getString(R.string.string_cancel), false,
                        new OrderActionCallback(this, b, marketMode, exchangeId, symbolId, price, amount, 0)
                );
            } else {
                presenter.placeOrder(b, marketMode, exchangeId, symbolId, price, amount);
            }
        }
    }

    public final boolean checkLoginState() {
        // Both the cached user info and a valid login are needed; on failure the margin tips
        // dialog is shown, and callers stop.
        if ((UserManager.getInstance().getUserInfo() != null)
                && (StringUtils.isLoginValid())) {
            return true;
        }
        MarginTipsDialogFragment.showDialog(getChildFragmentManager(), new TaggedTradeCallback(3, this), Boolean.FALSE);
        return false;
    }

    @Override
    public final void applySymbol(CoinPairBean coinPair) {
        super.applySymbol(coinPair);
        // The trigger price is cleared so a value entered for the previous pair is not sent with
        // the new one.
        triggerPriceEt.setText("");
        // Borrowing is offered while the pair's base token may be borrowed (its margin config).
        Object tokenItem = coinPair == null ? null : io.bhex.sdk.data_manager.DataManager.getInstance().marginTokenMap.get(coinPair.getBaseTokenId());
        // borrowEnabled is false when the pair is null or its base token has no entry in
        // marginTokenMap.
        borrowEnabled = tokenItem != null && ((io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse.MarginTokenItem) tokenItem).isCanBorrow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(CoinPairBean event) {
        if (event == null) {
            return;
        }
        // Pairs for other coin types are ignored. A margin pair becomes currentPair even when the
        // code returns early below.
        if (AppUtils.isMarginCoin(event.getCoinType())) {
            this.currentPair = event;
            String oldSymbol = this.symbolId;
            // The form changes only when the event asks for a tab switch or buyModeCallback is
            // set, and the flag is then consumed.
            if (!event.isNeedSwitchTradeTab() && !this.buyModeCallback) {
                return;
            }
            this.buyModeCallback = false;
            // The tab indicator slides toward the new side before setBuyMode switches the form.
            if (buyMode != event.isBuyMode()) {
                if (event.isBuyMode()) {
                    AppUtils.slideView(this.tabView, tabView.getWidth(), 0.0F);
                } else {
                    AppUtils.slideView(this.tabView, 0.0F, tabView.getWidth());
                }
                setBuyMode(event.isBuyMode());
            }
            applySymbol(event);
            // A pair without plan orders forces the form back to normal-order mode.
            if (!event.isAllowPlan()) {
                placeOrderModeTv.setText(getString(R.string.string_ordinary_order));
                setTriggerPriceVisible(0);
            }
            // The balance labels are rebuilt and the presenter reloads data only when the symbol
            // actually changed, not when just the side changed.
            if (!oldSymbol.equals(event.getSymbolId())) {
                setBuyMode(buyMode);
                refreshBalanceText();
                presenter.onSymbolChanged(event);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(LogoutEvent coinPair) {
        // setBuyMode is called again with the current side to rebuild the form after logout.
        setBuyMode(buyMode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the view is built, so initViews2 applies the pair. Fallback order: cached pair,
        // then the margin default.
        if (this.currentPair == null) {
            CoinPairBean pairBean = AppUtils.getCachedPair();
            if (pairBean != null) {
                this.currentPair = pairBean;
            } else {
                this.currentPair = AppUtils.getMarginDefaultSymbol();
            }
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shadow is applied again on each resume, as at setup.
        ShadowDrawable.applyDefaultShadow(triggerPriceRela);
        // While logged out, each list that still has rows is emptied and handed to its adapter
        // again with setNewData.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            if (openOrders.size() > 0) {
                openOrders.clear();
                if (null != openOrdersAdapter) {
                    openOrdersAdapter.setNewData(openOrders);
                }
            }

            if (historyEntrustOrders.size() > 0) {
                historyEntrustOrders.clear();
                if (null != historyEntrustAdapter) {
                    historyEntrustAdapter.setNewData(historyEntrustOrders);
                }
            }

            if (planOrders.size() > 0) {
                planOrders.clear();
                if (null != planOrdersAdapter) {
                    planOrdersAdapter.setNewData(planOrders);
                }
            }

            if (historyPlanOrders.size() > 0) {
                historyPlanOrders.clear();
                if (null != historyPlanOrdersAdapter) {
                    historyPlanOrdersAdapter.setNewData(historyPlanOrders);
                }
            }
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        presenter.loadHistoryOrders(true);
    }

    /** The page view's history list: the margin page shows it through refreshHistoryEntrustList. */
    @Override
    public final void showSymbols(List data) {
        refreshHistoryEntrustList(data);
    }

    /** Hides the soft keyboard of the given input before the order-mode sheet opens. */
    public final void clearInputFocus(EditText input) {
        AppUtils.hideKeyboard(input, getContext());
    }
}
