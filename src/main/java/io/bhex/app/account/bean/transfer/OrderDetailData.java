/*
 * Describes one transfer order in full, from its amounts and token to its status, failure details
 * and counterparty, all set field by field with no validation. It sits inside OrderDetailWrapper;
 * because it also extends InnerTransferData, it carries its own set of shared error and retry
 * fields, apart from the wrapper's ones that OrderDetailResponse.innerData exposes.
 */
package io.bhex.app.account.bean.transfer;

public final class OrderDetailData extends InnerTransferData {
    /**
     * amount, received_amount and fee are separate strings; nothing here computes received_amount
     * from the other two, so no arithmetic relation between them is enforced.
     */
    private String amount;
    /**
     * A boxed Long, so it can be null, unlike created_at, a primitive long that reads 0 when
     * unset.
     */
    private Long completed_at;
    /**
     * Held by reference: the setter stores the given CounterpartyView instance itself and the
     * getter returns it, possibly null.
     */
    private CounterpartyView counterparty;
    private long created_at;
    private String direction;
    /**
     * fail_code and fail_message are independent strings; either may be set without the other.
     */
    private String fail_code;
    private String fail_message;
    private String fee;
    private String from_account;
    private String memo;
    private String received_amount;
    /**
     * Free text here; any value can be stored.
     */
    private String status;
    private String token_id;
    private String token_name;
    /**
     * A primitive int defaulting to 0, with no range check.
     */
    private int token_precision;
    private String verify_method;

    public final String getAmount() {
        return this.amount;
    }

    public final Long getCompleted_at() {
        return this.completed_at;
    }

    public final CounterpartyView getCounterparty() {
        return this.counterparty;
    }

    public final long getCreated_at() {
        return this.created_at;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final String getFail_code() {
        return this.fail_code;
    }

    public final String getFail_message() {
        return this.fail_message;
    }

    public final String getFee() {
        return this.fee;
    }

    public final String getFrom_account() {
        return this.from_account;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final String getReceived_amount() {
        return this.received_amount;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getToken_id() {
        return this.token_id;
    }

    public final String getToken_name() {
        return this.token_name;
    }

    public final int getToken_precision() {
        return this.token_precision;
    }

    public final String getVerify_method() {
        return this.verify_method;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setCompleted_at(Long completed_at) {
        this.completed_at = completed_at;
    }

    public final void setCounterparty(CounterpartyView counterparty) {
        this.counterparty = counterparty;
    }

    public final void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public final void setDirection(String direction) {
        this.direction = direction;
    }

    public final void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    public final void setFail_message(String fail_message) {
        this.fail_message = fail_message;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    public final void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final void setReceived_amount(String received_amount) {
        this.received_amount = received_amount;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public final void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public final void setToken_precision(int token_precision) {
        this.token_precision = token_precision;
    }

    public final void setVerify_method(String verify_method) {
        this.verify_method = verify_method;
    }
}
