/*
 * Routes the lifecycle of several trade requests to the right screen through one callback class.
 * Each hook switches on type. onStart and onFinish act only for types 1, 2 and 6, calling
 * showMessage and dismissLoading on their views. onSuccess writes the parsed reply into the target
 * presenter or its view, and onError reacts only for types 2 and 3. Every branch casts target and
 * the response object to the classes its type implies, so one request must use a single matching
 * type throughout.
 */
package io.bhex.app.trade.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import base.mvp.BaseMvpFragment;
import request.JsonParseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.chars.AppHelper;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.CalculatorProfitFragment;
import io.bhex.app.trade.ui.LiquidationCalculatorFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikLedgerActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSquareFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.quote.bean.EtfNetValueResponse;
import io.bhex.sdk.quote.bean.SymbolPrice;
import io.bhex.sdk.trade.bean.CalculateLiquidationPriceResponse;
import io.bhex.sdk.trade.bean.CalculateProfitResponse;
import io.bhex.sdk.trade.bean.CanTransferAssetResponse;
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;
import io.bhex.sdk.trade.zalmevik.bean.FollowLedgerListResponse;
import app.zalmevik.LeaderProfile;
import app.zalmevik.MarketQuote;
import app.network.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared request callback: {@code type} selects which presenter {@code target} is
 * and how each response is handled.
 */
public final class SwitchResultCallback extends JsonParseCallback {

    /**
     * Fixed at construction. It also decides which class each response object is cast to in
     * onSuccess, so it must match the class the reply was parsed into.
     */
    public final int type;
    /**
     * The target must match what type expects. Type 0 expects EtfPricePresenter, 1
     * LiquidationPresenter, 2 ProfitCalcPresenter, 3 ZalmeVikLedgerPresenter, 4
     * ZalmeVikProjectCreatePresenter, 5 ZalmeVikProjectListPresenter, and 6 or any other value a
     * MultiCallback wrapping a MarginPresenter. A mismatch throws ClassCastException on the first
     * callback.
     */
    public final Object target;

