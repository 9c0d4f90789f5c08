/*
 * Handles three buttons on the entrust orders fragment, chosen by type. Type 0 opens a symbol
 * picker, and type 1 opens an order side picker. Each picker reports back through a callback built
 * with its own mode number and this fragment. Any other type shows a confirmation dialog for
 * revoking all orders, but only when the fragment sits inside AllOrdersActivity. That dialog dims
 * the screen with a mask view and a status bar tint, and restores both when it is dismissed.
 */
package io.bhex.app.account.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import app.ui.animation.WindowAnimations;
import app.network.ToastUtils;
import androidx.core.content.ContextCompat;
import app.di.DensityUtils;
import androidx.core.graphics.ColorUtils;

import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.utils.AppUtils;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int type;
    public final EntrustOrdersFragment fragment;

    public OrderActionClickListener(EntrustOrdersFragment entrustOrdersFragment, int i) {
        this.type = i;
        this.fragment = entrustOrdersFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        EntrustOrdersFragment entrustOrdersFragment = this.fragment;
        switch (i) {
            case 0:
                // The picker starts from the fragment's current symbol and symbolName.
                ToastUtils.showSymbolDialog(entrustOrdersFragment.getChildFragmentManager(), entrustOrdersFragment.symbol, entrustOrdersFragment.symbolName, new MultiCallbackHandler(4, entrustOrdersFragment));
                return;
            case 1:
                // The dialog starts from the fragment's current side.
                AppUtils.showOrderSideDialog(entrustOrdersFragment.getContext(), entrustOrdersFragment.getChildFragmentManager(), entrustOrdersFragment.side, new MultiCallback(6, entrustOrdersFragment));
                return;
            default:
                // In any other host activity this button does nothing.
                if (entrustOrdersFragment.getActivity() instanceof AllOrdersActivity) {
                    AllOrdersActivity allOrdersActivity = (AllOrdersActivity) entrustOrdersFragment.getActivity();
                    // The dialog cannot be cancelled by back or an outside touch, so only its two
                    // buttons close it.
                    AlertDialog create = new AlertDialog.Builder(allOrdersActivity, R.style.CustomAlertDialogTheme).create();
                    create.setCanceledOnTouchOutside(false);
                    create.setCancelable(false);
                    ViewGroup view2 = (ViewGroup) allOrdersActivity.findViewById(android.R.id.content);
                    View view3 = new View(allOrdersActivity);
                    view3.setBackgroundResource(R.color.xp_otc_receipt_preview_mask);
                    // A full-size mask view dims the activity content behind
                    // the dialog. The dismiss listener gets this view and the original status bar
                    // color so it can undo both.
                    view2.addView(view3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Window window = allOrdersActivity.getWindow();
                    // The current status bar color is kept so the dismiss listener can put it
                    // back.
                    int statusBarColor = window.getStatusBarColor();
                    // b is the mask color laid over the primary background color, which is the
                    // shade the status bar takes while the mask covers the content.
                    int b = ColorUtils.compositeColors(ContextCompat.getColor(allOrdersActivity, R.color.xp_otc_receipt_preview_mask), ContextCompat.getColor(allOrdersActivity, R.color.xp_ds_bg_primary));
                    WindowAnimations.fadeIn(view3);
                    WindowAnimations.animateStatusBarColor(window, b);
                    create.setOnDismissListener(new WindowRestoreOnDismissListener(allOrdersActivity, view2, view3, statusBarColor));
                    // show runs before the content is set, so the window's content is replaced
                    // after AlertDialog has built its own.
                    create.show();
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(allOrdersActivity).inflate(R.layout.dialog_two_button_layout, null);
                    // The two-button layout is given a minimum height of 164 dp.
                    linearLayout.setMinimumHeight(DensityUtils.dp2px((float) 164));
                    TextView textView = (TextView) linearLayout.findViewById(R.id.title);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.string_revoke_all_orders);
                    TextView textView2 = (TextView) linearLayout.findViewById(R.id.msg);
                    textView2.setText(R.string.string_revoke_all_symbols_orders_tips);
                    textView2.setGravity(Gravity.CENTER_HORIZONTAL);
                    TextView textView3 = (TextView) linearLayout.findViewById(R.id.btnConfirm);
                    textView3.setText(R.string.string_sure);
                    // Both buttons use DialogDismissListener on this dialog, with mode 0 for
                    // confirm and mode 1 for cancel.
                    textView3.setOnClickListener(new DialogDismissListener(create, 0));
                    TextView textView4 = (TextView) linearLayout.findViewById(R.id.btnCancel);
                    textView4.setText(R.string.string_cancel);
                    textView4.setOnClickListener(new DialogDismissListener(create, 1));
                    Window window2 = create.getWindow();
                    if (window2 != null) {
                        // The window background is transparent so the inflated layout's own
                        // background shows. FLAG_DIM_BEHIND is cleared because the mask
                        // view already dims the screen.
                        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window2.getDecorView().setPadding(0, 0, 0, 0);
                        window2.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        // The dialog window's status bar gets the same color b, so it matches the
                        // tinted activity behind it.
                        window2.setStatusBarColor(b);
                        window2.setContentView(linearLayout);
                        // The width is the smaller of 300 dp and the screen width minus 32 dp, and
                        // the height wraps its content. For example, a 360 dp wide screen gets 300
                        // dp, and a 320 dp wide screen gets 288 dp.
                        window2.setLayout(Math.min(DensityUtils.dp2px((float) 300), DensityUtils.getScreenWidth() - DensityUtils.dp2px((float) 32)), -2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
