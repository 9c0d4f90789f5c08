package io.bhex.app.account.presenter;

import mvpcore.AbsAccountView;

/**
 * Marker interface that adds nothing to the base account view contract.
 */
public interface AccountDetailView extends AbsAccountView {
}
