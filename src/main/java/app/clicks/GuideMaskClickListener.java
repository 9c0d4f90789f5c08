/*
 * Click listener for a guide overlay. The action code picks which of the mask's callbacks runs and
 * whether the overlay then hides. Each callback is null-checked, so a missing one still leaves the
 * hide step in place. Codes 1 and default do the same thing.
 */
package app.clicks;

import android.view.View;

import io.bhex.app.view.GuideMaskView;

public final class GuideMaskClickListener implements View.OnClickListener {
    public final int action;
    public final GuideMaskView maskView;
    public GuideMaskClickListener(GuideMaskView maskView, int action) {
        this.action = action;
        this.maskView = maskView;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Confirm button: runs the confirm callback, then hides the overlay.
            case 0: {
                if (maskView.confirmCallback != null) {
                    maskView.confirmCallback.invoke();
                }
                maskView.hide();
                break;
            }

            case 1: {
                if (maskView.actionCallback != null) {
                    maskView.actionCallback.invoke();
                }
                maskView.hide();
                break;
            }

            case 2: {
                // 只回调，不隐藏引导层
                if (maskView.clickCallback != null) {
                    maskView.clickCallback.invoke();
                }
                break;
            }

            // Any code other than 0–2 acts like code 1.
            default: {
                if (maskView.actionCallback != null) {
                    maskView.actionCallback.invoke();
                }
                maskView.hide();
                break;
            }
        }
    }
}
