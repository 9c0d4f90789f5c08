/*
 * Self-rescheduling Runnable built by Worker.schedulePeriodically. Each run executes the wrapped
 * task. Unless the shared SequentialDisposable is disposed, it then computes the next fire time,
 * schedules itself again on the same Worker and swaps the new handle into the disposable. Fire
 * times follow startNanos + count × periodNanos while the clock stays within the drift tolerance;
 * a clock jump rebases startNanos.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.TimeUnit;

public final class PeriodicTask implements Runnable {

    /**
     * Typed as Object but set from the Runnable constructor argument, and cast back in run.
     */
    public final Object runnable;

    /**
     * Shared with the caller of schedulePeriodically; swapping its content lets one dispose cancel
     * whichever run is pending.
     */
    public final SequentialDisposable disposable;

    public final long periodNanos;

    public final Worker scheduler;

    /**
     * Base of the fixed-rate schedule; rewritten when drift is detected.
     */
    public long startNanos;

    /**
     * Number of periods counted from startNanos; incremented on every run.
     */
    public long count;

    /**
     * Clock reading from the previous run, used to detect clock jumps.
     */
    public long lastRunNanos;

    public PeriodicTask(Worker scheduler, long startNanos, Runnable runnable, long lastRunNanos, SequentialDisposable disposable, long periodNanos) {
        this.scheduler = scheduler;
        this.runnable = runnable;
        this.disposable = disposable;
        this.periodNanos = periodNanos;
        this.lastRunNanos = lastRunNanos;
        this.startNanos = startNanos;
    }

    @Override
    public void run() {
        ((Runnable) runnable).run();

        SequentialDisposable serial = disposable;
        // Once disposed, no further run is scheduled, which ends the cycle.
        if (!serial.isDisposed()) {

            TimeUnit unit = TimeUnit.NANOSECONDS;
            Worker scheduler = this.scheduler;

            // Uses the same clock as schedulePeriodically, so wall-clock time unless useNanoTime
            // is set.
            long nowNanos = Worker.now(unit);
            long driftToleranceNanos = AbstractScheduler.driftToleranceNanos;
            long lastRunNanos = this.lastRunNanos;
            long periodNanos = this.periodNanos;

            long nextFire;
            // within the drift tolerance keep the fixed rate, otherwise restart the schedule from now
            if (nowNanos + driftToleranceNanos >= lastRunNanos && nowNanos < lastRunNanos + periodNanos + driftToleranceNanos) {
                // Fixed rate: with start S and period P, the first run sets count to 1 and aims at
                // S + P, the second at S + 2P, regardless of small lateness.
                nextFire = (++count) * periodNanos + startNanos;
            } else {
                // After a jump, for example the clock set back an hour, the next run is now + P.
                // startNanos is rebased as nextFire − P × count, so later fixed-rate targets line
                // up with the new time.
                nextFire = nowNanos + periodNanos;
                startNanos = nextFire - periodNanos * (++count);
            }

            this.lastRunNanos = nowNanos;

            // The delay is relative to now. For example, with S = 0 and P = 1 s, a run at 1.2 s
            // that raises count to 2 targets 2 s and waits 0.8 s.
            Disposable task = scheduler.schedule(this, nextFire - nowNanos, unit);
            // replace swaps in the new handle without disposing the previous one, which has
            // already run.
            serial.replace(task);
        }
    }
}
