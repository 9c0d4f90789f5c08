package app.rx;

import app.disposable.Disposable;

public final class ObserverRunnable implements Disposable, Runnable {

    public final Runnable source;

    public final Worker worker;

    public Thread runner;

    public ObserverRunnable(
            Runnable source,
            Worker worker) {
        this.source = source;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Recorded so that dispose() can tell whether it is called from the running thread itself.
        runner = Thread.currentThread();
        try {
            source.run();
        } finally {
            // In finally, so the worker is released even when the source throws.
            dispose();
            runner = null;
        }
    }

    @Override
    public void dispose() {
        // From the running thread with a k_2 worker, only a.shutdown() is called, guarded by flag
        // b. Every other case disposes the worker.
        if (runner == Thread.currentThread()) {
            Worker w = worker;
            if (w instanceof io.reactivex.internal.schedulers.k_2) {
                io.reactivex.internal.schedulers.k_2 threadWorker = (io.reactivex.internal.schedulers.k_2) w;
                // shut the executor down only once
                if (!threadWorker.b) {
                    threadWorker.b = true;
                    threadWorker.a.shutdown();
                }
                return;
            }
        }
        worker.dispose();
    }
}
