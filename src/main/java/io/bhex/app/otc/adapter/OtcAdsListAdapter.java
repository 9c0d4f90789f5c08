package io.bhex.app.otc.adapter;

import java.util.List;

import app.otc.chat.OtcAdsCompletedProvider;
import app.otc.chat.OtcAdsOrderProvider;
import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

/**
 * My ads: an ad still on sale uses the order row, an offline (20) or completed (30) one the
 * completed row.
 */
public class OtcAdsListAdapter extends GlobalMultipleQuickAdapter {

    public OtcAdsListAdapter(List data) {
        super(data);
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new OtcAdsOrderProvider());
        mProviderDelegate.registerProvider(new OtcAdsCompletedProvider());
    }

    @Override
    public final int getViewType(Object o) {
        int status = ((OtcAdsListResponse.AdBean) o).getStatus();
        return status == 20 || status == 30 ? 1 : 0;
    }
}
