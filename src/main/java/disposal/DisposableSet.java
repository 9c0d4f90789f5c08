/*
 * Collects subscriptions and disposes them together. add and dispose both lock on the set, so an
 * item is either stored before disposal and disposed with the rest, or disposed as soon as it is
 * added.
 */
package disposal;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The subscriptions of a service, disposed together; one added after disposal is disposed at once.
 */
public final class DisposableSet {
    public final int kind;
    /**
     * volatile lets reads outside the lock see the latest value.
     */
    public volatile boolean disposed;
    public final ArrayList<Object> items = new ArrayList<>();

    public DisposableSet(int kind) {
        this.kind = kind;
    }

    public synchronized void add(Object disposable) {
        if (disposed) {
            disposeOne(disposable);
            return;
        }
        items.add(disposable);
    }

    public synchronized void dispose() {
        // A second call does nothing.
        if (disposed) {
            return;
        }
        disposed = true;
        for (Object item : items) {
            disposeOne(item);
        }
        items.clear();
    }

    public static void disposeOne(Object item) {
        // Items that are not Disposable are stored but skipped when disposing.
        if (item instanceof Disposable) {
            ((Disposable) item).dispose();
        }
    }
}
