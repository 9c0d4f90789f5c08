/*
 * Holds eight values in untyped fields, filled by one of two constructors. One stores a screen's
 * views; the other reads the theme's MaterialCalendar style into day and year item styles plus a
 * range-fill Paint. The getters return these fields unchanged, so what each yields depends on the
 * constructor used, and callers cast the result themselves.
 */
package app.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.support.Dispatcher;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarItemStyles;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {

    /**
     * dayStyle
     */
    public final Object dayStyle;
    /**
     * dayInvalidStyle
     */
    public final Object dayInvalidStyle;
    /**
     * daySelectedStyle
     */
    public final Object daySelectedStyle;
    /**
     * dayTodayStyle
     */
    public final Object dayTodayStyle;
    /**
     * rangeFillPaint
     */
    public final Object rangeFillPaint;
    /**
     * yearStyle
     */
    public final Object yearStyle;
    /**
     * yearSelectedStyle
     */
    public final Object yearSelectedStyle;
    /**
     * yearTodayStyle
     */
    public final Object yearTodayStyle;

    /**
     * Each view lands in one field and comes back from one getter: scrollView via getErrorLayout,
     * titleView via getErrorMessage, iconView via getInputClear, dispatcher via getLoadingLayout,
     * recyclerView via getRecyclerView, labelView via getRetryButton, inputView via getSearchEdit,
     * endIconView via getStateImage.
     */
    public CalendarStyles(ScrollView scrollView, TextView titleView, ImageView iconView, Dispatcher dispatcher, RecyclerView recyclerView, TextView labelView, EditText inputView, ImageView endIconView) {
        this.dayStyle = scrollView;
        this.daySelectedStyle = titleView;
        this.yearStyle = iconView;
        this.yearTodayStyle = dispatcher;
        this.dayInvalidStyle = recyclerView;
        this.dayTodayStyle = labelView;
        this.rangeFillPaint = inputView;
        this.yearSelectedStyle = endIconView;
    }

    public CalendarStyles(Context context) {
        // resolveOrThrow throws if the current theme does not set materialCalendarStyle; otherwise
        // the attributes are read from that style.
        TypedArray calendarAttrs = context.obtainStyledAttributes(com.google.android.material.resources.MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // A style attribute that is not set yields resource id 0, which is passed to create as is.
        dayStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // Only the default color of this state list reaches the paint below, so per-state colors
        // are not used.
        ColorStateList rangeFillColor = AppUtils.resolveColorStateList(context, calendarAttrs, R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle = CalendarItemStyles.create(context, calendarAttrs.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint rangeFillPaint = new Paint();
        this.rangeFillPaint = rangeFillPaint;
        rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
        // The array is recycled only after every attribute is read, because reading it afterwards
        // is not allowed.
        calendarAttrs.recycle();
    }

    // The deposit coin list's views, as the eight-view constructor stores them.
    public Object getErrorLayout() {
        return dayStyle;
    }

    public Object getErrorMessage() {
        return daySelectedStyle;
    }

    public Object getInputClear() {
        return yearStyle;
    }

    public Object getLoadingLayout() {
        return yearTodayStyle;
    }

    public Object getRecyclerView() {
        return dayInvalidStyle;
    }

    public Object getRetryButton() {
        return dayTodayStyle;
    }

    public Object getSearchEdit() {
        // Returns the EditText after the view constructor, but the range-fill Paint after the
        // Context one.
        return rangeFillPaint;
    }

    public Object getStateImage() {
        return yearSelectedStyle;
    }
}
