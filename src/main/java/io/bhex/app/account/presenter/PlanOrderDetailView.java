package io.bhex.app.account.presenter;

import app.base.fragment.ActiveCheckable;

/**
 * View type of the plan order detail screen.
 */
public interface PlanOrderDetailView extends ActiveCheckable {
}
