package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * Marker view type with no members.
 */
public interface ConfirmClickListener extends ActiveCheckable {
}
