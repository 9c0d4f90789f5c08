/*
 * Marker view type; LeaderTransferCallback casts the presenter's UI to it.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface ZalmeVikLeaderTransferView extends ActiveCheckable {
}
