/*
 * Confirm callback that opens the recharge flow for the held balance and symbol, but only when
 * onConfirm reports true; the negative and neutral choices are ignored.
 */
package io.bhex.app.utils;

import android.content.Context;

import io.bhex.app.account.ui.RechargeFlowKt;
import io.bhex.sdk.trade.bean.AssetListResponse;

/**
 * Opens the recharge flow for the asset once confirmed.
 */
public final class FilterActionHandler implements ConfirmCallback {

        public final Context context;
        public final AssetListResponse.BalanceBean balance;
        public final String symbol;

        public FilterActionHandler(Context context, AssetListResponse.BalanceBean balance, String symbol) {
            this.context = context;
            this.balance = balance;
            this.symbol = symbol;
        }

        @Override
        public void onConfirm(boolean checked) {
            // The context, balance and symbol are passed through exactly as given at construction;
            // nothing is checked for null here.
            if (checked) {
                RechargeFlowKt.openRechargeForAsset(this.context, this.balance, this.symbol);
            }
        }

        @Override
        public void onNegative() {
        }

        @Override
        public void onNeutral() {
        }
    }
