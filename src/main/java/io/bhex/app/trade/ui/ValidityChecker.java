package io.bhex.app.trade.ui;

/**
 * Tells a trade page whether its tab is the one its host is showing.
 */
public interface ValidityChecker {
    public boolean isCurrentTabSelected();
}
