package app.clicks;

/**
 * Receives the step view's progress, from 0 at the start of the track to 1 at its end.
 */
public interface ProgressChangeListener {
    void onProgress(float progress);
}
