package accessibility;

/**
 * The two answers of a confirm prompt.
 */
public interface AccessibilityListener {
    void onPositiveClick();

    void onNegativeClick();
}
