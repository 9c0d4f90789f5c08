/*
 * Notification with no arguments that margin positions or profit in ConfigDataManager changed.
 */
package io.bhex.sdk.data_manager;

public interface MarginDataListener {
    void onMarginUpdated();
}
