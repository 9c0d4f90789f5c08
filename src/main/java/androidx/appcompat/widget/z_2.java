package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;

import io.bhex.app.trade.ui.MultiTypeHandler;

public final class z_2 {
    public final TextView a;
    public final MultiTypeHandler b;

    public z_2(TextView textView) {
        this.a = textView;
        b = new MultiTypeHandler(textView);
    }

    public final InputFilter[] a(InputFilter[] filters) {
        return ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) b.payload).getFilters(filters);
    }

    /** Reads the emojiCompatEnabled attribute, defaulting to enabled. */
    public final void b(AttributeSet attrs, int defStyleAttr) {
        Context context = a.getContext();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AppCompatTextView,
                defStyleAttr, 0);

        boolean useEmojiCompat;
        // Recycled in finally, so the TypedArray is released even if reading throws.
        try {
            int id = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // A missing attribute and an explicit true both enable emoji compat.
            useEmojiCompat = array.hasValue(id) ? array.getBoolean(id, true) : true;
        } finally {
            array.recycle();
        }

        // This goes through d(), not c(); the two forward to different payload methods.
        d(useEmojiCompat);
    }

    public final void c(boolean enabled) {
        ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) b.payload).setAllCaps(enabled);
    }

    public final void d(boolean enabled) {
        ((androidx.emoji2.viewsintegration.EmojiTextViewHelper) b.payload).setEnabled(enabled);
    }
}
