package app.util2;

import androidx.emoji2.text.MainLoopGuard;

public abstract class Preconditions {
    /**
     * Shared MainLoopGuard built with argument 3.
     */
    public static final MainLoopGuard defaultInstance = new MainLoopGuard(3);

    /**
     * Throws NullPointerException carrying msg when obj is null, and otherwise does nothing.
     */
    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }
}
