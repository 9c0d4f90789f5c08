package androidx.appcompat.widget;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class StaticLayoutHelper {
    /** Creates a static layout using the spacing and padding settings of the text view. */
    public static StaticLayout createStaticLayout(CharSequence text, Layout.Alignment alignment,
            int textWidth, TextView textView, TextPaint textPaint) {
        // textWidth is the wrapping width. Line spacing and font padding come from the view, so
        // the layout measures the text as the view draws it.
        return new StaticLayout(text, textPaint, textWidth,
                alignment, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding());
    }

    /** Returns the maximum number of lines of the text view. */
    public static int getMaxLines(TextView textView) {
        return textView.getMaxLines();
    }
}
