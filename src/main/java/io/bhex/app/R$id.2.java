package io.bhex.app;

/**
 * Each constant is a view id for this app. Layouts assign them with @+id/name, and code passes
 * them to findViewById or compares them with View.getId(). Names run in ASCII order, and each
 * value is one more than the one before. For example, tab_land_indicator_1m is 0x7f0a0aea and
 * tab_land_indicator_30m is 0x7f0a0aeb, and the 447 constants here span 0x7f0a0aea to 0x7f0a0ca8.
 * Adding or removing a name therefore shifts the value of every later name. Never store these
 * numbers outside the running app, such as in saved state from an older install or in server data,
 * and never write a literal number in place of the field.
 */
public final class R$id {
  /**
   * These are static final ints with constant initializers, so Java copies the value into every
   * class that reads them at compile time. Any class using a changed value must be recompiled, or
   * it keeps the old number. Being constants also lets them serve as case labels in a switch on
   * View.getId().
   */
  public static final int tab_land_indicator_1m = 0x7f0a0aea;

  public static final int tab_land_indicator_30m = 0x7f0a0aeb;

  public static final int tab_land_indicator_5m = 0x7f0a0aec;

  public static final int tab_land_indicator_day = 0x7f0a0aed;

  public static final int tab_land_indicator_hour = 0x7f0a0aee;

  public static final int tab_land_indicator_minutes = 0x7f0a0aef;

  public static final int tab_land_indicator_month = 0x7f0a0af0;

  public static final int tab_land_indicator_time = 0x7f0a0af1;

  public static final int tab_land_indicator_week = 0x7f0a0af2;

  public static final int tab_land_kdj = 0x7f0a0af3;

  public static final int tab_land_ma = 0x7f0a0af4;

  public static final int tab_land_macd = 0x7f0a0af5;

  public static final int tab_land_minutes = 0x7f0a0af6;

  public static final int tab_land_minutes_rela = 0x7f0a0af7;

  public static final int tab_land_month = 0x7f0a0af8;

  public static final int tab_land_month_rela = 0x7f0a0af9;

  public static final int tab_land_rsi = 0x7f0a0afa;

  public static final int tab_land_selctec_icon = 0x7f0a0afb;

  public static final int tab_land_sub_wr = 0x7f0a0afc;

  public static final int tab_land_time = 0x7f0a0afd;

  public static final int tab_land_time_rela = 0x7f0a0afe;

  public static final int tab_land_vol = 0x7f0a0aff;

  public static final int tab_land_week = 0x7f0a0b00;

  public static final int tab_land_week_rela = 0x7f0a0b01;

  public static final int tab_layout = 0x7f0a0b02;

  public static final int tab_ll = 0x7f0a0b03;

  public static final int tab_lottie_layout = 0x7f0a0b04;

  public static final int tab_ma = 0x7f0a0b05;

  public static final int tab_macd = 0x7f0a0b06;

  public static final int tab_minute = 0x7f0a0b07;

  public static final int tab_minute_fifteen = 0x7f0a0b08;

  public static final int tab_minute_five = 0x7f0a0b09;

  public static final int tab_minute_thirty = 0x7f0a0b0a;

  public static final int tab_month = 0x7f0a0b0b;

  public static final int tab_name = 0x7f0a0b0c;

  public static final int tab_open = 0x7f0a0b0d;

  public static final int tab_position_indicator = 0x7f0a0b0e;

  public static final int tab_position_title = 0x7f0a0b0f;

  public static final int tab_regular_indicator = 0x7f0a0b10;

  public static final int tab_regular_title = 0x7f0a0b11;

  public static final int tab_rsi = 0x7f0a0b12;

  public static final int tab_static_icon = 0x7f0a0b13;

  public static final int tab_sub_boll = 0x7f0a0b14;

  public static final int tab_time = 0x7f0a0b15;

  public static final int tab_verticalscreen = 0x7f0a0b16;

  public static final int tab_vol = 0x7f0a0b17;

  public static final int tab_week = 0x7f0a0b18;

