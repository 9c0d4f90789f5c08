/*
 * Has no members; loading the class runs its empty private constructor once.
 */
package app.util3;

public final class ViewUtils {
    private ViewUtils() {

    }

    static {
        new ViewUtils();
    }
}
