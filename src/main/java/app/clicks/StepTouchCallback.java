package app.clicks;

/**
 * Listens to a stepper: a step down or up, and the press on it starting and ending.
 */
public interface StepTouchCallback {

    void onStepDown();

    void onStepUp();

    /** False when a press starts, true when it ends; nothing by default. */
    default void onTouched(boolean released) {
    }
}
