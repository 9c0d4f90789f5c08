package stream;

/**
 * Tells apart the AssertionError some Android versions throw when a socket whose peer is gone is
 * closed ("getsockname failed"); that one is only logged.
 */
public abstract class InitParams {
    public static boolean isExpectedError(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
