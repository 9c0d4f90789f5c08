/*
 * Handles the futures asset list response for a MarginAdjustHelper. On a checked response, and
 * only while the owner's isChecked flag is false, it formats the first asset's available margin
 * into the owner's increaseAmount and then refreshes the owner's amount label. Start, finish and
 * error do nothing.
 */
package io.bhex.app.trade.ui;

import request.JsonParseCallback;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import app.chars.AppHelper;

import java.util.List;

public final class AssetListCallback extends JsonParseCallback
{
    public final MarginAdjustHelper owner;

    public AssetListCallback(final MarginAdjustHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(final Object o) {
        final FuturesAssetListResponse futuresAssetListResponse = (FuturesAssetListResponse)o;
        if (!this.owner.isChecked && AppHelper.checkResponse(futuresAssetListResponse,true)) {
            final List<FuturesAssetListResponse.FuturesAssetBean> array = futuresAssetListResponse.array;
            if (array != null && array.size() > 0) {
                // Only the first entry is read. A null or empty list, or a null first entry,
                // leaves increaseAmount and the label unchanged.
                final FuturesAssetListResponse.FuturesAssetBean futuresAssetBean = array.get(0);
                if (futuresAssetBean != null) {
                    this.owner.increaseAmount = this.owner.formatAmount(futuresAssetBean.availableMargin);
                    this.owner.updateAmountLabel();
                }
            }
        }
    }

    @Override
    public final void onError(final Throwable t) {
    }
}
