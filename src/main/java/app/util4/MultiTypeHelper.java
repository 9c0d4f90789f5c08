package app.util4;

import android.content.Context;

/**
 * kind 0 is the skin preference store: preferences holds the SharedPreferences that keep the saved
 * "skin-name" and "skin-strategy". SkinManager creates it once as instance.
 */
public final class MultiTypeHelper {
    public static volatile MultiTypeHelper instance;
    public final int kind;
    public final Object preferences;

    public MultiTypeHelper(Context context, int kind) {
        this.kind = kind;
        this.preferences = context.getSharedPreferences("skin", Context.MODE_PRIVATE);
    }
}
