/*
 * View type for the staking order list; adds nothing to BaseListView.
 */
package app.callback2;

import base.mvp.BaseListView;

public interface StakingOrderListView extends BaseListView {
}
