/*
 * Describes a verification code step: which methods are offered, which one is in use with its
 * masked target, the code send status, and several optional expiry times and remaining counts.
 * Both SecurityCodeResponse and SubmitTransferResponse carry this type as their payload. Unlike
 * the other Data classes it is not declared final, so it can be extended, though its accessors
 * stay final.
 */
package io.bhex.app.account.bean.transfer;

import java.util.List;

public class PreApplyData extends InnerTransferData {
    /**
     * Each entry pairs a method with a masked target; the list may be null, and nothing checks
     * that verify_method is one of its entries.
     */
    private List<AvailableMethod> available_methods;
    /**
     * The three time fields are boxed Longs, so each can be null; nothing here orders them or
     * checks that resend_available_at comes before code_expires_at.
     */
    private Long code_expires_at;
    private String code_order_id;
    private String code_send_status;
    private String masked_target;
    private Long pre_apply_expires_at;
    /**
     * Both counts are boxed Integers, so null means absent and must be checked before unboxing
     * into an int.
     */
    private Integer remaining_resend_times;
    private Integer remaining_send_times;
    private Long resend_available_at;
    /**
     * Free text; any string is accepted.
     */
    private String status;
    private String verify_method;

    public final List<AvailableMethod> getAvailable_methods() {
        return this.available_methods;
    }

    public final Long getCode_expires_at() {
        return this.code_expires_at;
    }

    public final String getCode_order_id() {
        return this.code_order_id;
    }

    public final String getCode_send_status() {
        return this.code_send_status;
    }

    public final String getMasked_target() {
        return this.masked_target;
    }

    public final Long getPre_apply_expires_at() {
        return this.pre_apply_expires_at;
    }

    public final Integer getRemaining_resend_times() {
        return this.remaining_resend_times;
    }

    public final Integer getRemaining_send_times() {
        return this.remaining_send_times;
    }

    public final Long getResend_available_at() {
        return this.resend_available_at;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getVerify_method() {
        return this.verify_method;
    }

    public final void setAvailable_methods(List<AvailableMethod> available_methods) {
        this.available_methods = available_methods;
    }

    public final void setCode_expires_at(Long code_expires_at) {
        this.code_expires_at = code_expires_at;
    }

    public final void setCode_order_id(String code_order_id) {
        this.code_order_id = code_order_id;
    }

    public final void setCode_send_status(String code_send_status) {
        this.code_send_status = code_send_status;
    }

    public final void setMasked_target(String masked_target) {
        this.masked_target = masked_target;
    }

    public final void setPre_apply_expires_at(Long pre_apply_expires_at) {
        this.pre_apply_expires_at = pre_apply_expires_at;
    }

    public final void setRemaining_resend_times(Integer remaining_resend_times) {
        this.remaining_resend_times = remaining_resend_times;
    }

    public final void setRemaining_send_times(Integer remaining_send_times) {
        this.remaining_send_times = remaining_send_times;
    }

    public final void setResend_available_at(Long resend_available_at) {
        this.resend_available_at = resend_available_at;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setVerify_method(String verify_method) {
        this.verify_method = verify_method;
    }
}
