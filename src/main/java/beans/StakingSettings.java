package beans;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;

/**
 * Reply of the custom kv request for the key cust.stakingSettings: the texts and background of the
 * staking list's banner, under that key (read as stakingSettings: FinanceListCallback renames it).
 */
public class StakingSettings extends BaseResponse {
    private Settings stakingSettings;

    public Settings getStakingSettings() {
        return this.stakingSettings;
    }

    public void setStakingSettings(Settings stakingSettings) {
        this.stakingSettings = stakingSettings;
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

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setWebDescription(String webDescription) {
            this.webDescription = webDescription;
        }

        public void setAppBackground(String appBackground) {
            this.appBackground = appBackground;
        }
    }
}
