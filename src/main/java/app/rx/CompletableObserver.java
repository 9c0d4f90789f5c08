/*
 * Callback contract with start, completion and cancellation notifications.
 */
package app.rx;

public
interface CompletableObserver {
    void onStart();
    void onComplete();
    void onCancel();
}
