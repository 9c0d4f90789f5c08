/*
 * Dialog that shows a help title and message passed as string resource IDs under "arg_title" and
 * "arg_content". Five message IDs switch it to bottom-sheet style: onStart pins the window full
 * width at the bottom, and onViewCreated restyles the view, strips bold, recolors spans and sets
 * per-paragraph text heights with applySpan. Other messages get a centered window narrower than
 * the screen by the dip_48 dimension. The win-rate message is split into a bold, brand-colored
 * heading and a body at its first "。".
 */
package io.bhex.app.trade.ui.zalmevik;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ie.exchange.R;

import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.utils.AppUtils;

import util.StringUtils;
import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

public class MetricHelpDialog extends DialogFragment {

  public final void applySpan(SpannableString text, int start, int end, int sizeDp) {
    // Empty or reversed ranges are skipped, so callers may pass a zero-length paragraph without
    // error.
    if (start >= end) {
      return;
    }
    // sizeDp is converted as sp, so it follows the user's font scale.
    int px = Math.round(TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sizeDp, getResources().getDisplayMetrics()));
    text.setSpan(
        new CenteredTextHeightSpan(px, null, null),
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public final int dpToPx(int dp) {
    // Example: 16 at density 2.75 is 44 pixels after rounding.
    float density = getResources().getDisplayMetrics().density;
    return Math.round(dp * density);
  }

  public final boolean isBottomSheetStyle() {
    Bundle args = getArguments();
    // Missing arguments give 0, which matches no resource ID, so the dialog falls back to centered
    // style.
    int messageId = args == null ? 0 : args.getInt("arg_content");
    return messageId == R.string.copy_trade_project_detail_help_return
        || messageId == R.string.copy_trade_project_detail_help_drawdown
        || messageId == R.string.copy_trade_project_detail_help_win_rate
        || messageId == R.string.copy_trade_follow_setting_leverage_info
        || messageId == R.string.copy_trade_follow_setting_position_leverage_info;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_copy_trade_metric_help, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null && dialog.getWindow() != null) {
      Window window = dialog.getWindow();
      if (isBottomSheetStyle()) {
        // Full width and wrapped height, anchored to the bottom; the transparent window background
        // lets the view's own background show.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return;
      }

      // Example: on a 1080-pixel-wide screen, if dip_48 resolves to 144 pixels, the window is 936
      // pixels wide.
      int margin = (int)getResources().getDimension(R.dimen.dip_48);
      int width = getResources().getDisplayMetrics().widthPixels - margin;
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setGravity(Gravity.CENTER);
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      int titleId = args.getInt("arg_title");
      int messageId = args.getInt("arg_content");
      ((TextView) view.findViewById(R.id.tvHelpTitle)).setText(titleId);
      TextView contentView = view.findViewById(R.id.tvHelpContent);
      if (messageId == R.string.copy_trade_project_detail_help_win_rate) {
        String content = getString(messageId);
        // The heading ends at and includes the first "。"; the rest is trimmed and placed after a
        // blank line, so "A。 B" becomes "A。\n\nB" with a two-character heading.
        int firstStop = content.indexOf("。");
        if (firstStop >= 0) {
          String heading = content.substring(0, firstStop + 1);
          String desc = content.substring(firstStop + 1).trim();
          // An empty remainder leaves just the heading, without trailing newlines.
          String text = desc.isEmpty() ? heading : StringUtils.join(heading, "\n\n", desc);
          SpannableString spannable = new SpannableString(text);
          spannable.setSpan(
              new android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
              0,
              heading.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannable.setSpan(
              new android.text.style.ForegroundColorSpan(
                  AppUtils.getBrandColor(contentView.getContext())),
              0,
              heading.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          contentView.setText(spannable);
        } else {
          // Without the full stop, the message is shown plain.
          contentView.setText(content);
        }
      } else if (messageId == R.string.copy_trade_follow_setting_leverage_info) {
        contentView.setTextColor(AppUtils.getBrandColor(contentView.getContext()));
        contentView.setText(messageId);
      } else {
        contentView.setText(messageId);
      }
    }
    if (isBottomSheetStyle()) {
      view.setBackgroundResource(R.drawable.bg_xp_ds_modal_top);
      view.setPadding(dpToPx(16), dpToPx(6), dpToPx(16), dpToPx(64));
      view.findViewById(R.id.metricHelpHandle).setVisibility(View.VISIBLE);
      TextView title = view.findViewById(R.id.tvHelpTitle);
      TextView content = view.findViewById(R.id.tvHelpContent);
      TextView button = view.findViewById(R.id.btnHelpConfirm);
      title.setTextAppearance(R.style.XpDsBodyLarge);
      content.setTextAppearance(R.style.XpDsBodyRegular);
      button.setTextAppearance(R.style.XpDsBodyRegular);
      Typeface regularTypeface = ResourcesCompat.getFont(requireContext(), R.font.xp_copy_regular);
      TextView[] views = { title, content, button };
      for (TextView textView : views) {
        textView.setTypeface(regularTypeface, Typeface.NORMAL);
        textView.setIncludeFontPadding(false);
        textView.setLetterSpacing(0f);
      }
      title.setGravity(Gravity.START);
      content.setGravity(Gravity.START);
      button.setBackgroundResource(R.drawable.bg_xp_modal_primary);
      button.setTextColor(ContextCompat.getColor(requireContext(), R.color.xp_ds_text_on_brand));
      button.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
      button.setMinHeight(dpToPx(40));
      button.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
      com.bumptech.glide.CommonHelper.setLineHeight(24.0F, title);
      com.bumptech.glide.CommonHelper.setLineHeight(20.0F, button);

      // Arguments are non-null here because isBottomSheetStyle returns true only for a matching ID
      // read from them.
      boolean winRateHelp =
          getArguments().getInt("arg_content") == R.string.copy_trade_project_detail_help_win_rate;
      content.setTextColor(
          ContextCompat.getColor(
              requireContext(), winRateHelp ? R.color.xp_ds_text_secondary : R.color.xp_ds_text_primary));
      SpannableString text = new SpannableString(content.getText());
      // Bold from the win-rate heading is removed, so the bottom-sheet heading keeps the regular
      // typeface.
      for (android.text.style.StyleSpan span :
          text.getSpans(0, text.length(), android.text.style.StyleSpan.class)) {
        text.removeSpan(span);
      }
      // Each colored span is replaced by the primary text color over the same range and with the
      // same flags, so the heading no longer uses the brand color.
      for (android.text.style.ForegroundColorSpan span :
          text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class)) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        int flags = text.getSpanFlags(span);
        text.removeSpan(span);
        text.setSpan(
            new android.text.style.ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.xp_ds_text_primary)),
            start,
            end,
            flags);
      }
      content.setLineSpacing(0f, 1.0f);
      // The paragraph break is searched for only in win-rate help, whose text was built with a
      // double newline.
      int paragraphBreak = winRateHelp ? text.toString().indexOf("\n\n") : -1;
      // Leverage-info spans alternate per paragraph: each paragraph plus its first newline gets
      // 20, and the second newline gets 16 after the first paragraph and 8 after later ones,
      // setting the gap heights. Example "ab\n\ncd\n\nef": 0..3 at 20, 3..4 at 16, 4..7 at 20,
      // 7..8 at 8, then 8..10 at 20.
      if (getArguments().getInt("arg_content") == R.string.copy_trade_follow_setting_leverage_info) {
        String raw = text.toString();
        int start = 0;
        int paragraphIndex = 0;
        while (true) {
          int end = raw.indexOf("\n\n", start);
          if (end < 0) {
            break;
          }
          applySpan(text, start, end + 1, 20);
          start = end + 2;
          applySpan(text, end + 1, start, paragraphIndex++ == 0 ? 16 : 8);
        }
        // The last paragraph, with no break after it, gets 20 up to the end.
        applySpan(text, start, text.length(), 20);
        content.setText(text);
      } else {
        if (paragraphBreak >= 0) {
          // Same split as for leverage info, but with one break whose newline gap is 16.
          applySpan(text, 0, paragraphBreak + 1, 20);
          applySpan(text, paragraphBreak + 1, paragraphBreak + 2, 16);
          applySpan(text, paragraphBreak + 2, text.length(), 20);
        } else {
          // Text without a break is sized evenly: 22 for position-leverage help and 20 otherwise.
          int defaultSize =
              getArguments().getInt("arg_content") == R.string.copy_trade_follow_setting_position_leverage_info
              ? 22 : 20;
          applySpan(text, 0, text.length(), defaultSize);
        }
        content.setText(text);
      }
    }
    // The confirm button gets listener code 1 in both styles.
    view.findViewById(R.id.btnHelpConfirm)
        .setOnClickListener(new ZalmeVikFollowClickListener(1, this));
  }
}
