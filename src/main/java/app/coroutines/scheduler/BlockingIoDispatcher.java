/*
 * Singleton coroutine dispatcher that hands every runnable to SharedScheduler.instance's scheduler
 * under the blocking task context and ignores the coroutine context.
 */
package app.coroutines.scheduler;

public final class BlockingIoDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final BlockingIoDispatcher INSTANCE = new BlockingIoDispatcher();

    @Override
    public final void dispatch(kotlin.coroutines.CoroutineContext context, Runnable runnable) {
        SharedScheduler.instance.scheduler.dispatch(runnable, TaskContexts.blockingContext);
    }
}
