/*
 * Marker interface with no methods; TabFragment keeps its host activity only when the activity
 * implements it.
 */
package io.bhex.app.account.ui;

public interface TabHostListener {
}
