package app.image2;

import app.kline.model.KLineSettings;

import com.ralvevio.kline.formatter.IDateTimeFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * kind 19 is the K-line date formatter: day, week and month candles show the date, shorter
 * periods the day and time.
 */
public final class MultiTypeFormatter implements IDateTimeFormatter {
    public final int kind;

    public MultiTypeFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final String format(Date date) {
        if (date == null) {
            return "";
        }
        String timeKind = KLineSettings.timeKind;
        boolean daily = timeKind.endsWith("_1d") || timeKind.endsWith("_1w") || timeKind.endsWith("_1M");
        return new SimpleDateFormat(daily ? "yyyy-MM-dd" : "MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
