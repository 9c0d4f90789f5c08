package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the KYC basic identity screen.
 */
public interface WithdrawCoinView extends ActiveCheckable {
}
