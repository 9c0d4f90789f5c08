/*
 * Handles taps on the image slot of the proof-upload grid. When order info is loaded and the image
 * list is within its limit, it builds an action sheet from the activity's options, gives it a
 * callback bound to the activity, and stores it on the activity. Taps on other child views, and
 * taps before order info exists, are ignored.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.alertview.AlertView;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.view.alertview.AlertView$Style;
import app.network.ToastUtils;
import app.report.ErrorReporter;

public final class OtcUploadProofItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcUploadProofActivity activity;

    public OtcUploadProofItemClickListener(OtcUploadProofActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();

        if (viewId == R.id.itemImg) {
            if (activity.orderInfo != null) {
                if (activity.imageList.size() > 6) {
                    ToastUtils.showToast(activity.getString(R.string.string_hint_upload_up_to_six_pictures));
                } else {
                    AlertView proofUploader = activity.proofUploader;
                    // Only one action sheet for picking a proof picture at a time
                    if (proofUploader == null || !proofUploader.isShowing()) {
                        proofUploader = new AlertView(null, activity.getString(R.string.string_cancel), null,
                                activity.options, activity, AlertView$Style.ActionSheet,
                                new MultiCallback(23, activity));
                        // Keeping the sheet on the activity lets the next tap check whether it is
                        // still showing. A sheet that is still showing is left as it is, and no
                        // new one is built.
                        activity.proofUploader = proofUploader;
                        proofUploader.dismissCallback = new ErrorReporter(11);
                        proofUploader.show();
                    }
                }
            }
        }
    }
}
