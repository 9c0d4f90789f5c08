/*
 * Runs a margin orders screen whose filter panel is kept in step with the visible tab.
 * onPageSelected points currentFilter at the matching filter object and copies its fields into the
 * token inputs and radio groups. The complete button writes the typed tokens into that page's
 * filter and posts currentFilter on the default EventBus. The reset button clears the inputs and
 * that page's filter fields. onContentViewSet uses views that onInitViews assigns, so onInitViews
 * has to run first.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;

import io.bhex.app.account.presenter.AllOrdersView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.skin.view.SkinTabLayout;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.view.TopBar;

import app.callback.AccountTaskPresenter;
import event.OrderFilterEvent;
import app.report.ErrorReporter;
import util.StringUtils;
import market.TabPagerAdapter;

import java.util.ArrayList;

/**
 * Margin orders screen with three tabs and a filter panel. Each tab keeps its own OrderFilterEvent
 * filter, and currentFilter refers to the one shown in the panel.
 */
public class AllMarginOrdersActivity extends BaseActivity<AccountTaskPresenter, io.bhex.app.account.presenter.AllOrdersView>
        implements io.bhex.app.account.presenter.AllOrdersView, View.OnClickListener, ViewPager.OnPageChangeListener {

    public TopBar topBar;
    public SkinTabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList tabs;
    /**
     * While true, the back key only closes the filter panel and does not leave the screen. Both
     * the complete button and the back key reset it.
     */
    public boolean showFilter = false;
    public View filterLayout;
    /**
     * Always refers to one of the three final filter objects, so a write through either reference
     * changes the same object.
     */
    public OrderFilterEvent currentFilter;
    public final OrderFilterEvent currentOrdersFilter = new OrderFilterEvent();// 当前委托筛选条件
    public final OrderFilterEvent historyOrdersFilter = new OrderFilterEvent();// 历史委托筛选条件
    public final OrderFilterEvent historyDealsFilter = new OrderFilterEvent();// 历史成交筛选条件
    /**
     * Mirrors the pager position set in onPageSelected: 0 is current orders, 1 is history orders
     * and 2 is history deals.
     */
    public int pageIndex = 0;

    public EditText baseTokenInput;
    public EditText quoteTokenInput;
    public RadioGroup orderStatusGroup;
    public RadioGroup priceModeGroup;
    public View revokeAllView;

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.filter_layout).setOnClickListener(this);
        viewFinder.find(R.id.revoke_all_orders).setOnClickListener(this);
        viewFinder.find(R.id.btn_reset).setOnClickListener(this);
        viewFinder.find(R.id.btn_complete).setOnClickListener(this);

        // Needs viewPager, orderStatusGroup and priceModeGroup to be assigned already; any of them
        // still null here throws a NullPointerException.
        viewPager.addOnPageChangeListener(this);
        orderStatusGroup.setOnCheckedChangeListener(new OrderFilterCheckedListener(this, 0));
        priceModeGroup.setOnCheckedChangeListener(new OrderFilterCheckedListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_all_orders_layout;
    }

    @Override
    public final void onInitViews() {
        filterLayout = viewFinder.find(R.id.filter_layout);
        topBar = viewFinder.find(R.id.topBar);
        topBar.setTitle(getString(R.string.string_asset_margin_order));
        topBar.setLeftOnClickListener(new AllMarginOrdersClickListener(this, 0));
        topBar.setRightImg(R.mipmap.icon_book_setting);
        topBar.setRightOnClickListener(new AllMarginOrdersClickListener(this, 1));

        tabLayout = viewFinder.find(R.id.tabLayout);
        viewPager = viewFinder.find(R.id.viewPager);

        revokeAllView = viewFinder.find(R.id.revoke_all_orders);
        baseTokenInput = viewFinder.find(R.id.baseToken);
        quoteTokenInput = viewFinder.find(R.id.quoteToken);
        orderStatusGroup = viewFinder.find(R.id.order_status_group);
        priceModeGroup = viewFinder.find(R.id.price_mode_group);

        // Matches page 0 so the panel has a filter before any onPageSelected call.
        currentFilter = currentOrdersFilter;

        tabs = new ArrayList<>();
        tabs.add(new Pair<String, Fragment>(getString(R.string.string_current_entrust), new MarginEntrustOrdersFragment()));
        tabs.add(new Pair<String, Fragment>(getString(R.string.string_history_entrust), new HistoryMarginOrderFragment()));
        tabs.add(new Pair<String, Fragment>(getString(R.string.string_history_deal), new MarginHistoryDealRecordFragment()));

        // The three tabs are added before the adapter is attached, and their order fixes the page
        // positions used by pageIndex.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        AppUtils.setTabPadding(tabLayout, 15, 15);
    }

    @Override
    public final AccountTaskPresenter createPresenter() {
        return new AccountTaskPresenter(6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_layout:
                break;

            case R.id.btn_reset:
                // The inputs and radio groups are cleared first, then all four fields of the
                // filter for the current page. The empty orderStatus and priceMode map back to the
                // "all" buttons in onPageSelected.
                baseTokenInput.setText("");
                quoteTokenInput.setText("");
                ((RadioButton) viewFinder.find(R.id.order_status_all)).setChecked(true);
                ((RadioButton) viewFinder.find(R.id.price_mode_all)).setChecked(true);
                if (pageIndex == 0) {
                    currentOrdersFilter.baseToken = "";
                    currentOrdersFilter.quoteToken = "";
                    currentOrdersFilter.orderStatus = "";
                    currentOrdersFilter.priceMode = "";
                } else if (pageIndex == 1) {
                    historyOrdersFilter.baseToken = "";
                    historyOrdersFilter.quoteToken = "";
                    historyOrdersFilter.orderStatus = "";
                    historyOrdersFilter.priceMode = "";
                } else if (pageIndex == 2) {
                    historyDealsFilter.baseToken = "";
                    historyDealsFilter.quoteToken = "";
                    historyDealsFilter.orderStatus = "";
                    historyDealsFilter.priceMode = "";
                }
                break;

            case R.id.btn_complete:
                // The soft keyboard is hidden before the inputs are read and the panel is closed.
                hideKeyboard();

                String baseToken = StringUtils.getText(viewFinder.find(R.id.baseToken));
                String quoteToken = StringUtils.getText(viewFinder.find(R.id.quoteToken));

                // The final else covers every pageIndex other than 0 and 1, while the reset branch
                // above handles only an exact 2.
                if (pageIndex == 0) {
                    currentOrdersFilter.baseToken = baseToken;
                    currentOrdersFilter.quoteToken = quoteToken;
                } else if (pageIndex == 1) {
                    historyOrdersFilter.baseToken = baseToken;
                    historyOrdersFilter.quoteToken = quoteToken;
                } else {
                    historyDealsFilter.baseToken = baseToken;
                    historyDealsFilter.quoteToken = quoteToken;
                }

                // After onPageSelected, currentFilter is the object updated just above, so
                // subscribers receive the new tokens. Only the two token fields are written here,
                // and orderStatus and priceMode keep their existing values.
                org.greenrobot.eventbus.EventBus.getDefault().post(currentFilter);
                showFilter = false;
                filterLayout.setVisibility(View.GONE);
                break;

            case R.id.revoke_all_orders:
                DialogHelper.showTwoButtonDialog(this, getString(R.string.string_reminder),
                        getString(R.string.string_revoke_all_symbols_orders_tips),
                        getString(R.string.string_sure),
                        getString(R.string.string_cancel),
                        false,
                        new ErrorReporter(8));
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always hides the keyboard. An open panel consumes the key, and otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            if (showFilter) {
                showFilter = false;
                filterLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void hideKeyboard() {
        TextView baseToken = viewFinder.find(R.id.baseToken);
        AppUtils.hideSoftInput(baseToken, this);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // For example, moving to page 2 selects historyDealsFilter and hides both the revoke-all
        // view and the top bar image. Page 1 hides only revoke-all, and page 0 shows both.
        pageIndex = position;
        if (pageIndex == 0) {
            currentFilter = currentOrdersFilter;
            revokeAllView.setVisibility(View.VISIBLE);
            topBar.getRightImg().setVisibility(View.VISIBLE);
        } else {
            if (pageIndex == 1) {
                currentFilter = historyOrdersFilter;
                revokeAllView.setVisibility(View.GONE);
                topBar.getRightImg().setVisibility(View.VISIBLE);
            } else {
                currentFilter = historyDealsFilter;
                revokeAllView.setVisibility(View.GONE);
                topBar.getRightImg().setVisibility(View.GONE);
            }
        }
        baseTokenInput.setText(currentFilter.baseToken);
        quoteTokenInput.setText(currentFilter.quoteToken);
        // An empty status checks "all", and "BUY" or "SELL" in any letter case checks its button.
        // Any other value leaves the group's previous check unchanged.
        if (TextUtils.isEmpty(currentFilter.orderStatus)) {
            orderStatusGroup.check(R.id.order_status_all);
        } else {
            if (currentFilter.orderStatus.equalsIgnoreCase("BUY")) {
                orderStatusGroup.check(R.id.order_status_buy);
            } else {
                if (currentFilter.orderStatus.equalsIgnoreCase("SELL")) {
                    orderStatusGroup.check(R.id.order_status_sell);
                }
            }
        }
        // Uses the same mapping for the price mode: empty checks "all", and "LIMIT" or "MARKET" in
        // any case checks its button. Other values change nothing.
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
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final AllOrdersView createView() {
        // The activity is its own view for the presenter.
        return this;
    }
}
