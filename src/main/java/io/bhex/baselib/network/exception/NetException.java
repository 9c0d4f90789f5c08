package io.bhex.baselib.network.exception;

import java.io.IOException;

/**
 * A request the server refused: code is the server's error code (or the HTTP status), showMessage
 * the text to show the user.
 */
public class NetException extends IOException {
    private final String code;
    private final String showMessage;

    public NetException(String code, String showMessage) {
        super(code + ":" + showMessage);
        this.code = code;
        this.showMessage = showMessage;
    }

    public String getCode() {
        return this.code;
    }

    public String getShowMessage() {
        return this.showMessage;
    }
}
