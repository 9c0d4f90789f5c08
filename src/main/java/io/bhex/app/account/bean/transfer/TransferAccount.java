/*
 * Describes one account with its type, display name and a list of AccountBalance entries, each
 * naming its own token.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;
import java.util.List;

public final class TransferAccount implements Serializable {
    private String account_type;
    /**
     * Stored as given and null until set; nothing here prevents two entries for the same token.
     */
    private List<AccountBalance> balances;
    private String display_name;

    public final String getAccount_type() {
        return this.account_type;
    }

    public final List<AccountBalance> getBalances() {
        return this.balances;
    }

    public final String getDisplay_name() {
        return this.display_name;
    }

    public final void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public final void setBalances(List<AccountBalance> balances) {
        this.balances = balances;
    }

    public final void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }
}
