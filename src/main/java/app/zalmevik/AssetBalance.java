/*
 * Holds four BigDecimal account figures behind plain getters and setters, with no arithmetic
 * linking them. Each field starts null until set, so readers must handle null rather than assume
 * zero, and nothing checks that the parts add up to totalAsset.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class AssetBalance {
    private BigDecimal available;
    private BigDecimal projectOccupied;
    private BigDecimal totalAsset;
    private BigDecimal unrealizedPnl;

    public BigDecimal getAvailable() {
        return this.available;
    }

    public BigDecimal getProjectOccupied() {
        return this.projectOccupied;
    }

    public BigDecimal getTotalAsset() {
        return this.totalAsset;
    }

    public BigDecimal getUnrealizedPnl() {
        return this.unrealizedPnl;
    }

    public void setAvailable(BigDecimal available) {
        this.available = available;
    }

    public void setProjectOccupied(BigDecimal projectOccupied) {
        this.projectOccupied = projectOccupied;
    }

    public void setTotalAsset(BigDecimal totalAsset) {
        this.totalAsset = totalAsset;
    }

    public void setUnrealizedPnl(BigDecimal unrealizedPnl) {
        this.unrealizedPnl = unrealizedPnl;
    }
}
