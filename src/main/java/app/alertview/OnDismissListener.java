/*
 * A single no-argument callback, onDismiss, for a dismissal event.
 */
package app.alertview;

public interface OnDismissListener {
    void onDismiss();
}
