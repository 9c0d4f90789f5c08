/*
 * Turns one page of leader cashflow entries into futures balance-flow beans, appends them to the
 * presenter's shared flows list, and tells the list view whether more pages may follow. A refresh
 * value of false marks a first-page load: it shows and hides a loading indicator and clears flows
 * before appending. A value of true appends to what is already there. The presenter's page number
 * is copied from this callback only after a successful response, so a failed request leaves the
 * next page to fetch unchanged.
 */
package io.bhex.app.trade.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;
import io.bhex.sdk.trade.zalmevik.bean.LeaderCashflowResponse;
import base.mvp.BaseListFragment;
import base.mvp.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public final class LeaderCashflowCallback extends JsonParseCallback {

    /**
     * The presenter passes true when loading the next page and false when loading page 1.
     */
    public final boolean refresh;
    public final int pageNo;
    public final LeaderCashflowPresenter presenter;

    public LeaderCashflowCallback(LeaderCashflowPresenter presenter, boolean refresh, int pageNo) {
        this.presenter = presenter;
        this.refresh = refresh;
        this.pageNo = pageNo;
    }

    @Override
    public final void onStart() {
        if (!this.refresh)
            ((BaseMvpFragment) (LeaderCashflowView) this.presenter.getUI()).showMessage("");
    }

    @Override
    public final void onFinish() {
        if (!this.refresh)
            ((BaseMvpFragment) (LeaderCashflowView) this.presenter.getUI()).dismissLoading();
    }

    @Override
    public final void onSuccess(Object any) {
        LeaderCashflowResponse response = (LeaderCashflowResponse)any;

        // Success needs code "0" and non-null data; anything else ends the load-more with a
        // failure state.
        if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
            List<LeaderCashflowResponse.CashflowEntry> list2 = response.getData().getList();
            // Clearing happens before the null or empty check, so an empty first page empties the
            // shown list.
            if (!this.refresh)
                this.presenter.flows.clear();

            if (list2 != null && !list2.isEmpty()) {
                for (LeaderCashflowResponse.CashflowEntry entry : list2) {
                    ArrayList arrayList = this.presenter.flows;
                    FuturesBalanceFlowResponse.FuturesBalanceFlowBean flowBean = new FuturesBalanceFlowResponse.FuturesBalanceFlowBean();
                    // A null entry still adds a row, carrying only the USDT token name with no id,
                    // amount or time.
                    if (entry == null) {
                        flowBean.setTokenName("USDT");
                    } else {
                        flowBean.setId(String.valueOf(entry.getCashflowId()));
                        flowBean.setTokenId("USDT");
                        flowBean.setTokenName("USDT");
                        // The raw type picks a localized label. LIQUIDATION shares the
                        // profit-and-loss label with PNL, an unknown type is shown as received,
                        // and a missing or empty one is shown as "--".
                        String type = entry.getFlowType();
                        String typeDisplay;
                        if (type != null && !type.isEmpty()) {
                            switch (type) {
                                case "FEE":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_fee);
                                    break;
                                case "OPEN":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_open);
                                    break;
                                case "CLOSE":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_close);
                                    break;
                                case "PNL":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.string_profit_loss);
                                    break;
                                case "FUNDING":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_funding);
                                    break;
                                case "TRANSFER":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.string_transfer);
                                    break;
                                case "LIQUIDATION":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.string_profit_loss);
                                    break;
                                case "LIQUIDATION_FEE":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.string_liquidation_fee);
                                    break;
                                case "PROFIT_SHARE":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_profit_share);
                                    break;
                                case "TRANSFER_IN":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_transfer_in);
                                    break;
                                case "TRANSFER_OUT":
                                    typeDisplay = ((BaseCoreActivity) this.presenter.activity).getResources().getString(R.string.copy_trade_leader_cashflow_type_transfer_out);
                                    break;
                                default:
                                    typeDisplay = type;
                            }
                        } else {
                            typeDisplay = "--";
                        }
                        flowBean.setFlowType(typeDisplay);
                        // The raw server type is kept next to the display label.
                        flowBean.setBalanceFlowType(entry.getFlowType());
                        // Amounts are taken as USDT values, matching the fixed USDT token set
                        // above; created is the numeric timestamp turned into a string.
                        flowBean.setChange(entry.getAmountUsdt());
                        flowBean.setCreated(String.valueOf(entry.getCreatedAt()));
                        flowBean.setSymbolId(entry.getSymbolId());
                        flowBean.setSymbolDisplayName(entry.getSymbolDisplayName());
                    }
                    arrayList.add(flowBean);
                }
            }

            // Set only here, so the presenter's next load-more request asks for this page plus
            // one. For example, if page 2 succeeds, pageNo becomes 2 and the next refresh=true
            // load asks for page 3.
            this.presenter.pageNo = this.pageNo;
            ((LeaderCashflowView) this.presenter.getUI()).showCashflows(this.presenter.flows);

            // Twenty or more entries count as a full page that may have a successor; 7 entries, or
            // none, mark the end of the data.
            if (list2 != null && list2.size() >= 20)
                ((BaseListFragment) (LeaderCashflowView) this.presenter.getUI()).finishLoadMore();
            else {
                ((BaseListFragment) (LeaderCashflowView) this.presenter.getUI()).finishLoadMoreWithNoMoreData();
            }
        } else {
            ((BaseListFragment) (LeaderCashflowView) this.presenter.getUI()).finishLoadMoreWithFail();
        }

    }

    @Override
    public final void onError(Throwable e) {
        // A failed first-page load leaves the list state as it is; only a failed next-page load is
        // reported to the view.
        if (this.refresh)
            ((BaseListFragment) (LeaderCashflowView) this.presenter.getUI()).finishLoadMoreWithFail();

    }
}
