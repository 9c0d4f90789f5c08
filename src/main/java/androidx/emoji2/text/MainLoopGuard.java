package androidx.emoji2.text;

import android.os.Looper;

/**
 * Runnable picked by kind. Kind 3 is the shared do-nothing instance (Preconditions.defaultInstance).
 * Kind 4 is posted to the main looper once the crash handler is installed: it keeps the main
 * thread's loop running, handing each throwable that escapes a message to the thread's uncaught
 * exception handler instead of letting the main thread die.
 */
public final class MainLoopGuard implements Runnable {
    public final int kind;

    public MainLoopGuard(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                Thread mainThread = Looper.getMainLooper().getThread();
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable throwable) {
                        Thread.UncaughtExceptionHandler handler = mainThread.getUncaughtExceptionHandler();
                        if (handler != null) {
                            handler.uncaughtException(mainThread, throwable);
                        }
                    }
                }
            }
            default:
        }
    }
}
