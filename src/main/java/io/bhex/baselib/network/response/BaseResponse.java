package io.bhex.baselib.network.response;

import java.io.Serializable;

/**
 * Common envelope of every server answer. An empty code (or "0"/"200") with no msg means success;
 * otherwise code carries the server's error code and msg its text.
 */
public class BaseResponse implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
