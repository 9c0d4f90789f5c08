/*
 * Shows the detail screen for one token balance, which is passed in as a serialized "asset" extra
 * on the launching intent. onInitViews fills the header with the name, icon and total, available
 * and frozen amounts, plus an approximate value in the primary currency. It then builds three
 * record tabs, each keyed by the token id. onClick sends the back, address, transfer, deposit,
 * withdraw and trade buttons to their screens, checking region, permission and login first. Each
 * onResume picks a withdrawal chain into chainType, then queries asset data and the withdraw fee
 * for that chain. The shared balance field is null when the extra is missing, and every button
 * path checks it.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;
import app.clicks.IndicatorDrawable;
import app.cookie2.GsonHolder;
import market.TabPagerAdapter;
import market.TabSelectListener;
import app.media.MediaUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import pager.PagerItem;
import app.request.AssetApi;
import app.network.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.support.UserManager;

import io.bhex.app.account.presenter.AssetDetailCallback;
import io.bhex.app.account.presenter.AssetDetailWithdrawCallback;
import io.bhex.app.account.presenter.AssetDetailPresenter;
import io.bhex.app.account.presenter.CouponView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FilterActionHandler;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.FontUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateAndLocalManager$LocalKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.quote.bean.ChainType;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.FeeBeanResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity passes itself as the CouponView to its own AssetDetailPresenter, and it also
 * receives its own clicks.
 */
public class AssetDetailActivity extends BaseActivity<AssetDetailPresenter, CouponView> implements CouponView, View.OnClickListener {

    public static final int DEFAULT_TAB_TYPE = 0;

    /**
     * Stays empty until onResume finds a chain that allows withdrawal. If no chain qualifies, it
     * keeps its earlier value. It is sent as the chain argument of the withdraw-fee query.
     */
    public String chainType = "";

    public SmartRefreshLayout refreshLayout;
    public View headerView;
    /**
     * Null when the intent lacks the "asset" extra. In that case the tabs are not built, and
     * deposit or withdraw only show a wait-and-retry toast.
     */
    public AssetListResponse.BalanceBean balance;
    public TabPagerAdapter pagerAdapter;
    public AssetRecordFragment rechargeFragment, rechargeFragment2;
    public TokenBalanceFlowFragment otherFragment;
    public ArrayList<PagerItem> tabItems;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public TextView totalView;
    public TextView assetFullNameView;
    public TextView assetTokenView;
    public TextView availableView;
    public TextView frozenView;

    public TextView aboutCurrencyTitleView;
    public TextView aboutCurrencyView;

    /**
     * Read only by the withdraw click. While it is null, the refuse-reason check is skipped and
     * withdrawal goes ahead.
     */
    public FeeBeanResponse feeResponse;

    /**
     * Loaded from the stored "keyS" string and used as the first argument to
     * RateManager.convertAmount. goTrade reads the same stored string as a coin-pair suffix.
     */
    public String usdtRate = "";

    /**
     * Number of decimal places used to scale total, free and locked amounts. It is set to 8 only
     * when a balance is present.
     */
    public int precision;

