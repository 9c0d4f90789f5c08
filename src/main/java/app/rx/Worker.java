/*
 * Abstract task runner whose subclasses implement delayed schedule. It adds immediate execution,
 * fixed-rate periodic scheduling through PeriodicTask, and a static clock. now reads
 * currentTimeMillis unless AbstractScheduler.useNanoTime is set, and both schedulePeriodically and
 * PeriodicTask take their times from it.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public abstract class Worker implements Disposable {

    public void execute(Runnable run) {
        // Zero delay in nanoseconds; the returned handle is discarded.
        schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    /**
     * initialDelayT and periodT are in seconds. Returns the outer SequentialDisposable, whose
     * content PeriodicTask swaps on each reschedule, so disposing it cancels the pending run.
     */
    public final Disposable schedulePeriodically(Runnable run, long initialDelayT, long periodT) {
        TimeUnit unit = TimeUnit.SECONDS;
        // first holds the handle of the initial run and starts as sd's content.
        SequentialDisposable first = new SequentialDisposable();

        final SequentialDisposable sd = new SequentialDisposable(first);

        long periodNanos = unit.toNanos(periodT);
        long firstNowNanos = now(TimeUnit.NANOSECONDS);
        // With an initial delay of 5 s at time N, the schedule base is N + 5,000,000,000 ns, and
        // lastRunNanos starts at N.
        long firstStartNanos = firstNowNanos + unit.toNanos(initialDelayT);

        PeriodicTask periodicTask = new PeriodicTask(this, firstStartNanos, run, firstNowNanos, sd, periodNanos);
        // The first run uses the raw delay in seconds; later runs use nanosecond delays computed
        // by PeriodicTask.
        Disposable d = schedule(periodicTask, initialDelayT, unit);
        // When the schedule is not accepted, EmptyDisposable is returned directly and sd is
        // dropped.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        // Puts the initial run's handle into first, so disposing sd before that run cancels it.
        first.replace(d);

        return sd;
    }

    public static long now(TimeUnit unit) {
        if (!AbstractScheduler.useNanoTime) {
            // Wall-clock milliseconds converted to the requested unit; for example, NANOSECONDS
            // multiplies by 1,000,000.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
        // Monotonic nanoseconds, which are meaningful only as differences.
        return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }
}
