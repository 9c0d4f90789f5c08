/*
 * Describes one trading pair: base and quote tokens, precisions and minimum trade sizes as decimal
 * text, flags for margin, plan orders, favorite and display state, a label, a ticker, and futures
 * or option details. getPriceDigit turns the minimum price step into a count of decimal places.
 * The futures and option details are public fields with no accessors, while the rest go through
 * getters and setters. Flags default to false and objects to null.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class CoinPairBean implements Serializable {
    private boolean allowMargin;
    private boolean allowPlan;
    /**
     * Precision values are kept as decimal String text; within this class only minPricePrecision
     * is parsed, by getPriceDigit.
     */
    private String basePrecision;
    private String baseTokenId;
    private String baseTokenName;
    private boolean buyMode;
    private int category;
    private boolean checked;
    private int coinType;
    private String defaultLeverage;
    private String digitMerge;
    private String exchangeId;
    private boolean favorite;
    private String firstLevelUnderlyingId;
    private String iconUrl;
    private int itemShowType;
    /**
     * Null when no label was set; LabelBean holds a colour code and a label value, both as text.
     */
    private CoinPairBean.LabelBean label;
    private String minPricePrecision;
    private String minTradeAmount;
    private String minTradeQuantity;
    private boolean needSwitchTradeTab;
    private boolean openStatus;
    private String quotePrecision;
    private String quoteTokenId;
    private String quoteTokenName;
    private boolean reverse;
    private boolean select;
    private boolean showStatus;
    private String status;
    private String symbolId;
    /**
     * Null until setTicker is called; getTicker returns this same instance, so changes made
     * through it show in this pair.
     */
    private TickerBean ticker;
    /**
     * Public with no accessor, so callers read and write it directly; it stays null unless
     * assigned.
     */
    public FuturensBaseToken baseTokenFutures;
    /**
     * Public like baseTokenFutures and likewise null unless assigned.
     */
    public CoinPairBean.BaseTokenOption baseTokenOption;

    public boolean isAllowMargin() {
        return this.allowMargin;
    }

    public boolean isAllowPlan() {
        return this.allowPlan;
    }

    public String getBasePrecision() {
        return this.basePrecision;
    }

    public String getBaseTokenId() {
        return this.baseTokenId;
    }

    public String getBaseTokenName() {
        return this.baseTokenName;
    }

    public boolean isBuyMode() {
        return this.buyMode;
    }

    public int getCategory() {
        return this.category;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public int getCoinType() {
        return this.coinType;
    }

    public String getDefaultLeverage() {
        return this.defaultLeverage;
    }

    public String getDigitMerge() {
        return this.digitMerge;
    }

    public String getExchangeId() {
        return this.exchangeId;
    }

    public boolean isFavorite() {
        return this.favorite;
    }

    public String getFirstLevelUnderlyingId() {
        return this.firstLevelUnderlyingId;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getItemShowType() {
        return this.itemShowType;
    }

    public CoinPairBean.LabelBean getLabel() {
        return this.label;
    }

    public String getMinPricePrecision() {
        return this.minPricePrecision;
    }

    public String getMinTradeAmount() {
        return this.minTradeAmount;
    }

    public String getMinTradeQuantity() {
        return this.minTradeQuantity;
    }

    public boolean isNeedSwitchTradeTab() {
        return this.needSwitchTradeTab;
    }

    public boolean isOpenStatus() {
        return this.openStatus;
    }

    public String getQuotePrecision() {
        return this.quotePrecision;
    }

    public String getQuoteTokenId() {
        return this.quoteTokenId;
    }

    public String getQuoteTokenName() {
        return this.quoteTokenName;
    }

    public boolean isReverse() {
        return this.reverse;
    }

    public boolean isSelect() {
        return this.select;
    }

    public boolean isShowStatus() {
        return this.showStatus;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSymbolId() {
        return this.symbolId;
    }

    public TickerBean getTicker() {
        return this.ticker;
    }

    public void setAllowMargin(boolean allowMargin) {
        this.allowMargin = allowMargin;
    }

    public void setAllowPlan(boolean allowPlan) {
        this.allowPlan = allowPlan;
    }

    public void setBasePrecision(String basePrecision) {
        this.basePrecision = basePrecision;
    }

    public void setBaseTokenId(String baseTokenId) {
        this.baseTokenId = baseTokenId;
    }

    public void setBaseTokenName(String baseTokenName) {
        this.baseTokenName = baseTokenName;
    }

    public void setBuyMode(boolean buyMode) {
        this.buyMode = buyMode;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public void setDefaultLeverage(String defaultLeverage) {
        this.defaultLeverage = defaultLeverage;
    }

    public void setDigitMerge(String digitMerge) {
        this.digitMerge = digitMerge;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setFirstLevelUnderlyingId(String firstLevelUnderlyingId) {
        this.firstLevelUnderlyingId = firstLevelUnderlyingId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setItemShowType(int itemShowType) {
        this.itemShowType = itemShowType;
    }

    public void setLabel(CoinPairBean.LabelBean label) {
        this.label = label;
    }

    public void setMinPricePrecision(String minPricePrecision) {
        this.minPricePrecision = minPricePrecision;
    }

    public void setMinTradeAmount(String minTradeAmount) {
        this.minTradeAmount = minTradeAmount;
    }

    public void setMinTradeQuantity(String minTradeQuantity) {
        this.minTradeQuantity = minTradeQuantity;
    }

    public void setNeedSwitchTradeTab(boolean needSwitchTradeTab) {
        this.needSwitchTradeTab = needSwitchTradeTab;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setQuotePrecision(String quotePrecision) {
        this.quotePrecision = quotePrecision;
    }

    public void setQuoteTokenId(String quoteTokenId) {
        this.quoteTokenId = quoteTokenId;
    }

    public void setQuoteTokenName(String quoteTokenName) {
        this.quoteTokenName = quoteTokenName;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbolId(String symbolId) {
        this.symbolId = symbolId;
    }

    public void setTicker(TickerBean ticker) {
        this.ticker = ticker;
    }

    public static class BaseTokenOption implements Serializable {
        public String categoryName;
        public int dataCategory;
        /**
         * A String, not a boolean, so callers compare its text rather than testing a truth value.
         */
        public String isCall;
        public String maxPayOff;
        public String settlementDate;
        /**
         * Strike price, settlement date and maxPayOff are text as well, parsed by the caller when
         * needed.
         */
        public String strikePrice;
        public String underlyingId;
    }

    public static class LabelBean implements Serializable {
        private String colorCode;
        private String labelValue;

        public String getColorCode() {
            return this.colorCode;
        }

        public String getLabelValue() {
            return this.labelValue;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public void setLabelValue(String labelValue) {
            this.labelValue = labelValue;
        }
    }

    /** Decimal places of the pair's price step: "0.01" gives 2, a step of 1 or more gives 0. */
    public int getPriceDigit() {
        // Any RuntimeException from parsing ends in the catch: a null minPricePrecision raises
        // NullPointerException and text that is not a number raises NumberFormatException, and
        // both return 0.
        try {
            // stripTrailingZeros gives "0.0100" and "0.01" the same scale, 2. For "10" it yields
            // 1E+1 with scale -1, and Math.max lifts that to 0; without the max a negative digit
            // count would reach callers.
            return Math.max(0, new java.math.BigDecimal(minPricePrecision).stripTrailingZeros().scale());
        } catch (RuntimeException e) {
            // 0 is also the result for whole-number steps, so callers cannot tell a bad or missing
            // step from a step of 1.
            return 0;
        }
    }
}
