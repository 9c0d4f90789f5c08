/*
 * Handles the response to a voucher activation for CouponDialogFragment. When the parsed
 * VoucherItem passes AppHelper.checkResponse, it shows a success toast and requests the voucher
 * list again through a ResponseHandler tied to the same fragment. A response that fails the check
 * does nothing further here.
 */
package io.bhex.app.account.ui;

import androidx.fragment.app.Fragment;

import com.ie.exchange.R;

import app.api.VoucherApi;
import app.callback.ResponseHandler;
import app.chars.AppHelper;
import io.bhex.sdk.trade.bean.ContractTrialVoucherResponse;
import request.JsonParseCallback;
import app.network.ToastUtils;

public final class VoucherActivateCallback extends JsonParseCallback {
    public final CouponDialogFragment fragment;

    public VoucherActivateCallback(final CouponDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final Object data) {
        // The data must be a VoucherItem, or the cast throws. The true argument is passed to
        // checkResponse as given.
        if (AppHelper.checkResponse((ContractTrialVoucherResponse.VoucherItem) data, true)) {
            final Fragment fragment = this.fragment;
            ToastUtils.show(fragment.getActivity(), fragment.getResources().getString(R.string.string_success_active));
            // Refetches the list with -1, 1 and 100 as passed, so the dialog can show the newly
            // activated voucher.
            VoucherApi.fetchVoucherList(-1, 1, 100, new ResponseHandler(15, fragment));
        }
    }
}
