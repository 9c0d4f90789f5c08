/*
 * Holds spot and leader balances for one token, default "USDT", with a direction flag that picks
 * which balance getSourceAvailable reports. The constructor seeds both balances with
 * BigDecimal.ZERO, so the source balance is non-null unless a setter later stores null.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class LeaderFunds {
    private BigDecimal leaderAvailable;
    /**
     * Defaults to 0, so a new object reports the spot balance as its source.
     */
    private int direction = 0;
    private BigDecimal spotAvailable;
    private String token = "USDT";

    public LeaderFunds() {
        BigDecimal zero = BigDecimal.ZERO;
        this.spotAvailable = zero;
        this.leaderAvailable = zero;
    }

    public int getDirection() {
        return this.direction;
    }

    public BigDecimal getLeaderAvailable() {
        return this.leaderAvailable;
    }

    // Direction 0 transfers out of the spot account, any other value out of the leader account.
    public BigDecimal getSourceAvailable() {
        // Example: direction 1, spot 50, leader 20 returns 20; negative values also pick the
        // leader balance.
        return this.direction == 0 ? this.spotAvailable : this.leaderAvailable;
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

    public void setLeaderAvailable(BigDecimal leaderAvailable) {
        this.leaderAvailable = leaderAvailable;
    }

    public void setSpotAvailable(BigDecimal spotAvailable) {
        this.spotAvailable = spotAvailable;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
