package beans;

import com.google.gson.annotations.SerializedName;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;

/**
 * Reply of the custom kv request for the key cust.stakingSettings: the texts and background of the
 * staking list's banner, under that key.
 */
public class StakingSettings extends BaseResponse {
    @SerializedName("cust.stakingSettings")
    private Settings stakingSettings;

    public Settings getStakingSettings() {
        return this.stakingSettings;
    }

    public static class Settings implements Serializable {
        private String appTitle;
        private String webDescription;
        private String appBackground;

        public String getAppTitle() {
            return this.appTitle;
        }

        public String getWebDescription() {
            return this.webDescription;
        }

        public String getAppBackground() {
            return this.appBackground;
        }
    }
}
