/*
 * Routes a TextView's emoji-compat settings to an EmojiTextViewHelper. The constructor wraps the
 * view in a MultiTypeHandler. getFilters, setAllCaps and setEnabled each cast that handler's
 * payload to EmojiTextViewHelper and forward the call, so a payload of any other type makes them
 * throw ClassCastException. loadFromAttributes reads the view's style once and hands the result to
 * setEnabled.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;

import io.bhex.app.trade.ui.MultiTypeHandler;

public final class EmojiTextHelper {
    public final TextView textView;
    public final MultiTypeHandler handler;

    public EmojiTextHelper(TextView textView) {
        this.textView = textView;
        handler = new MultiTypeHandler(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        return ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) handler.payload).getFilters(filters);
    }

    /** Reads the emojiCompatEnabled attribute, defaulting to enabled. */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = textView.getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView,
                defStyleAttr, 0);

        boolean useEmojiCompat;
        try {
            int id = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // Both a missing attribute and an unreadable one default to true, so only an explicit
            // false turns emoji compat off.
            useEmojiCompat = array.hasValue(id) ? array.getBoolean(id, true) : true;
        } finally {
            array.recycle();
        }

        // This goes through setEnabled(), not setAllCaps(); the two forward to different payload
        // methods.
        setEnabled(useEmojiCompat);
    }

    public final void setAllCaps(boolean enabled) {
        ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) handler.payload).setAllCaps(enabled);
    }

    public final void setEnabled(boolean enabled) {
        ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) handler.payload).setEnabled(enabled);
    }
}
