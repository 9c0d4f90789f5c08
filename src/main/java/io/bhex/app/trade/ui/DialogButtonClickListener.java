/*
 * Click handler for buttons of a dialog held in a RequestBuilder. Its mode decides whether the
 * dialog is dismissed with or without a showing check, and whether the builder's RefreshListener
 * runs afterwards.
 */
package io.bhex.app.trade.ui;

import android.app.Dialog;
import android.view.View;

import app.views.RequestBuilder;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestBuilder holder;

    public DialogButtonClickListener(RequestBuilder builder, int mode2) {
        mode = mode2;
        holder = builder;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 dismisses a showing dialog, then refreshes. Mode 1 only dismisses a showing
        // dialog. Mode 2 dismisses, then refreshes, and any other mode only dismisses. Mode 2 and
        // the default call dismiss without checks, so builder.dialog must be non-null there.
        // Refresh is skipped when no listener is set.
        switch (mode) {
            case 0: {
                RequestBuilder builder = holder;
                Dialog dialog = (Dialog) builder.dialog;
                if (dialog != null && dialog.isShowing()) {
                    ((Dialog) builder.dialog).dismiss();
                }
                RefreshListener listener = (RefreshListener) builder.refreshListener;
                if (listener != null) {
                    listener.refresh();
                }
                break;
            }
            case 1: {
                RequestBuilder builder2 = holder;
                Dialog dialog2 = (Dialog) builder2.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    ((Dialog) builder2.dialog).dismiss();
                }
                break;
            }
            case 2: {
                RequestBuilder builder3 = holder;
                ((Dialog) builder3.dialog).dismiss();
                RefreshListener listener3 = (RefreshListener) builder3.refreshListener;
                if (listener3 != null) {
                    listener3.refresh();
                }
                break;
            }
            default:
                ((Dialog) holder.dialog).dismiss();
                break;
        }
    }
}
