/*
 * Presenter for MarginRepayDetailActivity, with no behaviour beyond its base class.
 */
package margin.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class RepayDetailPresenter extends BaseAppCompatActivity<RepayDetailView> {

}
