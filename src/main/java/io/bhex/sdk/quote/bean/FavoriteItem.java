/*
 * Holds three independent string identifiers for one favorite entry: the entry's own id, a symbol
 * id and an exchange id, each with a plain getter and setter.
 */
package io.bhex.sdk.quote.bean;

public class FavoriteItem {

    private String id;
    private String symbolId;
    private String exchangeId;

    public String getExchangeId() {
        return exchangeId;
    }

    public String getId() {
        return id;
    }

    public String getSymbolId() {
        return symbolId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }
}
