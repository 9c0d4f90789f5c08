package app.otc.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the order appeal form; the appeal is sent by OtcAppealActivity and its reply handled
 * by ResponseRouter kind 8.
 */
public final class OtcAppealPresenter extends BaseAppCompatActivity<OtcAppealView> {

    public final OtcAppealView getView() {
        return j();
    }
}
