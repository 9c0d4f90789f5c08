/*
 * Dialog pinned to the bottom of the screen that asks the user to agree to the margin user
 * agreement and the margin rules. showDialog creates and shows one instance at a time through the
 * static instance field, which onDismiss clears. onViewCreated builds the agreement sentence as
 * styled text in the shared ErrorReporter.spannableText, with blue clickable spans that open each
 * document through AgreementLinkClickListener. It also wires the check box and the confirm and
 * cancel views to TradeDialogClickListener kinds 0, 1 and 2. The ConfirmCallback and the agreed
 * flag are set before show, so they are in place when the view is built.
 */
package io.bhex.app.trade.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ie.exchange.R;

import io.bhex.app.utils.ClickableSpanWrapper;
import io.bhex.baselib.core.CApplication;

import app.util5.CrashReportHolder;
import reporting.ErrorReporter;
import util.StringUtils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarginTipsDialogFragment extends DialogFragment {

    /**
     * The dialog now open, or null; while it is set, showDialog does nothing.
     */
    public static MarginTipsDialogFragment instance;
    public CheckedTextView agreementCheck;
    public ConfirmCallback confirmCallback;
    public View rootView;
    /**
     * Initial checked state of the agreement box, read in onViewCreated.
     */
    public boolean agreed;
    public Button confirmButton;

    /**
     * A call while a dialog is open is ignored, so its callback and flag are dropped. agreed is
     * unboxed into a boolean field, so it must be non-null. The tag passed to show is empty.
     */
    public static void showDialog(FragmentManager fragmentManager, ConfirmCallback confirmCallback, Boolean agreed){
        if(instance == null){
            instance = new MarginTipsDialogFragment();
            instance.confirmCallback = confirmCallback;
            instance.agreed = agreed;
            instance.show(fragmentManager, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is created once more.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_margin_tips, container, false);
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing both statics lets the next showDialog create a new dialog and drops the shared
        // text.
        instance = null;
        ErrorReporter.spannableText = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = R.style.BottomDialog_Animation;
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使Dialog宽度充满整个屏幕
        params.width = metrics.widthPixels;
        // Height is fixed at the result of CrashReportHolder.dp2px for 531 with the application
        // context.
        params.height = CrashReportHolder.dp2px(CApplication.baseContext, 531.0F);
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        agreementCheck = rootView.findViewById(R.id.check_agreement);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        // Restores the checked state given to showDialog.
        agreementCheck.setChecked(agreed);
        String type = getString(R.string.string_margin_user_agreement);
        String type2 = getString(R.string.string_margin_rules);
        String string = getString(R.string.is_agree_text);

        int startIndex;
        int endIndex;

        // The sentence is the agree text, a space and the agreement title, joined by
        // StringUtils.concat with a space and the rules title. Both titles are then searched for
        // in it.
        String str = StringUtils.concat(new StringBuilder().append(string).append(" ").append(type), " ", type2);
        // Held in the static ErrorReporter.spannableText rather than in a local, and cleared in
        // onDismiss.
        ErrorReporter.spannableText = new SpannableStringBuilder(str);
        if (null == ErrorReporter.instance) {
            ErrorReporter.instance = new ErrorReporter(12);
        }

        // Type 0 sends clicks on the agreement title to the user protocol page.
        AgreementLinkClickListener listener = new AgreementLinkClickListener(this, type, 0);
        // Titles are quoted before compiling, so regex metacharacters in a translation are
        // matched literally. Every occurrence gets a span,
        // including any inside the agree text.
        Pattern pattern = Pattern.compile(Pattern.quote(type));
        Matcher matcher = pattern.matcher(ErrorReporter.spannableText);
        while (matcher.find()) {
            startIndex = matcher.start();
            endIndex = matcher.end();

            ErrorReporter.spannableText.setSpan(new ClickableSpanWrapper(listener), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Type 1 sends clicks on the rules title to the margin protocol page.
        AgreementLinkClickListener listener2 = new AgreementLinkClickListener(this, type2, 1);
        Pattern pattern2 = Pattern.compile(Pattern.quote(type2));
        Matcher matcher2 = pattern2.matcher(ErrorReporter.spannableText);
        while (matcher2.find()) {
            startIndex = matcher2.start();
            endIndex = matcher2.end();

            ErrorReporter.spannableText.setSpan(new ClickableSpanWrapper(listener2), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Colour spans are set in separate passes over the same titles, so each link range carries
        // both a ClickableSpanWrapper and a blue ForegroundColorSpan.
        int color = getActivity().getResources().getColor(R.color.blue);
        Pattern pattern3 = Pattern.compile(Pattern.quote(type));
        Matcher matcher3 = pattern3.matcher(ErrorReporter.spannableText);
        while (matcher3.find()) {
            startIndex = matcher3.start();
            endIndex = matcher3.end();

            ErrorReporter.spannableText.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int color2 = getActivity().getResources().getColor(R.color.blue);
        Pattern pattern4 = Pattern.compile(Pattern.quote(type2));
        Matcher matcher4 = pattern4.matcher(ErrorReporter.spannableText);
        while (matcher4.find()) {
            startIndex = matcher4.start();
            endIndex = matcher4.end();

            ErrorReporter.spannableText.setSpan(new ForegroundColorSpan(color2), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        agreementCheck.setText(ErrorReporter.spannableText);
        // LinkMovementMethod lets touches on the text reach the clickable spans. Without it, taps
        // on the titles would not trigger the links.
        agreementCheck.setMovementMethod(LinkMovementMethod.getInstance());
        // The check box gets TradeDialogClickListener kind 0, the confirm button kind 1 and the
        // cancel button kind 2.
        agreementCheck.setOnClickListener(new TradeDialogClickListener(this, 0));
        confirmButton.setOnClickListener(new TradeDialogClickListener(this, 1));
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new TradeDialogClickListener(this, 2));

    }

}
