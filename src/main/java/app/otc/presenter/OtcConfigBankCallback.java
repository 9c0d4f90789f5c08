/*
 * Fills the seller screen's bank map from the config reply. If a payment term is already selected,
 * it redraws that term so the term can use the banks just stored.
 */
package app.otc.presenter;

import java.util.List;

import app.chars.AppHelper;
import io.bhex.app.otc.ui.OtcSellActivity;
import io.bhex.sdk.otc.bean.OtcConfigResponse;
import request.JsonParseCallback;

/**
 * Keeps the OTC config's banks by id on the seller's order screen and redraws the chosen term.
 */
public final class OtcConfigBankCallback extends JsonParseCallback {
    public final OtcSellPresenter presenter;

    public OtcConfigBankCallback(OtcSellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcConfigResponse config = (OtcConfigResponse) o;
        if (!AppHelper.checkResponse(config, false)) {
            return;
        }
        List<OtcConfigResponse.BankBean> banks = config.getBank();
        if (banks == null) {
            // A reply without a bank list leaves both the map and the shown term untouched.
            return;
        }
        OtcSellActivity activity = (OtcSellActivity) presenter.getUI();
        for (OtcConfigResponse.BankBean bank : banks) {
            // Entries are keyed by bank id, so a repeated id keeps the last bank in the list.
            // Entries already in the map are overwritten, not cleared.
            activity.getBankInfoMap().put(bank.getBankId(), bank);
        }
        if (activity.getSelectedPaymentTerm() != null) {
            activity.showPaymentDetails(activity.getSelectedPaymentTerm());
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
