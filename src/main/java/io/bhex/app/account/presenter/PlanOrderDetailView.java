package io.bhex.app.account.presenter;

/**
 * View type of the plan order detail screen.
 */
public interface PlanOrderDetailView extends StatefulView {
}
