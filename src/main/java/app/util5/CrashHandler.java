package app.util5;

import app.dispatch.FirebaseCallbackAdapter;

/**
 * Reads the shared adapter, then passes the throwable on to the handler it replaced.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        FirebaseCallbackAdapter firebaseCallbackAdapter = (FirebaseCallbackAdapter) CrashReportHolder.reportAdapter;
        if (firebaseCallbackAdapter != null) {
            firebaseCallbackAdapter.getClass();
        }
        if (CrashReportHolder.previousHandler != null) {
            CrashReportHolder.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
