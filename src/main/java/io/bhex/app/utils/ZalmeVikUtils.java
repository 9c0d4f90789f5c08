package io.bhex.app.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import io.bhex.sdk.quote.bean.CoinPairBean;

/**
 * Copy-trade checks asked from the lead-trading page.
 */
public final class ZalmeVikUtils {
    private ZalmeVikUtils() {
    }

    /**
     * Runs the leader-apply check for a user who is not leading yet; onAllowed runs when the user
     * may lead, otherwise the block dialog explains why. Pair is the symbol the page shows; the
     * check itself does not depend on it. Nothing happens outside a FragmentActivity.
     */
    public static void checkLeaderApply(Context context, CoinPairBean pair, Runnable onAllowed) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        id.AppUtils.requestZalmeVikApply(activity, activity.getSupportFragmentManager(), onAllowed, false);
    }
}
