package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type with no members; the follower transfer presenter casts its view to it.
 */
public interface ConfirmClickListener extends ActiveCheckable {
}
