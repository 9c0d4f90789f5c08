/*
 * Listener that reads TOKEN and CHAIN_TYPE from a parameter map and passes them to
 * NavigationUtils.openTokenChainAlt together with the stored activity.
 */
package io.bhex.app.main.bean;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.utils.NavigationUtils;

import java.util.HashMap;

import app.support.Listener;

class TokenChainAltAction extends Listener {
    final HashMap paramsMap;
    final FragmentActivity activity;
    public TokenChainAltAction(HashMap paramsMap, FragmentActivity activity){
        this.paramsMap = paramsMap;
        this.activity = activity;
    }
    @Override
    public final void run() {
        // Absent keys yield null, which is passed on unchecked; a non-String value throws
        // ClassCastException at the cast.
        String token = (String)paramsMap.get("TOKEN");
        String chainType = (String) paramsMap.get("CHAIN_TYPE");
        NavigationUtils.openTokenChainAlt(activity, token, chainType);
    }
}
