package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the email binding screen.
 */
public interface EmailBindView extends ActiveCheckable {
}
