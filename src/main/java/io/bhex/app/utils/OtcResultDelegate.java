/*
 * Passes a selection's data unchanged to the MultiCallback's onResult; a cancel sends nothing, so
 * the presenter gets no call in that case.
 */
package io.bhex.app.utils;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.otc.ui.OtcSelectCallback;

public final class OtcResultDelegate implements OtcSelectCallback {
    public final MultiCallback presenter;

    public OtcResultDelegate(MultiCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelected(String data) {
        presenter.onResult(data);
    }

    @Override
    public void onCancel() {

    }
}
