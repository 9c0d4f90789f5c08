/*
 * Interpolates a multi-dimensional position along straight segments between sample times.
 * getPosition clamps to the end rows outside the range, finds the segment with segment() and
 * blends its two rows by the fraction t. getSlopeVector uses the same segment lookup. The float
 * and single-number methods go through getPosition or getSlopeVector, and the single-number ones
 * return the first dimension. The constructor keeps the arrays it is given, so later changes to
 * them change the curve.
 */
package curve;

import app.chars.ViewUtils;

/**
 * Straight segments between the points: values[i] is the position at times[i] (times ascending).
 * Before the first time and after the last the end positions hold.
 */
public final class Linear extends ViewUtils {
    public final double[] times;
    public final double[][] values;

    public Linear(double[] times, double[][] values) {
        this.times = times;
        this.values = values;
    }

    // Index of the segment that holds x, from 0 to times.length - 2.
    private int segment(double x) {
        int i = 0;
        // The bound stops the scan at the last segment, so i + 1 is always a valid index. An x
        // equal to an inner time stays in the earlier segment. For example, with times {0, 1, 3}
        // and x = 2, 2 > 1 moves i to 1, and the bound n - 2 = 1 stops it there.
        while (i < times.length - 2 && x > times[i + 1]) {
            i++;
        }
        return i;
    }

    @Override
    public void getPosition(double x, double[] v) {
        int n = times.length;
        int dimensions = values[0].length;
        // A single point, or any x at or before the first time, gives the first row.
        if (x <= times[0] || n == 1) {
            System.arraycopy(values[0], 0, v, 0, dimensions);
            return;
        }
        if (x >= times[n - 1]) {
            System.arraycopy(values[n - 1], 0, v, 0, dimensions);
            return;
        }
        int i = segment(x);
        // t runs from 0 at times[i] to 1 at times[i + 1]. With times {0, 2} and x = 0.5, t is
        // 0.25, so v lies a quarter of the way from values[0] to values[1].
        double t = (x - times[i]) / (times[i + 1] - times[i]);
        for (int j = 0; j < dimensions; j++) {
            v[j] = values[i][j] + (values[i + 1][j] - values[i][j]) * t;
        }
    }

    @Override
    public void getPositionFloats(double x, float[] v) {
        double[] position = new double[values[0].length];
        getPosition(x, position);
        for (int j = 0; j < position.length; j++) {
            v[j] = (float) position[j];
        }
    }

    @Override
    public void getSlopeVector(double x, double[] v) {
        int dimensions = values[0].length;
        // Outside the range the end rows hold, so the slope there is zero. An x exactly at an end
        // time still gets that end segment's slope.
        if (times.length == 1 || x < times[0] || x > times[times.length - 1]) {
            for (int j = 0; j < dimensions; j++) {
                v[j] = 0.0;
            }
            return;
        }
        int i = segment(x);
        double h = times[i + 1] - times[i];
        for (int j = 0; j < dimensions; j++) {
            // The slope is the same at every x inside a segment, so it jumps at the inner times.
            v[j] = (values[i + 1][j] - values[i][j]) / h;
        }
    }

    @Override
    public double getSlope(double x) {
        double[] slope = new double[values[0].length];
        getSlopeVector(x, slope);
        return slope[0];
    }

    @Override
    public double[] getTimePoints() {
        return times;
    }

    @Override
    public double valueAt(double x) {
        double[] position = new double[values[0].length];
        getPosition(x, position);
        return position[0];
    }
}
