package app.event;

/**
 * A bus message identified by its code (6: the depth digits changed, value the picked step).
 */
public final class MessageEvent {

    public final int code;
    public final String value;

    public MessageEvent(int code) {
        this(code, null);
    }

    public MessageEvent(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
