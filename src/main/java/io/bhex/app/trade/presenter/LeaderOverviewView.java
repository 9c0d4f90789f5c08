/*
 * Marker view type with no members of its own beyond ActiveCheckable.
 */
package io.bhex.app.trade.presenter;

import app.base.fragment.ActiveCheckable;

public interface LeaderOverviewView extends ActiveCheckable {
}
