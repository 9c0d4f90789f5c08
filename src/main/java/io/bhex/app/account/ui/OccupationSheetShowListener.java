/*
 * Sets up the occupation bottom-sheet dialog as it appears. The sheet gets a transparent
 * background and opens fully expanded, with no collapsed stop, and stays draggable. The window dim
 * is applied, and a follow-up task is posted on the anchor view.
 */
package io.bhex.app.account.ui;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

public final class OccupationSheetShowListener implements DialogInterface.OnShowListener {
    public final KycQuestionnaireActivity activity;
    public final View anchorView;
    public final ListView dropListView;

    public OccupationSheetShowListener(KycQuestionnaireActivity activity, View anchorView, ListView dropListView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.dropListView = dropListView;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // This id is the Material bottom sheet container; if it is not found, the sheet behavior
        // is left unchanged.
        View bottomSheet = activity.occupationDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(0);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // With the collapsed state skipped, dragging down dismisses the sheet instead of
            // stopping part way.
            behavior.setSkipCollapsed(true);
            behavior.setDraggable(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        Window window = activity.occupationDialog.getWindow();
        if (window != null) {
            io.bhex.app.utils.DialogHelper.applyWindowDim(window, activity);
        }
        // Posting puts the task on the main thread's message queue, so it runs after this show
        // callback returns.
        anchorView.post(new androidx.emoji2.text.ViewTask(activity, anchorView, dropListView, 3));
    }
}
