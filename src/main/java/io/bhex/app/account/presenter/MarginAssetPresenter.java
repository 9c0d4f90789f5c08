package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the margin token detail screen. The screen sends its own requests; their callbacks
 * reach the screen through this presenter.
 */
public final class MarginAssetPresenter extends BaseAppCompatActivity {
}
