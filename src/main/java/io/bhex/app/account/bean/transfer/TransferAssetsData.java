/*
 * Pairs the list of TransferAccount entries with the list of TokenInfo entries; the two lists are
 * independent, and nothing links a balance's token_id to a TokenInfo.
 */
package io.bhex.app.account.bean.transfer;

import java.util.List;

public final class TransferAssetsData extends InnerTransferData {
    private List<TransferAccount> accounts;
    private List<TokenInfo> tokens;

    public final List<TransferAccount> getAccounts() {
        return this.accounts;
    }

    public final List<TokenInfo> getTokens() {
        return this.tokens;
    }

    public final void setAccounts(List<TransferAccount> accounts) {
        this.accounts = accounts;
    }

    public final void setTokens(List<TokenInfo> tokens) {
        this.tokens = tokens;
    }
}
