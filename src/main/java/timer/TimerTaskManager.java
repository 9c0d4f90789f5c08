package timer;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs refresh tasks on the main thread: addTask repeats a task every few seconds until it is
 * removed, runTask runs one once right away.
 */
public final class TimerTaskManager {

    /** Time between two runs of a repeating task. */
    public static final long PERIOD_MS = 3000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private TimerTaskManager() {
    }

    /** Starts task now and then repeats it; a task already added is restarted, not doubled. */
    public static void addTask(final Runnable task) {
        if (task == null) {
            return;
        }
        removeTask(task);
        handler.postAtTime(new Repeater(task), task, android.os.SystemClock.uptimeMillis());
    }

    /** Stops a task added with addTask; null or an unknown task is ignored. */
    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        handler.removeCallbacksAndMessages(task);
    }

    /** Runs task once on the main thread. */
    public static void runTask(Runnable task) {
        if (task != null) {
            handler.post(task);
        }
    }

    private static final class Repeater implements Runnable {
        private final Runnable task;

        Repeater(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            handler.postAtTime(this, task, android.os.SystemClock.uptimeMillis() + PERIOD_MS);
            task.run();
        }
    }
}
