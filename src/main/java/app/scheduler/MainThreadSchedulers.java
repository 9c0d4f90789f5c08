/*
 * Holds the single main-thread HandlerScheduler, taken from MainSchedulerHolder when the class is
 * first loaded; mainScheduler returns it.
 */
package app.scheduler;

public abstract class MainThreadSchedulers {
    public static final HandlerScheduler MAIN_THREAD;

    public static HandlerScheduler mainScheduler() {
        HandlerScheduler handlerScheduler = MAIN_THREAD;
        if (handlerScheduler != null) {
            return handlerScheduler;
        }
        throw new NullPointerException("scheduler == null");
    }

    static {
        HandlerScheduler scheduler;
        try {
            // A null holder value or any failure here goes through ExceptionHelper.wrapOrThrow, so
            // the class fails to initialise.
            scheduler = MainSchedulerHolder.scheduler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(th);
        }
        MAIN_THREAD = scheduler;
    }
}
