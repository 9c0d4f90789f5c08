/*
 * Listener that opens the account-transfer screen using the token and the source and target
 * account names stored in a parameter map under TOKEN, FROM_TYPE and TARGET_TYPE. Each name is
 * mapped case-insensitively to an ACCOUNT_TYPE code before navigating.
 */
package io.bhex.app.main.bean;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;

import java.util.HashMap;

import app.support.Listener;

class AccountTransferAction extends Listener {
    final HashMap paramsMap;
    final FragmentActivity activity;
    public AccountTransferAction(HashMap paramsMap, FragmentActivity activity) {
        this.paramsMap = paramsMap;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // Values are cast to String, so a non-String value under one of these keys throws
        // ClassCastException; an absent key yields null, which is passed on as is for TOKEN.
        String coinToken = (String)paramsMap.get("TOKEN");
        String fromTypeStr = (String) paramsMap.get("FROM_TYPE");
        String targetTypeStr = (String) paramsMap.get("TARGET_TYPE");
        // -1 remains when the name is null, empty, or not one of COIN, FUTURES, OPTION or MARGIN;
        // e.g. FROM_TYPE "futures" yields the futures code and "spot" yields -1.
        int fromAccountType = -1;
        int targetAccountType = -1;
        if (!TextUtils.isEmpty(fromTypeStr)) {
            if (fromTypeStr.equalsIgnoreCase("COIN")) {
                fromAccountType =  ACCOUNT_TYPE.ASSET_WALLET.getType();
            } else if (fromTypeStr.equalsIgnoreCase("FUTURES")) {
                fromAccountType =  ACCOUNT_TYPE.ASSET_FUTURES.getType();
            } else if (fromTypeStr.equalsIgnoreCase("OPTION")) {
                fromAccountType =  ACCOUNT_TYPE.ASSET_OPTION.getType();
            } else if (fromTypeStr.equalsIgnoreCase("MARGIN")) {
                fromAccountType =  ACCOUNT_TYPE.ASSET_MARGIN.getType();
            }
        }
        // The target name goes through the same mapping as the source, with the same -1 default.
        if (!TextUtils.isEmpty(targetTypeStr)) {
            if (targetTypeStr.equalsIgnoreCase("COIN")) {
                targetAccountType =  ACCOUNT_TYPE.ASSET_WALLET.getType();
            } else if (targetTypeStr.equalsIgnoreCase("FUTURES")) {
                targetAccountType =  ACCOUNT_TYPE.ASSET_FUTURES.getType();
            } else if (targetTypeStr.equalsIgnoreCase("OPTION")) {
                targetAccountType =  ACCOUNT_TYPE.ASSET_OPTION.getType();
            } else if (targetTypeStr.equalsIgnoreCase("MARGIN")) {
                targetAccountType =  ACCOUNT_TYPE.ASSET_MARGIN.getType();
            }
        }
        NavigationUtils.openAccountTransfer(activity, coinToken, fromAccountType, targetAccountType);
    }
}
