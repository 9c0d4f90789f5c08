/*
 * View type for the margin screen; the callbacks cast it to MarginActivity.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface MarginView extends ActiveCheckable {
}
