/*
 * Keeps a request counter that callbacks compare against. View actions are sent through
 * runWhenAttached, starting with an init action once the UI is ready.
 */
package io.bhex.app.account.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public class RechargeCoinV2Presenter extends BaseAppCompatActivity {

    public int requestCounter = 0;



    @Override
    public void onUIDestroy() {
        // Invalidates the requests still pending
        requestCounter++;
    }



    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, view);
        runWhenAttached(UiReadyInitChains.INSTANCE);
    }



    // Runs the action on the view only while the view is active
    public void runWhenAttached(Function1<MarginView, Unit> action) {
        // getUI() must be a MarginView that is also a BaseCoreActivity. Actions arriving while it
        // is null or inactive are dropped, not queued.
        MarginView view = (MarginView) getUI();
        if (view != null && ((BaseCoreActivity) view).isActive()) {
            action.invoke(view);
        }
    }




}
