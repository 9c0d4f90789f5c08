/*
 * Declares no members of its own and only extends BaseListView.
 */
package app.callback2;

import base.mvp.BaseListView;

public interface StakingOrdersListView extends BaseListView {
}
