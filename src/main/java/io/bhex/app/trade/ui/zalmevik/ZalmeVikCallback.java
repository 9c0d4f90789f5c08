/*
 * An empty interface; it declares no methods.
 */
package io.bhex.app.trade.ui.zalmevik;

public interface ZalmeVikCallback {
}
