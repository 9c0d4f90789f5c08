package com.airbnb.lottie;

import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

import app.async.AsyncTask;

/**
 * The background half of an AsyncTask: runs doInBackground with the parameters stored in params at
 * background priority, and always posts what it produced (null after a failure).
 */
public final class AsyncTaskWorker implements Callable {
    public final AsyncTask task;
    public Object[] params;

    public AsyncTaskWorker(AsyncTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        task.taskInvoked.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.doInBackground(params);
            Binder.flushPendingCommands();
        } catch (Throwable t) {
            // A failed run counts as cancelled.
            task.cancelled.set(true);
            throw t;
        } finally {
            task.postResult(result);
        }
        return result;
    }
}
