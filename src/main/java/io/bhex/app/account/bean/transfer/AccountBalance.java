/*
 * Holds one token's balance split into available, locked and total amounts, each kept as a string
 * so the decimal text is stored exactly as set, with no parsing or checks here.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class AccountBalance implements Serializable {
    /**
     * The three amounts are independent fields: nothing here keeps total equal to available plus
     * locked, and each stays null until set.
     */
    private String available_amount;
    private String locked_amount;
    private String token_id;
    private String total_amount;

    public final String getAvailable_amount() {
        return this.available_amount;
    }

    public final String getLocked_amount() {
        return this.locked_amount;
    }

    public final String getToken_id() {
        return this.token_id;
    }

    public final String getTotal_amount() {
        return this.total_amount;
    }

    public final void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public final void setLocked_amount(String locked_amount) {
        this.locked_amount = locked_amount;
    }

    public final void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public final void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
