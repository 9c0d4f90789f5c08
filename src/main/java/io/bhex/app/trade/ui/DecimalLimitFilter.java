/*
 * An input filter that refuses an edit when the resulting number would be above 100000. Commas,
 * surrounding spaces and a trailing decimal point are ignored.
 */
package io.bhex.app.trade.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 最大限额过滤器
 */
public final class DecimalLimitFilter implements InputFilter {

    public final BigDecimal maxValue = new BigDecimal("100000");

    @Override
    public final CharSequence filter(final CharSequence s,
                                     final int start,
                                     final int end,
                                     final Spanned dest,
                                     final int dstart,
                                     final int dend) {
        // An empty replacement range is a deletion, which is accepted without any check.
        if (start == end) {
            return null;
        }
        // Builds the text as it would read after the edit: the kept prefix, then the new
        // characters, then the kept suffix.
        final String v = new StringBuilder(dest.subSequence(0, dstart).toString())
                .append(s.subSequence(start, end)).append(dest.subSequence(dend, dest.length())).toString();
        String value = TextUtils.isEmpty(v) ? "" : v.replaceAll(",", "");
        value = value.trim();
        if (value.isEmpty() || ".".equals(value))
            return null;

        try {
            // A trailing point is dropped so partial input such as "100000." parses as 100000,
            // which is not above the limit and is accepted.
            if (value.endsWith(".")) {
                value = value.substring(0, value.length() - 1);
            }
            if (!value.isEmpty()) {
                // Returning an empty string drops the typed characters; typing 9 after 99999 gives
                // 999999, which is above the limit, so the field stays 99999.
                if (new BigDecimal(value).compareTo(maxValue) > 0)
                    return "";
            }
        } catch (final NumberFormatException nfe) {
            // no-op
        }
        return null;
    }
}
