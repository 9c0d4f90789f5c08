package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the security center.
 */
public interface SecurityView extends ActiveCheckable {
}
