package q2;

/**
 * The K-line chart's value formatter: a chart value (price, indicator value) to the text shown on
 * the axis and labels.
 */
public interface ValueFormatter {
    String format(float value);
}
