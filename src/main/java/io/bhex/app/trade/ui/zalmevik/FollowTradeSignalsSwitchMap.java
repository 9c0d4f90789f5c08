/*
 * Builds two lookup tables that turn a constant of FollowTradeSignalsFragment.PriceMode or
 * FilterMode into a fixed case number through its ordinal.
 */
package io.bhex.app.trade.ui.zalmevik;

// Ordinal lookup tables for switches over the signal fragment's enums.
public abstract class FollowTradeSignalsSwitchMap {
    /**
     * Indexed by PriceMode ordinal: LIMIT holds 1, MARKET 2 and PLAN 3; any other slot stays 0.
     */
    public static final int[] $SwitchMap$io$bhex$app$trade$ui$zalmevik$FollowTradeSignalsFragment$PriceMode;
    /**
     * Indexed by FilterMode ordinal: ALL holds 1, BID_ONLY 2 and ASK_ONLY 3; any other slot stays
     * 0.
     */
    public static final int[] $SwitchMap$io$bhex$app$trade$ui$zalmevik$FollowTradeSignalsFragment$FilterMode;

    static {
        int[] priceModes = new int[FollowTradeSignalsFragment.PriceMode.values().length];
        // Each entry sits in its own try, so a constant missing at runtime raises
        // NoSuchFieldError, which is caught and leaves that slot 0 while the other slots are still
        // filled.
        try {
            priceModes[FollowTradeSignalsFragment.PriceMode.LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            priceModes[FollowTradeSignalsFragment.PriceMode.MARKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            priceModes[FollowTradeSignalsFragment.PriceMode.PLAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$bhex$app$trade$ui$zalmevik$FollowTradeSignalsFragment$PriceMode = priceModes;
        int[] filterModes = new int[FollowTradeSignalsFragment.FilterMode.values().length];
        try {
            filterModes[FollowTradeSignalsFragment.FilterMode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterModes[FollowTradeSignalsFragment.FilterMode.BID_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterModes[FollowTradeSignalsFragment.FilterMode.ASK_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$bhex$app$trade$ui$zalmevik$FollowTradeSignalsFragment$FilterMode = filterModes;
    }
}