  public static final int tabbar_layout = 0x7f0a0b19;

  public static final int tabicon = 0x7f0a0b1a;

  public static final int tabline = 0x7f0a0b1b;

  public static final int tabtext = 0x7f0a0b1c;

  /**
   * tagContent and tag_content, like tagLinear and tag_linear or tagTips and tag_tips, are
   * separate ids with different values. A view declared with one is not found by the other, and
   * findViewById returns null when no view in the searched hierarchy carries the id.
   */
  public static final int tagContent = 0x7f0a0b1d;

  public static final int tagLinear = 0x7f0a0b1e;

  public static final int tagName = 0x7f0a0b1f;

  public static final int tagRV = 0x7f0a0b20;

  public static final int tagRela = 0x7f0a0b21;

  public static final int tagRoot = 0x7f0a0b22;

  public static final int tagRow = 0x7f0a0b23;

  public static final int tagTips = 0x7f0a0b24;

  public static final int tagView = 0x7f0a0b25;

  /**
   * The tag_ ids from here through tag_window_insets_animation_callback are keys that AndroidX
   * core uses with View.setTag(int, Object) to keep per-view state for accessibility, insets,
   * content receiving and key events. setTag(int, Object) rejects keys that are not declared id
   * resources, which is why these exist as ids. Reusing one of these keys for app data would
   * overwrite the library's entry on that view.
   */
  public static final int tag_accessibility_actions = 0x7f0a0b26;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0b27;

  public static final int tag_accessibility_heading = 0x7f0a0b28;

  public static final int tag_accessibility_pane_title = 0x7f0a0b29;

  public static final int tag_content = 0x7f0a0b2a;

  public static final int tag_linear = 0x7f0a0b2b;

  /**
   * tag_on_apply_window_listener and tag_window_insets_animation_callback hold one listener each
   * per view, so setting the same key again replaces the earlier listener rather than adding a
   * second one.
   */
  public static final int tag_on_apply_window_listener = 0x7f0a0b2c;

  public static final int tag_on_receive_content_listener = 0x7f0a0b2d;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0b2e;

  public static final int tag_screen_reader_focusable = 0x7f0a0b2f;

  public static final int tag_state_description = 0x7f0a0b30;

  public static final int tag_tips = 0x7f0a0b31;

  /**
   * tag_transition_group is read by AndroidX transitions to decide whether a view group moves as
   * one unit. Like the other tag keys, its value is only meaningful inside this app's id space.
   */
  public static final int tag_transition_group = 0x7f0a0b32;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0b33;

  public static final int tag_unhandled_key_listeners = 0x7f0a0b34;

  public static final int tag_value = 0x7f0a0b35;

  public static final int tag_view = 0x7f0a0b36;

  public static final int tag_window_insets_animation_callback = 0x7f0a0b37;

  public static final int targetTrader = 0x7f0a0b38;

  public static final int targetTraderTitle = 0x7f0a0b39;

  /**
   * The test_ ids for checkbox and radio button tint belong to the Material components library.
   * Tints are applied through both the android and app attributes there, so neither pair should be
   * assumed unused just because app layouts never mention them.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a0b3a;

  public static final int test_checkbox_app_button_tint = 0x7f0a0b3b;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0b3c;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0b3d;

  public static final int text = 0x7f0a0b3e;

  public static final int text1 = 0x7f0a0b3f;

  public static final int text2 = 0x7f0a0b40;

  public static final int textEnd = 0x7f0a0b41;

  public static final int textScrollView = 0x7f0a0b42;

  public static final int textSpacerNoButtons = 0x7f0a0b43;

  public static final int textSpacerNoTitle = 0x7f0a0b44;

  public static final int textStart = 0x7f0a0b45;

  public static final int textTop = 0x7f0a0b46;

  public static final int textView = 0x7f0a0b47;

  public static final int textView2 = 0x7f0a0b48;

  public static final int textView3 = 0x7f0a0b49;

  public static final int textView5 = 0x7f0a0b4a;

  public static final int textView6 = 0x7f0a0b4b;

  public static final int textView7 = 0x7f0a0b4c;

  /**
   * The text_input_ and textinput_ ids name views created inside Material's TextInputLayout for
   * its icons, counter, error, helper, placeholder, prefix and suffix. Looking them up only works
   * within that layout's own hierarchy.
   */
  public static final int text_input_end_icon = 0x7f0a0b4d;

