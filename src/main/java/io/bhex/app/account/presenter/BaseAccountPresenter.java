package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

public class BaseAccountPresenter extends BaseAppCompatActivity{

    /**
     * The view must be a KycLevelVideoView. Any other ActiveCheckable fails the cast with a
     * ClassCastException.
     */
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable v) {
        super.onUIReady(baseCoreActivity, (KycLevelVideoView) v);
    }
}
