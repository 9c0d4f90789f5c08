package request;

import app.support.UserManager;

/**
 * A margin repayment record query for the user's account: token, loan order, paging.
 */
public final class RepayRecordRequest {

    public String account_id = UserManager.getInstance().getAccountId();

    public String token_id = "";

    public String loan_order_id = "";

    /** The last repayment already shown; empty for the first page. */
    public String from_repay_id = "";

    public int limit;
}
