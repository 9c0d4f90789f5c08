/*
 * Holds a leader's public profile and account figures: name, avatar URL, intro, follower cap,
 * profit share rate, deposit, minimum leader-account amount and spot balance. Every accessor
 * stores or returns its field unchanged, and no defaults are set beyond Java's null and zero.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class LeaderProfile {
    private String avatarUrl;
    private BigDecimal depositUsdt;
    private String intro;
    private int maxFollowers;
    /**
     * Not compared with depositUsdt or spotAvailable here; a caller checking the minimum must do
     * that itself.
     */
    private BigDecimal minLeaderAccountUsdt;
    private String name;
    /**
     * An int, while FollowRecord and FollowSettings carry profitShareRatio as BigDecimal, so
     * converting between them is left to the caller.
     */
    private int profitShareRateBp;
    private BigDecimal spotAvailable;

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public BigDecimal getDepositUsdt() {
        return this.depositUsdt;
    }

    public String getIntro() {
        return this.intro;
    }

    public int getMaxFollowers() {
        return this.maxFollowers;
    }

    public BigDecimal getMinLeaderAccountUsdt() {
        return this.minLeaderAccountUsdt;
    }

    public String getName() {
        return this.name;
    }

    public int getProfitShareRateBp() {
        return this.profitShareRateBp;
    }

    public BigDecimal getSpotAvailable() {
        return this.spotAvailable;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDepositUsdt(BigDecimal depositUsdt) {
        this.depositUsdt = depositUsdt;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMaxFollowers(int maxFollowers) {
        this.maxFollowers = maxFollowers;
    }

    public void setMinLeaderAccountUsdt(BigDecimal minLeaderAccountUsdt) {
        this.minLeaderAccountUsdt = minLeaderAccountUsdt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfitShareRateBp(int profitShareRateBp) {
        this.profitShareRateBp = profitShareRateBp;
    }

    public void setSpotAvailable(BigDecimal spotAvailable) {
        this.spotAvailable = spotAvailable;
    }
}
