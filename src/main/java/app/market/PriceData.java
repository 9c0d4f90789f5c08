/*
 * Mutable holder for a list of string data points, the last closing price and a time string, with
 * plain getters and setters.
 */
package app.market;

import java.util.List;

public class PriceData {
    private List<String> data;
    /**
     * Stays 0.0 until setLastClosePrice is called.
     */
    private double lastClosePrice;
    private String time;

    public List<String> getData() {
        return this.data;
    }

    public double getLastClosePrice() {
        return this.lastClosePrice;
    }

    public String getTime() {
        return this.time;
    }

    public void setData(List<String> list) {
        this.data = list;
    }

    public void setLastClosePrice(double d) {
        this.lastClosePrice = d;
    }

    public void setTime(String str) {
        this.time = str;
    }
}
