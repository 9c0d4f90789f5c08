package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the Google Authenticator binding screen.
 */
public interface GABindView extends ActiveCheckable {
}