  public static final int text_input_error_icon = 0x7f0a0b4e;

  public static final int text_input_start_icon = 0x7f0a0b4f;

  public static final int text_reset = 0x7f0a0b50;

  public static final int text_tip = 0x7f0a0b51;

  public static final int textinput_counter = 0x7f0a0b52;

  public static final int textinput_error = 0x7f0a0b53;

  public static final int textinput_helper_text = 0x7f0a0b54;

  public static final int textinput_placeholder = 0x7f0a0b55;

  public static final int textinput_prefix_text = 0x7f0a0b56;

  public static final int textinput_suffix_text = 0x7f0a0b57;

  public static final int thidIcon = 0x7f0a0b58;

  public static final int thidTitle = 0x7f0a0b59;

  public static final int tid_value = 0x7f0a0b5a;

  public static final int time = 0x7f0a0b5b;

  /**
   * timeFrameRow1 to timeFrameRow3 are independent ids. Nothing here links them, so code that
   * walks them as a group has to list all three itself.
   */
  public static final int timeFrameRow1 = 0x7f0a0b5c;

  public static final int timeFrameRow2 = 0x7f0a0b5d;

  public static final int timeFrameRow3 = 0x7f0a0b5e;

  public static final int timepicker = 0x7f0a0b5f;

  public static final int tip_normal = 0x7f0a0b60;

  public static final int tip_normal_items = 0x7f0a0b61;

  public static final int tip_red = 0x7f0a0b62;

  public static final int tip_risk = 0x7f0a0b63;

  public static final int tips = 0x7f0a0b64;

  public static final int tips2 = 0x7f0a0b65;

  public static final int tipsContent = 0x7f0a0b66;

  public static final int tips_time = 0x7f0a0b67;

  public static final int tips_time2 = 0x7f0a0b68;

  public static final int title = 0x7f0a0b69;

  public static final int title1 = 0x7f0a0b6a;

  public static final int title10 = 0x7f0a0b6b;

  public static final int title11 = 0x7f0a0b6c;

  public static final int title12 = 0x7f0a0b6d;

  public static final int title1_ll = 0x7f0a0b6e;

  public static final int title2 = 0x7f0a0b6f;

  public static final int title20 = 0x7f0a0b70;

  public static final int title3 = 0x7f0a0b71;

  public static final int title4 = 0x7f0a0b72;

  public static final int title5 = 0x7f0a0b73;

  public static final int title6 = 0x7f0a0b74;

  public static final int title7 = 0x7f0a0b75;

  public static final int title8 = 0x7f0a0b76;

  public static final int title9 = 0x7f0a0b77;

  public static final int titleDividerNoCustom = 0x7f0a0b78;

  public static final int titleEnglishName = 0x7f0a0b79;

  public static final int titlePaymentTv1 = 0x7f0a0b7a;

  public static final int titlePaymentTv2 = 0x7f0a0b7b;

  public static final int titleRela = 0x7f0a0b7c;

  public static final int titleRow = 0x7f0a0b7d;

  public static final int titleTag = 0x7f0a0b7e;

  public static final int titleText = 0x7f0a0b7f;

  public static final int titleTv = 0x7f0a0b80;

  public static final int titleView = 0x7f0a0b81;

  public static final int title_account = 0x7f0a0b82;

  public static final int title_amount = 0x7f0a0b83;

  public static final int title_amount_tag = 0x7f0a0b84;

  public static final int title_available = 0x7f0a0b85;

  public static final int title_bank_branch_name = 0x7f0a0b86;

  public static final int title_bank_name = 0x7f0a0b87;

  public static final int title_bank_no = 0x7f0a0b88;

  public static final int title_bankname = 0x7f0a0b89;

