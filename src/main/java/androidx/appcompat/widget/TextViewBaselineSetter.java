/*
 * Forwards the baseline height settings of its AppCompatTextView to TextViewCompat. TextViewCompat
 * applies each value to that view. The Dispatcher base is built with 6 and the same view, which is
 * also kept in the view field.
 */
package androidx.appcompat.widget;

import app.support.Dispatcher;
import androidx.core.widget.TextViewCompat;

/** Sets the baseline heights of its {@link AppCompatTextView} through {@link TextViewCompat}. */
public final class TextViewBaselineSetter extends Dispatcher {
    public final AppCompatTextView view;

    public TextViewBaselineSetter(AppCompatTextView view) {
        super(6, view);
        this.view = view;
    }

    @Override
    public final void setFirstBaselineToTopHeight(int value) {
        TextViewCompat.setFirstBaselineToTopHeight(view, value);
    }

    @Override
    public final void setLastBaselineToBottomHeight(int value) {
        TextViewCompat.setLastBaselineToBottomHeight(view, value);
    }
}
