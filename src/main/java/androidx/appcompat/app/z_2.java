package androidx.appcompat.app;

import android.content.Context;

/**
 * A screen's delegate, with the context it was made for (k).
 */
public abstract class z_2 extends m_2 {
    public Context k;
}
