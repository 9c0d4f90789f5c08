package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the internal transfer receiver step.
 */
public interface InnerTransferView extends ActiveCheckable {
}
