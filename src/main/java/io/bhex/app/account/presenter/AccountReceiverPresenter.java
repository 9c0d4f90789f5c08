/*
 * Empty final subclass that keeps all of BaseAppCompatActivity's behaviour unchanged.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.BaseAppCompatActivity;

public final class AccountReceiverPresenter extends BaseAppCompatActivity
{
}
