/*
 * Mutable holder for an account's name and integer type, with plain accessors and no checks. The
 * fields start as null and 0.
 */
package app.model2;

public class AccountInfo {
    private String accountName;
    private int accountType;

    public String getAccountName() {
        return this.accountName;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public void setAccountName(String str) {
        this.accountName = str;
    }

    public void setAccountType(int i) {
        this.accountType = i;
    }
}
