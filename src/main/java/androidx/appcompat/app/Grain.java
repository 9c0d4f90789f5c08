package androidx.appcompat.app;

/**
 * A parsed price or amount step: its scale and its NumberUtils$GrainType.
 */
public final class Grain {

    public final int scale;
    public final Object type;

    public Grain(int scale, Object type) {
        this.scale = scale;
        this.type = type;
    }
}
