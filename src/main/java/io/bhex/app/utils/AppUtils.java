package io.bhex.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.AppGlobals;
import com.ie.exchange.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.bhex.sdk.enums.COIN_TYPE;
import app.cookie2.GsonHolder;
import app.image2.MultiTypeHelper;

import io.bhex.app.download.ApkDownLoadService;
import io.bhex.app.download.DownloadInfo;
import io.bhex.baselib.core.CApplication;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;
import io.bhex.sdk.config.bean.ShareConfigBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.trade.CurrentOtcSelection;
import io.bhex.sdk.trade.bean.OrderBean;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;

/**
 * Static helpers the screens share: decimal arithmetic on server strings, number, date and
 * price formatting, theme colours, keyboard, clipboard, toasts and network state.
 */
public final class AppUtils {

    /** The OTC pair last chosen, posted to MainActivity; the OTC trade mode switch reads it. */
    public static CurrentOtcSelection currentOtcSelection;

    /** Package url of the version update, kept while the install permission is asked. */
    public static String downloadUrl;

    private AppUtils() {
    }

    // ------------------------------------------------------------------ decimal parsing

    /** Parses a server number or a shown one (grouped, or a rate with its "%"); blank or malformed text counts as zero. */
    private static BigDecimal big(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        String s = value.trim().replace(",", "").replace("%", "");
        if (s.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal big(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(Double.toString(value));
    }

    private static boolean isNumberText(String value) {
        if (value == null || value.trim().isEmpty()) {
            return false;
        }
        try {
            new BigDecimal(value.trim().replace(",", ""));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** value cut (not rounded) to scale digits, as plain text. */
    private static String down(int scale, String value) {
        return big(value).setScale(Math.max(scale, 0), RoundingMode.DOWN).toPlainString();
    }

    /** value rounded half-up to scale digits, as plain text. */
    private static String halfUp(int scale, String value) {
        return big(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
    }

    private static String strip(BigDecimal value) {
        if (value.signum() == 0) {
            return "0";
        }
        return value.stripTrailingZeros().toPlainString();
    }

    // ------------------------------------------------------------------ arithmetic

    public static double add(String a, String b) {
        return big(a).add(big(b)).doubleValue();
    }

    public static double add(double a, double b) {
        return big(a).add(big(b)).doubleValue();
    }

    /** a + b as plain text. */
    public static String sumOf(String a, String b) {
        return strip(big(a).add(big(b)));
    }

    public static double subtract(String a, String b) {
        return big(a).subtract(big(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return big(a).subtract(big(b)).doubleValue();
    }

    /** The smaller of two amounts, as plain text. */
    public static String getLimitAmount(String a, String b) {
        return big(a).compareTo(big(b)) <= 0 ? strip(big(a)) : strip(big(b));
    }

    public static double subtractStrings(String a, String b) {
        return subtract(a, b);
    }

    public static double subtractDoubles(double a, double b) {
        return subtract(a, b);
    }

    public static double subtractValues(double a, double b) {
        return subtract(a, b);
    }

    public static double sub(String a, String b) {
        return subtract(a, b);
    }

    public static double difference(String a, String b) {
        return subtract(a, b);
    }

    public static double difference(double a, double b) {
        return subtract(a, b);
    }

    public static double getDifference(String a, String b) {
        return subtract(a, b);
    }

    public static double multiply(String a, String b) {
        return big(a).multiply(big(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return big(a).multiply(big(b)).doubleValue();
    }

    public static double multiplyStrings(String a, String b) {
        return multiply(a, b);
    }

    public static double multiplyStr(String a, String b) {
        return multiply(a, b);
    }

    public static double multiplyDecimal(String a, String b) {
        return multiply(a, b);
    }

    public static double multiplyAmount(String a, String b) {
        return multiply(a, b);
    }

    /** a * b as plain text. */
    public static String mul(String a, String b) {
        return strip(big(a).multiply(big(b)));
    }

    /**
     * The divisor comes first: divide(a, b) is b / a, kept to scale digits (10 when not
     * given). A zero divisor gives 0.
     */
    public static double divide(double divisor, double value, int scale) {
        BigDecimal d = big(divisor);
        if (d.signum() == 0) {
            return 0;
        }
        return big(value).divide(d, Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double divisor, double value) {
        return divide(divisor, value, 10);
    }

    public static double divide(String divisor, String value) {
        return divide(big(divisor).doubleValue(), big(value).doubleValue(), 10);
    }

    public static double divide(long divisor, double value, int scale) {
        return divide((double) divisor, value, scale);
    }

    public static double div(double divisor, double value, int scale) {
        return divide(divisor, value, scale);
    }

    public static double divideStr(String divisor, String value) {
        return divide(divisor, value);
    }

    public static double divideDecimal(String divisor, String value) {
        return divide(divisor, value);
    }

    public static double divideWithScale(double divisor, double value, int scale) {
        return divide(divisor, value, scale);
    }

    public static double quotient(String divisor, String value) {
        return divide(divisor, value);
    }

    public static double scaleValue(double divisor, long value, int scale) {
        return divide(divisor, (double) value, scale);
    }

    /** value / total as plain text (total first, like divide). */
    public static String ratio(String total, String value) {
        BigDecimal t = big(total);
        if (t.signum() == 0) {
            return "0";
        }
        return strip(big(value).divide(t, 10, RoundingMode.HALF_UP));
    }

    /** The ratio a as a percentage figure, scaled by b ("100"): 0.1 reads 10. */
    public static String divideToPercent(String a, String b) {
        return strip(big(a).multiply(big(b)));
    }

    /** a / b, two decimals, as text. */
    public static String calcRatio(String a, String b) {
        BigDecimal d = big(b);
        if (d.signum() == 0) {
            return "0";
        }
        return big(a).divide(d, 10, RoundingMode.HALF_UP).toPlainString();
    }

    /** -1, 0 or 1 as a compares to b. */
    public static int compareDecimal(String a, String b) {
        return big(a).compareTo(big(b));
    }

    public static int compareValues(String a, String b) {
        return compareDecimal(a, b);
    }

    /** a - b; its sign tells the order. */
    public static double compare(String a, String b) {
        return subtract(a, b);
    }

    public static double compareNumbers(String a, String b) {
        return subtract(a, b);
    }

    public static boolean isPositive(String value) {
        return big(value).signum() > 0;
    }

    public static boolean isNumber(String value) {
        return isNumberText(value);
    }

    public static boolean isNumeric(String value) {
        return isNumberText(value);
    }

    public static double parseDouble(String value, String defaultValue) {
        return isNumberText(value) ? big(value).doubleValue() : big(defaultValue).doubleValue();
    }

    public static double parseAmount(String value) {
        return big(value).doubleValue();
    }

    // ------------------------------------------------------------------ scaling

    public static String formatScale(int scale, String value) {
        return down(scale, value);
    }

    public static String formatScale(String value, int scale) {
        return down(scale, value);
    }

    public static String formatDecimal(int scale, String value) {
        return down(scale, value);
    }

    public static String formatDecimal(double value, int scale) {
        return big(value).setScale(Math.max(scale, 0), RoundingMode.DOWN).toPlainString();
    }

    /** Drops trailing zeros. */
    public static String formatDecimal(String value) {
        return isNumberText(value) ? strip(big(value)) : value;
    }

    public static String formatWithScale(int scale, String value) {
        return down(scale, value);
    }

    public static String formatPrecision(int scale, String value) {
        return down(scale, value);
    }

    public static String formatFixed(int scale, String value) {
        return down(scale, value);
    }

    public static String formatFixed(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatDigits(int scale, String value) {
        return down(scale, value);
    }

    public static String formatByPrecision(int scale, String value) {
        return down(scale, value);
    }

    public static String formatFee(int scale, String value) {
        return down(scale, value);
    }

    public static String format(int scale, String value) {
        return down(scale, value);
    }

    public static String formatAmount(int scale, String value) {
        return down(scale, value);
    }

    public static String formatQuantity(int scale, String value) {
        return down(scale, value);
    }

    public static String formatPrice(int scale, String value) {
        return down(scale, value);
    }

    public static String formatNumber(int scale, String value) {
        return down(scale, value);
    }

    public static String formatNumber(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatNumber(Double value, int scale) {
        return formatDecimal(value == null ? 0d : value, scale);
    }

    public static String formatDouble(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatToScale(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String toScaleString(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatVolumeValue(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatMarginValue(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String scaleNumber(int scale, String value) {
        return down(scale, value);
    }

    public static String scaleAmount(int scale, String value) {
        return down(scale, value);
    }

    public static String scaleDigits(int scale, String value) {
        return down(scale, value);
    }

    public static String applyPrecision(int scale, String value) {
        return down(scale, value);
    }

    public static String setScale(int scale, String value) {
        return down(scale, value);
    }

    public static String trimDecimal(int scale, String value) {
        return down(scale, value);
    }

    public static String v1stringScale(int scale, String value) {
        return down(scale, value);
    }

    public static String convertPrice(int scale, String value) {
        return down(scale, value);
    }

    public static String roundDown(int scale, String value) {
        return down(scale, value);
    }

    public static String roundDown(double value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String roundDownToScale(int scale, String value) {
        return down(scale, value);
    }

    public static String roundToDigits(int scale, String value) {
        return halfUp(scale, value);
    }

    public static String roundToScale(int scale, String value) {
        return halfUp(scale, value);
    }

    public static String roundToPrecision(int scale, String value) {
        return halfUp(scale, value);
    }

    public static String roundTo(int scale, String value) {
        return halfUp(scale, value);
    }

    public static String roundTo(String value, int scale) {
        return halfUp(scale, value);
    }

    public static String round(String value, int scale) {
        return halfUp(scale, value);
    }

    public static double truncate(double value, int scale) {
        return big(value).setScale(Math.max(scale, 0), RoundingMode.DOWN).doubleValue();
    }

    public static String truncate(String value, int scale) {
        return down(scale, value);
    }

    /** Plain text of a price without exponent or trailing zeros. */
    public static String normalizePrice(String value) {
        return isNumberText(value) ? strip(big(value)) : value;
    }

    public static String normalizeNumber(String value) {
        return normalizePrice(value);
    }

    public static String trimNumber(String value) {
        return normalizePrice(value);
    }

    public static String trimZeros(String value) {
        return normalizePrice(value);
    }

    public static String stripTrailingZeros(String value) {
        return normalizePrice(value);
    }

    public static String formatNumber(String value) {
        return normalizePrice(value);
    }

    public static String formatNumber(double value) {
        return strip(big(value));
    }

    public static String formatNumberText(String value) {
        return normalizePrice(value);
    }

    public static String formatPlain(String value) {
        return normalizePrice(value);
    }

    public static String formatValue(String value) {
        return normalizePrice(value);
    }

    public static String formatDecimalString(String value) {
        return normalizePrice(value);
    }

    public static String formatAmount(String value) {
        return normalizePrice(value);
    }

    public static String formatAmount(double value) {
        return strip(big(value));
    }

    public static String formatAmount(BigDecimal value) {
        return value == null ? "0" : strip(value);
    }

    /** A quantity with its trailing zeros dropped; a leading "+" stays, as "+1.50" gives "+1.5". */
    public static String formatQuantity(String value) {
        return value != null && value.startsWith("+") ? "+" + normalizePrice(value.substring(1)) : normalizePrice(value);
    }

    public static String formatPrice(String value) {
        return normalizePrice(value);
    }

    public static String toDisplayText(String value) {
        return formatDisplay(value);
    }

    /** Digits of a precision such as "0.0001" (4); "1" and above give 0. */
    public static int getDigits(String precision) {
        if (!isNumberText(precision)) {
            return 0;
        }
        BigDecimal p = big(precision).stripTrailingZeros();
        return Math.max(p.scale(), 0);
    }

    public static int precisionToDigits(String precision) {
        return getDigits(precision);
    }

    public static int getDigitCount(String precision) {
        return getDigits(precision);
    }

    public static int getPriceDigits(String precision) {
        return getDigits(precision);
    }

    public static int getDecimalDigits(String precision) {
        return getDigits(precision);
    }

    public static int parsePrecision(String precision) {
        return getDigits(precision);
    }

    // ------------------------------------------------------------------ display

    /**
     * Groups the whole part of a number by thousands ("12345.60" to "12,345.60"), keeping its
     * decimals and any prefix sign; text that is no number is returned unchanged.
     */
    public static String formatDisplay(String value) {
        if (value == null) {
            return "";
        }
        String s = value.trim();
        String prefix = "";
        if (s.startsWith("+") || s.startsWith("-")) {
            prefix = s.substring(0, 1);
            s = s.substring(1);
        }
        if (!isNumberText(s)) {
            return value;
        }
        BigDecimal d = big(s);
        if (d.scale() < 0) {
            d = d.setScale(0);
        }
        String plain = d.toPlainString();
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String frac = dot < 0 ? "" : plain.substring(dot);
        StringBuilder sb = new StringBuilder();
        int n = whole.length();
        for (int i = 0; i < n; i++) {
            sb.append(whole.charAt(i));
            int left = n - 1 - i;
            if (left > 0 && left % 3 == 0) {
                sb.append(',');
            }
        }
        return prefix + sb + frac;
    }

    public static String formatThousands(String value) {
        return formatDisplay(value);
    }

    public static String displayNumber(String value) {
        return formatDisplay(value);
    }

    public static String formatDisplayNumber(String value) {
        return formatDisplay(value);
    }

    public static String formatWithCommas(String value) {
        return formatDisplay(value);
    }

    public static String formatGrouped(String value) {
        return formatDisplay(value);
    }

    /** Amount in the user's fiat: two decimals, grouped. */
    public static String formatCurrency(String value) {
        return formatDisplay(down(2, value));
    }

    /** Volumes above a thousand shortened with K / M / B. */
    public static String formatVolume(String value) {
        BigDecimal v = big(value);
        BigDecimal abs = v.abs();
        if (abs.compareTo(new BigDecimal("1000000000")) >= 0) {
            return v.divide(new BigDecimal("1000000000"), 2, RoundingMode.DOWN).toPlainString() + "B";
        }
        if (abs.compareTo(new BigDecimal("1000000")) >= 0) {
            return v.divide(new BigDecimal("1000000"), 2, RoundingMode.DOWN).toPlainString() + "M";
        }
        if (abs.compareTo(new BigDecimal("1000")) >= 0) {
            return v.divide(new BigDecimal("1000"), 2, RoundingMode.DOWN).toPlainString() + "K";
        }
        return normalizePrice(value);
    }

    public static String formatVolume(int scale, Context context, String value) {
        return formatVolume(down(scale, value));
    }

    /** Change rate such as "0.0123" as "+1.23%". */
    public static String formatRatio(String value) {
        BigDecimal r = big(value).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP);
        return (r.signum() > 0 ? "+" : "") + r.toPlainString() + "%";
    }

    public static String formatChangeRatio(String value) {
        return formatRatio(value);
    }

    /** Leverage value as "10" (the caller adds its "X"). */
    public static String formatLeverage(String value) {
        return normalizePrice(value);
    }

    /** Risk limit amount, grouped. */
    public static String formatRiskAmount(String value) {
        return formatDisplay(normalizePrice(value));
    }

    /** (last - open) / open as a float ratio; 0 without an open price. */
    public static float calcRiseRatio(String close, String open) {
        BigDecimal o = big(open);
        if (o.signum() == 0) {
            return 0f;
        }
        return big(close).subtract(o).divide(o, 8, RoundingMode.HALF_UP).floatValue();
    }

    public static float calculateChangeRate(String close, String open) {
        return calcRiseRatio(close, open);
    }

    public static float getPriceChange(String close, String open) {
        return calcRiseRatio(close, open);
    }

    /** Leverage of an option: price / max pay-off. */
    public static double calcOptionValue(String price, String maxPayOff) {
        return divide(maxPayOff, price);
    }

    public static double calculatePayOff(String price, String maxPayOff) {
        return divide(maxPayOff, price);
    }

    // ------------------------------------------------------------------ dates

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatTime(Long millis, String pattern) {
        return formatTime(millis == null ? 0L : millis, pattern);
    }

    public static String formatTime(long millis) {
        return formatTime(millis, "yyyy/MM/dd HH:mm:ss");
    }

    public static String formatTime(String millis) {
        return formatTime((long) big(millis).doubleValue(), "yyyy/MM/dd HH:mm:ss");
    }

    public static String formatTimeWithPattern(Long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(Long millis, String pattern) {
        return formatTime(millis, pattern);
    }

    public static String formatDate(String millis, String pattern) {
        return formatTime((long) big(millis).doubleValue(), pattern);
    }

    public static String formatDate(String millis) {
        return formatTime(millis);
    }

    public static String formatDateTime(long millis) {
        return formatTime(millis);
    }

    /** Remaining time as HH:mm:ss. */
    public static String formatCountdown(Context context, long millis) {
        long s = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    // ------------------------------------------------------------------ pair types

    public static boolean isSpotType(int coinType) {
        return coinType == COIN_TYPE.COIN_TYPE_BB.getCoinType();
    }

    public static boolean isSpotCoin(int coinType) {
        return isSpotType(coinType);
    }

    public static boolean isOptionType(int coinType) {
        return coinType == COIN_TYPE.COIN_TYPE_OPTION.getCoinType();
    }

    public static boolean isOptionCoin(int coinType) {
        return isOptionType(coinType);
    }

    public static boolean isPerpetualType(int coinType) {
        return coinType == COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType();
    }

    public static boolean isContractType(int coinType) {
        return isPerpetualType(coinType);
    }

    public static boolean isFuturesCoin(int coinType) {
        return isPerpetualType(coinType);
    }

    public static boolean isFutures(int coinType) {
        return isPerpetualType(coinType);
    }

    public static boolean isMarginCoinType(int coinType) {
        return coinType == COIN_TYPE.COIN_TYPE_MARGIN.getCoinType();
    }

    public static boolean isMarginCoin(int coinType) {
        return isMarginCoinType(coinType);
    }

    /** Option call flag from the server ("true"). */
    public static boolean isCallOption(String isCall) {
        return "true".equalsIgnoreCase(isCall) || "1".equals(isCall);
    }

    public static boolean isCallType(String isCall) {
        return isCallOption(isCall);
    }

    public static boolean isBuySide(String side) {
        return side != null && side.toUpperCase(Locale.US).startsWith("BUY");
    }

    public static boolean isLongSide(String side) {
        return isBuySide(side);
    }

    public static boolean isCloseSide(String side) {
        return side != null && side.toUpperCase(Locale.US).endsWith("CLOSE");
    }

    /** Closing trades carry a profit / loss. */
    public static boolean hasProfitLoss(String side) {
        return isCloseSide(side);
    }

    // ------------------------------------------------------------------ pair names

    /** "BTC/USDT" style name of a pair. */
    public static String getPairName(CoinPairBean pair) {
        if (pair == null) {
            return "";
        }
        return pair.getBaseTokenName() + "/" + pair.getQuoteTokenName();
    }

    public static String getCoinPairDisplayName(CoinPairBean pair) {
        return getPairName(pair);
    }

    public static String getSymbolDisplayName(CoinPairBean pair) {
        return getPairName(pair);
    }

    public static String getCoinPairName(CoinPairBean pair) {
        return getPairName(pair);
    }

    public static String getSymbolTitle(CoinPairBean pair) {
        return getPairName(pair);
    }

    public static String getSymbolName(CoinPairBean pair) {
        return getPairName(pair);
    }

    public static String symbolName(CoinPairBean pair) {
        return getPairName(pair);
    }

    /** Quote token of a symbol id, from the loaded pairs; "" when unknown. */
    public static String getQuoteTokenName(String symbolId) {
        CoinPairBean pair = DataManager.getInstance().getCoinPair(symbolId);
        return pair == null ? "" : pair.getQuoteTokenName();
    }

    /** Prices of a symbol are in its quote token. */
    public static String getPriceUnit(String symbolId) {
        return getQuoteTokenName(symbolId);
    }

    public static String getSymbolName(FuturesPositionOrder order) {
        return order == null ? "" : order.getSymbolName();
    }

    public static String getContractName(FuturesPositionOrder order) {
        return order == null ? "" : order.getSymbolName();
    }

    // ------------------------------------------------------------------ orders

    /** Order side ("BUY" / "SELL") as buy / sell; a position flag ("1" / "0") as long / short. */
    public static String getSideText(Context context, String side) {
        if ("1".equals(side) || "0".equals(side)) {
            return getTradeTypeText(context, side);
        }
        if (isBuySide(side)) {
            return ctx(context).getString(R.string.string_purchase);
        }
        return ctx(context).getString(R.string.string_sellout);
    }

    /** Long / short label of a position flag ("1" long). */
    public static String getTradeTypeText(Context context, String isLong) {
        return ctx(context).getString("1".equals(isLong) ? R.string.string_futures_position_long
                : R.string.string_futures_position_short);
    }

    public static String getOptionSideText(Context context, String side) {
        return context.getString(isBuySide(side) ? R.string.string_option_purchase : R.string.string_option_sellout);
    }

    public static String getSideLabel(Context context, String side) {
        return getSideText(context, side);
    }

    public static String getOrderTypeText(Context context, String type) {
        if (context == null) {
            return type;
        }
        return context.getString("MARKET".equalsIgnoreCase(type) ? R.string.string_market_price
                : R.string.string_limited_price);
    }

    /** Market orders show the market-price label instead of a price. */
    public static String getPriceText(Context context, OrderBean order) {
        if ("MARKET".equalsIgnoreCase(order.getType()) && context != null) {
            return context.getString(R.string.string_market_price);
        }
        return formatDisplay(normalizePrice(order.getPrice()));
    }

    public static String getOrderPriceText(Context context, OrderBean order) {
        return getPriceText(context, order);
    }

    public static String getStatusText(Context context, OrderBean order) {
        return order.getStatusDesc();
    }

    public static String getOrderStatusText(Context context, OrderBean order) {
        return order.getStatusDesc();
    }

    public static String getEntrustTitle(Context context, OrderBean order) {
        return getEntrustAmountTitle(context, order);
    }

    /**
     * Title of an order's entrusted size: a market-style buy is entrusted as a total in the quote
     * token ("amount of money"), every other order as a quantity.
     */
    public static String getEntrustAmountTitle(Context context, OrderBean order) {
        if (!"LIMIT".equals(order.getType()) && "BUY".equals(order.getSide())) {
            return context.getString(R.string.string_order_entrust_amount_of_money);
        }
        return context.getString(R.string.string_order_entrust_amount);
    }

    public static String getEntrustAmount(OrderBean order) {
        return formatDisplay(normalizePrice(order.getOrigQty())) + " " + order.getBaseTokenName();
    }

    public static String getEntrustAmountText(OrderBean order) {
        return getEntrustAmount(order);
    }

    public static String getOrderQuantityText(OrderBean order) {
        return getEntrustAmount(order);
    }

    public static String getExecutedAmount(OrderBean order) {
        return formatDisplay(normalizePrice(order.getExecutedQty())) + " " + order.getBaseTokenName();
    }

    public static String getExecutedAmountText(OrderBean order) {
        return getExecutedAmount(order);
    }

    public static String getDealQuantityText(Context context, OrderBean order) {
        return getExecutedAmount(order);
    }

    public static String getExecutedTotal(OrderBean order) {
        return formatDisplay(normalizePrice(order.getExecutedAmount())) + " " + order.getQuoteTokenName();
    }

    public static String getDealAmountText(OrderBean order) {
        return getExecutedTotal(order);
    }

    public static String getDealTotal(OrderBean order) {
        return getExecutedTotal(order);
    }

    public static String getTotalText(OrderBean order) {
        return getExecutedTotal(order);
    }

    public static String getAvgPrice(OrderBean order) {
        return formatDisplay(normalizePrice(order.getAvgPrice())) + " " + order.getQuoteTokenName();
    }

    public static String getAvgPriceText(OrderBean order) {
        return getAvgPrice(order);
    }

    public static String getAvgPriceText(Context context, OrderBean order) {
        return getAvgPrice(order);
    }

    public static String getAveragePriceText(OrderBean order) {
        return getAvgPrice(order);
    }

    public static String getAmountText(Context context, OrderBean order) {
        return getEntrustAmount(order);
    }

    /** The order's first fee with its token, "" when it has none. */
    public static String getFeeText(OrderBean order) {
        if (order.getFees() == null || order.getFees().isEmpty()) {
            return "";
        }
        OrderBean.FeeDetail fee = order.getFees().get(0);
        return normalizePrice(fee.getFee()) + " " + fee.getFeeTokenName();
    }

    public static String getOrderTime(OrderBean order) {
        return formatTime(order.getTime());
    }

    public static String getOrderTimeText(OrderBean order) {
        return getOrderTime(order);
    }

    public static String getTimeText(OrderBean order) {
        return getOrderTime(order);
    }

    /** Filled when the executed quantity reached the ordered one. */
    public static boolean isCompletelyFilled(OrderBean order) {
        return big(order.getExecutedQty()).compareTo(big(order.getOrigQty())) >= 0;
    }

    public static boolean isCompletedFill(OrderBean order) {
        return isCompletelyFilled(order);
    }

    public static boolean isOrderCompleted(OrderBean order) {
        return isCompletelyFilled(order);
    }

    // ------------------------------------------------------------------ colours

    /** Some list adapters pass no context; the application context stands in. */
    private static Context ctx(Context context) {
        return context != null ? context : CApplication.instance;
    }

    private static int color(Context context, int id) {
        return ContextCompat.getColor(ctx(context), id);
    }

    /** Night mode follows the skin switch in the account page. */
    public static boolean isNightMode() {
        return AppGlobals.getBooleanPref("SKINMODE", false);
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static boolean isDarkTheme() {
        return isNightMode();
    }

    public static int getRiseColor(Context context) {
        return color(context, R.color.xp_ds_green);
    }

    public static int getFallColor(Context context) {
        return color(context, R.color.xp_ds_red);
    }

    public static int getUpColor(Context context) {
        return getRiseColor(context);
    }

    public static int getDownColor(Context context) {
        return getFallColor(context);
    }

    public static int getBuyColor(Context context) {
        return getRiseColor(context);
    }

    public static int getSellColor(Context context) {
        return getFallColor(context);
    }

    public static int getLongColor(Context context) {
        return getRiseColor(context);
    }

    public static int getShortColor(Context context) {
        return getFallColor(context);
    }

    public static int getPositiveColor(Context context) {
        return getRiseColor(context);
    }

    public static int getNegativeColor(Context context) {
        return getFallColor(context);
    }

    public static int getCandleUpColor(Context context) {
        return getRiseColor(context);
    }

    public static int getCandleDownColor(Context context) {
        return getFallColor(context);
    }

    public static int getCallColor(Context context) {
        return getRiseColor(context);
    }

    public static int getPutColor(Context context) {
        return getFallColor(context);
    }

    public static int getCallTextColor(Context context) {
        return getRiseColor(context);
    }

    public static int getPutTextColor(Context context) {
        return getFallColor(context);
    }

    public static int getGreenTextColor(Context context) {
        return getRiseColor(context);
    }

    public static int getRedTextColor(Context context) {
        return getFallColor(context);
    }

    /** Buy / long sides rise-coloured, others fall-coloured. */
    public static int getSideColor(Context context, String side) {
        return isBuySide(side) || "1".equals(side) ? getRiseColor(context) : getFallColor(context);
    }

    /** Sign colour of an amount: negative falls, zero neutral, positive rises. */
    public static int getChangeColor(Context context, String value) {
        int sign = big(value).signum();
        if (sign == 0) {
            return getNeutralColor(context);
        }
        return sign < 0 ? getFallColor(context) : getRiseColor(context);
    }

    public static int getValueColor(Context context, String value) {
        return getChangeColor(context, value);
    }

    public static int getPnlColor(Context context, String value) {
        return getChangeColor(context, value);
    }

    public static void setRiseFallColor(float ratio, TextView view) {
        Context c = view.getContext();
        view.setTextColor(ratio < 0 ? getFallColor(c) : ratio > 0 ? getRiseColor(c) : getNeutralColor(c));
    }

    public static void applyRiseFallTextColor(float ratio, TextView view) {
        setRiseFallColor(ratio, view);
    }

    public static void setRiseFallBackground(View view, float ratio) {
        view.setBackgroundResource(ratio < 0 ? getFallBackground() : getRiseBackground());
    }

    public static void applyRiseFallTint(View view, float ratio) {
        setRiseFallBackground(view, ratio);
    }

    public static int getRiseBackground() {
        return R.drawable.bg_xp_futures_direction_green;
    }

    public static int getFallBackground() {
        return R.drawable.bg_xp_futures_direction_red;
    }

    public static int getGreenBackground() {
        return getRiseBackground();
    }

    public static int getRedBackground() {
        return getFallBackground();
    }

    public static int getLongBackgroundRes() {
        return getRiseBackground();
    }

    public static int getShortBackgroundRes() {
        return getFallBackground();
    }

    public static int getCallBackground() {
        return getRiseBackground();
    }

    public static int getPutBackground() {
        return getFallBackground();
    }

    public static int getCallBackgroundColor() {
        return getRiseBackground();
    }

    public static int getPutBackgroundColor() {
        return getFallBackground();
    }

    public static int getCallTagBackground() {
        return getRiseBackground();
    }

    public static int getPutTagBackground() {
        return getFallBackground();
    }

    public static int getPrimaryTextColor(Context context) {
        return color(context, R.color.xp_ds_text_primary);
    }

    public static int getTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getNormalTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getTitleColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getTitleTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getToolbarTitleColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getDefaultTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getSelectedTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getTabSelectedColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getSelectedTabColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getSecondaryTextColor(Context context) {
        return color(context, R.color.xp_ds_text_secondary);
    }

    public static int getTextSecondaryColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getSecondaryColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getUnselectedTextColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getTabUnselectedColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getNormalTabColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getNormalColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getNeutralColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getFlatColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getUnboundColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int getDisabledTextColor(Context context) {
        return color(context, R.color.xp_ds_text_tertiary);
    }

    public static int getDisabledColor(Context context) {
        return getDisabledTextColor(context);
    }

    public static int getHintColor(Context context) {
        return getDisabledTextColor(context);
    }

    public static int getButtonTextColor(Context context) {
        return getDisabledTextColor(context);
    }

    public static int getThemeColor(Context context) {
        return color(context, R.color.xp_ds_brand_text);
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context);
    }

    public static int getBrandColor(Context context) {
        return getThemeColor(context);
    }

    public static int getAccentColor(Context context) {
        return getThemeColor(context);
    }

    public static int getHighlightColor(Context context) {
        return getThemeColor(context);
    }

    public static int getBoundColor(Context context) {
        return getThemeColor(context);
    }

    public static int getDefaultProgressColor(Context context) {
        return getThemeColor(context);
    }

    public static int getDefaultPriceColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static int getTagTextColor(Context context) {
        return color(context, R.color.xp_ds_text_on_brand);
    }

    public static int getAlertColor(Context context) {
        return color(context, R.color.xp_ds_text_warning);
    }

    public static int getBackgroundColor(Context context) {
        return color(context, R.color.xp_ds_bg_primary);
    }

    /** Tab text colours: secondary normally, primary when selected. */
    public static ColorStateList getTextColorStateList(Context context) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{getPrimaryTextColor(context), getSecondaryTextColor(context)});
    }

    // ------------------------------------------------------------------ text spans

    /** Shows head in headColor followed by tail in tailColor. */
    public static void setSpanText(TextView view, String head, String tail, int headColor, int tailColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String h = head == null ? "" : head;
        String t = tail == null ? "" : tail;
        sb.append(h);
        sb.setSpan(new ForegroundColorSpan(headColor), 0, h.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(t);
        sb.setSpan(new ForegroundColorSpan(tailColor), h.length(), h.length() + t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
    }

    public static void setTwoColorText(TextView view, String head, String tail, int headColor, int tailColor) {
        setSpanText(view, head, tail, headColor, tailColor);
    }

    public static void setColoredText(TextView view, String head, String tail, int headColor, int tailColor) {
        setSpanText(view, head, tail, headColor, tailColor);
    }

    // ------------------------------------------------------------------ input

    public static String getText(EditText editText) {
        return editText == null ? "" : editText.getText().toString();
    }

    /** Clears a verification tip left from an earlier attempt and hides it; a null view is ignored. */
    public static void resetTipView(TextView tipView, Context context) {
        if (tipView == null) {
            return;
        }
        tipView.setText("");
        tipView.setVisibility(View.GONE);
    }

    public static String getInputText(EditText editText) {
        return getText(editText).trim();
    }

    public static String getTrimmedText(EditText editText) {
        return getInputText(editText);
    }

    public static String getInputValue(EditText editText) {
        return getInputText(editText);
    }

    // ------------------------------------------------------------------ keyboard

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView(), activity);
    }

    public static void hideKeyboardFor(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void closeKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideActivityKeyboard(Activity activity) {
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Height of the system status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ------------------------------------------------------------------ clipboard and toasts

    /** Shows a toast; duration is a Toast length (0 short). */
    public static void showToast(Context context, String text, boolean isError, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, false, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String text, boolean isSuccess, int duration) {
        showToast(context, text, !isSuccess, duration);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showError(Context context, String text) {
        showToast(context, text);
    }

    public static void showNotice(Context context, String text) {
        showToast(context, text);
    }

    public static void showWarning(Context context, int textRes) {
        if (context != null) {
            showToast(context, context.getString(textRes));
        }
    }

    /** Puts text on the clipboard and tells the user it was copied. */
    public static void copyText(Context context, String text, boolean isError, int duration) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        showToast(context, context.getString(R.string.string_copy_success), isError, duration);
    }

    public static void copyToClipboard(Context context, String text, boolean isError, int duration) {
        copyText(context, text, isError, duration);
    }

    public static void copyToClipboard(Context context, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        showToast(context, toast);
    }

    /** A tap on an order / trade id copies it. */
    public static void handleOrderIdClick(Context context, String orderId, boolean isError, int duration) {
        copyText(context, orderId, isError, duration);
    }

    public static void openTradeDetail(Context context, String tradeId, boolean isError, int duration) {
        copyText(context, tradeId, isError, duration);
    }

    public static void showTradeDetail(Context context, String tradeId, boolean isError, int duration) {
        copyText(context, tradeId, isError, duration);
    }

    public static void openLink(Context context, String text, boolean isError, int duration) {
        copyText(context, text, isError, duration);
    }

    public static void openUserCenter(Context context, String uid, boolean isError, int duration) {
        copyText(context, uid, isError, duration);
    }

    /** First text on the clipboard, or "". */
    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip() == null
                || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    // ------------------------------------------------------------------ network

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // ------------------------------------------------------------------ misc

    /** Passwords need both an upper- and a lower-case letter. */
    public static boolean hasUpperAndLowerCase(String text) {
        if (text == null) {
            return false;
        }
        boolean upper = false;
        boolean lower = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            upper |= Character.isUpperCase(c);
            lower |= Character.isLowerCase(c);
        }
        return upper && lower;
    }

    /** The upper- and lower-case rule of the password hints. */
    public static boolean matchesPasswordRule(String text) {
        return hasUpperAndLowerCase(text);
    }

    /** Label of a depth merge precision: the precision itself, without trailing zeros. */
    public static String getDigitsDisplayName(Context context, String digits) {
        return normalizePrice(digits);
    }

    public static String getDigitsLabel(Context context, String digits) {
        return getDigitsDisplayName(context, digits);
    }

    public static String digitsName(Context context, String digits) {
        return getDigitsDisplayName(context, digits);
    }

    /** Shows the middle of a uid as stars: "12345678" to "12****78". */
    public static String maskUid(String uid) {
        if (uid == null || uid.length() <= 4) {
            return uid;
        }
        StringBuilder sb = new StringBuilder(uid.substring(0, 2));
        for (int i = 2; i < uid.length() - 2; i++) {
            sb.append('*');
        }
        return sb.append(uid.substring(uid.length() - 2)).toString();
    }

    public static void rotateView(View view, float from, float to) {
        view.setRotation(from);
        view.animate().rotation(to).setDuration(200).start();
    }

    public static void animateRotation(View view, float from, float to) {
        rotateView(view, from, to);
    }

    public static void animateAlpha(View view, float from, float to) {
        view.setAlpha(from);
        view.animate().alpha(to).setDuration(200).start();
    }

    public static void animateViewX(View view, float from, float to) {
        view.setX(from);
        view.animate().x(to).setDuration(200).start();
    }

    public static void animateSlide(View view, float fromX, float toX) {
        view.setTranslationX(fromX);
        view.animate().translationX(toX).setDuration(200).start();
    }

    public static void slideView(View view, float fromX, float toX) {
        animateSlide(view, fromX, toX);
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new java.io.File(path).exists();
    }

    public static boolean isValidFilePath(String path) {
        return isValidPath(path);
    }

    /** OTC order limits, grouped. */
    public static String formatLimit(String value) {
        return formatDisplay(normalizePrice(value));
    }

    /** Tab titles are shown as given; a null title shows empty. */
    public static String formatTabTitle(Context context, CharSequence title) {
        return title == null ? "" : title.toString();
    }

    /** The uid shown on the account page and copied on tap. */
    public static String formatUid(UserInfoBean userInfo) {
        return userInfo == null ? "" : String.valueOf(userInfo.getUserId());
    }

    /** Amount inputs take decimal numbers. */
    public static void initInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public static void setupAmountInput(EditText editText) {
        initInput(editText);
    }

    public static void initEditText(EditText editText) {
        initInput(editText);
    }

    public static void setupEditText(EditText editText) {
        initInput(editText);
    }

    /** Sets start / end padding (dp) on each tab of the layout. */
    public static void setTabPadding(TabLayout tabLayout, int startDp, int endDp) {
        if (tabLayout.getChildCount() == 0) {
            return;
        }
        View strip = tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        float density = tabLayout.getResources().getDisplayMetrics().density;
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setPaddingRelative((int) (startDp * density), tab.getPaddingTop(), (int) (endDp * density), tab.getPaddingBottom());
        }
    }

    public static void setTabSpacing(TabLayout tabLayout, int startDp, int endDp) {
        setTabPadding(tabLayout, startDp, endDp);
    }

    public static void styleTabLayout(TabLayout tabLayout, int startDp, int endDp) {
        setTabPadding(tabLayout, startDp, endDp);
    }

    public static void styleTabItems(TabLayout tabLayout, int startDp, int endDp) {
        setTabPadding(tabLayout, startDp, endDp);
    }

    public static void setTabIndicator(TabLayout tabLayout, int startDp, int endDp) {
        setTabPadding(tabLayout, startDp, endDp);
    }

    public static void setTabIndicatorPadding(TabLayout tabLayout, int startDp, int endDp) {
        setTabPadding(tabLayout, startDp, endDp);
    }

    public static int getPrecisionScale(String precision) {
        return getDigits(precision);
    }

    public static float getPercentChange(String close, String open) {
        return calcRiseRatio(close, open);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static int getUpBackground() {
        return getRiseBackground();
    }

    public static int getDownBackground() {
        return getFallBackground();
    }

    public static String formatConverted(String value) {
        return formatDisplay(value);
    }

    /** Cached home modules differ between day and night skins. */
    public static String getCacheKeySuffix() {
        return String.valueOf(isNightMode());
    }

    // ------------------------------------------------------------------ more of the same helpers

    public static int getEnabledTextColor(Context context) {
        return getThemeColor(context);
    }

    public static int getUnselectedColor(Context context) {
        return getSecondaryTextColor(context);
    }

    public static int hintColor(Context context) {
        return getHintColor(context);
    }

    public static int bidPriceColor(Context context) {
        return getRiseColor(context);
    }

    public static int bidProgressColor(Context context) {
        return (getRiseColor(context) & 0x00FFFFFF) | 0x33000000;
    }

    public static int askPriceColor(Context context) {
        return getFallColor(context);
    }

    public static int askProgressColor(Context context) {
        return (getFallColor(context) & 0x00FFFFFF) | 0x33000000;
    }

    public static int getBuyProgressColor(Context context) {
        return getRiseColor(context);
    }

    public static int getSellProgressColor(Context context) {
        return getFallColor(context);
    }

    public static int getGreenColor(Context context) {
        return getRiseColor(context);
    }

    public static int getRedColor(Context context) {
        return getFallColor(context);
    }

    public static int getGreenBgRes() {
        return getRiseBackground();
    }

    public static int getRedBgRes() {
        return getFallBackground();
    }

    public static int buyButtonBackground() {
        return R.drawable.bg_xp_contract_buy_6;
    }

    public static int sellButtonBackground() {
        return R.drawable.bg_xp_contract_sell_6;
    }

    public static void setCountdownText(TextView view, String head, String tail, int headColor, int tailColor) {
        setSpanText(view, head, tail, headColor, tailColor);
    }

    /** prefix followed by the remaining time in colorRes. */
    public static void setCountdown(TextView view, String prefix, String time, int colorRes, int flags) {
        String p = prefix == null ? "" : prefix;
        String t = time == null ? "" : time;
        SpannableStringBuilder sb = new SpannableStringBuilder(p).append(t);
        sb.setSpan(new ForegroundColorSpan(color(view.getContext(), colorRes)), p.length(), p.length() + t.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(sb);
    }

    /** format filled with value, the value shown in colorRes. */
    public static void setColoredFormatText(TextView view, String format, String value, int colorRes, int start, int end) {
        String text = String.format(format, value);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        int at = value == null ? -1 : text.indexOf(value);
        if (at >= 0) {
            sb.setSpan(new ForegroundColorSpan(color(view.getContext(), colorRes)), at, at + value.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(sb);
    }

    /** Tab title with the list size in brackets once it has entries. */
    public static void updateTabTitle(TabLayout tabLayout, int index, String title, int count, boolean current, boolean history) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(count > 0 ? title + "(" + count + ")" : title);
        }
    }

    public static void setTabTitle(TabLayout tabLayout, int index, String title, int count, boolean current, boolean history) {
        updateTabTitle(tabLayout, index, title, count, current, history);
    }

    public static int digitsOf(String precision) {
        return getDigits(precision);
    }

    public static int getPrecision(String precision) {
        return getDigits(precision);
    }

    public static int getAmountDigits(CoinPairBean pair) {
        return getDigits(pair.getBasePrecision());
    }

    public static String roundFormatDown(int scale, String value) {
        return down(scale, value);
    }

    public static String roundDownString(int scale, String value) {
        return down(scale, value);
    }

    public static String formatAssetsRoundDown(int scale, String value) {
        return down(scale, value);
    }

    public static String formatAssets(String value) {
        return formatDisplay(normalizePrice(value));
    }

    public static String addAmounts(String a, String b) {
        return sumOf(a, b);
    }

    public static String sumFees(String a, String b) {
        return sumOf(a, b);
    }

    public static String subZeroAndDot(String value) {
        return normalizePrice(value);
    }

    public static String cleanNumber(String value) {
        return normalizePrice(value);
    }

    public static BigDecimal toBigDecimal(String value) {
        return big(value);
    }

    public static boolean isSpotCoinType(int coinType) {
        return isSpotType(coinType);
    }

    public static boolean isFuturesCoinType(int coinType) {
        return isPerpetualType(coinType);
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static void animateTranslationX(View view, float fromX, float toX) {
        animateSlide(view, fromX, toX);
    }

    /** The guide pages are shown on the first launch. */
    public static boolean shouldShowBootPage(Context context) {
        return true;
    }

    /** Last futures pair opened for trading, kept like the spot and margin ones. */
    public static void saveFuturesTradeCoin(CoinPairBean pair) {
        AppGlobals.putStringPref("futuresTradeCoin", GsonHolder.gson.toJson(pair));
    }

    /** Downloads the update package of downloadUrl in the download service. */
    public static void startDownload(Context context) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        DownloadInfo info = new DownloadInfo(downloadUrl, "");
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        info.setApkLocalPath(new java.io.File(dir != null ? dir : context.getFilesDir(), info.getApkFileName()).getAbsolutePath());
        android.content.Intent intent = new android.content.Intent(context, ApkDownLoadService.class);
        intent.putExtra("taskInfo", info);
        context.startService(intent);
    }

    public static void copyToClipboardWithMessage(Context context, String text, String message) {
        copyToClipboard(context, text, message);
    }

    public static void showErrorToast(Context context, String text) {
        showToast(context, text);
    }

    public static void showInfo(Context context, String text) {
        showToast(context, text);
    }

    public static String formatWithPattern(String millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatPriceByDigit(int scale, String value) {
        return down(scale, value);
    }

    public static String formatDecimals(int scale, String value) {
        return down(scale, value);
    }

    public static String formatByScale(int scale, String value) {
        return down(scale, value);
    }

    public static String formatLegal(String value) {
        return formatDisplay(value);
    }

    public static String formatChangePercent(String value) {
        return formatRatio(value);
    }

    public static String formatChange(String value) {
        return formatRatio(value);
    }

    public static float getChangeRatio(String close, String open) {
        return calcRiseRatio(close, open);
    }

    /** Colour of a price move from open to close. */
    public static int changeColor(Context context, String close, String open) {
        float ratio = calcRiseRatio(close, open);
        return ratio < 0 ? getFallColor(context) : ratio > 0 ? getRiseColor(context) : getNeutralColor(context);
    }

    public static int colorForChange(Context context, String close, String open) {
        return changeColor(context, close, open);
    }

    public static int getDarkTextColor(Context context) {
        return getPrimaryTextColor(context);
    }

    public static double addAsDouble(String a, String b) {
        return add(a, b);
    }

    /**
     * A second factor besides the login account: Google authenticator, or both a mobile and an
     * email (one of them being the login).
     */
    public static boolean isTwoFactorBound(UserInfoBean userInfo) {
        if (userInfo == null) {
            return false;
        }
        return userInfo.isBindGA() || (!TextUtils.isEmpty(userInfo.getMobile()) && !TextUtils.isEmpty(userInfo.getEmail()));
    }

    public static boolean hasSecurityVerification(UserInfoBean userInfo) {
        return isTwoFactorBound(userInfo);
    }

    /** Pairs picked from search, newest first; kept under "SEARCH_COINPAIR". */
    public static final class CoinPairCache {
        public List<CoinPairBean> data;

        public List<CoinPairBean> getData() {
            return data;
        }
    }

    private static final int SEARCH_RECORD_MAX = 18;

    public static CoinPairCache getCoinPairCache() {
        String json = AppGlobals.getStringPref("SEARCH_COINPAIR", "");
        CoinPairCache cache = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                cache = GsonHolder.gson.fromJson(json, CoinPairCache.class);
            } catch (RuntimeException e) {
                cache = null;
            }
        }
        return cache != null ? cache : new CoinPairCache();
    }

    /** Puts a searched pair first in the history, once, keeping at most 18. */
    public static void addSearchRecord(CoinPairBean pair) {
        if (pair == null) {
            return;
        }
        CoinPairCache cache = getCoinPairCache();
        List<CoinPairBean> list = new ArrayList<>();
        list.add(pair);
        if (cache.data != null) {
            for (CoinPairBean item : cache.data) {
                if (item != null && !TextUtils.equals(item.getSymbolId(), pair.getSymbolId()) && list.size() < SEARCH_RECORD_MAX) {
                    list.add(item);
                }
            }
        }
        cache.data = list;
        AppGlobals.putStringPref("SEARCH_COINPAIR", GsonHolder.gson.toJson(cache));
    }

    /** Which business lines the broker has switched on (spot, futures, options, margin, OTC, invite). */
    public static BasicFunctionsConfig getBasicFunctionsConfig() {
        MultiTypeHelper.getInstance();
        return MultiTypeHelper.basicFunctionsConfig;
    }

    public static BasicFunctionsConfig getFunctionsConfig() {
        return getBasicFunctionsConfig();
    }

    public static boolean isMarginEnabled(Context context) {
        return getBasicFunctionsConfig().isMargin();
    }

    /** The share poster config last received from the server (kept under "shareConfig"), or null. */
    public static ShareConfigBean getShareConfig() {
        String json = AppGlobals.getStringPref("shareConfig", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHolder.gson.fromJson(json, ShareConfigBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ShareConfigBean getDefaultShareConfig() {
        return getShareConfig();
    }

    /** Leaving the pair search: the keyboard of the search box goes away. */
    public static void applySearchText(View searchEdit, Context context) {
        hideKeyboard(searchEdit, context);
    }

    public static void saveSearchHistory(Context context) {
        if (context instanceof Activity) {
            hideKeyboard((Activity) context);
        }
    }

    /** The app has no theme colour setting, so the back icon keeps its own colour. */
    public static boolean isThemeColorEnabled() {
        return false;
    }

    // ------------------------------------------------------------------ futures order rows

    /** Contract name of a futures order: its own symbol name, else the loaded pair's name. */
    public static String getSymbolName(io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order) {
        if (order == null) {
            return "";
        }
        if (!TextUtils.isEmpty(order.getSymbolName())) {
            return order.getSymbolName();
        }
        return getPairName(DataManager.getInstance().getCoinPair(order.getSymbolId()));
    }

    /** The unit the user shows contract quantities in (LOT, USDT or COIN); LOT when none is set. */
    public static String getContractDisplayUnit() {
        String unit = app.support.UserManager.getInstance().getCommonConfig().getContractDisplayUnit();
        return TextUtils.isEmpty(unit) ? ContractUnitConverter$ContractDisplayUnit.LOT.code : unit;
    }

    /** Unit of a displayed contract quantity: the quote token for USDT, the base token for COIN, else contracts. */
    public static String getAmountUnit(CoinPairBean pair) {
        if (pair == null) {
            return "";
        }
        String unit = getContractDisplayUnit();
        if (ContractUnitConverter$ContractDisplayUnit.USDT.code.equals(unit)) {
            return pair.getQuoteTokenName();
        }
        if (ContractUnitConverter$ContractDisplayUnit.COIN.code.equals(unit)) {
            return pair.getBaseTokenName();
        }
        return CApplication.instance.getString(R.string.string_contract_lot);
    }

    /**
     * A quantity in contracts in the display unit: contracts times the contract multiplier for
     * COIN, and that times the price for USDT. Null when the quantity is missing.
     */
    public static BigDecimal getAmountFromQuantity(CoinPairBean pair, String quantity, String price) {
        if (TextUtils.isEmpty(quantity)) {
            return null;
        }
        BigDecimal lots = big(quantity);
        String unit = getContractDisplayUnit();
        if (ContractUnitConverter$ContractDisplayUnit.LOT.code.equals(unit)) {
            return lots;
        }
        String multiplier = pair == null || pair.baseTokenFutures == null ? null : pair.baseTokenFutures.getContractMultiplier();
        BigDecimal coins = lots.multiply(TextUtils.isEmpty(multiplier) ? BigDecimal.ONE : big(multiplier));
        if (ContractUnitConverter$ContractDisplayUnit.USDT.code.equals(unit)) {
            return TextUtils.isEmpty(price) ? coins : coins.multiply(big(price));
        }
        return coins;
    }

    /** getAmountFromQuantity as plain text; "" when the quantity is missing. */
    public static String calculateValue(CoinPairBean pair, String quantity, String price) {
        BigDecimal amount = getAmountFromQuantity(pair, quantity, price);
        return amount == null ? "" : amount.stripTrailingZeros().toPlainString();
    }

    /** Price type of a futures order (PRICE_TYPE name) as its label; unknown types are shown as sent. */
    public static String getPriceTypeText(Context context, String priceType) {
        if (io.bhex.app.enums.PRICE_TYPE.MARKET_PRICE.getPriceType().equals(priceType)) {
            return context.getString(R.string.string_market_price);
        }
        if (io.bhex.app.enums.PRICE_TYPE.INPUT.getPriceType().equals(priceType)) {
            return context.getString(R.string.string_limited_price);
        }
        if (io.bhex.app.enums.PRICE_TYPE.OVER.getPriceType().equals(priceType)) {
            return context.getString(R.string.string_over_price);
        }
        return priceType == null ? "" : priceType;
    }

    /** Status of a futures order as the server describes it, else its status code. */
    public static String getOrderStatusText(Context context, io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order, boolean planOrder) {
        if (order == null) {
            return "";
        }
        return TextUtils.isEmpty(order.getStatusDesc()) ? (order.getStatus() == null ? "" : order.getStatus()) : order.getStatusDesc();
    }

    /** Colour of a futures order's status: new yellow, filled brand, rejected red, others secondary. */
    public static int getOrderStatusColor(Context context, io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order, boolean planOrder) {
        String status = order == null ? null : order.getStatus();
        if ("ORDER_NEW".equals(status)) {
            return ContextCompat.getColor(context, R.color.xp_ds_yellow);
        }
        if ("ORDER_FILLED".equals(status)) {
            return ContextCompat.getColor(context, R.color.xp_ds_brand_text);
        }
        if ("ORDER_REJECTED".equals(status)) {
            return ContextCompat.getColor(context, R.color.xp_ds_red);
        }
        return ContextCompat.getColor(context, R.color.xp_ds_text_secondary);
    }

    /** Take-profit / stop-loss kind of a futures plan order (its planOrderType ends in PROFIT or LOSS). */
    public static String getPlanOrderTypeText(Context context, String planOrderType) {
        if (planOrderType != null && planOrderType.endsWith("PROFIT")) {
            return context.getString(R.string.string_take_profit);
        }
        if (planOrderType != null && planOrderType.endsWith("LOSS")) {
            return context.getString(R.string.string_stop_loss);
        }
        return context.getString(R.string.string_stop_profit_stop_loss);
    }

    /** Trigger price of a plan order, grouped for display. */
    public static String getTriggerPriceText(Context context, io.bhex.sdk.trade.bean.PlanOrderBean order) {
        return order == null ? "" : formatDisplay(normalizePrice(order.getTriggerPrice()));
    }

    /** Status of a plan order: waiting, filled (triggered), cancelled or failed; unknown codes as sent. */
    public static String getPlanStatusText(Context context, String status) {
        if ("ORDER_NEW".equals(status)) {
            return context.getString(R.string.string_order_status_waiting_entrust);
        }
        if ("ORDER_FILLED".equals(status)) {
            return context.getString(R.string.string_order_status_filled);
        }
        if ("ORDER_CANCELED".equals(status)) {
            return context.getString(R.string.string_order_status_entrust_canceled);
        }
        if ("ORDER_REJECTED".equals(status)) {
            return context.getString(R.string.string_order_status_entrust_failed);
        }
        return status == null ? "" : status;
    }

    /**
     * Price step of an order-book precision text: "0.01" is a DECIMAL step of 2 places, "10" an
     * INTEGER step of 10; "1" or text that is no number gives 0 decimal places.
     */
    public static androidx.appcompat.app.Grain parseGrain(String step) {
        BigDecimal value = big(step);
        if (value.compareTo(BigDecimal.ONE) > 0) {
            return new androidx.appcompat.app.Grain(value.intValue(), NumberUtils$GrainType.INTEGER);
        }
        int places = value.signum() <= 0 ? 0 : Math.max(0, value.stripTrailingZeros().scale());
        return new androidx.appcompat.app.Grain(places, NumberUtils$GrainType.DECIMAL);
    }

    /**
     * Book bucket of a price at a step: bids round down and asks up, to the decimal places or to a
     * multiple of the integer step. E.g. 1.2345 at 0.01 is 1.23 for a bid and 1.24 for an ask.
     */
    public static String mergePrice(String price, androidx.appcompat.app.Grain step, boolean isBid) {
        BigDecimal value = big(price);
        RoundingMode mode = isBid ? RoundingMode.DOWN : RoundingMode.UP;
        if (step.type == NumberUtils$GrainType.INTEGER && step.scale > 1) {
            BigDecimal grain = BigDecimal.valueOf(step.scale);
            return value.divide(grain, 0, mode).multiply(grain).toPlainString();
        }
        return value.setScale(step.scale, mode).toPlainString();
    }

    /**
     * The build's distribution channel from the manifest meta-data "CHANNEL"; "" when the build
     * names none.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return "";
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** The price unit of a pair: its quote token's name, "" for an unknown symbol. */
    public static String getSymbolUnit(String symbolId) {
        CoinPairBean pair = DataManager.getInstance().getCoinPair(symbolId);
        return pair == null || pair.getQuoteTokenName() == null ? "" : pair.getQuoteTokenName();
    }

    /** Typed text reduced to a number: digits, a leading '-' and the first '.'. */
    public static String filterNumberInput(String text) {
        StringBuilder builder = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(c);
            } else if (c == '-' && builder.length() == 0) {
                builder.append(c);
            } else if (c == '.' && !dot) {
                dot = true;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    // ------------------------------------------------------------------ contract display unit

    /** The unit the user shows contract quantities in (LOT, COIN or USDT); LOT when never set. */
    public static String getUnitCode() {
        String code = app.support.UserManager.getInstance().getCommonConfig().getContractDisplayUnit();
        return TextUtils.isEmpty(code) ? ContractUnitConverter$ContractDisplayUnit.LOT.code : code;
    }

    /** Name of the display unit for a contract pair: the contract unit, the base coin or the quote coin. */
    public static String getQuantityUnit(CoinPairBean pair) {
        String code = getUnitCode();
        if (pair == null || ContractUnitConverter$ContractDisplayUnit.LOT.code.equals(code)) {
            return ctx(null).getString(R.string.string_futures_unit);
        }
        if (ContractUnitConverter$ContractDisplayUnit.COIN.code.equals(code)) {
            return pair.getBaseTokenName();
        }
        return pair.getQuoteTokenName();
    }

    /**
     * A quantity in contracts shown in the display unit: LOT keeps the count, COIN multiplies it by
     * the contract multiplier, USDT also by the price. Example: 10 contracts of 0.01 at 30000
     * show as 10, 0.1 or 3000.
     */
    public static String formatQuantity(CoinPairBean pair, String contracts, String price) {
        String code = getUnitCode();
        if (pair == null || pair.baseTokenFutures == null || ContractUnitConverter$ContractDisplayUnit.LOT.code.equals(code)) {
            return strip(big(contracts));
        }
        BigDecimal coins = big(contracts).multiply(big(pair.baseTokenFutures.getContractMultiplier()));
        if (ContractUnitConverter$ContractDisplayUnit.COIN.code.equals(code)) {
            return strip(coins);
        }
        return strip(coins.multiply(big(price)));
    }

    /**
     * The reverse of formatQuantity: a quantity typed in the display unit as whole contracts,
     * rounded down. A zero multiplier or price gives "0".
     */
    public static String toContractQuantity(CoinPairBean pair, String quantity, String price) {
        String code = getUnitCode();
        if (pair == null || pair.baseTokenFutures == null || ContractUnitConverter$ContractDisplayUnit.LOT.code.equals(code)) {
            return strip(big(quantity));
        }
        BigDecimal perContract = big(pair.baseTokenFutures.getContractMultiplier());
        if (ContractUnitConverter$ContractDisplayUnit.USDT.code.equals(code)) {
            perContract = perContract.multiply(big(price));
        }
        if (perContract.signum() == 0) {
            return "0";
        }
        return strip(big(quantity).divide(perContract, 0, RoundingMode.DOWN));
    }

    /** Fills the tab row with one tab per title; each selection is passed on by its position. */
    public static void setupTabs(Context context, TabLayout tabLayout, String[] titles, TabPositionListener listener) {
        tabLayout.removeAllTabs();
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onPositionSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Fills the tab row with one tab per title, each drawn from itemLayoutRes with the title in
     * its first TextView (a layout without one gets a plain text tab). Selections and
     * deselections go to listener; scrollable lets the row scroll instead of sharing the width.
     */
    public static void setupTabs(Context context, TabLayout tabLayout, String[] titles, tabbar.OnTabSelectListener listener,
                                 int itemLayoutRes, boolean scrollable) {
        tabLayout.removeAllTabs();
        tabLayout.setTabMode(scrollable ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            View item = android.view.LayoutInflater.from(context).inflate(itemLayoutRes, tabLayout, false);
            TextView titleView = firstTextView(item);
            if (titleView != null) {
                titleView.setText(title);
                tab.setCustomView(item);
            } else {
                tab.setText(title);
            }
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(new app.clicks.TabItem(titles[tab.getPosition()], 0, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(new app.clicks.TabItem(titles[tab.getPosition()], 0, 0));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** The view itself when it is a TextView, else the first TextView inside it, or null. */
    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page path the server gives without a host is opened on the web site; full URLs stay. */
    public static String getFullUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = app.config.ServerConfig.webUrl;
        return base.endsWith("/") && url.startsWith("/") ? base + url.substring(1) : base + url;
    }

    /**
     * Decimal places of a contract quantity typed in the display unit: none for LOT, the contract
     * multiplier's for COIN, the quote precision's for USDT.
     */
    public static int getAmountScale(CoinPairBean pair) {
        String code = getUnitCode();
        if (pair == null || pair.baseTokenFutures == null || ContractUnitConverter$ContractDisplayUnit.LOT.code.equals(code)) {
            return 0;
        }
        if (ContractUnitConverter$ContractDisplayUnit.COIN.code.equals(code)) {
            return getDigits(pair.baseTokenFutures.getContractMultiplier());
        }
        return getDigits(pair.getQuotePrecision());
    }

    /**
     * The contract display unit sheet: USDT, the base coin and lots at positions 0, 1 and 2, the
     * current unit checked (lots when none is set). The pick goes to listener.
     */
    public static void showDisplayUnitDialog(Context context, CoinPairBean pair, app.alertview.OnItemSelectedListener listener) {
        String[] units = {context.getString(R.string.string_usdt), pair == null ? "" : pair.getBaseTokenName(),
                context.getString(R.string.string_futures_unit)};
        String code = app.support.UserManager.getInstance().getCommonConfig().getContractDisplayUnit();
        int checked = ContractUnitConverter$ContractDisplayUnit.USDT.code.equals(code) ? 0
                : ContractUnitConverter$ContractDisplayUnit.COIN.code.equals(code) ? 1 : 2;
        new app.alertview.AlertView(null, context.getString(R.string.string_cancel), new String[]{units[checked]}, units, context,
                io.bhex.app.view.alertview.AlertView$Style.ActionSheet, listener).show();
    }

    /**
     * Why an order of quantity at price on symbolId cannot be sent: a missing price or quantity,
     * or a quantity under the symbol's minimum. "" when it can be sent.
     */
    public static String validateOrder(String symbolId, String price, String quantity) {
        Context context = ctx(null);
        if (TextUtils.isEmpty(price) || big(price).signum() <= 0) {
            return context.getString(R.string.string_prompt_input_price);
        }
        if (TextUtils.isEmpty(quantity) || big(quantity).signum() <= 0) {
            return context.getString(R.string.string_prompt_input_amount);
        }
        CoinPairBean pair = DataManager.getInstance().getCoinPair(symbolId);
        if (pair != null && !TextUtils.isEmpty(pair.getMinTradeQuantity())
                && big(quantity).compareTo(big(pair.getMinTradeQuantity())) < 0) {
            return context.getString(R.string.string_min_trade_quantity, pair.getMinTradeQuantity());
        }
        return "";
    }

    /** A uid as shown on the member rows; a missing one shows empty. */
    public static String formatUid(String uid) {
        return uid == null ? "" : uid;
    }

    /** A number rounded half-up to scale places, as plain text. */
    public static String roundToScale(double value, int scale) {
        return halfUp(scale, BigDecimal.valueOf(value).toPlainString());
    }

    /** Last margin pair opened for trading ("marginTradeCoin"), or null when none was kept. */
    public static CoinPairBean getCachedPair() {
        String pairJson = AppGlobals.getStringPrefOrEmpty("marginTradeCoin");
        return TextUtils.isEmpty(pairJson) ? null : GsonHolder.gson.fromJson(pairJson, CoinPairBean.class);
    }

    /** Price decimals of a futures (or else spot) pair, from its minimum price step; 0 when unknown. */
    public static int getSymbolPriceDigits(String symbolId) {
        if (symbolId == null) {
            return 0;
        }
        CoinPairBean pair = DataManager.getInstance().futuresSymbolMap.get(symbolId);
        if (pair == null) {
            pair = DataManager.getInstance().getCoinPair(symbolId);
        }
        return pair == null ? 0 : getDigits(pair.getMinPricePrecision());
    }

    /**
     * API key actions need two-factor verification bound: then the callback hears true; otherwise
     * the user is told to bind it and the callback hears false.
     */
    public static void checkSecuritySetting(Context context, UserInfoBean userInfo, BooleanCallback callback) {
        if (isTwoFactorBound(userInfo)) {
            callback.onChanged(true);
            return;
        }
        app.network.ToastUtils.showAlert(context, context.getString(R.string.string_2fa_alert_title));
        callback.onChanged(false);
    }

    /** Runs next only when two-factor verification is bound; otherwise the user is told to bind it. */
    public static void showVerifyDialog(Context context, UserInfoBean userInfo, Runnable next) {
        checkSecuritySetting(context, userInfo, bound -> {
            if (bound) {
                next.run();
            }
        });
    }

    /** Request errors are reported only while a network connection is up to carry them. */
    public static boolean isReportEnabled(Context context) {
        return context != null && isNetworkAvailable(context);
    }

    /** The price unit saved for a contract symbol (kept under "unitName_" + symbolId); "" when none is saved. */
    public static String getSavedUnitName(String symbolId) {
        String name = AppGlobals.getStringPref("unitName_" + symbolId, "");
        return name == null ? "" : name;
    }

    /** Gives the text view the current skin's primary text colour. */
    public static void applySkin(android.widget.TextView textView, Context context) {
        if (textView != null && context != null) {
            textView.setTextColor(getTextColor(context));
        }
    }

    /** "BTC/USDT"-style name of the loaded pair with this symbol id; "" when it is not loaded. */
    public static String getSymbolName(String symbolId) {
        return getPairName(DataManager.getInstance().getCoinPair(symbolId));
    }

    /** Whether the broker has staking (the "bonus" function) turned on. */
    public static boolean isStakingEnabled(Context context) {
        io.bhex.sdk.config.bean.FunctionsBean functions = io.bhex.sdk.data_manager.DataManager.getInstance().getFunctions();
        return functions != null && functions.isBonus();
    }

    /** A product's remaining amount: its remaining scale, capped by today's remaining limit when one is given. */
    public static String calculateRemaining(double tradeScale, String dailyLastLimit) {
        if (isNumberText(dailyLastLimit)) {
            return formatNumber(Math.min(tradeScale, parseAmount(dailyLastLimit)));
        }
        return formatNumber(tradeScale);
    }

    /** The product's trade scale as a number (0 when it is no number). */
    public static double validateScale(String tradeScale) {
        return isNumberText(tradeScale) ? parseAmount(tradeScale) : 0d;
    }

    /** The two-option photo sheet: the first option is the camera, the second the gallery. */
    public static void showPhotoChooser(androidx.fragment.app.FragmentManager fragmentManager, String cameraText, String galleryText,
                                        kotlin.jvm.functions.Function1<PhotoPickerHelper.PhotoType, kotlin.Unit> onPicked) {
        io.bhex.app.common.ui.picker.PhotoActionBottomSheet sheet = new io.bhex.app.common.ui.picker.PhotoActionBottomSheet();
        sheet.setFirstOptionText(cameraText);
        sheet.setSecondOptionText(galleryText);
        sheet.setListener(option -> {
            onPicked.invoke(option == 0 ? PhotoPickerHelper.PhotoType.CAMERA : PhotoPickerHelper.PhotoType.GALLERY);
            return kotlin.Unit.INSTANCE;
        });
        sheet.show(fragmentManager, "PhotoActionBottomSheet");
    }

    /** The amount as typed, without thousands separators; "" for a null view. */
    public static String getRaw(EditText editText) {
        return getInputText(editText).replace(",", "");
    }

    /** truncate with the scale first, as the inner transfer page calls it. */
    public static String truncate(int scale, String value) {
        return truncate(value, scale);
    }

    /** Before a screen builds its views: the shared JSON tools are made ready (once). */
    public static void beforeInitViews() {
        app.common.AppUtils.initJsonTools();
    }

    /** Shows a warning text that is already formatted. */
    public static void showWarning(Context context, String text) {
        showToast(context, text);
    }

    /** Shows the string resource as a toast. */
    public static void showToast(Context context, int textRes) {
        if (context != null) {
            showToast(context, context.getString(textRes));
        }
    }

    /** Shows the string resource as a warning from a screen. */
    public static void showErrorRes(Context context, int textRes) {
        showWarning(context, textRes);
    }

    /** The sign-up source sent with a new account: the build's channel. */
    public static String getSource(Context context) {
        return getChannel(context);
    }

    /**
     * The calling code (digits, no '+') of the device's country: the SIM's country, else the
     * network's, else the locale's; "" when the country has no known code.
     */
    public static String getLocalCountryCode(Context context) {
        String iso = "";
        if (context != null) {
            android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                iso = telephony.getSimCountryIso();
                if (TextUtils.isEmpty(iso)) {
                    iso = telephony.getNetworkCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(iso)) {
            return "";
        }
        iso = iso.toUpperCase(Locale.US);
        for (String entry : CALLING_CODES.split(",")) {
            if (entry.startsWith(iso + "=")) {
                return entry.substring(3);
            }
        }
        return "";
    }

    // Region code = calling code.
    private static final String CALLING_CODES = "US=1,CA=1,RU=7,KZ=7,EG=20,ZA=27,GR=30,NL=31,BE=32,FR=33,ES=34,HU=36,IT=39,"
            + "RO=40,CH=41,AT=43,GB=44,DK=45,SE=46,NO=47,PL=48,DE=49,PE=51,MX=52,CU=53,AR=54,BR=55,CL=56,CO=57,VE=58,"
            + "MY=60,AU=61,ID=62,PH=63,NZ=64,SG=65,TH=66,JP=81,KR=82,VN=84,CN=86,TR=90,IN=91,PK=92,AF=93,LK=94,MM=95,"
            + "IR=98,MA=212,DZ=213,TN=216,LY=218,NG=234,GH=233,KE=254,TZ=255,UG=256,ET=251,PT=351,LU=352,IE=353,IS=354,"
            + "MT=356,CY=357,FI=358,BG=359,LT=370,LV=371,EE=372,MD=373,AM=374,BY=375,UA=380,RS=381,HR=385,SI=386,"
            + "BA=387,MK=389,CZ=420,SK=421,HK=852,MO=853,KH=855,LA=856,BD=880,TW=886,MV=960,LB=961,JO=962,SY=963,"
            + "IQ=964,KW=965,SA=966,YE=967,OM=968,PS=970,AE=971,IL=972,BH=973,QA=974,BT=975,MN=976,NP=977,TJ=992,"
            + "TM=993,AZ=994,GE=995,KG=996,UZ=998";

    /** A futures order cancelled by its id: any order but a position's take-profit / stop-loss. */
    public static boolean isRegularOrder(io.bhex.sdk.trade.futures.bean.FuturesOrderResponse order) {
        return !io.bhex.sdk.enums.ORDER_ENTRUST_TYPE.STOP_PROFIT_OR_LOSS.getEntrustType().equals(order.getType());
    }

    /** A take-profit / stop-loss plan type of the profit side (cancel type 1); the loss side is 2. */
    public static boolean isStopProfitLoss(String planOrderType) {
        return planOrderType != null && planOrderType.contains("PROFIT");
    }

    /** The margin default pair: the first margin pair of the pair list, null before it arrives. */
    public static CoinPairBean getMarginDefaultSymbol() {
        return DataManager.getInstance().marginSymbol;
    }

    /**
     * A pair's favourite mark changed: the lists that watch the pairs (the favourites tab among
     * them) are told to redraw.
     */
    public static void notifyFavoriteChanged(CoinPairBean pair) {
        for (Object listener : new ArrayList(DataManager.getInstance().changeListeners)) {
            ((io.bhex.sdk.data_manager.ChangeListener) listener).onChanged();
        }
    }

    /** ratio * total, e.g. the share of a bar times the width it may fill. */
    public static double scaleBy(double ratio, int total) {
        return multiply(ratio, (double) total);
    }

    /** A fee worked out from the amount plus the fees given as text (e.g. broker plus platform). */
    public static double calculateTotalFee(double amountFee, String fees) {
        return add(amountFee, big(fees).doubleValue());
    }

    /** Decimal places of the pair's order quantity (its base precision). */
    public static int getDecimalDigits(CoinPairBean pair) {
        return getAmountDigits(pair);
    }

    /** True when the token list marks the token as high risk, so its risk tip may show. */
    public static boolean isRiskTipToken(String tokenId) {
        io.bhex.sdk.quote.bean.QuoteTokensBean.TokenItem item = DataManager.getInstance().getTokenItem(tokenId);
        return item != null && item.isIsHighRiskToken();
    }

    /**
     * A withdrawal address needs a verified identity: a verified user's callback hears true; any
     * other user is sent to verification and the callback hears false.
     */
    public static void checkUserVerify(Context context, UserInfoBean userInfo, BooleanResultCallback callback) {
        if (NavigationUtils.isVerified(userInfo)) {
            callback.onUserInfoResult(true);
            return;
        }
        NavigationUtils.goToVerify(context, "");
        callback.onUserInfoResult(false);
    }

    /**
     * The order side filter: all, buy or sell, with the current side marked. A pick reaches the
     * listener as its key and label; cancel picks nothing. The sheet is drawn into the screen's
     * own window.
     */
    public static void showOrderSideDialog(Context context, androidx.fragment.app.FragmentManager fragmentManager, String side, OrderSideListener listener) {
        String[] keys = {"all", "buy", "sell"};
        ArrayList<String> labels = new ArrayList<>();
        labels.add(context.getString(R.string.string_all));
        labels.add(context.getString(R.string.string_buy));
        labels.add(context.getString(R.string.string_sell));
        int current = java.util.Arrays.asList(keys).indexOf(side);
        ArrayList<String> selected = new ArrayList<>();
        selected.add(labels.get(current < 0 ? 0 : current));
        new app.alertview.AlertView(null, context.getString(R.string.string_cancel), selected, labels, context,
                io.bhex.app.view.alertview.AlertView$Style.ActionSheet, position -> {
            if (position >= 0 && position < keys.length) {
                listener.onSideSelected(keys[position], labels.get(position));
            }
        }).show();
    }

    /** The asset page keeps no state that follows its visibility; nothing to update. */
    public static void updateVisibleState() {
    }

    /** Bonus (finance) pages are built into the app; the server's functions flag decides the rest. */
    public static boolean isBonusSupported(Context context) {
        return true;
    }

    /** Set when the broker limits US mobile numbers to verified users. */
    public static boolean usRestricted;

    public static boolean isUsRestricted(Context context) {
        return usRestricted;
    }

    /** format filled with value, the value shown in colorRes (the OTC appeal countdown). */
    public static void setHighlightText(TextView view, String format, String value, int colorRes, int padding) {
        setColoredFormatText(view, format, value, colorRes, padding, padding);
    }

    public static void setHighlightTextWithPadding(TextView view, String format, String value, int colorRes, int start, int end) {
        setColoredFormatText(view, format, value, colorRes, start, end);
    }
}
