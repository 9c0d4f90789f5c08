/*
 * Callback contract with one no-argument refresh() method for implementers to act on.
 */
package io.bhex.app.trade.ui;

public interface RefreshListener {
    void refresh();
}
