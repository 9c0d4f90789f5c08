package app.callback;

import app.base.fragment.ActiveCheckable;

/**
 * The token picker as TokenListPresenter sees it (TokenListActivity).
 */
public interface TokenListView extends ActiveCheckable {
}
