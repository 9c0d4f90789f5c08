package com.airbnb.lottie;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.async.AsyncTask;

/**
 * Runs an AsyncTask's worker (kind 1). A task that ends before its worker started, e.g. after a
 * cancel, still gets its result posted (null), so it always finishes.
 */
public final class AsyncTaskFuture extends FutureTask {
    public final AsyncTask task;
    public final int kind;

    public AsyncTaskFuture(AsyncTask task, AsyncTaskWorker worker, int kind) {
        super(worker);
        this.task = task;
        this.kind = kind;
    }

    @Override
    protected final void done() {
        Object result = null;
        try {
            result = get();
        } catch (InterruptedException e) {
            // Interrupted while reading the result: nothing is posted from here.
            return;
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            result = null;
        }
        if (!task.taskInvoked.get()) {
            task.postResult(result);
        }
    }
}
