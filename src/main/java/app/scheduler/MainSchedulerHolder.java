package app.scheduler;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the scheduler that posts work to the main looper.
 */
final class MainSchedulerHolder {
    static final HandlerScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
