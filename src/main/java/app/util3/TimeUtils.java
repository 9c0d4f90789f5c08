/*
 * Has no members; loading the class runs its empty private constructor once.
 */
package app.util3;

public final class TimeUtils {
    private TimeUtils() {

    }

    static {
        new TimeUtils();
    }
}
