package io.bhex.baselib.network.response;

/**
 * Answer of the calls that only report whether they were done: {"success": true}.
 */
public class ResultResponse extends BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