  public static final int title_bar_icon = 0x7f0a0b8a;

  public static final int title_bar_left_img = 0x7f0a0b8b;

  public static final int title_bar_left_layout = 0x7f0a0b8c;

  public static final int title_bar_left_text = 0x7f0a0b8d;

  public static final int title_bar_right_image = 0x7f0a0b8e;

  public static final int title_bar_right_image2 = 0x7f0a0b8f;

  public static final int title_bar_right_layout = 0x7f0a0b90;

  public static final int title_bar_right_text = 0x7f0a0b91;

  public static final int title_bar_right_text2 = 0x7f0a0b92;

  public static final int title_bar_text = 0x7f0a0b93;

  public static final int title_buy_amount = 0x7f0a0b94;

  public static final int title_coin_name = 0x7f0a0b95;

  public static final int title_currency_name = 0x7f0a0b96;

  public static final int title_deal_amount = 0x7f0a0b97;

  public static final int title_deal_price = 0x7f0a0b98;

  public static final int title_decimal_num = 0x7f0a0b99;

  public static final int title_drawee = 0x7f0a0b9a;

  public static final int title_force_close_price = 0x7f0a0b9b;

  public static final int title_frozen = 0x7f0a0b9c;

  public static final int title_give_b_name = 0x7f0a0b9d;

  public static final int title_give_b_quantity = 0x7f0a0b9e;

  public static final int title_idcard = 0x7f0a0b9f;

  public static final int title_identify = 0x7f0a0ba0;

  public static final int title_increase_margin = 0x7f0a0ba1;

  public static final int title_lastProfit = 0x7f0a0ba2;

  public static final int title_layout = 0x7f0a0ba3;

  public static final int title_limit_price = 0x7f0a0ba4;

  public static final int title_ll = 0x7f0a0ba5;

  public static final int title_loaned = 0x7f0a0ba6;

  public static final int title_market = 0x7f0a0ba7;

  public static final int title_max_increase_margin = 0x7f0a0ba8;

  public static final int title_name = 0x7f0a0ba9;

  public static final int title_order_create_time = 0x7f0a0baa;

  public static final int title_order_id = 0x7f0a0bab;

  public static final int title_otc_buy = 0x7f0a0bac;

  public static final int title_otc_buy_quantity = 0x7f0a0bad;

  public static final int title_otc_sell = 0x7f0a0bae;

  public static final int title_otc_sell_quantity = 0x7f0a0baf;

  public static final int title_pay_account = 0x7f0a0bb0;

  public static final int title_pay_amount = 0x7f0a0bb1;

  public static final int title_pay_target = 0x7f0a0bb2;

  public static final int title_pay_username = 0x7f0a0bb3;

  public static final int title_pay_way = 0x7f0a0bb4;

  public static final int title_price = 0x7f0a0bb5;

  public static final int title_price_tab = 0x7f0a0bb6;

  public static final int title_qrcode = 0x7f0a0bb7;

  public static final int title_receivables_amount = 0x7f0a0bb8;

  public static final int title_receivables_way = 0x7f0a0bb9;

  public static final int title_red_point_right = 0x7f0a0bba;

  public static final int title_rl = 0x7f0a0bbb;

  public static final int title_segment = 0x7f0a0bbc;

  public static final int title_sell_amount = 0x7f0a0bbd;

  public static final int title_sevenYearRate = 0x7f0a0bbe;

  public static final int title_surplus_quantity = 0x7f0a0bbf;

  public static final int title_template = 0x7f0a0bc0;

  public static final int title_totalProfit = 0x7f0a0bc1;

  public static final int title_trade_username = 0x7f0a0bc2;

  public static final int title_type = 0x7f0a0bc3;

  public static final int title_user_info = 0x7f0a0bc4;

  public static final int toggle = 0x7f0a0bc5;

  public static final int toggleButton = 0x7f0a0bc6;

  public static final int tokenArrivalAmountUnit = 0x7f0a0bc7;

