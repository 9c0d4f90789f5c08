/*
 * Runs a task's doInBackground off the main thread and hands its result back to the main looper.
 * execute may be called once per instance: it moves status from PENDING to RUNNING, stores the
 * arguments on the worker and submits the future to a shared SerialExecutor. That executor feeds
 * tasks one at a time into a shared thread pool. postResult wraps the task and result in an
 * AsyncTaskResult and posts it to a handler created once for all tasks.
 */
package app.async;

import android.os.Looper;

import com.airbnb.lottie.AsyncTaskFuture;
import com.airbnb.lottie.AsyncTaskWorker;

import io.bhex.baselib.core.AsyncTask$Status;

import ipc.binder.TaskHandler;

import util.threading.NamedThreadFactory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Pool sizing: cores+1 core threads, up to 2×cores+1, idle extras dropped after one second,
     * and a 128-slot queue. On an 8-core device that gives 9 core and 17 maximum threads. With the
     * default rejection policy, a submission when the queue is full and all threads are busy
     * throws RejectedExecutionException.
     */
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public static TaskHandler messageHandler;
    public static volatile SerialExecutor sDefaultExecutor;

    public volatile AsyncTask$Status status = AsyncTask$Status.PENDING;
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AsyncTaskWorker worker = new AsyncTaskWorker(this);
    public final AsyncTaskFuture future = new AsyncTaskFuture(this, worker, 1);

    static {
        int coreThreadCount = Runtime.getRuntime().availableProcessors();
        NamedThreadFactory threadFactory = new NamedThreadFactory(1);
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue(128);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                coreThreadCount + 1, (coreThreadCount * 2) + 1, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
        sDefaultExecutor = new SerialExecutor();
    }

    public abstract Result doInBackground(Params... params);

    public final void execute(Object... params) {
        SerialExecutor executor = sDefaultExecutor;
        // Only a PENDING task may start; the ordinal checks throw for a task already running or
        // already finished.
        if (this.status != AsyncTask$Status.PENDING) {
            int ord = this.status.ordinal();
            if (ord == 1) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            } else if (ord == 2) {
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        // Status becomes RUNNING before the future is queued, so a later execute call on this
        // instance fails.
        this.status = AsyncTask$Status.RUNNING;
        AsyncTaskWorker callback = this.worker;
        // The worker is given the arguments before the future is handed to the executor.
        callback.params = params;
        executor.execute(this.future);
    }

    // Delivers the result to the main thread through a lazily created handler.
    public final void postResult(Object result) {
        TaskHandler taskHandler;
        // The class-wide lock makes threads that post at the same time share one handler instead
        // of each creating one.
        synchronized (AsyncTask.class) {
            if (messageHandler == null) {
                messageHandler = new TaskHandler(Looper.getMainLooper(), 6);
            }
            taskHandler = messageHandler;
        }
        // Message code 1 carries the task together with its result wrapped as a one-element array.
        taskHandler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
    }
}
