/*
 * Window-insets listener that sets a view's bottom padding to a fixed base plus the bottom inset.
 * It always returns the insets unchanged, so child views still receive them.
 */
package io.bhex.app.account.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {

    public final int mode;
    public final int padding;

    public PaddingInsetsListener(int padding, int mode) {
        this.mode = mode;
        this.padding = padding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat publicInsets) {
        // The base comes from the constructor, not from the view's current padding. Repeated inset
        // passes therefore replace the extra padding instead of adding to it.
        int padding = this.padding;
        switch (mode) {
            case 0: {
                WindowInsetsCompat insets = publicInsets;
                Insets navBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets imeInset = insets.getInsets(WindowInsetsCompat.Type.ime());
                // Modes 0 and 1 also account for the keyboard. With base 16, bars 48 and the
                // keyboard closed, padding is 64; with a keyboard inset of 800, it becomes 816.
                int navInset = Math.max(navBarInset.bottom, imeInset.bottom);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navInset);
                return publicInsets;
            }
            case 1: {
                WindowInsetsCompat insets = publicInsets;
                Insets navBarInset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets imeInset = insets.getInsets(WindowInsetsCompat.Type.ime());
                int navInset = Math.max(navBarInset.bottom, imeInset.bottom);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navInset);
                return publicInsets;
            }
            case 2: {
                int side = BrokerSharePosterActivity.NONE;
                Insets navBarInset = publicInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Modes 2 and above use only the system-bar inset, so the keyboard does not raise
                // the padding: base 16 plus bars 48 gives 64.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navBarInset.bottom);
                return publicInsets;
            }
            default: {
                int side = SharePosterActivity.NONE;
                Insets navBarInset = publicInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding + navBarInset.bottom);
                return publicInsets;
            }
        }
    }
}
