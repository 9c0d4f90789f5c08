/*
 * Input filter that limits how many digits may follow the decimal point in an edit field. It has
 * two modes, fixed at construction. With limitDecimal it builds the text as it would look after
 * the edit and undoes the edit if the result is invalid. Without it, it inspects the current text
 * and trims or blocks what is being typed. The limit lives in decimalPlaces, which starts at 1 and
 * can be changed through setPrecision.
 */
package app.clicks;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public final class DecimalPlacesFilter implements InputFilter {
    public final boolean limitDecimal;
    /**
     * Maximum fraction digits; zero means no decimal point is allowed in limitDecimal mode.
     */
    public int decimalPlaces = 1;
    public DecimalPlacesFilter(boolean isLimits) {
        this.limitDecimal = isLimits;
    }
    /**
     * Accepts text with no dot, rejects a second dot, and otherwise counts the characters after
     * the dot; for example, with decimalPlaces 2, "1.234" has its dot at index 1 and 5-1-1=3
     * digits after it, so it is rejected.
     */
    public final boolean isValidDecimal(CharSequence text) {
        int dotIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '.') {
                if (dotIndex >= 0) {
                    return false;
                }
                dotIndex = i;
            }
        }
        if (dotIndex >= 0) {
            return decimalPlaces > 0 && text.length() - dotIndex - 1 <= decimalPlaces;
        } else {
            return true;
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            if (limitDecimal) {
                // A pure deletion (start == end) is never checked, so removing characters always
                // goes through.
                if (start != end) {
                    // 计算替换后的完整字符串
                    String modifiedOl2 = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                            dest.subSequence(dend, dest.length());
                    // 如果替换后的字符串有小数点，则检查小数点后的字符数
                    if (!isValidDecimal(modifiedOl2)) {
                        // Returning the replaced part of dest keeps the field exactly as it was.
                        return dest.subSequence(dstart, dend); // 返回原始字符串，不进行替换
                    }
                }
            } else {
                if ("".equals(source.toString())) {
                    return null;
                }
                if (decimalPlaces == 0) {
                    if (source.equals(".")) {
                        return "";
                    }
                } else {
                    // A dot typed into an empty field becomes "0.".
                    if (dest.length() == 0 && source.equals(".")) {
                        return "0.";
                    }
                    String s = dest.toString();
                    // Edits that end at or before the existing dot only touch the integer part and
                    // pass unchanged.
                    if (dend <= s.indexOf(".")) {
                        return source;
                    }
                    String[] split = s.split("\\.");
                    if (split.length <= 1 || !s.contains(".")) {
                        return source;
                    }
                    // pos is how many fraction digits are already present; input is cut to the
                    // free slots, so with decimalPlaces 4 and "1.23", pasting "567" leaves "56".
                    int pos = split[1].length();
                    if (pos < decimalPlaces) {
                        int sp = decimalPlaces - pos;
                        if (source.length() > sp) {
                            return source.subSequence(0, sp);
                        } else {
                            return source;
                        }
                    }
                    // The fraction part is full, so the new input is dropped.
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any error, input is rejected when the field already has text and passed through
            // when it is empty.
            if(!TextUtils.isEmpty(dest.toString())){
                return "";
            }
            return source;
        }
        return null;
    }

    /** The allowed fraction digits under the name the inner transfer page reads. */
    public int getPrecision() {
        return decimalPlaces;
    }

    /**
     * The new limit applies from the next filter call; text already in the field is not checked
     * again.
     */
    public void setPrecision(int precision) {
        decimalPlaces = precision;
    }
}
