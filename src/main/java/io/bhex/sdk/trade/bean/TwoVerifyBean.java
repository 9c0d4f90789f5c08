/*
 * Holds the inputs of a second verification step in seven fields. One is the int auth_type; the
 * six Strings cover a captcha id and response, order and request ids, tradePwd and verify_code.
 * The accessors keep the snake_case names, as in getAuth_type. The class is Serializable and does
 * not extend BaseResponse.
 */
package io.bhex.sdk.trade.bean;

import java.io.Serializable;

public class TwoVerifyBean implements Serializable {
    /**
     * auth_type is a primitive int, so an unset value reads as 0, not null, and callers cannot
     * tell an unset value from an explicit 0.
     */
    private int auth_type;
    private String captcha_id;
    private String captcha_response;
    private String order_id;
    private String request_id;
    private String tradePwd;
    private String verify_code;

    public int getAuth_type() {
        return this.auth_type;
    }

    public String getCaptcha_id() {
        return this.captcha_id;
    }

    public String getCaptcha_response() {
        return this.captcha_response;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public String getTradePwd() {
        return this.tradePwd;
    }

    public String getVerify_code() {
        return this.verify_code;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public void setCaptcha_response(String captcha_response) {
        this.captcha_response = captcha_response;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setTradePwd(String tradePwd) {
        this.tradePwd = tradePwd;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
