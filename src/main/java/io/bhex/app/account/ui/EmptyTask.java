/*
 * Listener whose run does nothing, for callers that need a task but no action.
 */
package io.bhex.app.account.ui;

import app.support.Listener;

public final class EmptyTask extends Listener {
    @Override
    public final void run() {
    }
}
