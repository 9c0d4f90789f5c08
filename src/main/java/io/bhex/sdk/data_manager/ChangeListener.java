/*
 * Single notification with no arguments; CoinPairListCallback calls it after each applied
 * coin-pair update.
 */
package io.bhex.sdk.data_manager;

public interface ChangeListener {
    void onChanged();
}
