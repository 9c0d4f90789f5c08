/*
 * Handles child taps in the order-message list. The upload-proof button opens
 * OtcUploadProofActivity carrying the presenter's current order, and tapping a message's content
 * copies its text.
 */
package io.bhex.app.otc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import app.otc.presenter.OtcOrderPresenter;

public final class OtcMsgItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final OtcMsgActivity activity;

    public OtcMsgItemClickListener(OtcMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.uploadProof) {
            adapter.getData();
            OtcMsgActivity activity = this.activity;
            int code = OtcMsgActivity.DEFAULT_CODE;

            OtcOrderPresenter presenter = activity.presenter;
            // This may still be null if the presenter has not loaded the order. The upload screen
            // then receives a null extra, and its submit stops after validation without uploading.
            OtcOrderInfoResponse orderInfo = presenter.orderInfo;

            Intent intent = new Intent();
            // The "order" key must match the getSerializableExtra("order") read in
            // OtcUploadProofActivity.onInitViews.
            intent.putExtra("order", orderInfo);
            intent.setClass(activity, OtcUploadProofActivity.class);
            activity.startActivity(intent);

        } else if (view.getId() == R.id.content) {
            // findViewById returns the view itself when its own id matches, so this is the tapped
            // TextView.
            View content = view.findViewById(R.id.content);
            String text = ((TextView) content).getText().toString();

            AppUtils.copyText(activity, text, false, 0);
        }
    }
}
