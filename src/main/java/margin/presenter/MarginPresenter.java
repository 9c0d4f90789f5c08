/*
 * Presenter for the margin screen. Once the UI is ready and the user is logged in, it requests the
 * token config that MarginTokenConfigCallback handles.
 */
package margin.presenter;

import app.base.fragment.BaseAppCompatActivity;
import app.margin.MarginApi;
import io.bhex.baselib.mvp.BaseCoreActivity;

public final class MarginPresenter extends BaseAppCompatActivity<MarginView> {

    @Override
    public final void onUIReady(BaseCoreActivity activity, MarginView view) {
        super.onUIReady(activity, view);

        if (!com.bumptech.glide.AppGlobals.isLoggedIn())
            return;
        MarginApi.queryTokenConfig("", new MarginTokenConfigCallback(this));
    }

}
