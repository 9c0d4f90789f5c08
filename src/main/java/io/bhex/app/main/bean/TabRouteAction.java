/*
 * Listener that routes to a tab or trading screen named by the TAB entry of a parameter map. Null,
 * empty or COIN opens coin trading, and OPTION and COINPLUS open their own screens. FUTURES and
 * MARGIN switch the static MainActivity instance to its asset tab and pick a sub-tab in its asset
 * fragment. Matching is case-insensitive, and any other value does nothing.
 */
package io.bhex.app.main.bean;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;

import java.util.HashMap;

import app.support.Listener;
import app.util5.ActivityStack;

class TabRouteAction extends Listener {
    final HashMap paramsMap;
    final FragmentActivity activity;
    public TabRouteAction(HashMap paramsMap, FragmentActivity activity){
        this.paramsMap = paramsMap;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String indexType = (String)paramsMap.get("TAB");
        if(!TextUtils.isEmpty(indexType) && !indexType.equalsIgnoreCase("COIN")) {
            if (indexType.equalsIgnoreCase("FUTURES")) {
                // This local variable shadows the field, so this.activity still refers to the
                // launching activity; when no MainActivity instance exists, nothing happens.
                MainActivity activity = MainActivity.instance;
                if (activity != null) {
                    // MainActivity is reopened only when another activity is on top of the stack;
                    // the tab switch then acts on the static instance in either case.
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                        NavigationUtils.openMainActivity(this.activity);
                    }
                    activity.selectTabSilently(R.id.main_asset);
                    MyAssetFragment fragment = activity.assetFragment;
                    if (fragment != null) {
                        // Sub-tab type 1 is used here and 4 in the MARGIN branch; when the
                        // fragment is null, the asset tab is shown without choosing a sub-tab.
                        fragment.selectAssetTabByType(1);
                    }
                }
            } else if (indexType.equalsIgnoreCase("OPTION")) {
                NavigationUtils.openOptionTrade(activity);
            } else if (indexType.equalsIgnoreCase("MARGIN")) {
                // This follows the same flow as FUTURES and differs only in the sub-tab type.
                MainActivity activity = MainActivity.instance;
                if (activity != null) {
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof MainActivity)) {
                        NavigationUtils.openMainActivity(this.activity);
                    }
                    activity.selectTabSilently(R.id.main_asset);
                    MyAssetFragment fragment = activity.assetFragment;
                    if (fragment != null) {
                        fragment.selectAssetTabByType(4);
                    }
                }
            } else if (indexType.equalsIgnoreCase("COINPLUS")){
                NavigationUtils.openCoinPlus(activity);
            }
        } else {
            NavigationUtils.openCoinTrade(activity);
        }
    }
}
