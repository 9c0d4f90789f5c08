package app.coroutines.scheduler;

public final class BlockingIoDispatcher extends kotlinx.coroutines.h_2 {
    public static final BlockingIoDispatcher INSTANCE = new BlockingIoDispatcher();

    @Override
    public final void b(kotlin.coroutines.i_2 context, Runnable runnable) {
        // Routes every task to the shared scheduler under the blocking context.
        SharedScheduler.instance.scheduler.dispatch(runnable, TaskContexts.blockingContext);
    }
}
