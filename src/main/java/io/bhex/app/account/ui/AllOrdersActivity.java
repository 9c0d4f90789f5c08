/*
 * Hosts three order tabs (current orders, order history, deal history) in a ViewPager, plus one
 * filter panel shared by the first two tabs. Each of those two tabs has its own filter object.
 * currentFilter points at the one for the visible tab, and onPageSelected swaps it and reloads the
 * panel through updateFilterUi. The complete button copies the token inputs into the filter of the
 * current kind and posts currentFilter on the EventBus. Reset clears both the panel and that
 * filter without posting anything. Tab titles carry counts that setTabCount stores and
 * refreshTabTitles redraws.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;
import androidx.recyclerview.widget.PostedArgTask;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import market.TabPagerAdapter;
import app.di.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import event.OrderFilterEvent;
import io.bhex.app.account.presenter.AllOrdersView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.view.TopBar;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.callback.AccountTaskPresenter;
import pager.PagerItem;
import app.clicks.TabStyler;
import util.StringUtils;
import java.util.ArrayList;

public class AllOrdersActivity extends BaseActivity<AccountTaskPresenter, AllOrdersView> implements AllOrdersView, View.OnClickListener, ViewPager.OnPageChangeListener {
    public TopBar topBar;
    public View filterLayout;
    public EditText baseTokenEdit;
    public EditText quoteTokenEdit;
    public RadioGroup orderStatusGroup;
    public RadioGroup priceModeGroup;

    public OrderFilterEvent currentFilter;            // 当前参数接口，根据viewPager变化
    /**
     * Kept per tab kind so panel values survive switching between the current and history tabs;
     * both are final, so they are mutated in place rather than replaced.
     */
    public final OrderFilterEvent entrustFilter = new OrderFilterEvent();
    public final OrderFilterEvent historyFilter = new OrderFilterEvent();

    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * Starts true to match page 0, the first page shown; it decides which filter the complete and
     * reset buttons write to.
     */
    public boolean isEntrustPage = true;
    /**
     * Counts shown in the three tab titles, in tab order 0, 1, 2; changed only through
     * setTabCount.
     */
    public int currentEntrustCount = 0;
    public int historyEntrustCount = 0;
    public int historyDealCount = 0;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(6);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // Uses viewPager and the two radio groups assigned in onInitViews, so this must run after
        // that method or these calls fail on null.
        viewFinder.findView(R.id.filter_layout).setOnClickListener(this);
        viewFinder.findView(R.id.btn_reset).setOnClickListener(this);
        viewFinder.findView(R.id.btn_complete).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        // Each group gets its own listener instance, built with 0 for the order-status group and 1
        // for the price-mode group.
        orderStatusGroup.setOnCheckedChangeListener(new AllOrdersRadioListener(this, 0));
        priceModeGroup.setOnCheckedChangeListener(new AllOrdersRadioListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_orders_layout;
    }

    @Override
    public final void onInitViews() {
        this.filterLayout = viewFinder.findView(R.id.filter_layout);
        // Revoke-all of the spot orders stands on the current orders' page; the bar's own serves the margin orders.
        viewFinder.findView(R.id.revoke_all_orders).setVisibility(View.GONE);
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setLeftOnClickListener(new ScreenClickListener(18, this));

        tabLayout = (TabLayout) viewFinder.findView(R.id.tabLayout);
        ViewGroup.MarginLayoutParams tabLayoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
        // Sets a 12dp top margin, converted to pixels for the screen density.
        tabLayoutParams.topMargin = DensityUtils.dip2px(12.0F);
        tabLayout.setLayoutParams(tabLayoutParams);
        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);
        baseTokenEdit = (EditText) viewFinder.findView(R.id.baseToken);
        quoteTokenEdit = (EditText) viewFinder.findView(R.id.quoteToken);
        orderStatusGroup = (RadioGroup) viewFinder.findView(R.id.order_status_group);
        priceModeGroup = (RadioGroup) viewFinder.findView(R.id.price_mode_group);

        // Starts on the entrust filter because page 0 is the first page shown.
        currentFilter = entrustFilter;

        // The add order fixes the tab positions (0 current, 1 history entrust, 2 history deal),
        // which onPageSelected, setTabCount and refreshTabTitles all assume.
        tabEntries = new ArrayList<>();
        tabEntries.add(new PagerItem(getString(R.string.string_current_entrust), new EntrustOrdersFragment()));
        tabEntries.add(new PagerItem(getString(R.string.string_history_entrust), new HistoryEntrustOrderFragment()));
        tabEntries.add(new PagerItem(getString(R.string.string_history_deal), new HistoryDealRecordFragment()));

        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), 6);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        FontUtils.applyTabFontPadding(tabLayout, R.style.XpSpotOrderTabTextStyle);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // 设置tab标题
        refreshTabTitles();

        View tabView = tabLayout;
        // Zeroes the start padding both as relative and as absolute left padding, keeping the
        // other three sides as they were.
        tabView.setPaddingRelative(0, tabView.getPaddingTop(), tabView.getPaddingEnd(), tabView.getPaddingBottom());
        tabView.setPadding(0, tabView.getPaddingTop(), tabView.getPaddingRight(), tabView.getPaddingBottom());
        tabView.post(new PostedArgTask(9, this, tabView));

        int textColor = getResources().getColor(R.color.xp_ds_bg_brand);

        TabStyler.setupTabs(tabLayout, textColor);
    }

    public ArrayList<PagerItem> tabEntries;

    @Override
    public final void onPageSelected(int position) {
        // Pages 0 and 1 each switch the filter and refresh the panel. Page 2 only hides the top
        // bar's right icon and leaves currentFilter pointing at whichever filter was last
        // selected.
        if (position == 0) {
            isEntrustPage = true;
            currentFilter = entrustFilter;
            topBar.getRightImg().setVisibility(View.VISIBLE);
            updateFilterUi();
        } else if (position == 1) {
            isEntrustPage = false;
            currentFilter = historyFilter;
            topBar.getRightImg().setVisibility(View.VISIBLE);
            updateFilterUi();
        } else {
            isEntrustPage = false;
            topBar.getRightImg().setVisibility(View.GONE);
        }
    }

    /**
     * Pushes currentFilter into the panel. Null or empty status or mode checks the "all" option,
     * and BUY/SELL and LIMIT/MARKET match regardless of case. Any other value leaves that group's
     * check unchanged. For example, orderStatus "sell" checks order_status_sell.
     */
    public final void updateFilterUi() {
        baseTokenEdit.setText(currentFilter.baseToken);
        quoteTokenEdit.setText(currentFilter.quoteToken);

        if (TextUtils.isEmpty(currentFilter.orderStatus)) {
            orderStatusGroup.check(R.id.order_status_all);
        } else {
            if (currentFilter.orderStatus.equalsIgnoreCase("BUY")) {
                orderStatusGroup.check(R.id.order_status_buy);
            } else if (currentFilter.orderStatus.equalsIgnoreCase("SELL")) {
                orderStatusGroup.check(R.id.order_status_sell);
            }
        }

        if (TextUtils.isEmpty(currentFilter.priceMode)) {
            priceModeGroup.check(R.id.price_mode_all);
        } else {
            if (currentFilter.priceMode.equalsIgnoreCase("LIMIT")) {
                priceModeGroup.check(R.id.price_mode_limited);
            } else if (currentFilter.priceMode.equalsIgnoreCase("MARKET")) {
                priceModeGroup.check(R.id.price_mode_market);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        OrderFilterEvent histFilter = historyFilter;
        OrderFilterEvent entrFilter = entrustFilter;
        // Token text is read from the views at this moment. Order status and price mode are not
        // written here, so the filter keeps whatever those fields already hold.
        if (viewId == R.id.btn_complete) {
            AppUtils.hideKeyboard((TextView) viewFinder.findView(R.id.baseToken), this);
            String baseToken = StringUtils.textOf((EditText) viewFinder.findView(R.id.baseToken));
            String quoteToken = StringUtils.textOf((EditText) viewFinder.findView(R.id.quoteToken));

            if (isEntrustPage) {
                entrFilter.baseToken = baseToken;
                entrFilter.quoteToken = quoteToken;
            } else {
                histFilter.baseToken = baseToken;
                histFilter.quoteToken = quoteToken;
            }
            // Posts the filter object itself, so receivers get the same instance this activity
            // keeps mutating.
            EventBus.getDefault().post(currentFilter);
            filterLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.btn_reset) {
            baseTokenEdit.setText("");
            quoteTokenEdit.setText("");
            ((RadioButton) viewFinder.findView(R.id.order_status_all)).setChecked(true);
            ((RadioButton) viewFinder.findView(R.id.price_mode_all)).setChecked(true);
            if (isEntrustPage) {
                entrFilter.baseToken = "";
                entrFilter.quoteToken = "";
                entrFilter.orderStatus = "";
                entrFilter.priceMode = "";
            } else {
                histFilter.baseToken = "";
                histFilter.quoteToken = "";
                histFilter.orderStatus = "";
                histFilter.priceMode = "";
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the soft keyboard on back before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.hideKeyboard((TextView) viewFinder.findView(R.id.baseToken), this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Redraws all three titles from the stored counts on every call.
     */
    public final void refreshTabTitles() {
        AppUtils.setTabTitle(tabLayout, 0, getString(R.string.string_current_entrust), currentEntrustCount, false, true);
        AppUtils.setTabTitle(tabLayout, 1, getString(R.string.string_history_entrust), historyEntrustCount, false, true);
        AppUtils.setTabTitle(tabLayout, 2, getString(R.string.string_history_deal), historyDealCount, false, true);
    }

    /**
     * Stores one count and then redraws every title. For example, setTabCount(1, 5) sets
     * historyEntrustCount to 5, and tab 1 then shows it. A position outside 0 to 2 changes no
     * count but still redraws.
     */
    public final void setTabCount(int position, int count) {
        if (position == 0) {
            currentEntrustCount = count;
        } else if (position == 1) {
            historyEntrustCount = count;
        } else if (position == 2) {
            historyDealCount = count;
        }
        refreshTabTitles();
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {}

    @Override
    public final void onPageScrollStateChanged(int i) {}
}
