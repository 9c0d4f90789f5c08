/*
 * Lists the two display styles an alert view can take.
 */
package io.bhex.app.view.alertview;

public enum AlertView$Style {
    ActionSheet, Alert
}
