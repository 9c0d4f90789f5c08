/*
 * Holds a positions payload: an int delay setting and a list of PositionItem rows, one per
 * position. Prices, leverage and USDT amounts are Strings passed through unparsed, while the
 * fields ending in Bp are ints. Nothing here derives one figure from another. unrealizedPnlUsdt,
 * positionValueUsdt and estimatedLiquidationPrice are whatever was set, not computed from
 * entryPrice or indexPrice.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class ProjectPositionsResponse extends BaseResponse {

    /**
     * Stays null until setData is called.
     */
    private PositionsData data;

    public PositionsData getData() { return data; }
    public void setData(PositionsData data) { this.data = data; }

    public static class PositionsData {
        /**
         * Reads 0 both when set to 0 and when never set; the list beside it can be null
         * independently.
         */
        private int discloseDelayMinutes;
        private List<PositionItem> list;

        public int getDiscloseDelayMinutes() { return discloseDelayMinutes; }
        public List<PositionItem> getList() { return list; }

        public void setDiscloseDelayMinutes(int discloseDelayMinutes) { this.discloseDelayMinutes = discloseDelayMinutes; }
        public void setList(List<PositionItem> list) { this.list = list; }
    }

    public static class PositionItem {
        /**
         * The price and amount fields of this row are Strings. Comparing, sorting or summing them
         * requires parsing, and a null field means no value was supplied.
         */
        private String closeableUsdt;
        private String contractType;
        /**
         * cycleId and openedAt are primitive longs and read 0 when unset.
         */
        private long cycleId;
        private String entryPrice;
        private String estimatedLiquidationPrice;
        private String indexPrice;
        /**
         * leverage is kept as a String rather than a number, so it must be parsed before use in
         * any calculation.
         */
        private String leverage;
        /**
         * marginRatioBp and roiBp are ints. No conversion between them and the USDT String fields
         * happens in this class.
         */
        private int marginRatioBp;
        private String marginUsdt;
        private long openedAt;
        /**
         * positionSide and contractType are free Strings; no enum or list of allowed values is
         * enforced, so callers comparing them must match the exact text.
         */
        private String positionSide;
        private String positionUsdt;
        private String positionValueUsdt;
        private int roiBp;
        private String symbol;
        private String unrealizedPnlUsdt;

        /**
         * The getters and setters pass values through unchanged.
         */
        public String getCloseableUsdt() { return closeableUsdt; }
        public String getContractType() { return contractType; }
        public long getCycleId() { return cycleId; }
        public String getEntryPrice() { return entryPrice; }
        public String getEstimatedLiquidationPrice() { return estimatedLiquidationPrice; }
        public String getIndexPrice() { return indexPrice; }
        public String getLeverage() { return leverage; }
        public int getMarginRatioBp() { return marginRatioBp; }
        public String getMarginUsdt() { return marginUsdt; }
        public long getOpenedAt() { return openedAt; }
        public String getPositionSide() { return positionSide; }
        public String getPositionUsdt() { return positionUsdt; }
        public String getPositionValueUsdt() { return positionValueUsdt; }
        public int getRoiBp() { return roiBp; }
        public String getSymbol() { return symbol; }
        public String getUnrealizedPnlUsdt() { return unrealizedPnlUsdt; }

        public void setCloseableUsdt(String closeableUsdt) { this.closeableUsdt = closeableUsdt; }
        public void setContractType(String contractType) { this.contractType = contractType; }
        public void setCycleId(long cycleId) { this.cycleId = cycleId; }
        public void setEntryPrice(String entryPrice) { this.entryPrice = entryPrice; }
        public void setEstimatedLiquidationPrice(String estimatedLiquidationPrice) { this.estimatedLiquidationPrice = estimatedLiquidationPrice; }
        public void setIndexPrice(String indexPrice) { this.indexPrice = indexPrice; }
        public void setLeverage(String leverage) { this.leverage = leverage; }
        public void setMarginRatioBp(int marginRatioBp) { this.marginRatioBp = marginRatioBp; }
        public void setMarginUsdt(String marginUsdt) { this.marginUsdt = marginUsdt; }
        public void setOpenedAt(long openedAt) { this.openedAt = openedAt; }
        public void setPositionSide(String positionSide) { this.positionSide = positionSide; }
        public void setPositionUsdt(String positionUsdt) { this.positionUsdt = positionUsdt; }
        public void setPositionValueUsdt(String positionValueUsdt) { this.positionValueUsdt = positionValueUsdt; }
        public void setRoiBp(int roiBp) { this.roiBp = roiBp; }
        public void setSymbol(String symbol) { this.symbol = symbol; }
        public void setUnrealizedPnlUsdt(String unrealizedPnlUsdt) { this.unrealizedPnlUsdt = unrealizedPnlUsdt; }
    }
}
