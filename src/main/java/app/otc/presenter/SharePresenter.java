package app.otc.presenter;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of screens that load nothing through a presenter of their own (tab containers, web
 * pages, share screens); kind tells the screens apart.
 */
public final class SharePresenter extends BaseAppCompatActivity<ActiveCheckable> {
    public final int kind;

    public SharePresenter(int kind) {
        this.kind = kind;
    }

    public final ActiveCheckable getView() {
        return j();
    }
}
