package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type attached by AccountTaskPresenter type 12.
 */
public interface SharePosterAccountView extends ActiveCheckable {
}
