/*
 * Click handler for a withdrawal record's cancel button. It opens a confirmation dialog whose two
 * buttons share one CancelWithdrawCallback bound to this listener, and through it to the record
 * and the adapter. Behind the dialog it dims the screen either with the window's own dim, for a
 * non-Activity context, or with a scrim view laid over the Activity content while the status bar
 * color animates to match. A RestoreWindowOnDismiss listener receives the scrim, the content view
 * and the old status bar color.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.ie.exchange.R;

import app.ui.animation.WindowAnimations;
import app.clicks.DispatchingClickListener;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import androidx.core.graphics.ColorUtils;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.RestoreWindowOnDismiss;
import io.bhex.sdk.trade.bean.RecordBeanResponse;

public final class CancelWithdrawClickListener implements View.OnClickListener {

    public final RecordListAdapter fragment;
    public final RecordBeanResponse.RecordItem record;

    public CancelWithdrawClickListener(RecordListAdapter fragment, RecordBeanResponse.RecordItem record) {
        this.fragment = fragment;
        this.record = record;
    }

    @Override
    public final void onClick(View v) {
        // The context comes from the adapter; whether it is an Activity decides below which way
        // the dim is drawn.
        Context context = RecordListAdapter.contextOf(fragment);
        ActionCallback callback = new CancelWithdrawCallback(this);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomAlertDialogTheme).create();
        // Neither outside taps nor the back key close the dialog, so it closes only through its
        // buttons' listeners.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The dialog is shown before its window gets the custom content, since AlertDialog
        // installs its own content when first shown and would replace a view set earlier.
        dialog.show();

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout width is not applied; the width is set
        // on the window instead.
        View view = (LinearLayout) inflater.inflate(R.layout.dialog_asset_cancel_withdraw, null);

        view.findViewById(R.id.btnConfirm).setOnClickListener(new DispatchingClickListener(11, dialog, callback));
        view.findViewById(R.id.btnCancel).setOnClickListener(new DialogDismissListener(dialog, callback, 2));

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame so only the
            // inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // scrim
                final @ColorInt int scrimColor = ContextCompat.getColor(context, R.color.xp_ds_mask_60);
                // Without an Activity there is no content view to overlay, so the window dim takes
                // the scrim color's alpha as a fraction, e.g. alpha 153 gives 153 / 255 = 0.6.
                if (!(context instanceof Activity)) {
                    dialogWindow.setDimAmount(Color.alpha(scrimColor) / 255f);
                    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    final Activity activity = (Activity) context;
                    final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
                    final View scrim = new View(context);
                    scrim.setBackgroundColor(scrimColor);
                    // The scrim covers the whole content area; it and the content view go to the
                    // dismiss listener below.
                    contentView.addView(scrim, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    final Window window1 = activity.getWindow();
                    // The current status bar color is read before the animation starts, so the
                    // dismiss listener gets the color from before the dialog.
                    final @ColorInt int statusBarColor = window1.getStatusBarColor();
                    // The target bar color is the scrim composited over the primary background, so
                    // the bar looks covered by the same scrim.
                    final @ColorInt int toStatusBarColor = ColorUtils.compositeColors(scrimColor, ContextCompat.getColor(context, R.color.xp_ds_bg_primary));
                    WindowAnimations.fadeIn(scrim);
                    WindowAnimations.animateStatusBarColor(activity.getWindow(), toStatusBarColor);
                    // The window dim is turned off because the scrim already darkens the screen;
                    // leaving both on would darken it twice.
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialogWindow.setDimAmount(0);
                    dialog.setOnDismissListener(new RestoreWindowOnDismiss(contentView, scrim, activity, statusBarColor, 1));
                }
            }
            // The content is set on the already shown window, replacing the dialog's default
            // layout.
            window.setContentView(view);
            // Width is the smaller of 300dp and the screen width minus 32dp: a 360dp screen gives
            // min(300, 328) = 300dp, a 320dp screen gives 288dp.
            window.setLayout(Math.min(DensityUtils.dpToPx(300.0F), DensityUtils.screenWidth() - DensityUtils.dpToPx(32.0F)), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
