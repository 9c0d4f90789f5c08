package app.clicks;

/**
 * Told by SuffixWatcher after it has rewritten the text with its suffix.
 */
public interface TextSizeSpan {
    void apply();
}
