/*
 * Adds a status, a fail code and a boxed status update time to the shared fields; it has the same
 * status pair as CancelPreApplyData plus fail_code.
 */
package io.bhex.app.account.bean.transfer;

public final class VerifyCodeData extends InnerTransferData {
    private String fail_code;
    private String status;
    /**
     * A Long that may be null; unboxing it without a null check throws NullPointerException.
     */
    private Long status_updated_at;

    public final String getFail_code() {
        return this.fail_code;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getStatus_updated_at() {
        return this.status_updated_at;
    }

    public final void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStatus_updated_at(Long status_updated_at) {
        this.status_updated_at = status_updated_at;
    }
}
