package app.otc.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the OTC order form; its loads and the order itself are sent by OtcDetailActivity and
 * ActionClickListener, and their callbacks reach the screen through it.
 */
public final class OtcDetailPresenter extends BaseAppCompatActivity<OtcDetailView> {
}
