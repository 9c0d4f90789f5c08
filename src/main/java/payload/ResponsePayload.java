package payload;

/**
 * The acknowledgment the app sends back to a web page's bridge call, as JSON {"code": code}.
 */
public final class ResponsePayload {
    public final int code;

    public ResponsePayload(int code) {
        this.code = code;
    }
}