    /**
     * The presenter built here is later read as `presenter` by the withdraw click and by the
     * onResume queries.
     */
    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AssetDetailPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    /**
     * Routes all six buttons to onClick, so adding a button means adding both a listener here and
     * a case there.
     */
    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.ivBack).setOnClickListener(this);
        viewFinder.findView(R.id.ivAddress).setOnClickListener(this);
        viewFinder.findView(R.id.deposit).setOnClickListener(this);
        viewFinder.findView(R.id.withdraw).setOnClickListener(this);
        viewFinder.findView(R.id.transfer).setOnClickListener(this);
        viewFinder.findView(R.id.goTrade).setOnClickListener(this);

        // Needs refreshLayout to be already assigned by onInitViews. Otherwise this call has no
        // layout to attach the listener to.
        refreshLayout.setOnRefreshListener(new AssetDetailRefreshListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_asset_detail_layout;
    }

    /**
     * Reads the balance, fills the header, and sets up the tab pager once. On a later call with an
     * existing adapter, it only notifies the adapter of changes.
     */
    @Override
    public final void onInitViews() {
        usdtRate = DataManager.getInstance().getString("keyS");
        getString(R.string.string_recharge_coin);
        getString(R.string.string_withdraw_coin);
        getString(R.string.string_title_address_manage);
        Intent intent = getIntent();
        RelativeLayout rootLayout = (RelativeLayout) viewFinder.findView(R.id.rootView);
        LayoutInflater.from(this);
        headerView = viewFinder.findView(R.id.header_asset_detail);
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);

        // A null intent or a missing extra leaves balance null. The header keeps its layout
        // defaults and the method returns before building the tabs.
        if (intent != null) {
            balance = (AssetListResponse.BalanceBean) intent.getSerializableExtra("asset");
            if (balance != null) {
                precision = 8;

                TextView textViewTitle = (TextView) viewFinder.findView(R.id.tvTitle);
                textViewTitle.setText(balance.getTokenName());

                TextView assetUnitView = (TextView) viewFinder.findView(R.id.asset_unit);
                assetUnitView.setText(balance.getTokenName());
                // Typeface.create with weight 600 and no italic gives the unit label a semi-bold
                // face built from its current family.
                assetUnitView.setTypeface(Typeface.create(assetUnitView.getTypeface(), 600, false));

                String iconUrl = balance.getIconUrl();
                // The icon is loaded only for a non-empty URL. Glide crops it to a circle and
                // shows circle_usdt_bg if loading fails. Otherwise the layout's own image stays.
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageView ivLogo = (ImageView) viewFinder.findView(R.id.ivLogo);
                    ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(iconUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.circle_usdt_bg)).into(ivLogo);
                }

                totalView = headerView.findViewById(R.id.asset_total);
                assetFullNameView = headerView.findViewById(R.id.asset_token_fullname);
                assetTokenView = headerView.findViewById(R.id.asset_token);
                availableView = headerView.findViewById(R.id.asset_available);
                frozenView = headerView.findViewById(R.id.asset_frozen);

                aboutCurrencyTitleView = headerView.findViewById(R.id.asset_abount_curreny_title);
                aboutCurrencyView = headerView.findViewById(R.id.asset_abount_curreny);

                assetFullNameView.setText(balance.getTokenFullName());
                assetTokenView.setText(balance.getTokenName());
                // number6 is reused for total, then free, then locked. Each value is scaled to
                // precision before it is formatted for display.
                String number6 = balance.getTotal();
                totalView.setText(AppUtils.formatDisplay(AppUtils.scaleNumber(precision, number6)));
                number6 = balance.getFree();
                availableView.setText(AppUtils.formatDisplay(AppUtils.scaleNumber(precision, number6)));
                number6 = balance.getLocked();
                frozenView.setText(AppUtils.formatDisplay(AppUtils.scaleNumber(precision, number6)));

                // The title text is filled with the code of the primary currency kind held by
                // GeneralHelper.
                aboutCurrencyTitleView.setText(getString(R.string.string_abount_curreny, ((RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary).code));
                // The token's USDT value is converted with the stored rate, formatted with 4 as
                // the first argument, and prefixed with "≈" to mark it as an estimate.
                aboutCurrencyView.setText("≈" + AppUtils.formatDisplay(RateManager.formatAmount(4, RateManager.convertAmount(usdtRate, balance.getUsdtValue()))));
            }
        }

        // Hides the trade button when no coin pair exists for the token. The goTrade click itself
        // still has fallbacks of its own.
        if (balance != null && DataManager.getInstance().getCoinPairByToken(balance.getTokenId()) == null) {
            viewFinder.findView(R.id.goTrade).setVisibility(View.GONE);

        }

        viewPager = (ViewPager) viewFinder.findView(R.id.viewPager);
        tabLayout = (TabLayout) viewFinder.findView(R.id.tab);

        // Without a balance there is no token id for the fragments, so the pager is left without
        // an adapter.
        if (balance == null) return;
        tabItems = new ArrayList<>();
        rechargeFragment = new AssetRecordFragment();
        // Each record fragment gets the token id and a RECORD_TAB_TYPE of 0, 1 or 2. These values
        // match the tab order below.
        Bundle rechargeBundle = new Bundle();
        rechargeBundle.putString("tokenId", balance.getTokenId());
        rechargeBundle.putInt("RECORD_TAB_TYPE", 0);
        rechargeFragment.setArguments(rechargeBundle);

        rechargeFragment2 = new AssetRecordFragment();
        Bundle withdrawBundle = new Bundle();
        withdrawBundle.putInt("RECORD_TAB_TYPE", 1);
        withdrawBundle.putString("tokenId", balance.getTokenId());
        rechargeFragment2.setArguments(withdrawBundle);

        // Only the third tab uses TokenBalanceFlowFragment.
        otherFragment = new TokenBalanceFlowFragment();
        Bundle otherBundle = new Bundle();
        otherBundle.putString("tokenId", balance.getTokenId());
        otherBundle.putInt("RECORD_TAB_TYPE", 2);
        otherFragment.setArguments(otherBundle);

        // Tabs are added in the order deposit, withdraw, other, so the tab positions line up with
        // RECORD_TAB_TYPE 0, 1 and 2.
        tabItems.add(new PagerItem(getString(R.string.string_recharge_coin), rechargeFragment));
        tabItems.add(new PagerItem(getString(R.string.string_withdraw_coin), rechargeFragment2));

        tabItems.add(new PagerItem(getString(R.string.string_other), otherFragment));
        // On the first call the adapter is created and the tabs are styled. Later calls only
        // refresh the existing adapter, so the styling below runs once.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 7);
            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager builds the tabs from the adapter, so the styling loop that
            // follows only sees tabs that exist after this call.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            Typeface typeface = Typeface.create(FontUtils.getSansSerifFont(this), 500, false);
            int tabItemTextSize = getResources().getDimensionPixelSize(R.dimen.sp_20);
            // The first child of the TabLayout holds one view per tab, so child j of this strip
            // belongs to tab j.
            ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
            for (int j = 0; j < tabLayout.getTabCount(); j++) {
                final TabLayout.Tab tab = tabLayout.getTabAt(j);
                if (tab != null) {
                    // Each tab gets a custom item_tab_layout view with the tab text copied in. Its
                    // first colour depends on whether the tab is currently selected, and
                    // updateTabColor relies on this view.
                    View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
                    tab.setCustomView(tabView);
                    TextView textView = tabView.findViewById(R.id.item_content);
                    textView.setText(tab.getText());
                    textView.setTextAppearance(R.style.XpDsBodyRegular);
                    textView.setTypeface(typeface);
                    textView.setIncludeFontPadding(false);
                    // Line height and minimum height both use the sp_20 pixel size, with font
                    // padding off, so the label is exactly one line tall.
                    textView.setLineHeight(tabItemTextSize);
                    textView.setMinHeight(tabItemTextSize);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPaddingRelative(0, 0, 0, 0);
                    textView.setTextColor(getResources().getColor(tab.isSelected() ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary));

                    View child = slidingTabStrip.getChildAt(j);
                    // Bottom padding of dip_10, top gravity, zero minimum width and no background
                    // make each tab only as wide as its label.
                    child.setPaddingRelative(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dip_10));
                    ((LinearLayout) child).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    child.setMinimumWidth(0);
                    child.setBackground(null);

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    // The first tab gets no start margin and the others get dip_16. With three
                    // tabs the margins are 0, 16dp and 16dp, so spacing appears only between tabs.
                    params.setMarginStart(j == 0 ? 0 : getResources().getDimensionPixelSize(R.dimen.dip_16));
                    params.setMarginEnd(0);
                    child.setLayoutParams(params);
                }
            }

            int indicatorColor = getResources().getColor(R.color.xp_ds_bg_brand);
            int indicatorWidth = getResources().getDimensionPixelSize(R.dimen.dip_16);
            int indicatorHeight = getResources().getDimensionPixelSize(R.dimen.dip_3);

            // The custom indicator is drawn in the brand colour at a fixed 16dp by 3dp size,
            // instead of spanning the whole tab.
            tabLayout.setSelectedTabIndicator(new IndicatorDrawable(indicatorColor, indicatorWidth, indicatorHeight));
            tabLayout.addOnTabSelectedListener(new TabSelectListener(5, this));
            viewPager.addOnPageChangeListener(new TabPageChangeListener(0));
        } else {
            //刷新adpater
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up item_content in the tab's custom view, so it works only on tabs given a custom view
     * in onInitViews. It sets the primary colour when selected and the secondary colour otherwise,
     * and writes the tab text again.
     */
    public static void updateTabColor(AssetDetailActivity activity, TabLayout.Tab currentTab, boolean selected) {
        TextView textView = currentTab.getCustomView().findViewById(R.id.item_content);
        textView.setTextColor(activity.getResources().getColor(selected ? R.color.xp_ds_text_primary : R.color.xp_ds_text_secondary));
        textView.setText(currentTab.getText());
    }

    @Override
    public void onClick(View view) {
        // Every action apart from back first checks that balance is present, and most do nothing
        // without it.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

            case R.id.ivAddress:
                if (balance != null) {
                    // Opens address management for this token, passing its id, name, icon, full
                    // name and whether an address tag is needed, plus the fixed arguments "" and
                    // -5.
                    NavigationUtils.goAddressManage(this, "", balance.getTokenId(), balance.getTokenName(), balance.getIconUrl(), balance.getTokenFullName(), -5, balance.isNeedAddressTag());
                }
                break;

            case R.id.transfer:
                if (balance != null) {
                    NavigationUtils.goTransfer(this, balance.getTokenId());
                }

                break;
            case R.id.deposit:
                if (balance != null) {
                    // In a restricted region only the token named exactly "USDT" may go on. Any
                    // other token gets a toast, and the method returns before the permission
                    // check.
                    if (UserManager.getInstance().isRestrictedRegion() && !"USDT".equals(balance.getTokenName())) {
                        ToastUtils.show(this, getString(R.string.string_region_not_support_deposit_withdraw));
                        return;
                    }
                    if (balance.isAllowDeposit()) {
                        // Deposit goes through requireLogin with a FilterActionHandler built from
                        // this balance, so the handler runs with the token's data.
                        NavigationUtils.requireLogin(this, new FilterActionHandler(this, balance, ""));
                    } else {
                        ToastUtils.show(this, getString(R.string.string_suspeng_deposit));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.string_wait_retry));
                }
                break;

            case R.id.withdraw:
                if (balance != null) {

                    if (UserManager.getInstance().isRestrictedRegion() && !"USDT".equals(balance.getTokenName())) {
                        ToastUtils.show(this, getString(R.string.string_region_not_support_deposit_withdraw));
                        return;
                    }

                    if (balance.isAllowWithdraw()) {
                        // A fee response that forbids withdrawal shows its refuse reason in a
                        // one-button dialog and stops here. A null response lets withdrawal
                        // continue.
                        if (feeResponse != null && !feeResponse.isAllowWithdraw()) {
                            DialogHelper.showOneButtonDialog(this, "", feeResponse.getRefuseReason(), getString(R.string.string_i_know), false, new MediaUtils(9));
                            return;
                        }
                        AssetDetailPresenter detailPresenter = presenter;
                        // Withdrawal goes on only for a logged-in user; otherwise the click does
                        // nothing. The network check uses the presenter's activity. The user-info
                        // request then carries a withdraw callback created with 0, while onResume
                        // uses 1.
                        if (UserManager.getInstance().isLogin()) {
                            if (!AppUtils.isNetworkAvailable((BaseCoreActivity) detailPresenter.activity)) {
                                BaseCoreActivity activity = (BaseCoreActivity) detailPresenter.activity;
                                ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
                                return;
                            }
                            com.bumptech.glide.CommonHelper.requestUserInfo(new AssetDetailWithdrawCallback(detailPresenter, 0));
                        }
                    } else {
                        ToastUtils.show(this, getString(R.string.string_suspeng_withdraw));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.string_wait_retry));
                }
                break;

            //去交易
            case R.id.goTrade:
                if (balance != null) {
                    String type = DataManager.getInstance().getString("keyS");
                    // The first candidate pair is the token id joined to the stored "keyS" string.
                    // For example, token "ABC" with a stored "XYZ" looks up "ABCXYZ".
                    CoinPairBean bean = DataManager.getInstance().getCoinPair(balance.getTokenId() + type);
                    if (bean == null || TextUtils.isEmpty(bean.getSymbolId())) {
                        String str = com.bumptech.glide.AppGlobals.getStringPrefOrEmpty("bbTradeCoin");
                        // The second candidate is a pair stored as JSON under "bbTradeCoin". If
                        // that preference is empty, Gson yields null and the next fallback runs.
                        bean = GsonHolder.gson.fromJson(str, CoinPairBean.class);
                    }
                    if (bean == null || TextUtils.isEmpty(bean.getSymbolId())) {
                        //获取机构默认交易币对兜底
                        bean = DataManager.getInstance().getCoinPairByToken(balance.getTokenId());
                    }
                    // A candidate counts only if it has a non-empty symbol id. The chosen pair is
                    // flagged to switch the trade tab and posted on EventBus before the main
                    // screen opens and this screen finishes.
                    if (bean != null && !TextUtils.isEmpty(bean.getSymbolId())) {
                        bean.setNeedSwitchTradeTab(true);
                        EventBus.getDefault().post(bean);
                        NavigationUtils.goMain(this);
                        finish();
                    } else {
                        // The last fallback is the global default symbol. If that also has no
                        // symbol id, the click has no effect.
                        bean = DataManager.getInstance().getDefaultSymbol();
                        if (bean != null && !TextUtils.isEmpty(bean.getSymbolId())) {
                            bean.setNeedSwitchTradeTab(true);
                            EventBus.getDefault().post(bean);
                            NavigationUtils.goMain(this);
                            finish();
                        }
                    }


                }

                break;

            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        // Runs on every return to the screen, so chain selection and both queries are repeated
        // each time.
        super.onResume();
        if (balance != null) {
            // Without a network connection the method shows a toast and skips chain selection and
            // both queries.
            if (!AppUtils.isNetworkAvailable(this)) {
                ToastUtils.show(this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            String tokenId = balance.getTokenId();
            List<ChainType> chainTypes = DataManager.getInstance().getChainTypes(tokenId);
            // Marks only the first chain that allows withdrawal as selected and clears all others.
            // For chains A (no), B (yes) and C (yes), B is selected, chainType becomes B's type,
            // and A and C are deselected.
            if (chainTypes != null && chainTypes.size() > 0) {
                boolean hasSelect = false;
                for (ChainType chain : chainTypes) {
                    if (!hasSelect && chain.isAllowWithdraw()) {
                        chain.setSelect(true);
                        hasSelect = true;
                        chainType = chain.getChainType();
                    } else {
                        chain.setSelect(false);
                    }
                }
            }

            // Frozen coins are requested only when AppGlobals.isLoggedIn() is true and the user is logged in.
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                //查询冻结资金
                if (UserManager.getInstance().isLogin()) {
                    AssetApi.queryAssetData(balance.getTokenId(), new AssetDetailCallback(presenter));
                }
            }

            //提币手续费
            if (UserManager.getInstance().isLogin()) {
                // The fee query uses the chainType chosen just above, and its callback is created
                // with 1.
                AssetApi.queryWithdrawFee(balance.getTokenId(), chainType, new AssetDetailWithdrawCallback(presenter, 1));
            }
        }
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

}
