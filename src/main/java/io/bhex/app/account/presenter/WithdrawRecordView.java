/*
 * Declares a view type with nothing beyond ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface WithdrawRecordView extends ActiveCheckable {}
