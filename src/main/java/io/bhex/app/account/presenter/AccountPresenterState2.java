package io.bhex.app.account.presenter;

import mvp.BasePresenter;

/**
 * Only holds a title and an account model; it adds no behaviour.
 */
public final class AccountPresenterState2 extends BasePresenter {
    public String title;
    public AccountInfoModel model;
}
