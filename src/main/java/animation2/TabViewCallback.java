package animation2;

/**
 * Listener a bottom tab view takes; the view does not report to it yet.
 */
public interface TabViewCallback {
}
