package app.event;

/**
 * A bus message identified by its code (6: the depth digits changed).
 */
public final class MessageEvent {

    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
