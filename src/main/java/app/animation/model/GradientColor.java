package app.animation.model;

/**
 * A gradient's color stops: one color per position, positions running from 0 to 1.
 */
public final class GradientColor {
    public final int[] colors;
    public final float[] positions;

    public GradientColor(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
    }
}
