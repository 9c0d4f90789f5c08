package io.bhex.app.account.presenter;

import mvpcore.BaseAccountPresenter;

/**
 * Holds a countdown timer and the piping string, with no behaviour of its own.
 */
public final class AccountPresenterState extends BaseAccountPresenter {
    public AccountInfoModel timer;
    public String piping;
}
