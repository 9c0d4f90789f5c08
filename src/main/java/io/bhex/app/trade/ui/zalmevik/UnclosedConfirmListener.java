package io.bhex.app.trade.ui.zalmevik;

/**
 * Invoked by the unclosed-leader dialog when confirm is tapped, just before it runs dismissAllowingStateLoss().
 */
public interface UnclosedConfirmListener {
    void onConfirm();
}
