/*
 * Handles taps inside the appeal-type list shown by OtcAddReceiptChannelActivity. It closes the
 * activity's popup, reads the tapped AppealTypeBean and, only when that type differs from the
 * activity's current paymentType, applies the new channel and shows its theme text in the
 * selector.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.otc.bean.AppealTypeBean;

public final class OtcAddChannelAppealClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcAddReceiptChannelActivity activity;

    public OtcAddChannelAppealClickListener(OtcAddReceiptChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OtcAddReceiptChannelActivity activity = this.activity;
        // The popup is dismissed before the item is read, so it closes even when the tapped row
        // holds null.
        activity.popupHelper.dismissPopup();

        AppealTypeBean appealType = (AppealTypeBean) adapter.getData().get(position);

        if (appealType != null) {
            int paymentType = appealType.getAppealType();
            // Tapping the already selected type does nothing, so applyReceiptChannel is not called
            // again for the same channel.
            if (activity.paymentType != paymentType) {
                activity.applyReceiptChannel(paymentType, null);
                activity.selectChannel.setText(appealType.getAppealTheme());
            }
        }
    }
}
