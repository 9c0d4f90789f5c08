/*
 * Callback that binds a label to a button with its text view, and reports toggles.
 */
package io.bhex.app.utils;

import android.widget.Button;
import android.widget.TextView;

public interface TextButtonCallback {
    void onBindButton(Button button, String label, TextView textView);
    void onToggle(TextView textView, boolean isEnabled);
}
