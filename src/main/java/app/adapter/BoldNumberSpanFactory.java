/*
 * Creates spannables whose whole text carries one shared span. When tabular numbers are enabled,
 * runs matching the follower card adapter's token pattern also get a font-feature span asking for
 * lining, fixed-width digits.
 */
package app.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import android.text.Spanned;
import io.bhex.app.account.ui.transfer.CenteredTextHeightSpan;
import io.bhex.app.account.ui.transfer.FontFeatureSpan;
import io.bhex.app.trade.adapter.ZalmeVikFollowerCardAdapter;

import java.util.regex.Matcher;

public final class BoldNumberSpanFactory extends Spannable.Factory {
    public final CenteredTextHeightSpan span;
    public final boolean useTabularNums;
    public final Typeface typeface;

    public BoldNumberSpanFactory(CenteredTextHeightSpan span, boolean useTab, Typeface type) {
        this.span = span;
        this.useTabularNums = useTab;
        this.typeface = type;
    }

    @Override
    public final Spannable newSpannable(CharSequence cs) {
        SpannableString spannableString = new SpannableString(cs);
        // Empty text gets no spans.
        if (spannableString.length() > 0) {
            // The same span instance is attached to every spannable this factory makes, and it
            // covers the full text.
            spannableString.setSpan(this.span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (this.useTabularNums) {
                Matcher m = ZalmeVikFollowerCardAdapter.validTokenPattern.matcher(cs);
                while (m.find()) {
                    // Each match needs a fresh span, because setting one span object again on the
                    // same text only moves it.
                    spannableString.setSpan(new FontFeatureSpan(this.typeface, -0.02f, "lnum,tnum"), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
