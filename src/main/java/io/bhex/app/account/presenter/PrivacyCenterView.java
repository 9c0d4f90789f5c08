package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the privacy center.
 */
public interface PrivacyCenterView extends ActiveCheckable {
}
