package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the API key create screen.
 */
public interface ApiKeyCreateView extends ActiveCheckable {
}