  /**
   * tokenAvaliableAmount and token_avaliable_amount are two distinct ids, as are
   * tokenWithdrawAddressEt and token_withdraw_address_et and the other camel-case and underscore
   * pairs below. Code must use the exact name that the inflated layout declares, or the lookup
   * returns null.
   */
  public static final int tokenAvaliableAmount = 0x7f0a0bc8;

  public static final int tokenAvaliableAmountTitle = 0x7f0a0bc9;

  public static final int tokenBriefIntroduction = 0x7f0a0bca;

  public static final int tokenBriefIntroductionContent = 0x7f0a0bcb;

  public static final int tokenFullName = 0x7f0a0bcc;

  public static final int tokenIcon = 0x7f0a0bcd;

  public static final int tokenName = 0x7f0a0bce;

  public static final int tokenRecyclerView = 0x7f0a0bcf;

  public static final int tokenSelectorBox = 0x7f0a0bd0;

  public static final int tokenTabs = 0x7f0a0bd1;

  public static final int tokenWithdrawAddressEt = 0x7f0a0bd2;

  public static final int tokenWithdrawAddressRela = 0x7f0a0bd3;

  public static final int tokenWithdrawAmountEt = 0x7f0a0bd4;

  public static final int tokenWithdrawAmountRela = 0x7f0a0bd5;

  public static final int tokenWithdrawAmountUnit = 0x7f0a0bd6;

  public static final int tokenWithdrawFeeTv = 0x7f0a0bd7;

  public static final int tokenWithdrawFeeUnit = 0x7f0a0bd8;

  public static final int token_address = 0x7f0a0bd9;

  public static final int token_address_tag = 0x7f0a0bda;

  public static final int token_address_tag_tag = 0x7f0a0bdb;

  public static final int token_arravle_amount_rela = 0x7f0a0bdc;

  public static final int token_arrival_amount_et = 0x7f0a0bdd;

  public static final int token_arrival_amount_unit = 0x7f0a0bde;

  public static final int token_avaliable_amount = 0x7f0a0bdf;

  public static final int token_avaliable_amount_title = 0x7f0a0be0;

  public static final int token_margin_amount_et = 0x7f0a0be1;

  public static final int token_margin_amount_unit = 0x7f0a0be2;

  public static final int token_name = 0x7f0a0be3;

  public static final int token_qrcode = 0x7f0a0be4;

  public static final int token_remark_name = 0x7f0a0be5;

  public static final int token_repay_amount_et = 0x7f0a0be6;

  public static final int token_repay_amount_unit = 0x7f0a0be7;

  public static final int token_rise_or_fall = 0x7f0a0be8;

  public static final int token_trade_type = 0x7f0a0be9;

  public static final int token_withdraw_address_et = 0x7f0a0bea;

  public static final int token_withdraw_address_rela = 0x7f0a0beb;

  public static final int token_withdraw_amount_et = 0x7f0a0bec;

  public static final int token_withdraw_amount_rela = 0x7f0a0bed;

  public static final int token_withdraw_amount_unit = 0x7f0a0bee;

  public static final int token_withdraw_fee_tv = 0x7f0a0bef;

  public static final int token_withdraw_fee_unit = 0x7f0a0bf0;

  public static final int toolbar = 0x7f0a0bf1;

  public static final int toolbar_layout = 0x7f0a0bf2;

  public static final int top = 0x7f0a0bf3;

  public static final int top1 = 0x7f0a0bf4;

  public static final int topBanner = 0x7f0a0bf5;

  public static final int topBar = 0x7f0a0bf6;

  public static final int topBarLinear = 0x7f0a0bf7;

  public static final int topBarOfFinancePasswd = 0x7f0a0bf8;

  public static final int topBarOfIdCard = 0x7f0a0bf9;

  public static final int topContainer = 0x7f0a0bfa;

  public static final int topContentLayout = 0x7f0a0bfb;

  public static final int topInfoLayout = 0x7f0a0bfc;

  public static final int topLoadingLayout = 0x7f0a0bfd;

  public static final int topMask = 0x7f0a0bfe;

  public static final int topPanel = 0x7f0a0bff;

