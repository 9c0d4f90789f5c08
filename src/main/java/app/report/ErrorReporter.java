package app.report;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import app.alertview.OnDismissListener;
import io.bhex.app.utils.ActionCallback;
import orders.OrderChangedEvent;

/**
 * Listeners that need no screen of their own, chosen by kind. Kind 8 confirms revoking all margin
 * orders: the margin order list on screen does it on OrderChangedEvent. Kind 9 listens to the
 * invitation tabs, which SegmentTabLayout switches itself. Kinds 10, 11 and 23 close OTC and margin
 * action sheets: the sheet dismisses itself, nothing more is done.
 */
public final class ErrorReporter implements ActionCallback, OnTabSelectListener, OnDismissListener {

    public final int kind;

    public ErrorReporter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConfirm() {
        // The two-button dialog's confirm button calls this one.
        if (kind == 8) {
            EventBus.getDefault().post(new OrderChangedEvent());
        }
    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onDismiss() {
    }
}
