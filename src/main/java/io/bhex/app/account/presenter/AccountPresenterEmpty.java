package io.bhex.app.account.presenter;

import mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter.
 */
public final class AccountPresenterEmpty extends BasePresenter {
}
