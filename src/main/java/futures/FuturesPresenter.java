package futures;

/**
 * What a futures dialog reports back to: listener is the position row's action that opened it,
 * whose adapter gives the screen's context.
 */
public final class FuturesPresenter {
    public final Object listener;

    public FuturesPresenter(Object listener) {
        this.listener = listener;
    }
}
