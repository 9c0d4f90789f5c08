package io.bhex.app.otc.ui;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout listener of the order chat's input row: on every layout pass the message list is padded
 * so its last row stays above the input row, and the input keeps room for the attach/send button
 * on its right. The two content offsets (68dp and 96dp) are where the message rows start; the
 * rows' own layouts apply them.
 */
public final class ApiSwitchPresenter implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OtcMsgActivity activity;
    public final int contentLeftDefault;
    public final int contentLeftAttach;
    public final int paddingTop;
    public final int paddingLeft;
    public final int paddingRight;
    public final int buttonPadding;

    public ApiSwitchPresenter(OtcMsgActivity activity, int contentLeftDefault, int contentLeftAttach, int paddingTop,
                              int paddingLeft, int paddingRight, int buttonPadding) {
        this.activity = activity;
        this.contentLeftDefault = contentLeftDefault;
        this.contentLeftAttach = contentLeftAttach;
        this.paddingTop = paddingTop;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.buttonPadding = buttonPadding;
    }

    @Override
    public void onGlobalLayout() {
        View input = activity.inputLayout;
        if (input == null || activity.recyclerView == null || activity.msgInput == null) {
            return;
        }
        int bottom = input.getHeight() + paddingTop;
        if (activity.recyclerView.getPaddingBottom() != bottom) {
            activity.recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, bottom);
        }
        if (activity.msgInput.getPaddingRight() != buttonPadding) {
            activity.msgInput.setPadding(activity.msgInput.getPaddingLeft(), activity.msgInput.getPaddingTop(), buttonPadding,
                    activity.msgInput.getPaddingBottom());
        }
    }
}
