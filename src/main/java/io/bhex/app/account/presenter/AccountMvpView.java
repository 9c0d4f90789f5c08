/*
 * Names the view contract for account screens; it adds nothing to ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AccountMvpView extends ActiveCheckable
{}
