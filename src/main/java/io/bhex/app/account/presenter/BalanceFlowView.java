/*
 * View contract that the balance-flow callback uses to hand the accumulated record list to the
 * screen.
 */
package io.bhex.app.account.presenter;

import java.util.ArrayList;

import base.mvp.BaseListView;
import io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse;

public interface BalanceFlowView extends BaseListView {

    void showBalanceFlows(ArrayList<FuturesBalanceFlowResponse.FuturesBalanceFlowBean> list);
}
