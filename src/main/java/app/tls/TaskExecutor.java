package app.tls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small one-off tasks (request set-up, lookups) off the main thread, one pool for the app.
 */
public final class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
