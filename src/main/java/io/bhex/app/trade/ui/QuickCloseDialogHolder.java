package io.bhex.app.trade.ui;

import android.content.Context;

import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * State of the quick-close dialog for one futures position: the dialog, its content view, the
 * position's pair and amount scale. The same holder also serves a chunked request body as the
 * connection's output and state.
 */
public final class QuickCloseDialogHolder {
    public final Context context;
    public final Object order;
    /** Told when the position was closed. */
    public final CompleteCallback listener;
    public Object mDialog;
    public Object mContentView;
    public Object mCoinPair;
    public int mScale;
    /** The buffered sink a chunked body writes to. */
    public Object output;
    /** 3 once the body is written out. */
    public int state;

    public QuickCloseDialogHolder(Context context, FuturesPositionOrder order, CompleteCallback listener) {
        this.context = context;
        this.order = order;
        this.listener = listener;
    }
}
