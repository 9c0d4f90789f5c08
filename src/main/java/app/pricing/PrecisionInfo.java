/*
 * Holds the allowed prices and quantities and a tick step for one base/quote pair, and decides
 * whether a typed value is allowed. The constructor finds the largest decimal scale across both
 * arrays and also stores the values and the step as longs at that scale. isAllowed uses the longs
 * for binary search and comparison, and falls back to BigDecimal when a scaled form is missing or
 * overflows. A value is allowed if it matches an entry exactly, or lies within one step of the
 * neighbour on the side chosen by buy and its sign.
 */
package app.pricing;

import androidx.appcompat.app.Grain;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NumberUtils$GrainType;

import java.math.BigDecimal;
import java.util.Arrays;

public final class PrecisionInfo {
    public static final BigDecimal[] EMPTY = new BigDecimal[0];
    /**
     * A pair with no step; isAllowed given its empty arrays rejects every value.
     */
    public static final PrecisionInfo EMPTY_INFO = new PrecisionInfo("", "", null, EMPTY, EMPTY);
    public final String baseAsset;
    public final String quoteAsset;
    public final BigDecimal step;
    public final BigDecimal[] prices;
    public final BigDecimal[] quantities;
    /**
     * The largest scale among all prices and quantities; for example, prices 0.5 and 1.25 with
     * quantity 10 give 2.
     */
    public final int scale;
    /**
     * The arrays at that scale, such as [50, 125] and [1000] for the example above; null when the
     * scale exceeds 18 or a value does not fit in a long.
     */
    public final long[] scaledPrices;
    public final long[] scaledQuantities;
    /**
     * The step at the same scale, so 0.01 gives 1. It stays 0 when the step is null, the scale
     * exceeds 18, or the step has more decimals than scale (0.001 at scale 2), and 0 turns off the
     * long path in isAllowed.
     */
    public final long scaledStep;

    public PrecisionInfo(String baseAsset, String quoteAsset, BigDecimal step, BigDecimal[] prices, BigDecimal[] quantities) {
        this.baseAsset = baseAsset;
        this.quoteAsset = quoteAsset;
        this.step = step;
        this.prices = prices;
        this.quantities = quantities;
        int scale = 0;
        for (BigDecimal decimal : prices) {
            scale = Math.max(scale, decimal.scale());
        }
        for (BigDecimal decimal : quantities) {
            scale = Math.max(scale, decimal.scale());
        }
        this.scale = scale;
        this.scaledPrices = toScaledLongs(prices, scale);
        this.scaledQuantities = toScaledLongs(quantities, scale);
        long s = 0;
        if (step != null && scale <= 18) {
            try {
                s = step.movePointRight(scale).longValueExact();
            } catch (ArithmeticException ignored) {
            }
        }
        this.scaledStep = s;
    }

    public PrecisionInfo(PrecisionInfo other, String quoteAsset) {
        this.baseAsset = other.baseAsset;
        this.quoteAsset = quoteAsset;
        // Only the step is rebuilt, from quoteAsset; the arrays and scale are shared with other.
        this.step = parseStep(quoteAsset);
        this.prices = other.prices;
        this.quantities = other.quantities;
        this.scale = other.scale;
        this.scaledPrices = other.scaledPrices;
        this.scaledQuantities = other.scaledQuantities;
        long s = 0;
        if (step != null && scale <= 18) {
            try {
                s = step.movePointRight(scale).longValueExact();
            } catch (ArithmeticException ignored) {
            }
        }
        this.scaledStep = s;
    }

    public static long[] toScaledLongs(BigDecimal[] amounts, int scale) {
        // 10 to the 18th is the largest power of ten that fits in a long, so a larger scale cannot
        // be represented.
        if (scale > 18) return null;
        try {
            long[] scaled = new long[amounts.length];
            for (int i = 0; i < amounts.length; ++i) {
                scaled[i] = amounts[i].movePointRight(scale).longValueExact();
            }
            return scaled;
        } catch (ArithmeticException ignored) {
            return null;
        }
    }

