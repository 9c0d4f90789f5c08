/*
 * Turns parsed SVG-style path data into drawing calls on an android.graphics.Path, where each node
 * holds one command letter plus its numeric arguments. toPath walks the nodes in order and carries
 * the current point, the last control point and the start of the current sub-path from node to
 * node. This lets relative commands, smooth-curve reflections and closes resolve correctly. Path
 * has no call for elliptical arcs, so toPath hands them to arcToBeziers, which approximates each
 * arc with cubic curves of at most 45 degrees each.
 */
package app.graphics;

import android.graphics.Path;

public final class PathDataNode {

    /**
     * Command letter: uppercase means absolute coordinates and lowercase means relative to the
     * current point.
     */
    public char command;

    /**
     * Arguments for one or more repetitions of the command, grouped by the per-command count
     * chosen in toPath.
     */
    public float[] values;

    /**
     * Appends an elliptical arc from (startX, startY) to (endX, endY) to the path as a series of cubic curves.
     */
    public static void arcToBeziers(Path path, float startX, float startY, float endX, float endY, float radiusX,
            float radiusY, float rotation, boolean largeArcFlag, boolean sweepFlag) {
        // Rotation arrives in degrees. Its cosine and sine are used both to map the points into
        // unit space and to map the centre back out.
        double rotationRad = Math.toRadians(rotation);
        double cosRot = Math.cos(rotationRad);
        double sinRot = Math.sin(rotationRad);
        double prevX = startX;
        double prevY = startY;
        double rx = radiusX;
        // start and end points mapped into the unit-circle space of the ellipse
        double unitStartX = (prevY * sinRot + prevX * cosRot) / rx;
        double ry = radiusY;
        double unitStartY = (prevY * cosRot + -startX * sinRot) / ry;
        double endYValue = endY;
        double unitEndX = (endYValue * sinRot + endX * cosRot) / rx;
        double unitEndY = (endYValue * cosRot + -endX * sinRot) / ry;
        // In unit space the centre lies on the perpendicular bisector of the chord, at a distance
        // of sqrt(1 - d²/4) from the midpoint, where d is the chord length.
        double deltaX = unitStartX - unitEndX;
        double deltaY = unitStartY - unitEndY;
        double midX = (unitStartX + unitEndX) / 2.0;
        double midY = (unitStartY + unitEndY) / 2.0;
        double distanceSq = deltaY * deltaY + deltaX * deltaX;
        // Coincident start and end points give a zero chord, and nothing is appended.
        if (distanceSq != 0.0) {
            // Multiplying the chord vector by sqrt(1/d² - 1/4) gives an offset of length sqrt(1 -
            // d²/4). The value goes negative when d exceeds 2, the diameter of the unit circle.
            double discriminant = 1.0 / distanceSq - 0.25;
            if (discriminant < 0.0) {
                // radii too small to reach the end point: scale them up and retry
                float scale = (float) (Math.sqrt(distanceSq) / 1.99999);
                arcToBeziers(path, startX, startY, endX, endY, radiusX * scale, scale * radiusY, rotation,
                        largeArcFlag, sweepFlag);
                return;
            }
            double root = Math.sqrt(discriminant);
            double offsetX = deltaX * root;
            double offsetY = root * deltaY;
            double centerX;
            double centerY;
            // The offset is the chord vector turned a quarter turn. Of the two possible centres,
            // this choice puts the centre on the side of the chord that gives the arc the flags
            // ask for.
            if (largeArcFlag == sweepFlag) {
                centerX = midX - offsetY;
                centerY = midY + offsetX;
            } else {
                centerX = midX + offsetY;
                centerY = midY - offsetX;
            }
            double angle = Math.atan2(unitStartY - centerY, unitStartX - centerX);
            double sweepAngle = Math.atan2(unitEndY - centerY, unitEndX - centerX) - angle;
            // Forces the sweep's sign to match sweepFlag, positive for true, by adding or
            // subtracting a full turn. For example, a raw sweep of -1.0 with sweepFlag true
            // becomes about 5.28.
            if (sweepFlag != sweepAngle >= 0.0) {
                if (sweepAngle > 0.0) {
                    sweepAngle -= 6.283185307179586;
                } else {
                    sweepAngle += 6.283185307179586;
                }
            }
            // Maps the centre back out of unit space: first scale by the radii, then rotate by the
            // rotation.
            double scaledCenterX = centerX * rx;
            double scaledCenterY = centerY * ry;
            double ellipseCenterX = scaledCenterX * cosRot - scaledCenterY * sinRot;
            double ellipseCenterY = scaledCenterY * cosRot + scaledCenterX * sinRot;
            // Uses one segment for each started 45 degrees of sweep. A sweep of π/2 gives 2
            // segments, a sweep of 3.0 gives ceil(3.82) = 4, and a zero sweep gives none.
            int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
            double cosRot2 = Math.cos(rotationRad);
            double sinRot2 = Math.sin(rotationRad);
            double cosAngle = Math.cos(angle);
            double sinAngle = Math.sin(angle);
            double negRx = -rx;
            double negRxCos = negRx * cosRot2;
            double rySin = ry * sinRot2;
            // derivX and derivY are the ellipse's tangent at the segment's start, that is, its
            // derivative with respect to the angle.
            double derivX = negRxCos * sinAngle - rySin * cosAngle;
            double negRxSin = negRx * sinRot2;
            double ryCos = ry * cosRot2;
            // Every segment spans the same angle, so step in the loop equals segmentAngle on each
            // pass.
            double segmentAngle = sweepAngle / segments;
            double derivY = cosAngle * ryCos + sinAngle * negRxSin;
            int segment = 0;
            while (segment < segments) {
                double nextAngle = angle + segmentAngle;
                double sinNext = Math.sin(nextAngle);
                double cosNext = Math.cos(nextAngle);
                // End point of this segment on the rotated and translated ellipse.
                double pointX = rx * cosRot2 * cosNext + ellipseCenterX - rySin * sinNext;
                double pointY = ryCos * sinNext + (rx * sinRot2 * cosNext + ellipseCenterY);
                double nextDerivX = negRxCos * sinNext - rySin * cosNext;
                double nextDerivY = cosNext * ryCos + sinNext * negRxSin;
                double step = nextAngle - angle;
                double tan = Math.tan(step / 2.0);
                double sinStep = Math.sin(step);
                // Length factor for the control points: each one sits alpha times the tangent away
                // from its endpoint, which keeps the cubic close to the true arc over angles this
                // small.
                double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinStep / 3.0;
                path.rLineTo(0.0F, 0.0F);
                // The first control point leaves the previous point along its tangent, and the
                // second comes into the new point against its tangent.
                path.cubicTo((float) (derivX * alpha + prevX), (float) (derivY * alpha + prevY),
                        (float) (pointX - alpha * nextDerivX), (float) (pointY - alpha * nextDerivY), (float) pointX,
                        (float) pointY);
                segment++;
                // The end point and tangent carry over as the next segment's start, so the
                // segments join smoothly. The first segment assumes the path's current point is
                // (startX, startY).
                prevY = pointY;
                angle = nextAngle;
                derivY = nextDerivY;
                derivX = nextDerivX;
                prevX = pointX;
            }
        }
    }

