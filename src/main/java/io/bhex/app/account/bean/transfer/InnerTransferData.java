/*
 * Serves as the base of every Data class here and of OrderDetailWrapper, holding the request ID,
 * order number, error code and two optional retry counters that each subclass inherits. The
 * response classes return this type from innerData, so code can read these shared fields without
 * knowing the concrete payload class.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public class InnerTransferData implements Serializable {
    private String error_code;
    private String order_no;
    /**
     * Both counters are boxed Integers, so null means absent and must be checked before unboxing
     * into an int.
     */
    private Integer remaining_attempts;
    private String request_id;
    private Integer retry_after_seconds;

    public final String getError_code() {
        return this.error_code;
    }

    public final String getOrder_no() {
        return this.order_no;
    }

    public final Integer getRemaining_attempts() {
        return this.remaining_attempts;
    }

    public final String getRequest_id() {
        return this.request_id;
    }

    public final Integer getRetry_after_seconds() {
        return this.retry_after_seconds;
    }

    public final void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public final void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public final void setRemaining_attempts(Integer remaining_attempts) {
        this.remaining_attempts = remaining_attempts;
    }

    public final void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public final void setRetry_after_seconds(Integer retry_after_seconds) {
        this.retry_after_seconds = retry_after_seconds;
    }
}
