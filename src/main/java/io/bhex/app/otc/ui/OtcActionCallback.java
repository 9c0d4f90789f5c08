/*
 * Declares an empty interface with no methods, so implementing it requires nothing.
 */
package io.bhex.app.otc.ui;

public interface OtcActionCallback {
}
