/*
 * Routes taps on an ad row's modify and delete buttons to confirmation dialogs. Each dialog gets a
 * callback holding the fragment and the tapped AdBean, and that callback later calls the
 * presenter's takeAdOffline.
 */
package io.bhex.app.otc.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.utils.DialogHelper;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

public final class OtcAdsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final OtcAdsFragment fragment;

    public OtcAdsItemClickListener(OtcAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is cast to AdBean before the view id is checked, so any child click on this
        // adapter expects AdBean data at that position.
        OtcAdsListResponse.AdBean adItem = (OtcAdsListResponse.AdBean) adapter.getData().get(position);

        if (view.getId() == R.id.btn_modify) {

            // The modify path warns that the ad will go offline. It passes OtcAdsModifyCallback,
            // which calls takeAdOffline with true.
            DialogHelper.showConfigurableDialog(fragment.getContext(),
                    fragment.getString(R.string.modify_advertisement),
                    fragment.getString(R.string.string_otc_offline_modify_ads_tips_content),
                    fragment.getString(R.string.string_sure),
                    fragment.getString(R.string.string_cancel),
                    true, true, false,
                    new OtcAdsModifyCallback(fragment, adItem));
        } else if (view.getId() == R.id.btn_delete) {
            // The delete path uses the same dialog flags but passes OtcAdsDeleteCallback, which
            // calls takeAdOffline with false.
            DialogHelper.showConfigurableDialog(fragment.getContext(),
                    fragment.getString(R.string.remove_advertisement),
                    fragment.getString(R.string.string_otc_offline_ads_tips_content),
                    fragment.getString(R.string.string_sure),
                    fragment.getString(R.string.string_cancel),
                    true, true, false,
                    new OtcAdsDeleteCallback(fragment, adItem));
        }
    }
}
