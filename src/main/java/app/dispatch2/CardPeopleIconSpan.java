package app.dispatch2;

import android.os.Process;

/**
 * Wraps a runnable; the type picks what is done around it.
 */
public final class CardPeopleIconSpan implements Runnable {
    public final Runnable runnable;
    public final int type;

    public CardPeopleIconSpan(Runnable runnable, int type) {
        this.runnable = runnable;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            // Type 1 runs the work at background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        runnable.run();
    }
}
