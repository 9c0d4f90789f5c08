/*
 * Holds one ledger line: amount, entry id, symbol id and display name, a time value and a type
 * code, set and read through plain accessors with no validation or derived fields.
 */
package app.zalmevik;

import java.math.BigDecimal;

public class LedgerEntry {
    /**
     * Stored with whatever sign the caller gives, and null until set.
     */
    private BigDecimal amount;
    private String entryId;
    private String symbolDisplayName;
    private String symbolId;
    /**
     * A primitive long that defaults to 0 when never set, so it is never null.
     */
    private long timeMs;
    private String typeCode;

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getEntryId() {
        return this.entryId;
    }

    public String getSymbolDisplayName() {
        return this.symbolDisplayName;
    }

    public String getSymbolId() {
        return this.symbolId;
    }

    public long getTimeMs() {
        return this.timeMs;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setSymbolDisplayName(String symbolDisplayName) {
        this.symbolDisplayName = symbolDisplayName;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
