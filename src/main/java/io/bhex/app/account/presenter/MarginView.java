package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the deposit page (RechargeCoinV2Activity); its presenter's render steps take it.
 */
public interface MarginView extends ActiveCheckable {
}
