package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Empty view interface; everything it offers is inherited from ActiveCheckable.
 */
public interface AccountListView2 extends ActiveCheckable {}
