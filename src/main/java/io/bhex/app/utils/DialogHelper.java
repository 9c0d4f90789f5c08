package io.bhex.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import app.network.ToastUtils;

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
     * Title, message and two buttons: confirm calls onConfirm, cancel calls onCancel2 (onCancel for a
     * DialogCallback). The dialog closes on either button.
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
                    if (callback instanceof DialogCallback) {
                        ((DialogCallback) callback).onCancel();
                    } else if (callback != null) {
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

    /** A cancelable one-button notice whose window spans the screen width. */
    public static AlertDialog showOneButtonDialogFitWindow(Context context, String title, String message, String buttonText,
                                                           ActionCallback callback) {
        AlertDialog dialog = showOneButtonDialog(context, title, message, buttonText, true, callback);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * The second verification step of a request (e.g. a withdrawal): names where the code went
     * (verifyHint and verifyValue, like "Verify email" and the address), takes the code and submits
     * it. The code has just been sent when this opens, so the send view starts its countdown at
     * once (onToggle with true); tapping it asks for a new code (onToggle with false). The sure
     * button hands the typed code and the tip view to onBindButton.
     */
    public static AlertDialog showTwoVerifyDialog(Context context, String title, String verifyHint, String sureText,
                                                  String verifyValue, TextButtonCallback callback) {
        if (context == null) {
            return null;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_two_verify_layout, null);
        ((TextView) content.findViewById(R.id.two_verify_title)).setText(title);
        ((TextView) content.findViewById(R.id.two_verify_target)).setText(
                TextUtils.isEmpty(verifyValue) ? verifyHint : verifyHint + " " + verifyValue);
        final EditText codeInput = content.findViewById(R.id.two_verify_code_input);
        final TextView sendView = content.findViewById(R.id.two_verify_send_code);
        final TextView tipView = content.findViewById(R.id.two_verify_tip);
        final Button sureButton = content.findViewById(R.id.two_verify_sure);
        sureButton.setText(sureText);
        sendView.setOnClickListener(v -> callback.onToggle(sendView, false));
        sureButton.setOnClickListener(v -> callback.onBindButton(sureButton, codeInput.getText().toString().trim(), tipView));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(true)
                .show();
        callback.onToggle(sendView, true);
        return dialog;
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
     * (an empty password only shows a tip and keeps it open); cancel just closes it.
     */
    public static AlertDialog showTradePasswordDialog(Context context, String title, StringResultCallback callback) {
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // set after show, so an empty password does not close the dialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String password = input.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(context.getResources().getString(R.string.input_finance_passwd));
                return;
            }
            dialog.dismiss();
            if (callback != null) {
                callback.onResult(password);
            }
        });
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

    /** A list of actions; picking one closes the list and passes its position to the callback. */
    public static AlertDialog showActionListDialog(Context context, String[] items, IntResultCallback callback) {
        if (context == null) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> {
                    if (callback != null) {
                        callback.onItemSelected(which);
                    }
                })
                .show();
    }

    /**
     * The perpetual page's settings list (help, all orders, calculator, long/short risk limit,
     * quick close, guide, preferences); the picked position goes to the callback.
     */
    public static AlertDialog showRiskSettingDialog(Context context, IntResultCallback callback) {
        if (context == null) {
            return null;
        }
        String[] items = {context.getString(R.string.string_contract_help), context.getString(R.string.string_look_all_order),
                context.getString(R.string.string_contract_calculator), context.getString(R.string.string_risk_limit_long),
                context.getString(R.string.string_risk_limit_short), context.getString(R.string.string_quick_close_setting),
                context.getString(R.string.string_trade_guide), context.getString(R.string.string_preferences)};
        return showActionListDialog(context, items, callback);
    }

    /**
     * The quick close setting: while checked (the default), closing a position asks first. The
     * choice is kept under "QUICK_CLOSE_CONFIRM", which the position list reads.
     */
    public static AlertDialog showQuickCloseSettingDialog(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(R.string.string_quick_close_need_confirm);
        checkBox.setChecked(prefs.getBoolean("QUICK_CLOSE_CONFIRM", true));
        return new AlertDialog.Builder(context)
                .setTitle(R.string.string_quick_close_setting)
                .setView(checkBox)
                .setNegativeButton(R.string.string_cancel, null)
                .setPositiveButton(R.string.string_sure, (d, which) ->
                        prefs.edit().putBoolean("QUICK_CLOSE_CONFIRM", checkBox.isChecked()).apply())
                .show();
    }

    /** Asks before an order is cancelled: confirm calls onConfirm, cancel calls onCancel2. */
    public static AlertDialog takeNoteDialog(Context context, ActionCallback callback) {
        if (context == null) {
            return null;
        }
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.string_reminder))
                .setMessage(context.getString(R.string.string_confirm_cancel_order))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.string_sure), (d, w) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(context.getString(R.string.string_cancel), (d, w) -> {
                    if (callback != null) {
                        callback.onCancel2();
                    }
                })
                .show();
    }

    /**
     * Title, message, a sure and a cancel button. The sure button runs the callback's onCancel2
     * (its action), cancel runs onConfirm. cancelable and cancelOnTouchOutside set how the dialog
     * may be left; singleButton drops the cancel button.
     */
    public static AlertDialog showConfigurableDialog(Context context, String title, String message, String sureText,
                                                     String cancelText, boolean cancelable, boolean cancelOnTouchOutside,
                                                     boolean singleButton, ActionCallback callback) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, (d, w) -> {
                    if (callback != null) {
                        callback.onCancel2();
                    }
                });
        if (!singleButton) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (callback != null) {
                    callback.onConfirm();
                }
            });
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /**
     * Fills the fund password sheet: the title shows hint, cancel closes the sheet, and sure with
     * an empty password toasts the hint and keeps the sheet open; otherwise the sheet closes and
     * listener gets the password.
     */
    public static void bindPasswordDialogViews(Context context, Dialog dialog, View sheetLayout, String hint,
                                               StringResultCallback listener) {
        ((TextView) sheetLayout.findViewById(R.id.tvTitle)).setText(hint);
        EditText passwordInput = sheetLayout.findViewById(R.id.verify_finance_passwd);
        passwordInput.setHint(hint);
        Button cancel = sheetLayout.findViewById(R.id.btn_cancel);
        cancel.setText(R.string.string_cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button sure = sheetLayout.findViewById(R.id.btn_sure);
        sure.setText(R.string.string_sure);
        sure.setOnClickListener(v -> {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.show(context, hint);
                return;
            }
            dialog.dismiss();
            listener.onResult(password);
        });
    }

    /**
     * Tells that the futures account holds a bonus; the button closes the notice and hands the
     * click to listener (the trade page opens its coupons).
     */
    public static AlertDialog showContractBonusDialog(Context context, View.OnClickListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.string_contract_bonus_tip))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.string_contract_bonus_view), null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return dialog;
    }

    /**
     * A titled list of options (title and explanation each, BottomSelectAdapter rows); the selected
     * one is marked. Picking a row closes the dialog and hands its position to the callback.
     */
    public static AlertDialog showSelectDialog(Context context, String title, java.util.List<bean.SelectableItem> options,
                                               IntResultCallback callback) {
        if (context == null) {
            return null;
        }
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        io.bhex.app.trade.adapter.BottomSelectAdapter adapter =
                new io.bhex.app.trade.adapter.BottomSelectAdapter(R.layout.item_bottom_select, options);
        list.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(list).show();
        adapter.setOnItemClickListener((a, v, position) -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onItemSelected(position);
            }
        });
        return dialog;
    }

    /** Asks before an order is cancelled; sure tells the listener through onSubmitSuccess. */
    public static AlertDialog showCancelOrderDialog(Context context, io.bhex.app.trade.ui.DialogListener listener) {
        return takeNoteDialog(context, new ActionCallback() {
            @Override
            public void onConfirm() {
                listener.onSubmitSuccess();
            }

            @Override
            public void onCancel2() {
            }
        });
    }

    /**
     * Edits the trigger price of a take-profit / stop-loss order: the field starts from the
     * order's trigger price and takes at most digits decimals; confirm
     * (InputConfirmClickListener) checks it and sends the new price for the order helper holds.
     */
    public static AlertDialog showEditTriggerPriceDialog(androidx.fragment.app.FragmentActivity activity, String triggerPrice,
                                                         int digits, String symbolId, app.image2.MultiTypeHelper helper) {
        if (activity == null) {
            return null;
        }
        EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        app.clicks.DecimalPlacesFilter filter = new app.clicks.DecimalPlacesFilter(true);
        filter.decimalPlaces = digits;
        editText.setFilters(new InputFilter[]{filter});
        editText.setHint(R.string.string_input_trigger_price);
        if (!TextUtils.isEmpty(triggerPrice)) {
            editText.setText(triggerPrice);
            editText.setSelection(editText.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.string_trigger_price)
                .setView(editText)
                .setNegativeButton(R.string.string_cancel, null)
                .setPositiveButton(R.string.string_sure, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new InputConfirmClickListener(editText, filter, activity, dialog, helper));
        return dialog;
    }

    /**
     * The futures current-orders page's trigger-price edit (EntrustOrderChildClickListener): the
     * same dialog as showEditTriggerPriceDialog; the page's helper keeps the order as primary and
     * the row listener as secondary, the dialog's confirm reads them as item1 and item2.
     */
    public static AlertDialog showModifyPriceDialog(androidx.fragment.app.FragmentActivity activity, String triggerPrice,
                                                    int digits, String symbolId, app.util4.MultiTypeHelper helper) {
        return showEditTriggerPriceDialog(activity, triggerPrice, digits, symbolId,
                new app.image2.MultiTypeHelper(helper.kind, helper.primary, helper.secondary));
    }
}
