package app.kline.model;

/**
 * One candle of the K-line chart: time, prices and volume from the quote service, and the
 * indicator values id.AppUtils.calculateIndicators writes into it.
 */
public class KLineEntry {
    /** Candle open time in milliseconds. */
    public long time;
    public float openPrice;
    public float closePrice;
    public float highPrice;
    public float lowPrice;
    public float volume;

    // MA lines
    public float MA1Price;
    public float MA2Price;
    public float MA3Price;
    public float MA4Price;
    public float MA5Price;
    public float MA6Price;
    // BOLL: window mean, middle, upper and lower band
    public float MANPrice;
    public float mb;
    public float up;
    public float dn;
    // MACD
    public float dif;
    public float dea;
    public float macd;
    // KDJ
    public float k;
    public float d;
    public float j;
    // RSI
    public float rsi;
    public float rsi2;
    public float rsi3;
    // WR
    public float r;
    public float r2;
    public float r3;
    // volume MA
    public float MA5Volume;
    public float MA10Volume;

    public float getClosePrice() {
        return closePrice;
    }

    public float getHighPrice() {
        return highPrice;
    }

    public float getLowPrice() {
        return lowPrice;
    }

    public float getVolume() {
        return volume;
    }

    public float getMANPrice() {
        return MANPrice;
    }
}
