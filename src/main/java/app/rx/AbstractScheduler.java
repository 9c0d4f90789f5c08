/*
 * Base scheduler that creates a fresh Worker for each task and runs a Runnable either once or
 * periodically on it. Static settings read from system properties choose the clock that Worker.now
 * uses and the drift tolerance that PeriodicTask uses. scheduleDirect wraps the task in
 * ObserverRunnable, which disposes its worker after running. schedulePeriodicallyDirect wraps it
 * in DisposableRunnable, so disposing the result also disposes the worker.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.TimeUnit;

public abstract class AbstractScheduler {

    public static final boolean useNanoTime;

    public static final long driftToleranceNanos;

    static {

        // Boolean.getBoolean is true only when the property equals "true"; otherwise Worker.now
        // reads currentTimeMillis.
        useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");

        // The tolerance is given in minutes and defaults to 15; for example, 15 becomes
        // 900,000,000,000 ns below.
        Long tolerance = Long.getLong("rx2.scheduler.drift-tolerance", 15);

        driftToleranceNanos = TimeUnit.MINUTES.toNanos(tolerance);

    }

    public abstract Worker createWorker();


    public Disposable scheduleDirect(Runnable run) {
        TimeUnit unit = TimeUnit.NANOSECONDS;
        final Worker w = createWorker();

        final ObserverRunnable task = new ObserverRunnable(run, w);

        // Zero delay in nanoseconds, so the task runs as soon as the worker allows.
        w.schedule(task, 0L, unit);

        return task;
    }


    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period) {
        // initialDelay and period are in seconds, because Worker.schedulePeriodically converts
        // them with TimeUnit.SECONDS.
        TimeUnit unit = TimeUnit.SECONDS;
        final Worker w = createWorker();

        DisposableRunnable d = new DisposableRunnable(run, w);

        Disposable p = w.schedulePeriodically(d, initialDelay, period);

        // EmptyDisposable means the worker did not accept the task; it is returned unchanged
        // instead of the wrapper.
        if (p == EmptyDisposable.INSTANCE) {
            return p;
        }

        return d;
    }


}
