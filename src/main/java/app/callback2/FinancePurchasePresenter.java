/*
 * Presenter for the purchase screen; adds nothing to its base class.
 */
package app.callback2;

import app.base.fragment.BaseAppCompatActivity;

public final class FinancePurchasePresenter extends BaseAppCompatActivity {

}
