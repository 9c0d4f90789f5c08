package io.bhex.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.view.InputView;

/**
 * Confirmation dialogs shared by the screens, and the drag state of the swipe-to-close sheet.
 */
public final class DialogHelper {

    /** Touch-down y of the sheet drag. */
    public static float currentBonus;
    /** Last y of the sheet drag. */
    public static float currentRate;
    /** Sheet top when the drag began. */
    public static int currentCount;
    /** True once the drag moved the sheet. */
    public static boolean bonusClaimed;
    /** The sheet dialog a drag can close. */
    public static Dialog currentDialog;

    private DialogHelper() {
    }

    /**
     * Title, message and two buttons: confirm calls onConfirm, cancel calls onCancel2. The
     * dialog closes on either button.
     */
    public static AlertDialog showTwoButtonDialog(Context context, String title, String message, String confirmText,
                                                  String cancelText, boolean cancelable, ActionCallback callback) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(cancelText, (d, w) -> {
                    if (callback != null) {
                        callback.onCancel2();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                String cancelText, boolean cancelable, ActionCallback callback) {
        return showTwoButtonDialog(context, title, message, confirmText, cancelText, cancelable, callback);
    }

    /** Title, message and one button that calls onConfirm. */
    public static AlertDialog showOneButtonDialog(Context context, String title, String message, String buttonText,
                                                  boolean cancelable, ActionCallback callback) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(buttonText, (d, w) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    public static AlertDialog showDialog(Context context, String title, String message, String buttonText,
                                         boolean cancelable, ActionCallback callback) {
        return showOneButtonDialog(context, title, message, buttonText, cancelable, callback);
    }

    /** A notice with one button that only closes it. */
    public static AlertDialog showNewOneButtonDialog(Context context, String title, String message, String buttonText) {
        return showOneButtonDialog(context, title, message, buttonText, true, null);
    }

    /** Dims what lies behind a dialog window. */
    public static void applyWindowDim(Window window, Context context) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }

    /** "typed/maximum" under a text field that has a length limit. */
    public static void updateCharCount(EditText editText, TextView countView) {
        int max = 0;
        for (InputFilter filter : editText.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                max = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        int length = editText.getText().length();
        countView.setText(max > 0 ? length + "/" + max : String.valueOf(length));
    }

    /** Confirm is enabled once at least two characters are typed. */
    public static void updateConfirmEnabled(EditText editText, TextView confirmView) {
        confirmView.setEnabled(editText.getText().toString().trim().length() >= 2);
    }

    /**
     * Trade password prompt: confirm hands the typed password to callback and closes the dialog
     * (an empty password only shows a tip); cancel just closes it.
     */
    public static AlertDialog showTradePasswordDialog(Context context, String title, StringResultCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        // shown first: AlertDialog installs its own layout on the first show
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_passwd_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        view.findViewById(R.id.msg).setVisibility(View.GONE);
        view.findViewById(R.id.btn_forget_pwd).setVisibility(View.GONE);
        InputView inputView = (InputView) view.findViewById(R.id.input_et);
        inputView.setInputMode(2);
        view.findViewById(R.id.btnConfirm).setOnClickListener(new InputConfirmClickListener2(inputView, context, dialog, callback, 0));
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setContentView(view);
        // lets the soft keyboard open for the password input
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        return dialog;
    }

    /** The invitation code over a QR code of the share link, in a plain dialog. */
    public static AlertDialog showShareQrDialog(Context context, String inviteCode, String shareUrl) {
        android.widget.ImageView qrView = new android.widget.ImageView(context);
        if (!TextUtils.isEmpty(shareUrl)) {
            int size = app.di.DensityUtils.dp2px(200.0F);
            qrView.setImageBitmap(app.barcode2.QrCodeImage.generateQrCode(shareUrl, size,
                    android.graphics.Color.BLACK, android.graphics.Color.WHITE, null));
        }
        return new AlertDialog.Builder(context)
                .setTitle(inviteCode)
                .setView(qrView)
                .setPositiveButton(R.string.string_sure, null)
                .show();
    }
}
