package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type; ContractOrderDetailPresenter casts its view to it.
 */
public interface ContractOrderDetailView extends ActiveCheckable
{
}
