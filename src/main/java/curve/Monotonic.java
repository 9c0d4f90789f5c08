/*
 * Evaluates piecewise cubic Hermite segments through per-dimension sample rows. Tangents are
 * limited so that no segment overshoots its end values. tangents() builds the tangent table on the
 * first position or slope query that falls inside the range and caches it. getPosition and
 * getSlopeVector then share segment() and the same t, using the Hermite basis or its derivative.
 * The cache is never cleared, so changes to times or values after that first query do not reach
 * the tangents.
 */
package curve;

import app.chars.ViewUtils;

/**
 * A smooth curve through the points (values[i] at times[i], times ascending) that never overshoots
 * between two of them: cubic Hermite segments with Fritsch-Carlson tangents. The fields are set by
 * the factory; the tangents are worked out on first use. Outside the times the end positions hold.
 */
public final class Monotonic extends ViewUtils {
    public double[] times;
    public double[][] values;
    /** Scratch row of one slope per dimension. */
    public double[] slopeTemp;
    private double[][] tangents;

    private double[][] tangents() {
        if (tangents != null) {
            return tangents;
        }
        int n = times.length;
        int dimensions = values[0].length;
        // secants[i][j] is the straight-line slope of segment i in dimension j.
        double[][] secants = new double[Math.max(n - 1, 0)][dimensions];
        double[][] result = new double[n][dimensions];
        for (int j = 0; j < dimensions; j++) {
            for (int i = 0; i < n - 1; i++) {
                secants[i][j] = (values[i + 1][j] - values[i][j]) / (times[i + 1] - times[i]);
            }
            if (n > 1) {
                // Each end tangent copies its neighbouring secant.
                result[0][j] = secants[0][j];
                result[n - 1][j] = secants[n - 2][j];
            }
            for (int i = 1; i < n - 1; i++) {
                // When the two secants differ in sign, or one of them is zero, the point is a
                // peak, a trough or a flat spot, and its tangent is 0. Otherwise the tangent is
                // the mean of the two secants. Secants 1 and 3 give 2; secants 1 and -1 give 0.
                result[i][j] = secants[i - 1][j] * secants[i][j] <= 0.0
                        ? 0.0
                        : (secants[i - 1][j] + secants[i][j]) * 0.5;
            }
            // A flat segment flattens both ends; steep tangents are scaled back into the
            // monotone region (alpha^2 + beta^2 <= 9).
            for (int i = 0; i < n - 1; i++) {
                double d = secants[i][j];
                if (d == 0.0) {
                    result[i][j] = 0.0;
                    result[i + 1][j] = 0.0;
                    continue;
                }
                // a and b are the two end tangents as multiples of the secant. With tangents 4 and
                // 0 on secant 1, hypot is 4, which is over 3. The scale 0.75 then brings them to 3
                // and 0.
                double a = result[i][j] / d;
                double b = result[i + 1][j] / d;
                double h = Math.hypot(a, b);
                if (h > 3.0) {
                    double t = 3.0 / h;
                    result[i][j] = t * a * d;
                    result[i + 1][j] = t * b * d;
                }
            }
        }
        // The table is cached here, so later queries reuse it without recomputing.
        tangents = result;
        return result;
    }

    // Index of the segment that holds x, from 0 to times.length - 2.
    private int segment(double x) {
        int i = 0;
        while (i < times.length - 2 && x > times[i + 1]) {
            i++;
        }
        return i;
    }

    @Override
    public void getPosition(double x, double[] v) {
        int n = times.length;
        int dimensions = values[0].length;
        if (n == 1 || x <= times[0]) {
            System.arraycopy(values[0], 0, v, 0, dimensions);
            return;
        }
        if (x >= times[n - 1]) {
            System.arraycopy(values[n - 1], 0, v, 0, dimensions);
            return;
        }
        // The tangents are built only when x falls strictly inside the range, so clamped queries
        // never compute them.
        double[][] m = tangents();
        int i = segment(x);
        double h = times[i + 1] - times[i];
        double t = (x - times[i]) / h;
        double t2 = t * t;
        double t3 = t2 * t;
        // h00 and h01 weight the end values, and h10 and h11 weight the end tangents. At t = 0
        // only h00 is 1, and at t = 1 only h01 is 1, so the curve passes through both points.
        double h00 = 2 * t3 - 3 * t2 + 1;
        double h10 = t3 - 2 * t2 + t;
        double h01 = -2 * t3 + 3 * t2;
        double h11 = t3 - t2;
        for (int j = 0; j < dimensions; j++) {
            // The tangents are per unit of x while t spans 0 to 1, so they are multiplied by the
            // segment width h.
            v[j] = h00 * values[i][j] + h10 * h * m[i][j] + h01 * values[i + 1][j] + h11 * h * m[i + 1][j];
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
        int n = times.length;
        int dimensions = values[0].length;
        if (n == 1 || x < times[0] || x > times[n - 1]) {
            for (int j = 0; j < dimensions; j++) {
                v[j] = 0.0;
            }
            return;
        }
        double[][] m = tangents();
        int i = segment(x);
        double h = times[i + 1] - times[i];
        double t = (x - times[i]) / h;
        double t2 = t * t;
        // These are the basis derivatives with respect to t. Dividing the value terms by h turns
        // them into slope per x. The tangent terms need no division because their h factors
        // cancel. At t = 0 only d10 is 1, so the slope equals m[i].
        double d00 = 6 * t2 - 6 * t;
        double d10 = 3 * t2 - 4 * t + 1;
        double d01 = -6 * t2 + 6 * t;
        double d11 = 3 * t2 - 2 * t;
        for (int j = 0; j < dimensions; j++) {
            v[j] = (d00 * values[i][j] + d01 * values[i + 1][j]) / h + d10 * m[i][j] + d11 * m[i + 1][j];
        }
    }

    @Override
    public double getSlope(double x) {
        // slopeTemp is reused across calls and replaced only when it is missing or its length
        // differs from the dimension count.
        if (slopeTemp == null || slopeTemp.length != values[0].length) {
            slopeTemp = new double[values[0].length];
        }
        getSlopeVector(x, slopeTemp);
        return slopeTemp[0];
    }

    @Override
    public double[] getTimePoints() {
        return times;
    }

    @Override
    public double valueAt(double x) {
        double[] position = new double[values[0].length];
        getPosition(x, position);
        // Only the first dimension is returned.
        return position[0];
    }
}