  public static final int topTips = 0x7f0a0c00;

  public static final int top_divider = 0x7f0a0c01;

  public static final int top_market_data = 0x7f0a0c02;

  public static final int top_option_data = 0x7f0a0c03;

  public static final int top_poster = 0x7f0a0c04;

  public static final int top_rl = 0x7f0a0c05;

  public static final int top_to_bottom = 0x7f0a0c06;

  public static final int top_view = 0x7f0a0c07;

  public static final int topbar_divider = 0x7f0a0c08;

  public static final int totalAmount = 0x7f0a0c09;

  public static final int totalAmountTitle = 0x7f0a0c0a;

  public static final int totalPrice = 0x7f0a0c0b;

  public static final int totalPriceLimitTips = 0x7f0a0c0c;

  public static final int totalPriceRela = 0x7f0a0c0d;

  public static final int totalPriceUnit = 0x7f0a0c0e;

  public static final int total_asset_layout = 0x7f0a0c0f;

  public static final int touch_outside = 0x7f0a0c10;

  public static final int tradeAppBar = 0x7f0a0c11;

  public static final int tradeLinear = 0x7f0a0c12;

  public static final int tradePasswd = 0x7f0a0c13;

  public static final int tradeTotalMoney = 0x7f0a0c14;

  public static final int tradeTotalMoneyTitle = 0x7f0a0c15;

  public static final int tradeTotalTitle = 0x7f0a0c16;

  public static final int trade_amount_rela = 0x7f0a0c17;

  public static final int trade_amount_value = 0x7f0a0c18;

  public static final int trade_count = 0x7f0a0c19;

  public static final int trade_id_copy_btn = 0x7f0a0c1a;

  public static final int trade_info_container = 0x7f0a0c1b;

  public static final int trade_linear = 0x7f0a0c1c;

  public static final int trade_money_ll = 0x7f0a0c1d;

  public static final int trade_orders_layout = 0x7f0a0c1e;

  public static final int trade_scrollLayout = 0x7f0a0c1f;

  public static final int trade_total_amount_title = 0x7f0a0c20;

  public static final int trade_total_money = 0x7f0a0c21;

  public static final int trade_total_money_title = 0x7f0a0c22;

  public static final int trade_username = 0x7f0a0c23;

  public static final int trade_username_copy = 0x7f0a0c24;

  public static final int tradingRemarks = 0x7f0a0c25;

  public static final int transfer = 0x7f0a0c26;

  public static final int transferBtn = 0x7f0a0c27;

  public static final int transfer_arrow_from = 0x7f0a0c28;

  public static final int transfer_arrow_to = 0x7f0a0c29;

  public static final int transfer_balance_error = 0x7f0a0c2a;

  public static final int transitionToEnd = 0x7f0a0c2b;

  public static final int transitionToStart = 0x7f0a0c2c;

  /**
   * The transition_ ids from here to transition_transform are tag keys used by AndroidX
   * transitions to cache scene, position and layout state on views. transitionToEnd and
   * transitionToStart, just above, are a separate pair of ids.
   */
  public static final int transition_current_scene = 0x7f0a0c2d;

  public static final int transition_layout_save = 0x7f0a0c2e;

  public static final int transition_position = 0x7f0a0c2f;

  public static final int transition_scene_layoutid_cache = 0x7f0a0c30;

  public static final int transition_transform = 0x7f0a0c31;

  public static final int trialLl = 0x7f0a0c32;

  public static final int trial_order_close = 0x7f0a0c33;

  public static final int triangle = 0x7f0a0c34;

  public static final int triggerPriceEdit = 0x7f0a0c35;

  public static final int trigger_detail_ll = 0x7f0a0c36;

  public static final int trigger_detail_title = 0x7f0a0c37;

  public static final int trigger_order_date = 0x7f0a0c38;

  public static final int trigger_order_deal_amount = 0x7f0a0c39;

  public static final int trigger_order_deal_average_price = 0x7f0a0c3a;

  public static final int trigger_order_entrust_amount = 0x7f0a0c3b;

