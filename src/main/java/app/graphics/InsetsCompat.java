/*
 * Immutable value of four integer insets (left, top, right, bottom) that converts to and from the
 * platform Insets type. The factory of() shares one EMPTY instance for all-zero input. equals,
 * hashCode and toString all work by value, so an instance built with the public constructor
 * compares equal to a factory-built one with the same sides.
 */
package app.graphics;

import android.graphics.Insets;

public final class InsetsCompat {

    public static final app.graphics.InsetsCompat EMPTY = new app.graphics.InsetsCompat(0, 0, 0, 0);

    public final int bottom;

    public final int left;

    public final int right;

    public final int top;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Use this instead of the constructor to avoid allocating for the common all-zero case: of(0,
     * 0, 0, 0) returns EMPTY itself.
     */
    public static app.graphics.InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new app.graphics.InsetsCompat(left, top, right, bottom);
    }

    public static app.graphics.InsetsCompat fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Builds the platform object through InsetsFactory with the same four sides.
     */
    public final Insets toInsets() {
        return InsetsFactory.create(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        app.graphics.InsetsCompat insets = (app.graphics.InsetsCompat) obj;
        if (this.bottom != insets.bottom) {
            return false;
        }
        if (this.left != insets.left) {
            return false;
        }
        if (this.right != insets.right) {
            return false;
        }
        return this.top == insets.top;
    }

    @Override
    public final int hashCode() {
        // Mixes the sides with a multiplier of 31. For example (1, 2, 3, 4) gives
        // ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append('}');
        return sb.toString();
    }
}
