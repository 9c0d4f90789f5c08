/*
 * Closed int range from first to last, with bounds held by IntProgression; emptiness and
 * membership look only at the bounds, and empty ranges all equal one another and hash to -1.
 */
package app.chars;

public final class IntRange extends IntProgression {

    /**
     * 1..0 is empty because first exceeds last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }


    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntRange) {
            // Either both are empty, so 3..1 equals 5..2, or both bounds match.
            return isEmpty() && ((IntRange) o).isEmpty() || this.first == ((IntRange) o).first && this.last == ((IntRange) o).last;
        }

        return false;
    }


    @Override
    public final int hashCode() {
        // Example: 2..7 hashes to 2 * 31 + 7 = 69.
        return isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }


    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