  public static final int trigger_order_entrust_amount_title = 0x7f0a0c3c;

  public static final int trigger_order_id = 0x7f0a0c3d;

  public static final int trigger_order_id_copy_btn = 0x7f0a0c3e;

  public static final int trigger_order_price = 0x7f0a0c3f;

  public static final int trigger_order_status = 0x7f0a0c40;

  public static final int trigger_order_total_deal_money = 0x7f0a0c41;

  public static final int trigger_order_type = 0x7f0a0c42;

  public static final int trigger_price = 0x7f0a0c43;

  public static final int trigger_price_rela = 0x7f0a0c44;

  public static final int trigger_price_unit = 0x7f0a0c45;

  public static final int trm_menu_item_icon = 0x7f0a0c46;

  public static final int trm_menu_item_text = 0x7f0a0c47;

  public static final int trm_recyclerview = 0x7f0a0c48;

  public static final int turnoverRate = 0x7f0a0c49;

  /**
   * tv1 to tv4 and tv7d, tv30d, tv90d and tv180d are ordered by name, not by meaning. For example,
   * tv180d's value is below tv30d's, so sorting by id value does not give period order.
   */
  public static final int tv1 = 0x7f0a0c4a;

  public static final int tv180d = 0x7f0a0c4b;

  public static final int tv2 = 0x7f0a0c4c;

  public static final int tv3 = 0x7f0a0c4d;

  public static final int tv30d = 0x7f0a0c4e;

  public static final int tv4 = 0x7f0a0c4f;

  public static final int tv7d = 0x7f0a0c50;

  public static final int tv90d = 0x7f0a0c51;

  public static final int tvAccount = 0x7f0a0c52;

  public static final int tvAccountId = 0x7f0a0c53;

  public static final int tvAccountName = 0x7f0a0c54;

  public static final int tvAccountSwitchTitle = 0x7f0a0c55;

  public static final int tvActualAmount = 0x7f0a0c56;

  public static final int tvAddress = 0x7f0a0c57;

  /**
   * The tvAdl ids up to tvAdlTimestampValue each name one value view. Each field has its own id,
   * so populating a screen means one lookup per field.
   */
  public static final int tvAdlAvgValue = 0x7f0a0c58;

  public static final int tvAdlContractTypeValue = 0x7f0a0c59;

  public static final int tvAdlEventRefValue = 0x7f0a0c5a;

  public static final int tvAdlExecRefValue = 0x7f0a0c5b;

  public static final int tvAdlLeverageValue = 0x7f0a0c5c;

  public static final int tvAdlMarginModeValue = 0x7f0a0c5d;

  public static final int tvAdlMarkValue = 0x7f0a0c5e;

  public static final int tvAdlNotifyTypeValue = 0x7f0a0c5f;

  public static final int tvAdlNotionValue = 0x7f0a0c60;

  public static final int tvAdlOccurTimeValue = 0x7f0a0c61;

  public static final int tvAdlQueueValue = 0x7f0a0c62;

  public static final int tvAdlReduceQtyValue = 0x7f0a0c63;

  public static final int tvAdlSideValue = 0x7f0a0c64;

  public static final int tvAdlSymbolValue = 0x7f0a0c65;

  public static final int tvAdlTimestampValue = 0x7f0a0c66;

  public static final int tvAlert = 0x7f0a0c67;

  public static final int tvAlertCancel = 0x7f0a0c68;

  public static final int tvAlertMsg = 0x7f0a0c69;

  public static final int tvAlertTitle = 0x7f0a0c6a;

  public static final int tvAmount = 0x7f0a0c6b;

  public static final int tvAmountUnit = 0x7f0a0c6c;

  public static final int tvAmountWarning = 0x7f0a0c6d;

  public static final int tvAnswerStatus = 0x7f0a0c6e;

  public static final int tvApplyBlockContent = 0x7f0a0c6f;

  public static final int tvApplyBlockCountLabel = 0x7f0a0c70;

  public static final int tvApplyBlockCountValue = 0x7f0a0c71;

