/*
 * Declares a view type with no members beyond ActiveCheckable.
 */
package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

public interface DepositRecordView extends ActiveCheckable {}
