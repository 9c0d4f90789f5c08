package androidx.appcompat.widget;

public abstract class y3 extends k2_2 {
    /**
     * Static, so one value is shared across all subclasses; it starts false.
     */
    public static boolean a;
}
