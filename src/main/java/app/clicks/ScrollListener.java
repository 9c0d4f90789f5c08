package app.clicks;

/**
 * Listener an observable scroll view takes; the view does not report to it yet.
 */
public interface ScrollListener {
}
