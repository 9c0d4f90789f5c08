/*
 * Applies a token chosen in the picker to the fragment when it differs from the token that was
 * current at construction. It stores the token as the selected token, refreshes the token info,
 * selects it, and records its id in the app-wide OTC selection, creating that holder on first use.
 * Picking the same token again, or a null bean, changes nothing.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.common.ui.picker.ItemPickListener;
import io.bhex.app.common.ui.picker.PickerItem;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import io.bhex.sdk.trade.CurrentOtcSelection;
import pay.TokenPickerItem;

public final class OtcTokenPickerListener implements ItemPickListener {

    public final OtcFragment fragment;

    public final String currentTokenId;

    public OtcTokenPickerListener(OtcFragment fragment, String currentTokenId) {
        this.fragment = fragment;
        this.currentTokenId = currentTokenId;
    }

    @Override
    public final void onItemChosen(PickerItem item) {
        OtcFragment fragment1 = fragment;

        OtcConfigResponse.TokenBean tokenBean = ((TokenPickerItem) item).getTokenBean();
        // The comparison uses the id captured when the listener was built, not the fragment's
        // selectedToken at pick time.
        if (tokenBean != null && !tokenBean.getTokenId().equals(currentTokenId)) {
            fragment1.selectedToken = tokenBean;
            fragment1.updateTokenInfo(tokenBean);
            fragment1.selectToken(tokenBean);
            // Remember the chosen token in the shared OTC selection
            String tokenId = tokenBean.getTokenId();
            if (AppUtils.currentOtcSelection == null) {
                AppUtils.currentOtcSelection = new CurrentOtcSelection();
            }
            AppUtils.currentOtcSelection.token = tokenId;
        }
    }

    @Override
    public final void onDismiss() {

    }
}
