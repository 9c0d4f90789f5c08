package app.rx;

public final class RxDefaults {
    /**
     * Buffer size of the observe-on queue, read once from rx2.buffer-size (default 128, at least 1).
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    private RxDefaults() {
    }
}
