package androidx.customview.widget;

/**
 * Calls ViewDragHelper's package-private setDragState for the idle task that
 * io.bhex.app.trade.ui.DelayedTask (kind 10) runs.
 */
public final class ViewDragHelperAccess {
    private ViewDragHelperAccess() {
    }

    public static void setDragState(ViewDragHelper helper, int state) {
        helper.setDragState(state);
    }
}
