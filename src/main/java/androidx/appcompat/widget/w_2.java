package androidx.appcompat.widget;

import android.content.Context;

import com.google.android.material.datepicker.CalendarItemStyles;

/** The material calendar's item style for a style resource. */
public final class w_2 {
    private w_2() {
    }

    public static Object e(Context context, int itemStyleResId) {
        return CalendarItemStyles.create(context, itemStyleResId);
    }
}
