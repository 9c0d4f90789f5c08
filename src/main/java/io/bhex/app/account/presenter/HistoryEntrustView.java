/*
 * Marker view type; OpenOrderListPresenter casts its view to it.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface HistoryEntrustView extends ActiveCheckable
{
}
