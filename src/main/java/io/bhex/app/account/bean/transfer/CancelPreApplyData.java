/*
 * Adds a status string and a boxed status update time to the shared transfer fields; the time is a
 * Long, so it may be null when absent.
 */
package io.bhex.app.account.bean.transfer;

public final class CancelPreApplyData extends InnerTransferData {
    private String status;
    private Long status_updated_at;

    public final String getStatus() {
        return this.status;
    }

    public final Long getStatus_updated_at() {
        return this.status_updated_at;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStatus_updated_at(Long status_updated_at) {
        this.status_updated_at = status_updated_at;
    }
}
