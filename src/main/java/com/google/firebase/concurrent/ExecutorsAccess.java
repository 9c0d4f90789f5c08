package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The app-wide executors that Firebase's registrar keeps, for the app's component factories.
 */
public final class ExecutorsAccess {
    public static final Lazy<ScheduledExecutorService> backgroundExecutor = ExecutorsRegistrar.BG_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> blockingExecutor = ExecutorsRegistrar.BLOCKING_EXECUTOR;
    public static final Lazy<ScheduledExecutorService> lightweightExecutor = ExecutorsRegistrar.LITE_EXECUTOR;

    private ExecutorsAccess() {
    }
}
