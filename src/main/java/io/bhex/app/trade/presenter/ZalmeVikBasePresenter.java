/*
 * Empty final subclass of BaseAppCompatActivity that adds no members, so it behaves exactly like
 * its parent.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class ZalmeVikBasePresenter extends BaseAppCompatActivity {
    
}
