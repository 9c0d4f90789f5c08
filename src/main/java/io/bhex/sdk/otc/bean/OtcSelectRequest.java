package io.bhex.sdk.otc.bean;

import java.io.Serializable;

/**
 * The token, fiat currency and side (buy 1, sell 0) the user picked on the OTC list.
 */
public class OtcSelectRequest implements Serializable {
    public String token_id;
    public String currency_id;
    public int side;
}
