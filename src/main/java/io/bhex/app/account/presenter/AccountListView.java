/*
 * Empty view contract over ActiveCheckable; MarginRiskPresenter casts its view to it.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AccountListView extends ActiveCheckable {

}
