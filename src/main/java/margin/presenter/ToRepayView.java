/*
 * View type that declares no members beyond those inherited from ActiveCheckable.
 */
package margin.presenter;

import app.base.fragment.ActiveCheckable;

public interface ToRepayView extends ActiveCheckable {
}
