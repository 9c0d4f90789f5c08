package app.function;

/**
 * A one-argument function: gives the value mapped from its argument.
 */
public interface Callback {
    Object invoke(Object value);
}
