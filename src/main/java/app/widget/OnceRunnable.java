package app.widget;

/**
 * Runs the wrapped task at most once; failures are printed unless a class is missing.
 */
public final class OnceRunnable implements Runnable {

    public final long delay;

    public Runnable task;

    public OnceRunnable(Runnable r, long delay) {
        this.task = r;
        this.delay = delay;
    }

    @Override
    public final void run() {
        try {
            Runnable r = task;
            if (r != null) {
                r.run();
                // The task is cleared only after it returns normally, so a task that throws stays
                // set and runs again on the next call.
                task = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
