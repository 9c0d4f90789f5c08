/*
 * Response body for staking assets: a BTC value and a USDT value as Strings, plus a list of
 * StakingAssetInfo groups. Each group holds a list of StakingAsset items and an int type that
 * distinguishes the groups.
 */
package io.bhex.sdk.finance.bean;

import io.bhex.baselib.network.response.BaseResponse;
import staking.StakingAsset;

import java.util.List;

public class StakingAssetResponse extends BaseResponse {
    private List<StakingAssetInfo> assetInfoList;
    private String btcValue;
    private String usdtValue;

    public List<StakingAssetInfo> getAssetInfoList() {
        return assetInfoList;
    }

    public String getBtcValue() {
        return btcValue;
    }

    public String getUsdtValue() {
        return usdtValue;
    }

    public void setAssetInfoList(List<StakingAssetInfo> assetInfoList) {
        this.assetInfoList = assetInfoList;
    }

    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public void setUsdtValue(String usdtValue) {
        this.usdtValue = usdtValue;
    }

    /**
     * One group of staking assets under a single int type, which reads as 0 when never set; the
     * assets list stays null until set.
     */
    public static class StakingAssetInfo {
        private List<StakingAsset> assets;
        private int type;

        public List<StakingAsset> getAssets() {
            return assets;
        }

        public int getType() {
            return type;
        }

        public void setAssets(List<StakingAsset> assets) {
            this.assets = assets;
        }

        public void setType(int type) {
            this.type = type;
        }


    }
}
