/*
 * Marker view type that TokenBalanceFlowPresenter casts its UI to.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface AssetRecordView extends ActiveCheckable {
}
