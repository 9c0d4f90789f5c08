/*
 * Passes the given Resources to ResourcesWrapper and adds one static boolean.
 */
package androidx.appcompat.widget;

import android.content.res.Resources;

public abstract class y3 extends ResourcesWrapper {
    public static boolean a;

    public y3(Resources resources) {
        super(resources);
    }
}
