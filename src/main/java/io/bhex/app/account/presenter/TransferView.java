package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type for transfers.
 */
public interface TransferView extends ActiveCheckable {
}
