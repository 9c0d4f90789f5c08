/*
 * Gathers the fields sent to create an order as public mutable fields with no checks; side is the
 * only int.
 */
package io.bhex.sdk.otc.bean;

import java.io.Serializable;

public class OrderCreateRequest implements Serializable {
    public String amount;
    public String curPrice;
    public String currencyId;
    public String flag;
    public String itemId;
    public String price;
    public String quantity;
    public int side;
    public String tokenId;
    public String tradePwd;
}
