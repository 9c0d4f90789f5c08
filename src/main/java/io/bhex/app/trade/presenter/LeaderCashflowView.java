/*
 * List view that receives the full accumulated cashflow rows to render.
 */
package io.bhex.app.trade.presenter;

import java.util.ArrayList;

import base.mvp.BaseListView;

public interface LeaderCashflowView extends BaseListView {
    void showCashflows(ArrayList dataList);
}
