/*
 * Same layout as LeaderFunds but with a follower balance in place of the leader balance: token
 * defaults to "USDT", both balances start at BigDecimal.ZERO, and direction picks which one
 * getSourceAvailable returns.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class SpotFunds {
    /**
     * Starts at 0, so a fresh object reports spotAvailable as the source.
     */
    private int direction = 0;
    private BigDecimal followerAvailable;
    private BigDecimal spotAvailable;
    private String token = "USDT";

    public SpotFunds() {
        BigDecimal zero = BigDecimal.ZERO;
        this.spotAvailable = zero;
        this.followerAvailable = zero;
    }

    public int getDirection() {
        return this.direction;
    }

    public BigDecimal getFollowerAvailable() {
        return this.followerAvailable;
    }

    // Direction 0 transfers out of the spot account, any other value out of the follower account.
    public BigDecimal getSourceAvailable() {
        // Example: direction 2, spot 80, follower 30 returns 30; only exactly 0 selects the spot
        // balance.
        return this.direction == 0 ? this.spotAvailable : this.followerAvailable;
    }

    public BigDecimal getSpotAvailable() {
        return this.spotAvailable;
    }

    public String getToken() {
        return this.token;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFollowerAvailable(BigDecimal followerAvailable) {
        this.followerAvailable = followerAvailable;
    }

    public void setSpotAvailable(BigDecimal spotAvailable) {
        this.spotAvailable = spotAvailable;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
