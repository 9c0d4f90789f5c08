/*
 * Carries the amount limits and receiver details for one inner transfer, on top of the shared
 * status fields inherited from InnerTransferData. All amounts, the fee and the USD estimate are
 * strings, so decimal text passes through unchanged. The version, precision and limit flag are
 * primitives that read 0 or false when unset. The remaining count is a boxed Integer so it can be
 * absent.
 */
package io.bhex.app.account.bean.transfer;

public final class AmountInfoData extends InnerTransferData {
    /**
     * Kept as an opaque string; nothing here builds, parses or compares it.
     */
    private String amount_rule_fingerprint;
    private String available_amount;
    /**
     * A primitive long, so an unset value reads as 0 rather than null, and absence cannot be told
     * apart from a real zero.
     */
    private long config_version;
    /**
     * Defaults to false when never set; its getter uses the get prefix rather than is.
     */
    private boolean daily_times_limited;
    private String fee;
    private String from_account;
    /**
     * min_amount, max_amount, available_amount and transferable_max_amount are stored separately;
     * no method here checks that min is at most max or clamps one amount by another.
     */
    private String max_amount;
    private String min_amount;
    /**
     * Held by reference: the setter stores the caller's ReceiverView instance itself, so later
     * changes to that object show through this getter.
     */
    private ReceiverView receiver;
    private String receiver_input;
    /**
     * Boxed so it can be null when absent; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer remaining_times_today;
    private String token_id;
    private String token_name;
    /**
     * A primitive int that reads 0 until set, with no range check.
     */
    private int token_precision;
    private String transferable_max_amount;
    private String usd_estimate;

    public final String getAmount_rule_fingerprint() {
        return this.amount_rule_fingerprint;
    }

    public final String getAvailable_amount() {
        return this.available_amount;
    }

    public final long getConfig_version() {
        return this.config_version;
    }

    public final boolean getDaily_times_limited() {
        return this.daily_times_limited;
    }

    public final String getFee() {
        return this.fee;
    }

    public final String getFrom_account() {
        return this.from_account;
    }

    public final String getMax_amount() {
        return this.max_amount;
    }

    public final String getMin_amount() {
        return this.min_amount;
    }

    public final ReceiverView getReceiver() {
        return this.receiver;
    }

    public final String getReceiver_input() {
        return this.receiver_input;
    }

    public final Integer getRemaining_times_today() {
        return this.remaining_times_today;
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

    public final String getTransferable_max_amount() {
        return this.transferable_max_amount;
    }

    public final String getUsd_estimate() {
        return this.usd_estimate;
    }

    public final void setAmount_rule_fingerprint(String amount_rule_fingerprint) {
        this.amount_rule_fingerprint = amount_rule_fingerprint;
    }

    public final void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public final void setConfig_version(long config_version) {
        this.config_version = config_version;
    }

    public final void setDaily_times_limited(boolean daily_times_limited) {
        this.daily_times_limited = daily_times_limited;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    public final void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public final void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public final void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public final void setReceiver(ReceiverView receiver) {
        this.receiver = receiver;
    }

    public final void setReceiver_input(String receiver_input) {
        this.receiver_input = receiver_input;
    }

    public final void setRemaining_times_today(Integer remaining_times_today) {
        this.remaining_times_today = remaining_times_today;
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

    public final void setTransferable_max_amount(String transferable_max_amount) {
        this.transferable_max_amount = transferable_max_amount;
    }

    public final void setUsd_estimate(String usd_estimate) {
        this.usd_estimate = usd_estimate;
    }
}
