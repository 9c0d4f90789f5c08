package app.tasks;

import app.dispatch2.ConfirmClickListener;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Holds an executor and four collaborators in public final fields. It adds no behaviour of its own
 * beyond declaring Dispatcher.
 */
public final class ExecutorHolder implements Dispatcher {
    /**
     * The logger is registered under ConfirmClickListener's class name, not this class's.
     */
    public static final Logger LOG = Logger.getLogger(ConfirmClickListener.class.getName());
    public final Executor executor;
    public final app.scheduler.AvatarPickCallback scheduler;
    public final app.store.CoroutineIntrinsics store;
    public final app.config.CoroutineIntrinsics config;
    public final app.listener.InitParams listener;

    public ExecutorHolder(Executor executor, app.scheduler.AvatarPickCallback scheduler, app.store.CoroutineIntrinsics store,
            app.config.CoroutineIntrinsics config, app.listener.InitParams listener) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.store = store;
        this.config = config;
        this.listener = listener;
    }
}
