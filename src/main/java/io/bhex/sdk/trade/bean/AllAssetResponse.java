/*
 * Holds account asset totals as strings and provides two helpers that pick the copy-trading leader
 * or follower total. Each total can be read from the nested data object or from the top-level
 * fields.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class AllAssetResponse extends BaseResponse {
    public String totalAsset;
    public String futuresCoinAsset;
    public String coinAsset;
    public String optionAsset;
    public String optionCoinAsset;
    public String stakingAsset;

    public String financeAsset;
    public String unit;

    public AssetData data;

    public AccountAsset leaderAccount;
    public AccountAsset followAccount;

    public static class AssetData {
        public AccountAsset leaderAccount;
        public AccountAsset followAccount;
    }

    public static class AccountAsset {
        public String totalAssetUsdt;
    }

    public String copyFollowTotalAsset() {
        // When data is non-null its followAccount wins even if it is null, and the top-level
        // followAccount is then ignored. A missing, null or empty total returns "0".
        AccountAsset follow = data != null ? data.followAccount : followAccount;
        if (follow != null) {
            if (follow.totalAssetUsdt != null && !follow.totalAssetUsdt.isEmpty()) {
                return follow.totalAssetUsdt;
            }
        }
        return "0";
    }


    public String copyLeaderTotalAsset() {
        // Same rule as the follower helper: data takes priority whenever it is present, and any
        // absent or empty value becomes "0".
        AccountAsset leader = data != null ? data.leaderAccount : leaderAccount;
        if (leader != null) {
            if (leader.totalAssetUsdt != null && !leader.totalAssetUsdt.isEmpty()) {
                return leader.totalAssetUsdt;
            }
        }
        return "0";
    }
}
