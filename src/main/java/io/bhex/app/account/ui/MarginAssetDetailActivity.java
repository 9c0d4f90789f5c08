/*
 * Shows one margin token's balances, handed over as the serialized "margin_asset" extra, above a
 * list of its current loan records, and sends the user to the loan, transfer, trade and
 * loan-history screens. onInitViews fills the header from that extra and builds the loan-record
 * adapter. onContentViewSet then wires the buttons and pull-to-refresh, so it depends on
 * onInitViews having already assigned refreshLayout. Each onResume queries the token's margin
 * asset and its loan records through MarginApi, with callbacks that are given the presenter.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import util.StringUtils;
import app.di.DensityUtils;
import io.bhex.app.account.presenter.MarginAssetPresenter;
import io.bhex.app.account.presenter.MarginAssetDetailView;
import io.bhex.app.account.presenter.MarginAssetCallback;
import io.bhex.app.account.presenter.LoanRecordSubscriber;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.adapter.MarginCurrentLoanRecordAdapter;
import io.bhex.app.margin.ui.MarginLoanHistoryActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import app.margin.MarginApi;
import request.LoanRecordRequest;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.network.ToastUtils;

import java.util.List;

public class MarginAssetDetailActivity extends BaseActivity<MarginAssetPresenter, MarginAssetDetailView> implements MarginAssetDetailView, View.OnClickListener {
    public TopBar topBar;
    /**
     * Null when the activity starts without a "margin_asset" extra; every click action and both
     * onResume queries check for that and then do nothing.
     */
    public MarginAccountAssetResponse.DataBean assetData;
    public TextView availableView, frozenView;
    public TextView assetAboutTitleView, assetAboutValueView, loanedValueView;

    /**
     * Set to 8 in onInitViews and used as the display scale for the free, locked and loaned
     * amounts.
     */
    public int decimalScale;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public MarginCurrentLoanRecordAdapter loanRecordAdapter;
    public View emptyView;
    public static final int DEFAULT_FLAG = 0;
    public List loanRecords;
    public String storedSymbolKey = "";

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new MarginAssetPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.loan).setOnClickListener(this);
        dataManager.findView(R.id.transfer).setOnClickListener(this);
        dataManager.findView(R.id.goTrade).setOnClickListener(this);
        dataManager.findView(R.id.ll_history).setOnClickListener(this);
        // refreshLayout is assigned in onInitViews; if this ran first, the call would throw a
        // NullPointerException.
        refreshLayout.setOnRefreshListener(new MarginAssetRefreshListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_margin_asset_detail;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        topBar = (TopBar) dataManager.findView(R.id.topBar);
        initTopBarBack(topBar);
        RelativeLayout rootView = (RelativeLayout) dataManager.findView(R.id.rootView);
        LayoutInflater inflater = LayoutInflater.from(MarginAssetDetailActivity.this);
        refreshLayout = (SmartRefreshLayout) dataManager.findView(R.id.swipeRefresh);

        storedSymbolKey = DataManager.getInstance().getString("keyS");
        if (intent != null) {
            assetData = (MarginAccountAssetResponse.DataBean) intent.getSerializableExtra("margin_asset");
            if (assetData != null) {
                decimalScale = 8;
                topBar.setTitle(assetData.getTokenName());
                availableView = (TextView) dataManager.findView(R.id.tv_available_value);
                frozenView = (TextView) dataManager.findView(R.id.tv_frozen_value);
                assetAboutTitleView = (TextView) dataManager.findView(R.id.tv_asset_about_title);
                assetAboutValueView = (TextView) dataManager.findView(R.id.tv_asset_about_value);
                loanedValueView = (TextView) dataManager.findView(R.id.tv_loaned_value);

                availableView.setText(AppUtils.formatWithScale(decimalScale, assetData.getFree()));
                frozenView.setText(AppUtils.formatWithScale(decimalScale, assetData.getLocked()));
                // The title's format argument is the code of the primary rate kind that
                // GeneralHelper holds.
                assetAboutTitleView.setText(getString(R.string.string_abount_curreny,
                        ((RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary).code));
                String currentPrice = DataManager.getInstance().getString("keyB");
                // The token's BTC value is converted using the value stored under "keyB",
                // formatted to 4 decimals and shown with a "≈" prefix as an approximation.
                String btc_usdt = RateManager.formatAmount(4, RateManager.convertAmount(currentPrice, assetData.getBtcValue()));
                assetAboutValueView.setText("≈" + AppUtils.formatDisplay(btc_usdt));
                loanedValueView.setText(AppUtils.formatWithScale(decimalScale, assetData.getLoanAmount()));
            }
        }

        // Hides the trade shortcut when DataManager has no token item for this token id.
        if (assetData != null && DataManager.getInstance().getTokenItem(assetData.getTokenId()) == null) {
            dataManager.findView(R.id.goTrade).setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) dataManager.findView(R.id.recyclerView);
        // Passing refreshLayout as the root with attachToRoot false makes the inflater generate
        // layout params for the empty view without attaching it; with a null root getLayoutParams
        // could return null and the height assignment below would fail.
        emptyView = LayoutInflater.from(MarginAssetDetailActivity.this).inflate(R.layout.empty_layout, refreshLayout, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(layoutParams);

        // The adapter shows the 200dp empty view whenever it has no rows.
        loanRecordAdapter = new MarginCurrentLoanRecordAdapter(loanRecords);
        loanRecordAdapter.isFirstOnly(false);
        loanRecordAdapter.setEmptyView(emptyView);

        // Child clicks inside a loan-record row go to MarginLoanRecordClickListener, which is
        // given this activity.
        loanRecordAdapter.setOnItemChildClickListener(new MarginLoanRecordClickListener(MarginAssetDetailActivity.this));
        StringUtils.initLayoutManager(recyclerView, 1);

        recyclerView.setAdapter(loanRecordAdapter);
    }

    @Override
    public void onClick(View v) {
        // Every token action needs the token id, so each one is skipped when assetData is null.
        switch (v.getId()) {
            case R.id.loan:
                if (assetData != null) {
                    NavigationUtils.openLoan(MarginAssetDetailActivity.this, assetData.getTokenId());
                }
                break;
            case R.id.transfer://划转
                if (assetData != null) {
                    // Opens a transfer for this token with -1 as the third argument and the margin
                    // asset account type.
                    NavigationUtils.openTransfer(MarginAssetDetailActivity.this, assetData.getTokenId(), -1, ACCOUNT_TYPE.ASSET_MARGIN.getType());
                }
                break;
            case R.id.goTrade:
                if (assetData != null) {
                    String symbolKey = DataManager.getInstance().getString("keyS");
                    // The first lookup key is the token id joined to the string stored under
                    // "keyS"; for example, token id "X" and stored "Y" look up the pair keyed
                    // "XY".
                    CoinPairBean coinPairBean = DataManager.getInstance().getCoinPair(assetData.getTokenId() + symbolKey);

                    // The fallbacks run in order: the keyed pair, then AppUtils.getCachedPair(),
                    // then DataManager's pair for the token. Each step runs only when the previous
                    // result is null or has an empty symbol id.
                    if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                        coinPairBean = AppUtils.getCachedPair();
                    }
                    if (coinPairBean == null || TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                        coinPairBean = DataManager.getInstance().getCoinPairByToken(assetData.getTokenId());
                    }

                    if (coinPairBean != null && !TextUtils.isEmpty(coinPairBean.getSymbolId())) {
                        coinPairBean.setNeedSwitchTradeTab(true);
                        // The pair is posted as a sticky event so the trade screen opened next
                        // still receives it after subscribing. The flag asks that screen to switch
                        // to its trade tab, and finish closes this one.
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(coinPairBean);
                        NavigationUtils.openTrade(MarginAssetDetailActivity.this);
                        finish();
                    } else {
                        // The default symbol is the last resort; if it is also missing or has no
                        // symbol id, the click does nothing.
                        final CoinPairBean defaultCoinPair = DataManager.getInstance().getDefaultSymbol();//默认交易对
                        if (defaultCoinPair != null && !TextUtils.isEmpty(defaultCoinPair.getSymbolId())) {
                            defaultCoinPair.setNeedSwitchTradeTab(true);
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(defaultCoinPair);
                            NavigationUtils.openTrade(MarginAssetDetailActivity.this);
                            finish();
                        }
                    }
                }
                break;
            case R.id.ll_history:
                Intent intent = new Intent();
                intent.setClass(MarginAssetDetailActivity.this, MarginLoanHistoryActivity.class);
                // The history screen gets an empty token extra, not this token's id.
                intent.putExtra("token", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (assetData != null) {
            // With no network connection, a toast is shown and both queries are skipped until the
            // next resume.
            if (!AppUtils.isNetworkConnected(MarginAssetDetailActivity.this)) {
                ToastUtils.show(MarginAssetDetailActivity.this, getResources().getString(R.string.hint_network_not_connect));
                return;
            }
            // The asset balance is queried only for a logged-in user, but the loan-record query
            // below runs either way.
            if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                String tokenId = assetData.getTokenId();
                MarginApi.queryAccountAsset(tokenId, new MarginAssetCallback(presenter, tokenId));
            }
            // Asks for this token's loan records with status 1, an empty loan id and at most 500
            // rows; the subscriber is given the presenter.
            LoanRecordRequest request = new LoanRecordRequest();
            request.token_id = assetData.getTokenId();
            request.loan_id = "";
            request.status = 1;
            request.limit = 500;
            MarginApi.queryLoanRecords(request, new LoanRecordSubscriber(presenter));
        }
    }
}
