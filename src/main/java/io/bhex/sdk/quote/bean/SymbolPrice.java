/*
 * Holds one symbol and its price as strings; EtfNetValueResponse carries a list of these.
 */
package io.bhex.sdk.quote.bean;

public class SymbolPrice {
    public String symbol;
    public String price;
}
