/*
 * Presenter whose only override narrows the view passed to onUIReady to TradeListView; any other
 * view type throws ClassCastException.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;

public final class TradeListPresenter extends BaseAppCompatActivity {


    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable activeCheckable) {
        super.onUIReady(activity, (TradeListView) activeCheckable);
    }


}
