/*
 * Reacts to a choice in the fiat currency picker by writing the chosen currency and its id into
 * the fragment's presenter state. It marks that currency as the only locally selected entry in the
 * presenter's currency list, then resets and reapplies the fragment's filter for it. Dismissing
 * the picker does nothing.
 */
package io.bhex.app.otc.ui;

import io.bhex.app.common.ui.picker.ItemPickListener;
import io.bhex.app.common.ui.picker.PickerItem;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import pay.FiatPickerItem;
import app.otc.presenter.OtcTradeState;

public final class OtcCurrencyPickerListener implements ItemPickListener {

    public final OtcFragment fragment;

    public OtcCurrencyPickerListener(OtcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChosen(PickerItem pickerItem) {
        // The cast expects the picker to hand out FiatPickerItem instances, and a null bean leaves
        // all state untouched.
        OtcConfigResponse.CurrencyBean fiatCurrencyBean = ((FiatPickerItem) pickerItem).getCurrencyBean();
        if (fiatCurrencyBean != null) {
            OtcFragment fragment1 = fragment;
            OtcTradeState otcPresenter = fragment1.presenter;
            otcPresenter.selectedCurrency = fiatCurrencyBean;
            otcPresenter.fiatCurrencyId = fiatCurrencyBean.getCurrencyId();
            // The picked currency is the one marked isLocalSelect, which the pickers read.
            for (OtcConfigResponse.CurrencyBean currency : otcPresenter.getCurrencyList()) {
                currency.setLocalSelect(currency == fiatCurrencyBean);
            }
            fragment1.resetFilter(fiatCurrencyBean.getCurrencyId());
            fragment1.applyFilter("");
        }
    }

    @Override
    public final void onDismiss() {

    }
}
