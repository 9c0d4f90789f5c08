/*
 * Response callback for claiming a voucher. When the response passes the check, it toasts success
 * and reloads the voucher list into the same dialog fragment through a ResponseHandler.
 */
package io.bhex.app.account.ui;

import com.ie.exchange.R;

import app.api.VoucherApi;
import app.callback.ResponseHandler;
import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import app.network.ToastUtils;

public final class VoucherCallback extends JsonParseCallback {
    public final CouponDialogFragment fragment;

    public VoucherCallback(CouponDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object entity) {
        // A response that fails the check ends here with no toast and no reload.
        if (!AppHelper.checkResponse((ContractTrialVoucherResponse.VoucherItem) entity, true))
            return;
        final CouponDialogFragment fragment = this.fragment;
        ToastUtils.showToastWithContext(fragment.getContext(), fragment.getResources().getString(R.string.string_success_get));
        VoucherApi.fetchVoucherList(-1, 1, 100, new ResponseHandler(15, fragment));
    }
}
