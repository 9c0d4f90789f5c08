// Stand-in for skin-support 4's skin loader strategy, under the package SkinManager names. Only the
// app's own resources exist here, so every kind accepts the saved skin name as it is.
package app.skinstrategy;

import android.content.Context;

public final class SkinStrategy {
    public final int kind;

    public SkinStrategy(int kind) {
        this.kind = kind;
    }

    /** Returns the name of the skin now in use; the app's own resources serve every name. */
    public String load(Context context, String skinName) {
        return skinName;
    }
}
