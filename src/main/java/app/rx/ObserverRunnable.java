package app.rx;

import io.reactivex.disposables.Disposable;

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
        // From the running thread with a thread worker, only its executor is shut down (once). Every
        // other case disposes the worker.
        if (runner == Thread.currentThread()) {
            Worker w = worker;
            if ((Object) w instanceof io.reactivex.internal.schedulers.NewThreadWorker) {
                io.reactivex.internal.schedulers.NewThreadWorker threadWorker = (io.reactivex.internal.schedulers.NewThreadWorker) (Object) w;
                // shut the executor down only once
                threadWorker.shutdown();
                return;
            }
        }
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return worker.isDisposed();
    }
}
