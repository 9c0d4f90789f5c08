package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the spot token detail screen; the screen sends its own requests and their callbacks reach it through this presenter.
 */
public final class AssetDetailPresenter extends BaseAppCompatActivity {
}
