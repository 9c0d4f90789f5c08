package io.bhex.app.account.ui;

import android.view.View;

/**
 * Sets a view's bottom padding from window insets while keeping the padding it had when this
 * listener was built.
 */
public final class PaddingInsetsListener implements i0.u_2 {

    public final int mode;
    public final int padding;

    public PaddingInsetsListener(int padding, int mode) {
        this.mode = mode;
        this.padding = padding;
    }

    @Override
    public final i0.w1_2 n(View view, i0.w1_2 publicInsets) {
        // The padding is captured once at construction. Repeated inset dispatches replace the
        // extra space instead of adding to it.
        int padding = this.padding;
        switch (mode) {
            case 0: {
                i0.u1 insets = publicInsets.a;
                z.c navBarInset = insets.f(7);
                z.c imeInset = insets.f(8);
                // Uses the larger of the two bottom values, e.g. padding 16 with values 48 and 300
                // gives 316.
                int navInset = Math.max(navBarInset.d, imeInset.d);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navInset);
                return publicInsets;
            }
            case 1: {
                i0.u1 insets = publicInsets.a;
                z.c navBarInset = insets.f(7);
                z.c imeInset = insets.f(8);
                int navInset = Math.max(navBarInset.d, imeInset.d);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navInset);
                return publicInsets;
            }
            // Modes 2 and above use only the first inset.
            case 2: {
                int side = BrokerSharePosterActivity.NONE;
                z.c navBarInset = publicInsets.a.f(7);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navBarInset.d);
                return publicInsets;
            }
            default: {
                int side = SharePosterActivity.NONE;
                z.c navBarInset = publicInsets.a.f(7);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navBarInset.d);
                return publicInsets;
            }
        }
    }
}
