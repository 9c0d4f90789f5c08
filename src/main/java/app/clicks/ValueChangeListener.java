package app.clicks;

/**
 * Callback taking a float progress value and a flag for whether it came from touch.
 */
public interface ValueChangeListener {
    void onValueChanged(float mProgress, boolean isTouch);
}
