package app.animation.utils;

import android.graphics.PointF;

public abstract class MiscUtils {
    /** A scratch point shared by the parsers. */
    public static final PointF sharedPoint = new PointF();
}
