/*
 * Lazily creates one shared LaunchFlags with inited set to false, using double-checked locking on
 * the class and a volatile field so other threads see the finished object.
 */
package app.util5;

public final class LaunchFlags {
    public static volatile LaunchFlags instance;
    public boolean inited;

    public static LaunchFlags getInstance() {
        if (instance == null) {
            synchronized (LaunchFlags.class) {
                if (instance == null) {
                    LaunchFlags flags = new LaunchFlags();
                    flags.inited = false;
                    instance = flags;
                }
            }
        }
        return instance;
    }
}
