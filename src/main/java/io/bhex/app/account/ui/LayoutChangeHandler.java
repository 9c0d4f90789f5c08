/*
 * Layout-change listener whose behavior depends on kind. Kind 0 pads the login account input on
 * the left by the changed view's width plus a spacing. Kind 1 asks the mobile code list to
 * recompute its index height. Any other kind pads an input on the right by the view's new width.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.view.InputView;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                LoginActivity sender = (LoginActivity) target;
                // Only a visible view changes the padding; while hidden, the previous padding
                // stays.
                if (v.getVisibility() == View.VISIBLE) {
                    InputView target = sender.accountInput;

                    int basicSpacing = sender.getResources().getDimensionPixelSize(R.dimen.xp_ds_space_12);

                    // If the view is 90 px wide and the spacing resolves to 36 px, the left
                    // padding becomes 126 px.
                    int textPadding = v.getWidth() + basicSpacing;

                    target.setPaddingLeft(textPadding);
                }
                break;
            }
            case 1: {
                MobileCodeListActivity sender = (MobileCodeListActivity) target;
                sender.updateIndexHeight();
                break;
            }
            default: {
                int width = right - left;
                // A zero width or an unchanged width is skipped, so the padding is not reset on
                // every layout pass.
                if (width > 0 && width != oldRight - oldLeft) {
                    InputView sender = (InputView) target;
                    sender.setPaddingRight(width);
                }
                break;
            }
        }
    }
}
