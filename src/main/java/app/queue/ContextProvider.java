package app.queue;

/**
 * Hands a context to whoever needs one; context holds the android Context it was made with.
 */
public class ContextProvider {
    public final Object context;

    public ContextProvider(Object context) {
        this.context = context;
    }
}
