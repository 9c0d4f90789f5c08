package io.bhex.app.kline.bean;

import java.io.Serializable;

/**
 * Depth merge options of a pair: each item is one merge precision with its label.
 */
public class PriceDigits {

    /** One merge precision ("0.01") and the label shown for it. */
    public static class DigitsItem implements Serializable {
        public String digits;
        public String digitsName;

        public String getDigits() {
            return digits;
        }

        public void setDigits(String digits) {
            this.digits = digits;
        }

        public String getDigitsName() {
            return digitsName;
        }

        public void setDigitsName(String digitsName) {
            this.digitsName = digitsName;
        }
    }
}
