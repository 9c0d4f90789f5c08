package androidx.appcompat.app;

/**
 * A parsed price or amount step: a is its scale and b its NumberUtils$GrainType.
 */
public final class g_2 {

    public final int a;
    public final Object b;

    public g_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }
}
