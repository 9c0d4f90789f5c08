package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type with no methods of its own; ApiKeyListPresenter casts its view to it.
 * Marker interface that adds nothing to the base account view contract.
 */
public interface AccountDetailView extends ActiveCheckable
{
}
