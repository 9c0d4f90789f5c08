package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the commission records screen.
 */
public interface CommissionManageView extends ActiveCheckable {
}
