/*
 * Holds the state of a dialog built for an activity: its texts, view and title, a data helper, a
 * media dispatcher, a retry counter, and a Timer with its task. ActionDismissListener type 0
 * cancels the task and the timer when the dialog is dismissed.
 */
package app.finance.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.media.MessageDispatcher;

import io.bhex.sdk.data_manager.GeneralHelper;

import socket.HeartbeatTask;

import java.util.Timer;

public final class TimedDialogHolder {
    public final String actionText;
    public View view;
    public Dialog dialog;
    public final GeneralHelper dataManager;
    public MessageDispatcher mediaSession;
    public TextView titleView;
    public final Activity activity;
    /**
     * Starts at 6 for each new holder.
     */
    public int retryCount = 6;
    public Timer timer;
    public final String messageText;
    /**
     * Cancelled along with timer when the dialog is dismissed. Either one may be null at that
     * point.
     */
    public HeartbeatTask timerTask;

    public TimedDialogHolder(Activity activity, String messageText, String actionText, GeneralHelper dataManager) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.messageText = messageText;
        this.actionText = actionText;
    }
}
