/*
 * Holds one settlement record as private strings with a getter and setter for each. The
 * no-argument constructor lets it be created empty and filled through the setters; every field
 * stays null until it is set.
 */
package trade;

public class SettlementInfo {
    private String indices;//指数
    private String settlementId;//ID
    /**
     * The settlement time is kept as text, so any caller that needs a number or a date has to
     * parse it.
     */
    private String settlementTime;//交割时间
    private String status;//状态
    /**
     * symbolId and symbolName are stored separately, so the id and the display name can differ.
     */
    private String symbolId;//交易对
    private String symbolName;//交易对

    public SettlementInfo() {
    }

    public String getIndices() {
        return indices;
    }

    public String getSettlementId() {
        return settlementId;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setIndices(String indices) {
        this.indices = indices;
    }

    public void setSettlementId(String settlementId) {
        this.settlementId = settlementId;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }
}
