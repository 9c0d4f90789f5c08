package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type attached by AccountTaskPresenter type 16 (Google Authenticator info).
 */
public interface GoogleAuthView extends ActiveCheckable {
}
