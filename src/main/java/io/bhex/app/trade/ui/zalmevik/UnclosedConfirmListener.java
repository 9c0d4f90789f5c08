package io.bhex.app.trade.ui.zalmevik;

/**
 * Invoked by the unclosed-leader dialog when confirm is tapped, just before it runs M0().
 */
public interface UnclosedConfirmListener {
    void onConfirm();
}