  public static final int tvApplyBlockTitle = 0x7f0a0c72;

  public static final int tvApplyLeaderTitle = 0x7f0a0c73;

  public static final int tvArrivalNum = 0x7f0a0c74;

  public static final int tvArrivalTime = 0x7f0a0c75;

  public static final int tvArriveTime = 0x7f0a0c76;

  public static final int tvAvailable = 0x7f0a0c77;

  public static final int tvAvailableBalanceTitle = 0x7f0a0c78;

  public static final int tvAvailableBalanceValue = 0x7f0a0c79;

  public static final int tvAvailableLabel = 0x7f0a0c7a;

  public static final int tvAvatar = 0x7f0a0c7b;

  public static final int tvAvgPrice = 0x7f0a0c7c;

  public static final int tvBalance = 0x7f0a0c7d;

  public static final int tvBankBranch = 0x7f0a0c7e;

  public static final int tvBankNo = 0x7f0a0c7f;

  public static final int tvBannerIndicator = 0x7f0a0c80;

  public static final int tvBannerTitle = 0x7f0a0c81;

  public static final int tvBlockExplorer = 0x7f0a0c82;

  public static final int tvBookAmountLabel = 0x7f0a0c83;

  public static final int tvBookAmountUnit = 0x7f0a0c84;

  public static final int tvBookDigitFilter = 0x7f0a0c85;

  public static final int tvBookPriceLabel = 0x7f0a0c86;

  public static final int tvBookPriceUnit = 0x7f0a0c87;

  public static final int tvBottomTip = 0x7f0a0c88;

  public static final int tvBuy = 0x7f0a0c89;

  public static final int tvCancelOrder = 0x7f0a0c8a;

  public static final int tvCashflowTitle = 0x7f0a0c8b;

  public static final int tvChain = 0x7f0a0c8c;

  public static final int tvChainTips = 0x7f0a0c8d;

  public static final int tvChainTitle = 0x7f0a0c8e;

  public static final int tvChange = 0x7f0a0c8f;

  public static final int tvCharCount = 0x7f0a0c90;

  public static final int tvChartTitle = 0x7f0a0c91;

  public static final int tvCirculatingSupplyLabel = 0x7f0a0c92;

  public static final int tvClosePrice = 0x7f0a0c93;

  public static final int tvCloseReason = 0x7f0a0c94;

  public static final int tvClosedAt = 0x7f0a0c95;

  /**
   * tvCode0 to tvCode5 are six consecutive values, 0x7f0a0c96 to 0x7f0a0c9b, but only because
   * their names sort together. Computing tvCode0 + i to reach a digit view works only while no new
   * id sorts between them, so indexing through an explicit array of the fields is the dependable
   * way.
   */
  public static final int tvCode0 = 0x7f0a0c96;

  public static final int tvCode1 = 0x7f0a0c97;

  public static final int tvCode2 = 0x7f0a0c98;

  public static final int tvCode3 = 0x7f0a0c99;

  public static final int tvCode4 = 0x7f0a0c9a;

  public static final int tvCode5 = 0x7f0a0c9b;

  public static final int tvCodeError = 0x7f0a0c9c;

  public static final int tvCodeLabel = 0x7f0a0c9d;

  public static final int tvCoin = 0x7f0a0c9e;

  public static final int tvCoinLabel = 0x7f0a0c9f;

  public static final int tvCoinName = 0x7f0a0ca0;

  public static final int tvCoinPair = 0x7f0a0ca1;

  public static final int tvContact = 0x7f0a0ca2;

  public static final int tvContent = 0x7f0a0ca3;

  public static final int tvContract = 0x7f0a0ca4;

  public static final int tvCopyAmount = 0x7f0a0ca5;

  public static final int tvCopyExitDescription = 0x7f0a0ca6;

  public static final int tvCopyExitPnlLabel = 0x7f0a0ca7;

  /**
   * This is the last id in the class. A new name that sorts after it would take the next value,
   * 0x7f0a0ca9.
   */
  public static final int tvCopyExitPositionsLabel = 0x7f0a0ca8;
}
