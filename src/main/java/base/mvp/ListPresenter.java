/*
 * Decides when a list presenter runs its first loadData(false). FuturesBalanceFlowPresenter
 * instances wait for onFirstVisible, and all others load as soon as the UI is ready. The loaded
 * flag keeps the lazy path from loading twice.
 */
package base.mvp;

import io.bhex.app.account.presenter.FuturesBalanceFlowPresenter;
import io.bhex.baselib.mvp.BaseCoreActivity;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;

public abstract class ListPresenter extends FragmentCallbacks {
    public boolean loaded = false;
    public String keyword = "";

    public abstract void loadData(boolean z);

    /**
     * True only for FuturesBalanceFlowPresenter, which selects lazy first loading.
     */
    public boolean isListPresenter() {
        return this instanceof FuturesBalanceFlowPresenter;
    }

    public void onUIReady(BaseCoreActivity baseCoreActivity, BaseListView baseListView) {
        super.onUIReady(baseCoreActivity, baseListView);
        if (!isListPresenter()) {
            this.loaded = true;
            loadData(false);
        }
    }

    @Override
    public final void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onVisibilityChanged(boolean z) {
    }

    @Override
    public final void onFirstVisible() {
        // Loads once at most, and only on the lazy path.
        if (isListPresenter() && !this.loaded) {
            this.loaded = true;
            loadData(false);
        }
    }

    @Override
    public void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // Routes every attach through the BaseListView onUIReady. The view must be a BaseListView, or
        // the cast throws.
        onUIReady(baseCoreActivity, (BaseListView) activeCheckable);
    }
}
