package app.callback;

import app.base.fragment.ActiveCheckable;

/**
 * Marker type with no members of its own.
 */
public interface TokenListView extends ActiveCheckable {
}
