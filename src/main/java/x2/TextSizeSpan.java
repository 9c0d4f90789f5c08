package x2;

/**
 * The K-line screen as the period tab strip's listener; the strip hands it the chosen tab.
 */
public interface TextSizeSpan {
}
