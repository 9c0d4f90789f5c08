package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;

/**
 * Reaches datatransport's package-private SafeLoggingExecutor: tasks run on the given executor,
 * and an exception a task throws is logged instead of being thrown on.
 */
public final class SafeLoggingExecutors {
    private SafeLoggingExecutors() {
    }

    public static Executor wrap(Executor executor) {
        return new SafeLoggingExecutor(executor);
    }
}
