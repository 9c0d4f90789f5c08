/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package io.bhex.app.trade.ui.zalmevik;

public interface ZalmeVikMarker {
}