    public SwitchResultCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Only types 1, 2 and 6 act here, each calling showMessage with an empty string on its view;
     * every other type does nothing. Type 6 reaches its view through MultiCallback.target, the
     * MarginPresenter, and then its orderPresenter.
     */
    @Override
    public void onStart() {
        switch (type) {
            case 0:
                break;
            case 1:
                ((LiquidationCalculatorFragment) ((LiquidationPresenter) target).getUI()).showMessage("");
                break;
            case 2:
                ((CalculatorProfitFragment) ((ProfitCalcPresenter) target).getUI()).showMessage("");
                return;
            case 6:
                ((BaseMvpFragment) (BalanceView) ((MarginPresenter) ((MultiCallback) target).target).orderPresenter.getView()).showMessage("");
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same three types and the same view lookups as onStart, so a change to one switch
     * should be matched in the other.
     */
    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                break;
            case 1:
                ((LiquidationCalculatorFragment) ((LiquidationPresenter) target).getUI()).dismissLoading();
                break;
            case 2:
                ((CalculatorProfitFragment) ((ProfitCalcPresenter) target).getUI()).dismissLoading();
                return;
            case 6:
                ((BaseMvpFragment) (BalanceView) ((MarginPresenter) ((MultiCallback) target).target).orderPresenter.getView()).dismissLoading();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (type) {
            case 0: {
                // ETF net values: prices are merged into the fragment's tokenCache by symbol, and
                // the current symbol's price goes into the order-book row at index 12.
                EtfNetValueResponse data = (EtfNetValueResponse) o;
                // A failed response returns before the cache is touched, so earlier prices stay.
                if (!AppHelper.isSuccessResponse(data)) return;

                BaseTradeFragment view = (BaseTradeFragment) ((EtfPricePresenter) target).getView();

                Map<String, SymbolPrice> tokenCache = view.tokenCache;
                if (data != null) {
                    ArrayList<SymbolPrice> array = data.getArray();
                    // Entries for symbols missing from this reply are kept; the cache is emptied
                    // only when the reply or its array is null. Null items in the array are
                    // skipped.
                    if (array != null) {
                        for (SymbolPrice priceInfo : array) {
                            if (priceInfo != null)
                                tokenCache.put(priceInfo.symbol, priceInfo);
                        }
                    } else tokenCache.clear();
                } else tokenCache.clear();

                // With no selected symbol, the cache is still updated but no flag or row changes.
                if (TextUtils.isEmpty(view.symbolId)) return;

                // etfPriceData records whether the current symbol has a net value, whether or not
                // a price is written below.
                view.etfPriceData = tokenCache.containsKey(view.symbolId);

                if (view.etfPriceData) {
                    SymbolPrice priceInfo = tokenCache.get(view.symbolId);
                    if (priceInfo != null) {
                        String price = priceInfo.price;
                        // An empty price string leaves the book row unchanged.
                        if (!TextUtils.isEmpty(price)) {
                            List<MarketQuote> bookRows = view.bookRows;
                            // Row 12 exists only when the list has at least 13 rows. With 12 or
                            // fewer, the price stays in the cache but is not shown.
                            if (bookRows.size() > 12) {
                                bookRows.get(12).setNetValue(price);
                                view.bookAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                CalculateLiquidationPriceResponse response = (CalculateLiquidationPriceResponse) o;
                // A response that fails checkResponse ends here without touching the result field.
                if (!AppHelper.checkResponse(response, true)) return;

                LiquidationCalculatorFragment fragment = (LiquidationCalculatorFragment) ((LiquidationPresenter) target).getUI();
                if (response != null) {
                    TextView calcResultTxt = (TextView) fragment.statusLayout.findView(R.id.liquidationPrice);
                    calcResultTxt.setText(AppUtils.formatValue(response.getLiquidationPrice()));
                }
                return;
            }
            case 2: {
                CalculateProfitResponse response = (CalculateProfitResponse) o;
                // On success, six result fields and the profit rate are filled from the response;
                // a failed check leaves the previous results on screen.
                if (!AppHelper.checkResponse(response, true)) return;

                CalculatorProfitFragment fragment = (CalculatorProfitFragment) ((ProfitCalcPresenter) target).getUI();

                if (response != null) {
                    TextView openMarginText = (TextView) fragment.statusLayout.findView(R.id.openMargin);
                    openMarginText.setText(AppUtils.formatValue(
                            response.getOrderMargin()));

                    TextView openTakerFeeText = (TextView) fragment.statusLayout.findView(R.id.openTakerFee);
                    openTakerFeeText.setText(AppUtils.formatValue(
                            response.getTakerOpenFee()));

                    TextView openMakerFeeText = (TextView) fragment.statusLayout.findView(R.id.openMakerFee);
                    openMakerFeeText.setText(AppUtils.formatValue(
                            response.getMakerOpenFee()));

                    TextView closeTakerFeeText = (TextView) fragment.statusLayout.findView(R.id.closeTakerFee);
                    closeTakerFeeText.setText(AppUtils.formatValue(
                            response.getTakerCloseFee()));

                    TextView closeMakerFeeText = (TextView) fragment.statusLayout.findView(R.id.closeMakerFee);
                    closeMakerFeeText.setText(AppUtils.formatValue(
                            response.getMakerCloseFee()));

                    TextView profitText = (TextView) fragment.statusLayout.findView(R.id.profit);
                    profitText.setText(AppUtils.formatValue(
                            response.getProfit()));

                    String profitRateStr = response.getProfitRate();
                    // An empty rate leaves the profitRate view unchanged. Otherwise the rate is
                    // multiplied by 100 with AppUtils.mul and rounded to 2 places, so 0.0512
                    // becomes 5.12. Only values above 0 get a leading +, giving +5.12; zero and
                    // negative values are shown rounded with no sign added.
                    if (!TextUtils.isEmpty(profitRateStr)) {
                        String profitRate = AppUtils.mul(profitRateStr, "100");
                        profitRate = AppUtils.roundTo(profitRate, 2);
                        if (AppUtils.difference(profitRate, "0") > 0) {
                            profitRate = "+" + profitRate;
                        }
                        TextView profitRateText = (TextView) fragment.statusLayout.findView(R.id.profitRate);
                        profitRateText.setText(profitRate);
                    }
                }
                return;
            }
            case 3: {
                FollowLedgerListResponse data = (FollowLedgerListResponse) o;
                ZalmeVikLedgerPresenter presenter = (ZalmeVikLedgerPresenter) target;
                // The list is cleared before the new entries are added, so each reply replaces
                // what was shown rather than appending to it. This happens even when no view is
                // attached.
                presenter.entries.clear();

                // convertToEntries builds the rows from this reply; presenter.entries is the list
                // handed to the activity.
                ArrayList newEntries = ZalmeVikLedgerPresenter.convertToEntries(presenter, data);
                ArrayList accumEntries = presenter.entries;

                accumEntries.addAll(newEntries);

                if (presenter.getUI() != null) {
                    ((ZalmeVikLedgerActivity) presenter.getUI()).showLedgerList(accumEntries);

                    ((ZalmeVikLedgerActivity) presenter.getUI()).stopRefreshing();

                    // A page of fewer than 20 entries, such as 15, marks the end of load-more;
                    // exactly 20 leaves load-more open.
                    if (newEntries.size() < 20) {
                        BaseQuickAdapter adapter = ((ZalmeVikLedgerActivity) presenter.getUI()).ledgerAdapter;
                        if (adapter != null)
                            adapter.loadMoreEnd();
                    }
                }
                return;
            }
            case 4: {
                CanTransferAssetResponse response = (CanTransferAssetResponse) o;
                // A null response, or a null or empty amount, returns with nothing stored.
                if (!(response != null && response.getAmount() != null && !response.getAmount().isEmpty())) {
                    return;
                }

                String availabelStr = response.getAmount();

                BigDecimal amount = null;
                if (availabelStr != null && !availabelStr.isEmpty()) {
                    try {
                        // Text that is not a decimal number leaves amount null, so nothing is
                        // stored or redrawn.
                        amount = new BigDecimal(availabelStr);
                    } catch (NumberFormatException e) {
                        // not a number: leave the amount unset
                    }
                }

                if (amount != null) {
                    ZalmeVikProjectCreatePresenter presenter = (ZalmeVikProjectCreatePresenter) target;
                    LeaderProfile projectInfo = presenter.projectForm;
                    // The parsed value is dropped when the presenter has no projectForm; the view
                    // is rebound only while one is attached.
                    if (projectInfo != null) {
                        projectInfo.setSpotAvailable(amount);
                        if (presenter.getUI() != null)
                            ((ZalmeVikProjectCreateActivity) presenter.getUI()).bindLeaderProject(presenter.projectForm);
                    }
                }
                return;
            }
            case 5: {
                ZalmeVikConfigResponse data = (ZalmeVikConfigResponse) o;
                ZalmeVikProjectListPresenter presenter = (ZalmeVikProjectListPresenter) target;
                // Nothing happens while the presenter has no UI attached; when one is attached,
                // getUI() must be a ZalmeVikSquareFragment.
                if (presenter.getUI() != null) {
                    ZalmeVikSquareFragment squareFragment = (ZalmeVikSquareFragment)
                            presenter.getUI();

                    // Tabs are refreshed only when the fragment is hosted by
                    // ZalmeVikContainerActivity.
                    if (squareFragment.getActivity() instanceof ZalmeVikContainerActivity)
                        ((ZalmeVikContainerActivity) squareFragment.getActivity()).refreshTabs();

                    squareFragment.updateApplyLeaderCard(null);
                }
                return;
            }
            default: {
                // Types 6 and above, and any other unmatched value, land here; a successful reply
                // refreshes the margin account data through the orderPresenter.
                ResultResponse data = (ResultResponse) o;
                ((MarginPresenter) ((MultiCallback) target).target).orderPresenter.refreshAccountData();
                return;
            }
        }
    }

    /**
     * Only types 2 and 3 react to errors; every other type fails without any message.
     */
    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 0:
            case 1:
                break;
            case 2:
                // Needs an attached CalculatorProfitFragment to read the string; a null getUI()
                // here throws NullPointerException.
                ToastUtils.show(((CalculatorProfitFragment) ((ProfitCalcPresenter) target).getUI()).getString(R.string.server_error));
                break;
            case 3: {
                ZalmeVikLedgerPresenter presenter = (ZalmeVikLedgerPresenter) target;
                // On error the ledger is emptied and shown as an empty list, with refreshing
                // stopped and load-more closed, so a failed refresh does not leave old rows on
                // screen.
                presenter.entries.clear();

                if (presenter.getUI() != null) {
                    ArrayList accumEntries = presenter.entries;
                    ((ZalmeVikLedgerActivity) presenter.getUI()).showLedgerList(accumEntries);

                    ((ZalmeVikLedgerActivity) presenter.getUI()).stopRefreshing();
                    BaseQuickAdapter adapter = ((ZalmeVikLedgerActivity) presenter.getUI()).ledgerAdapter;
                    if (adapter != null)
                        adapter.loadMoreEnd();
                }
                return;
            }
            default:
                return;
        }
    }
}
