package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the option holdings list.
 */
public interface OptionHoldOrderView extends ActiveCheckable {
}
