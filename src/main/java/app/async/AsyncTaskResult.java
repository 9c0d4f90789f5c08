/*
 * Pairs a task with its delivered values so one message carries both.
 */
package app.async;

public final class AsyncTaskResult {
    public final AsyncTask task;
    public final Object[] data;

    public AsyncTaskResult(AsyncTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
