package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the legacy deposit page.
 */
public interface RechargeCoinPageView extends ActiveCheckable {
}