    public static BigDecimal parseStep(String stepAsset) {
        Grain info = AppUtils.parseGrain(stepAsset);
        int stepScale = info.scale;
        // A scale below 1 means no step. A DECIMAL type with scale 3 gives 0.001, and any other
        // type gives the scale itself, such as 10.
        if (stepScale < 1) return null;
        return (NumberUtils$GrainType) info.type == NumberUtils$GrainType.DECIMAL ?
                BigDecimal.ONE.scaleByPowerOfTen(-stepScale) :
                BigDecimal.valueOf(stepScale);
    }

    /**
     * sortedAmounts must be ascending for binary search; scaledAmounts, when not null, must hold
     * the same values at this scale and in the same order.
     */
    public final boolean isAllowed(BigDecimal[] sortedAmounts, long[] scaledAmounts, String value, boolean buy) {
        BigDecimal amount;
        if (sortedAmounts.length != 0 && value != null && !value.isEmpty()) {
            try {
                amount = new BigDecimal(value);
            } catch (NumberFormatException ignored) {
                return false;
            }
        } else {
            return false;
        }
        BigDecimal step = this.step;
        // Fast path on values scaled to longs; falls back to BigDecimal on overflow
        if (scaledAmounts != null) {
            long scaledStep = this.scaledStep;
            // A null step still takes this path, for exact matches only; a non-null step also
            // needs a nonzero scaled step.
            if (step == null || scaledStep > 0) {
                try {
                    long scaledAmount = amount.movePointRight(this.scale).longValueExact();
                    int index = Arrays.binarySearch(scaledAmounts, scaledAmount);
                    if (index >= 0) return true;
                    if (step == null) return false;
                    // binarySearch returns minus the insertion point minus one, so i is the
                    // insertion point and iBound - 2 is the entry just below the value.
                    int iBound = -index;
                    int i = iBound - 1;
                    // Zero is allowed only as an exact match for a buy. For a sell, it is also
                    // allowed when the entry above, or the negated entry below, is less than one
                    // step.
                    if (scaledAmount == 0) {
                        if (buy) return false;
                        if (i < scaledAmounts.length && scaledAmounts[i] < scaledStep) return true;
                        if (i > 0 && Math.negateExact(scaledAmounts[iBound - 2]) < scaledStep) return true;
                        return false;
                    }
                    // A buy of a positive value, or a sell of a negative one, tests the gap to the
                    // entry below; otherwise the gap to the entry above. With entries 100 and 200,
                    // step 10 and value 195, a buy checks 95 and fails, while a sell checks 5 and
                    // passes.
                    if (buy == scaledAmount > 0) {
                        if (i > 0) {
                            long d = Math.subtractExact(scaledAmount, scaledAmounts[iBound - 2]);
                            return d < scaledStep;
                        }
                        return false;
                    } else {
                        return i < scaledAmounts.length &&
                                Math.subtractExact(scaledAmounts[i], scaledAmount) < scaledStep;
                    }
                } catch (ArithmeticException ignored) {
                }
            }
        }
        // Reached when no scaled form exists, or when an amount with more decimals than scale or
        // an overflow in subtractExact or negateExact left the long path; it applies the same
        // rules with BigDecimal.
        int index = Arrays.binarySearch(sortedAmounts, amount);
        if (index >= 0) return true;
        if (step == null) return false;
        int iBound = -index;
        int i = iBound - 1;
        int sign = amount.signum();
        if (sign == 0) {
            if (buy) return false;
            return (i < sortedAmounts.length && sortedAmounts[i].compareTo(step) < 0) ||
                    (i > 0 && sortedAmounts[iBound - 2].negate().compareTo(step) < 0);
        }
        if (buy == (sign > 0)) {
            return i > 0 && amount.subtract(sortedAmounts[iBound - 2]).compareTo(step) < 0;
        } else {
            return i < sortedAmounts.length && sortedAmounts[i].subtract(amount).compareTo(step) < 0;
        }
    }

    public final boolean isSameSymbol(String base, String quote) {
        return baseAsset.equals(base) && quoteAsset.equals(quote);
    }
}
