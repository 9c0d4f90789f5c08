/*
 * List-item click handler for a dialog: it reports the clicked adapter position to the
 * IntResultCallback and then dismisses the dialog.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class DialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final IntResultCallback selector;
    public final AlertDialog dialog;

    public DialogItemClickListener(IntResultCallback selector, AlertDialog dialog) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The callback runs before dismissal, so the dialog is still open while it runs.
        selector.onItemSelected(position);
        dialog.dismiss();
    }
}
