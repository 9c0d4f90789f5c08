package errors;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The server's error code of a reply that did not succeed.
 */
public final class ErrorCodeUtils {

    private ErrorCodeUtils() {
    }

    public static String getErrorCode(BaseResponse response) {
        return response.getCode();
    }
}
