package app.kline.model;

/**
 * Marks the screen that feeds a K-line chart; the chart keeps it as its refresh listener.
 */
public interface KLineCallback {
}
