package common;

import app.tls.TaskExecutor;

/**
 * Runs a task off the main thread, on the app's shared pool.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void runAsync(Runnable task) {
        TaskExecutor.execute(task);
    }
}
