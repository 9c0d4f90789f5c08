package request;

import app.support.UserManager;

/**
 * A margin loan record query for the user's account: token, loan id, status, paging.
 */
public final class LoanRecordRequest {

    public String account_id = UserManager.getInstance().getAccountId();

    public String token_id = "";

    public String loan_id = "";

    public int status;

    /** The last loan already shown; empty for the first page. */
    public String from_loan_id = "";

    public int limit;
}
