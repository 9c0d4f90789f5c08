package androidx.appcompat.widget;

/**
 * Takes the first and last baseline heights of a text view.
 */
public interface BaselineSetter {
    void setFirstBaselineToTopHeight(int value);

    void setLastBaselineToBottomHeight(int value);
}
