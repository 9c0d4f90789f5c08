package androidx.appcompat.widget;

import app.support.Dispatcher;
import androidx.core.widget.TextViewCompat;

/** Forwards the callbacks to the static hooks of {@link AppCompatTextView}. */
public final class y0_2 extends Dispatcher {
    public final AppCompatTextView d;

    public y0_2(AppCompatTextView view) {
        super(6, view);
        d = view;
    }

    @Override
    public final void d(int value) {
        // d goes to AppCompatTextView.f and g to AppCompatTextView.c, not to same-named methods.
        TextViewCompat.setFirstBaselineToTopHeight(d, value);
    }

    @Override
    public final void g(int value) {
        TextViewCompat.setLastBaselineToBottomHeight(d, value);
    }
}
