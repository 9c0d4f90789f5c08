package web;

/**
 * Listener the web view takes for its scrolling; the view does not report to it yet.
 */
public interface OnScrollListener {
}
