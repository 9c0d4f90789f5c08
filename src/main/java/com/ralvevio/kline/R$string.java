/*
 * Holds integer identifiers for string entries as public static final constants, so callers name a
 * string, such as chart_open, instead of writing its raw number. There is no state beyond these
 * constants and no methods, so no call order applies.
 */
package com.ralvevio.kline;

/**
 * Because every field is a static final int with a constant initializer, Java inlines each value
 * into the code that reads it, so changing a value here only takes effect in other classes once
 * they are recompiled too.
 */
public final class R$string {
    /**
     * The abc_ entries run in one unbroken step-by-one sequence from 0x7f110000 up to 0x7f11001a,
     * ordered by name; every value in the class must stay distinct so that one id resolves to one
     * string.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * The chart_ entries start at 0x7f11004a rather than just after 0x7f11001a, so the ids in this
     * class are not contiguous and no id should be derived from another by adding an offset.
     */
    public static final int chart_boll_name = 0x7f11004a;
    public static final int chart_change = 0x7f11004b;
    public static final int chart_change_rate = 0x7f11004c;
    public static final int chart_close = 0x7f11004d;
    public static final int chart_depth_buy = 0x7f11004e;
    public static final int chart_depth_sell = 0x7f11004f;
    public static final int chart_high = 0x7f110050;
    /**
     * A further gap follows chart_high: 0x7f110050 is followed by 0x7f110052. The introduction ids
     * then run in alphabetical order of their suffix, from boll to wr.
     */
    public static final int chart_introduction_boll = 0x7f110052;
    public static final int chart_introduction_brar = 0x7f110053;
    public static final int chart_introduction_cci = 0x7f110054;
    public static final int chart_introduction_dma = 0x7f110055;
    public static final int chart_introduction_dmi = 0x7f110056;
    public static final int chart_introduction_ema = 0x7f110057;
    public static final int chart_introduction_emv = 0x7f110058;
    public static final int chart_introduction_kdj = 0x7f110059;
    public static final int chart_introduction_ma = 0x7f11005a;
    public static final int chart_introduction_macd = 0x7f11005b;
    public static final int chart_introduction_mtm = 0x7f11005c;
    public static final int chart_introduction_obv = 0x7f11005d;
    public static final int chart_introduction_psy = 0x7f11005e;
    public static final int chart_introduction_roc = 0x7f11005f;
    public static final int chart_introduction_rsi = 0x7f110060;
    public static final int chart_introduction_sar = 0x7f110061;
    public static final int chart_introduction_stochrsi = 0x7f110062;
    public static final int chart_introduction_trix = 0x7f110063;
    public static final int chart_introduction_volume = 0x7f110064;
    public static final int chart_introduction_wr = 0x7f110065;
    /**
     * The _name entries sit among low, open and volume rather than in a block of their own, since
     * ordering follows the full name, not the kind of string.
     */
    public static final int chart_kdj_name = 0x7f110066;
    public static final int chart_low = 0x7f110067;
    public static final int chart_ma_name = 0x7f110068;
    public static final int chart_macd_name = 0x7f110069;
    public static final int chart_open = 0x7f11006a;
    public static final int chart_rsi_name = 0x7f11006b;
    public static final int chart_volume = 0x7f11006c;
    public static final int chart_wr_name = 0x7f11006d;
    /**
     * These last three values are spread far apart (0x7f11025d, 0x7f1102fb, 0x7f110312) but still
     * rise in step with name order, as does every entry above.
     */
    public static final int k_index_setting = 0x7f11025d;
    public static final int search_menu_title = 0x7f1102fb;
    public static final int status_bar_notification_info_overflow = 0x7f110312;
}
