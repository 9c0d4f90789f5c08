package androidx.appcompat.app;

import android.content.Context;

/**
 * A screen's delegate, with the context it was made for.
 */
public abstract class ScreenDelegateImpl extends ScreenDelegate {
    public Context context;
}
