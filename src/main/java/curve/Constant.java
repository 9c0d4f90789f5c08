/*
 * Holds one position vector, value, and returns it for every x: positions copy it, slopes are
 * zero, and the one time point is time.
 */
package curve;

import app.chars.ViewUtils;

/**
 * A curve through a single point: every position is value, at any x, and it never moves.
 */
public final class Constant extends ViewUtils {
    public double time;
    public double[] value;

    @Override
    public void getPosition(double x, double[] v) {
        // Only value.length entries are written, so v must be at least that long.
        System.arraycopy(value, 0, v, 0, value.length);
    }

    @Override
    public void getPositionFloats(double x, float[] v) {
        for (int i = 0; i < value.length; i++) {
            v[i] = (float) value[i];
        }
    }

    @Override
    public void getSlopeVector(double x, double[] v) {
        for (int i = 0; i < value.length; i++) {
            v[i] = 0.0;
        }
    }

    @Override
    public double getSlope(double x) {
        return 0.0;
    }

    @Override
    public double[] getTimePoints() {
        return new double[]{time};
    }

    @Override
    public double valueAt(double x) {
        // Only the first dimension is returned.
        return value[0];
    }
}
