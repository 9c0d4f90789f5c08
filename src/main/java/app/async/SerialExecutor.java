/*
 * Queues tasks and releases them to the shared AsyncTask pool one at a time. execute wraps each
 * runnable in a TaskRunnable and schedules only when nothing is active. scheduleNext clears active
 * when the queue is empty, so the next execute starts scheduling again.
 */
package app.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.dispatch.TaskRunnable;

public final class SerialExecutor implements Executor {
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable active;

    public final synchronized void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();

        this.active = runnable;

        if (runnable != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        this.tasks.offer(new TaskRunnable(1, this, runnable));

        if (this.active == null) {
            scheduleNext();
        }
    }
}
