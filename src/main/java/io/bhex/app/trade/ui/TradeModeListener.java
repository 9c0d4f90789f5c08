package io.bhex.app.trade.ui;

/**
 * Marks the receiver of the spot page's amount-mode choice; TradeModeSelectLambda holds one and
 * reads it as its callback.
 */
public interface TradeModeListener {
}
