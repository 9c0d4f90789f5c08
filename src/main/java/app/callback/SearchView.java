/*
 * Marker type for the search screen's UI, with no members of its own.
 */
package app.callback;

import app.base.fragment.ActiveCheckable;

public interface SearchView extends ActiveCheckable {
}
