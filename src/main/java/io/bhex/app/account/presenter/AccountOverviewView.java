package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type attached by AccountTaskPresenter type 24.
 */
public interface AccountOverviewView extends ActiveCheckable {
}
