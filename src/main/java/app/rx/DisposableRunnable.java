/*
 * Runnable wrapper that skips its delegate once disposed and ties disposal to a Worker. When the
 * delegate fails, the error is reported to CrashReportHolder, the worker is disposed, and the
 * error is rethrown through ExceptionHelper.wrapOrThrow.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import app.util5.CrashReportHolder;

public final class DisposableRunnable implements Disposable, Runnable {
    public final Runnable delegate;
    public final Worker worker;
    /**
     * Volatile, so a dispose on another thread is seen by the next run.
     */
    public volatile boolean disposed;

    public DisposableRunnable(Runnable delegate, Worker worker) {
        this.delegate = delegate;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (!disposed) {
            try {
                delegate.run();
            } catch (Throwable ex) {
                CrashReportHolder.handleThrowable(ex);
                worker.dispose();
                // wrapOrThrow throws Errors directly and returns a RuntimeException, wrapping
                // checked exceptions; the result is thrown here.
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(ex);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
