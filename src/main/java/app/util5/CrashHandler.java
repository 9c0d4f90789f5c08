package app.util5;

import app.dispatch.FirebaseCallbackAdapter;

/**
 * Reads the shared adapter. This method neither rethrows nor passes the throwable on.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        FirebaseCallbackAdapter firebaseCallbackAdapter = (FirebaseCallbackAdapter) CrashReportHolder.reportAdapter;
        if (firebaseCallbackAdapter != null) {
            firebaseCallbackAdapter.getClass();
        }
    }
}
