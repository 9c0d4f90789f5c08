/*
 * Base executor dispatcher that sends every runnable to its scheduler field under the default task
 * context and ignores the coroutine context. The scheduler field must be assigned before the first
 * dispatch call.
 */
package app.coroutines.scheduler;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public abstract class SchedulerDispatcher extends ExecutorCoroutineDispatcher {
    public TaskScheduler scheduler;

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        TaskScheduler scheduler = this.scheduler;
        AtomicLongFieldUpdater stateUpdater = TaskScheduler.stateUpdater;
        scheduler.dispatch(runnable, TaskContexts.defaultContext);
    }
}
