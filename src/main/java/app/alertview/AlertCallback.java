/*
 * Has three callbacks; AlertView.showWithListener calls onShow2 after it starts the enter
 * animation.
 */
package app.alertview;

public interface AlertCallback {
    void onDismiss2(AlertView alertView);

    void onSelect(int position, String title);

    void onShow2(AlertView alertView);
}
