package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the add withdrawal address screen; the screen sends its own request and AddCoinAddressCallback answers through this presenter.
 */
public final class AddCoinAddressPresenter extends BaseAppCompatActivity {
}
