package socket;

/**
 * A socket listener whose handler of pushed data is named onSuccess: a push delivered to
 * onMessage goes to onSuccess.
 */
public interface ResponseListener extends SocketListener {
    void onSuccess(Object data);

    @Override
    default void onMessage(Object t) {
        onSuccess(t);
    }
}
