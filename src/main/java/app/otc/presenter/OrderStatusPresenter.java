/*
 * Forwards onUIReady to its base after casting the view to AdsView, and adds no other behaviour.
 */
package app.otc.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public final class OrderStatusPresenter extends BaseAppCompatActivity {

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
       super.onUIReady(activity, (AdsView) view);
    }

}
