package com.google.android.material.datepicker;

import android.content.Context;

/** Builds the calendar's package-private item style from outside the package. */
public final class CalendarItemStyles {
    private CalendarItemStyles() {
    }

    public static Object create(Context context, int itemStyleResId) {
        return CalendarItemStyle.create(context, itemStyleResId);
    }
}
