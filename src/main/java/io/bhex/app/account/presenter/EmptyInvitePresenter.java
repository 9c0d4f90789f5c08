package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

/**
 * Presenter of the reset password screen; the screen sends its own request.
 */
public final class EmptyInvitePresenter extends BaseAppCompatActivity {
}