    /**
     * The values of each node must come in whole groups of the count chosen below; a trailing
     * partial group indexes past the end of values and throws ArrayIndexOutOfBoundsException.
     * State starts at all zeros, so a leading relative move is measured from (0, 0).
     */
    public static void toPath(PathDataNode[] nodes, Path path) {
        // current x/y, last control point x/y, start of current sub-path x/y
        float[] current = new float[6];
        // Starting as 'm' means a leading S or T finds no earlier curve and does not reflect.
        char previousCommand = 'm';
        for (int i = 0; i < nodes.length; i++) {
            PathDataNode node = nodes[i];
            char command = node.command;
            float[] values = node.values;
            float currentX = current[0];
            float currentY = current[1];
            float controlX = current[2];
            float controlY = current[3];
            float subpathStartX = current[4];
            float subpathStartY = current[5];
            // Number of floats consumed per repetition. For example, an L node with values {30,
            // 40, 40, 50} draws two lines, at k = 0 and k = 2.
            int increment;
            switch (command) {
                case 'A':
                case 'a':
                    // Each arc group is rx, ry, rotation, large-arc flag, sweep flag, x, y.
                    increment = 7;
                    break;
                case 'C':
                case 'c':
                    increment = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    increment = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    increment = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing moves back to the sub-path start and makes it both the current point
                    // and the control point. Z carries no values, so the loop below does not run
                    // for it.
                    path.close();
                    path.moveTo(subpathStartX, subpathStartY);
                    currentX = subpathStartX;
                    controlX = currentX;
                    currentY = subpathStartY;
                    controlY = currentY;
                    // falls through
                default:
                    // M, L, T and their lowercase forms take x, y pairs. Unknown letters also step
                    // by 2 but draw nothing.
                    increment = 2;
                    break;
            }
            for (int k = 0; k < values.length; k += increment) {
                switch (command) {
                    case 'A': {
                        // The flags are floats in the data, and any non-zero value counts as true.
                        arcToBeziers(path, currentX, currentY, values[k + 5], values[k + 6], values[k], values[k + 1],
                                values[k + 2], values[k + 3] != 0.0F, values[k + 4] != 0.0F);
                        controlX = values[k + 5];
                        currentY = values[k + 6];
                        currentX = controlX;
                        controlY = currentY;
                        break;
                    }
                    case 'C': {
                        path.cubicTo(values[k], values[k + 1], values[k + 2], values[k + 3], values[k + 4],
                                values[k + 5]);
                        currentX = values[k + 4];
                        currentY = values[k + 5];
                        controlX = values[k + 2];
                        controlY = values[k + 3];
                        break;
                    }
                    case 'H': {
                        path.lineTo(values[k], currentY);
                        currentX = values[k];
                        break;
                    }
                    case 'L': {
                        path.lineTo(values[k], values[k + 1]);
                        currentX = values[k];
                        currentY = values[k + 1];
                        break;
                    }
                    case 'M': {
                        currentX = values[k];
                        currentY = values[k + 1];
                        // Pairs after the first in one M node are implicit line-tos. Only the
                        // first pair starts a sub-path that Z returns to.
                        if (k > 0) {
                            path.lineTo(currentX, currentY);
                        } else {
                            path.moveTo(currentX, currentY);
                            subpathStartX = currentX;
                            subpathStartY = currentY;
                        }
                        break;
                    }
                    case 'Q': {
                        path.quadTo(values[k], values[k + 1], values[k + 2], values[k + 3]);
                        controlX = values[k];
                        controlY = values[k + 1];
                        currentX = values[k + 2];
                        currentY = values[k + 3];
                        break;
                    }
                    case 'S': {
                        // After a cubic, the first control point mirrors the previous second
                        // control point through the current point: current (10, 10) with control
                        // (6, 8) gives (14, 12). Otherwise the first control point is the current
                        // point itself.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C'
                                || previousCommand == 'S') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        path.cubicTo(currentX, currentY, values[k], values[k + 1], values[k + 2], values[k + 3]);
                        controlX = values[k];
                        controlY = values[k + 1];
                        currentX = values[k + 2];
                        currentY = values[k + 3];
                        break;
                    }
                    case 'T': {
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q'
                                || previousCommand == 'T') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        path.quadTo(currentX, currentY, values[k], values[k + 1]);
                        float nextX = values[k];
                        float nextY = values[k + 1];
                        // The control used here is saved so that a chain of T commands keeps
                        // reflecting from it.
                        controlY = currentY;
                        controlX = currentX;
                        currentX = nextX;
                        currentY = nextY;
                        break;
                    }
                    case 'V': {
                        path.lineTo(currentX, values[k]);
                        currentY = values[k];
                        break;
                    }
                    case 'a': {
                        // Relative arcs are converted to absolute endpoints because arcToBeziers
                        // works in absolute coordinates.
                        float endX = values[k + 5] + currentX;
                        float endY = values[k + 6] + currentY;
                        arcToBeziers(path, currentX, currentY, endX, endY, values[k], values[k + 1], values[k + 2],
                                values[k + 3] != 0.0F, values[k + 4] != 0.0F);
                        currentX += values[k + 5];
                        currentY = values[k + 6] + currentY;
                        controlY = currentY;
                        controlX = currentX;
                        break;
                    }
                    case 'c': {
                        path.rCubicTo(values[k], values[k + 1], values[k + 2], values[k + 3], values[k + 4],
                                values[k + 5]);
                        // Control points are stored as absolute positions, so they are computed
                        // from currentX and currentY before those advance.
                        controlX = values[k + 2] + currentX;
                        controlY = currentY + values[k + 3];
                        currentX += values[k + 4];
                        currentY += values[k + 5];
                        break;
                    }
                    case 'h': {
                        path.rLineTo(values[k], 0.0F);
                        currentX += values[k];
                        break;
                    }
                    case 'l': {
                        path.rLineTo(values[k], values[k + 1]);
                        currentX += values[k];
                        currentY += values[k + 1];
                        break;
                    }
                    case 'm': {
                        float dx = values[k];
                        currentX += dx;
                        float dy = values[k + 1];
                        currentY += dy;
                        // m follows the same rule as M but with offsets, and the sub-path start is
                        // the absolute point reached.
                        if (k > 0) {
                            path.rLineTo(dx, dy);
                        } else {
                            path.rMoveTo(dx, dy);
                            subpathStartX = currentX;
                            subpathStartY = currentY;
                        }
                        break;
                    }
                    case 'q': {
                        path.rQuadTo(values[k], values[k + 1], values[k + 2], values[k + 3]);
                        controlX = values[k] + currentX;
                        controlY = currentY + values[k + 1];
                        currentX += values[k + 2];
                        currentY += values[k + 3];
                        break;
                    }
                    case 's': {
                        float reflectedX;
                        float reflectedY;
                        if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C'
                                && previousCommand != 'S') {
                            reflectedX = 0.0F;
                            reflectedY = 0.0F;
                        } else {
                            // The mirrored control, as an offset from the current point, is the
                            // current point minus the last control point.
                            reflectedY = currentY - controlY;
                            reflectedX = currentX - controlX;
                        }
                        path.rCubicTo(reflectedX, reflectedY, values[k], values[k + 1], values[k + 2],
                                values[k + 3]);
                        controlX = values[k] + currentX;
                        controlY = currentY + values[k + 1];
                        currentX += values[k + 2];
                        currentY += values[k + 3];
                        break;
                    }
                    case 't': {
                        float reflectedX;
                        float reflectedY;
                        if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q'
                                && previousCommand != 'T') {
                            reflectedY = 0.0F;
                            reflectedX = 0.0F;
                        } else {
                            reflectedX = currentX - controlX;
                            reflectedY = currentY - controlY;
                        }
                        path.rQuadTo(reflectedX, reflectedY, values[k], values[k + 1]);
                        // Stores the reflected control as an absolute position for the next t or
                        // T.
                        controlX = reflectedX + currentX;
                        controlY = currentY + reflectedY;
                        currentX += values[k];
                        currentY += values[k + 1];
                        break;
                    }
                    case 'v': {
                        path.rLineTo(0.0F, values[k]);
                        currentY += values[k];
                        break;
                    }
                    default:
                        break;
                }
                // Set on each repetition so that the second group of a repeated S or T sees its
                // own command as the previous one.
                previousCommand = command;
            }
            // Written back so the next node continues from this node's state.
            current[0] = currentX;
            current[1] = currentY;
            current[2] = controlX;
            current[3] = controlY;
            current[4] = subpathStartX;
            current[5] = subpathStartY;
            // Also set after the loop so that a node with no values, such as Z, still counts as
            // the previous command.
            previousCommand = nodes[i].command;
        }
    }
}
