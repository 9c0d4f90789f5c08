/*
 * Maps string resource names to fixed int ids that Android resource lookups take in place of the
 * text itself. No text is held or loaded here: a caller passes a field such as app_name to a
 * lookup like Resources.getString(int), and the platform returns the localized string from the
 * app's resources. Every member is a public static final int with a literal initializer, so there
 * is no shared state, no order of calls and no setup to run. Values rise with each declaration in
 * three runs of consecutive numbers, 113, 224 and 411 fields long, separated by two jumps.
 */
package io.bhex.app;

// String resource IDs.
public final class R$string {
  /**
   * Each field is a compile-time constant. The compiler copies its value into every class that
   * reads it, so changing a value here only reaches callers compiled afterwards. The same property
   * lets any of these fields serve directly as a switch case label. The first run starts at
   * 0x7f110000 and steps by one per field.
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

  /**
   * The 27 fields prefixed abc_ take 0x7f110000 through 0x7f11001a in unbroken order, so the last
   * of them, abc_toolbar_collapse_description, sits 26 above the first.
   */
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
   * account_security follows the abc_ entries directly, at 0x7f11001b, one above 0x7f11001a. Id
   * order tracks the order of the names, not any grouping by screen or feature.
   */
  public static final int account_security = 0x7f11001b;

  public static final int after_second = 0x7f11001c;

  public static final int amount = 0x7f11001d;

  public static final int androidx_startup = 0x7f11001e;

  public static final int app_channel_discovery = 0x7f11001f;

  public static final int app_channel_home = 0x7f110020;

  public static final int app_channel_market = 0x7f110021;

  public static final int app_channel_trade = 0x7f110022;

  public static final int app_channel_zhanghu = 0x7f110023;

  public static final int app_loading_now = 0x7f110024;

  public static final int app_name = 0x7f110025;

  public static final int appbar_scrolling_view_behavior = 0x7f110026;

  /**
   * The bh_srl_footer_ and bh_srl_header_ entries share the suffixes failed, finish, loading,
   * pulling, refreshing and release, but each of those pairs has two distinct ids. For example,
   * bh_srl_footer_failed is 0x7f110027 while bh_srl_header_failed is 0x7f11002e. Code choosing by
   * suffix must therefore name the header or footer field explicitly.
   */
  public static final int bh_srl_footer_failed = 0x7f110027;

  public static final int bh_srl_footer_finish = 0x7f110028;

  public static final int bh_srl_footer_loading = 0x7f110029;

  public static final int bh_srl_footer_nothing = 0x7f11002a;

  public static final int bh_srl_footer_pulling = 0x7f11002b;

  public static final int bh_srl_footer_refreshing = 0x7f11002c;

  public static final int bh_srl_footer_release = 0x7f11002d;

  /**
   * Only the header side has secondary and update entries, and only the footer side has nothing. A
   * loop pairing header and footer ids by position would misalign after the shared suffixes.
   */
  public static final int bh_srl_header_failed = 0x7f11002e;

  public static final int bh_srl_header_finish = 0x7f11002f;

  public static final int bh_srl_header_loading = 0x7f110030;

  public static final int bh_srl_header_pulling = 0x7f110031;

  public static final int bh_srl_header_refreshing = 0x7f110032;

  public static final int bh_srl_header_release = 0x7f110033;

  public static final int bh_srl_header_secondary = 0x7f110034;

  public static final int bh_srl_header_update = 0x7f110035;

  public static final int block_canary_display_activity_label = 0x7f110036;

  public static final int bottom_sheet_behavior = 0x7f110037;

  public static final int bottomsheet_action_expand_halfway = 0x7f110038;

  /**
   * The brvah_ entries run from 0x7f110039 to 0x7f11003c, four consecutive ids, ordered by name:
   * app_name, load_end, load_failed, loading.
   */
  public static final int brvah_app_name = 0x7f110039;

  public static final int brvah_load_end = 0x7f11003a;

  public static final int brvah_load_failed = 0x7f11003b;

  public static final int brvah_loading = 0x7f11003c;

  public static final int btn_margin_account_margin_info = 0x7f11003d;

  public static final int btn_margin_current_loan_record = 0x7f11003e;

  public static final int btn_margin_repay = 0x7f11003f;

  public static final int btn_margin_repay_record = 0x7f110040;

  public static final int btn_original = 0x7f110041;

  public static final int btn_repay_plan = 0x7f110042;

  public static final int btn_transfer = 0x7f110043;

  /**
   * change (0x7f110044) and chart_change (0x7f11004b) are separate ids. The same holds for
   * change_rate and chart_change_rate, and for amount and chart_amount, so a lookup must use the
   * exact field it needs.
   */
  public static final int change = 0x7f110044;

  public static final int change_rate = 0x7f110045;

  public static final int character_counter_content_description = 0x7f110046;

  public static final int character_counter_overflowed_content_description = 0x7f110047;

  public static final int character_counter_pattern = 0x7f110048;

  public static final int chart_amount = 0x7f110049;

  /**
   * The chart_*_name fields for boll, kdj, ma, macd, rsi and wr are separate from the matching
   * chart_introduction_ fields. For example, chart_boll_name is 0x7f11004a and
   * chart_introduction_boll is 0x7f110052.
   */
  public static final int chart_boll_name = 0x7f11004a;

  public static final int chart_change = 0x7f11004b;

  public static final int chart_change_rate = 0x7f11004c;

  public static final int chart_close = 0x7f11004d;

  public static final int chart_depth_buy = 0x7f11004e;

  public static final int chart_depth_sell = 0x7f11004f;

  public static final int chart_high = 0x7f110050;

  public static final int chart_index = 0x7f110051;

  /**
   * The 20 chart_introduction_ fields are consecutive, from 0x7f110052 (boll) to 0x7f110065 (wr).
   * Their order is by name, so adding an index to the boll id only lands on the intended entry
   * while this exact set and ordering holds.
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
   * Between the two chart_introduction_ neighbours and these *_name fields sit unrelated names
   * such as chart_high and chart_index. The *_name ids therefore do not form a block and cannot be
   * stepped through with an offset.
   */
  public static final int chart_kdj_name = 0x7f110066;

  public static final int chart_low = 0x7f110067;

  public static final int chart_ma_name = 0x7f110068;

  public static final int chart_macd_name = 0x7f110069;

  public static final int chart_open = 0x7f11006a;

  public static final int chart_rsi_name = 0x7f11006b;

  public static final int chart_volume = 0x7f11006c;

  public static final int chart_wr_name = 0x7f11006d;

  public static final int chip_text = 0x7f11006e;

  public static final int clear_text_end_icon_content_description = 0x7f11006f;

  /**
   * close is the last field of the first run, at 0x7f110070. The next field, common_functions,
   * jumps to 0x7f110085, a step of 21 instead of 1. Ids here cannot be derived from a neighbour by
   * arithmetic, and no field in this class has a value between those two.
   */
  public static final int close = 0x7f110070;

  /**
   * The second run starts here and climbs by one per field for 224 fields, ending at 0x7f110164.
   */
  public static final int common_functions = 0x7f110085;

  /**
   * The 15 fields prefixed common_google_play_services_ occupy 0x7f110086 through 0x7f110094
   * consecutively, ordered by the rest of the name, with enable_, install_, notification_,
   * unknown_, unsupported_, update_, updating_ and wear_ interleaved by character order.
   */
  public static final int common_google_play_services_enable_button = 0x7f110086;

  public static final int common_google_play_services_enable_text = 0x7f110087;

  public static final int common_google_play_services_enable_title = 0x7f110088;

  public static final int common_google_play_services_install_button = 0x7f110089;

  public static final int common_google_play_services_install_text = 0x7f11008a;

  public static final int common_google_play_services_install_title = 0x7f11008b;

  public static final int common_google_play_services_notification_channel_name = 0x7f11008c;

  public static final int common_google_play_services_notification_ticker = 0x7f11008d;

  public static final int common_google_play_services_unknown_issue = 0x7f11008e;

  public static final int common_google_play_services_unsupported_text = 0x7f11008f;

  public static final int common_google_play_services_update_button = 0x7f110090;

  public static final int common_google_play_services_update_text = 0x7f110091;

  public static final int common_google_play_services_update_title = 0x7f110092;

  public static final int common_google_play_services_updating_text = 0x7f110093;

  public static final int common_google_play_services_wear_update_text = 0x7f110094;

  public static final int common_open_on_phone = 0x7f110095;

  /**
   * common_signin_button_text (0x7f110096) and common_signin_button_text_long (0x7f110097) are
   * distinct ids; the shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int common_signin_button_text = 0x7f110096;

  public static final int common_signin_button_text_long = 0x7f110097;

  /**
   * The copy_trade_ fields form one unbroken stretch of 205 consecutive ids, from 0x7f110098 here
   * to 0x7f110164 at copy_trade_project_create_max_followers_label.
   */
  public static final int copy_trade_apply_block_btn_my_follow = 0x7f110098;

  public static final int copy_trade_apply_block_exiting_follow = 0x7f110099;

  public static final int copy_trade_apply_block_title = 0x7f11009a;

  public static final int copy_trade_apply_blocked_following = 0x7f11009b;

  public static final int copy_trade_apply_leader_banner_format = 0x7f11009c;

  public static final int copy_trade_asset_follower_account = 0x7f11009d;

  public static final int copy_trade_asset_leader_account = 0x7f11009e;

  public static final int copy_trade_common_confirm = 0x7f11009f;

  public static final int copy_trade_common_got_it = 0x7f1100a0;

  public static final int copy_trade_create_block_title = 0x7f1100a1;

  public static final int copy_trade_create_blocked_following = 0x7f1100a2;

  public static final int copy_trade_dialog_open_futures_btn = 0x7f1100a3;

  public static final int copy_trade_dialog_open_futures_content = 0x7f1100a4;

  public static final int copy_trade_dialog_open_futures_title = 0x7f1100a5;

  public static final int copy_trade_entry_title = 0x7f1100a6;

  public static final int copy_trade_follow_project_count = 0x7f1100a7;

  /**
   * copy_trade_follow_setting_ names cover amount, balance, leverage, margin mode, market, ratio,
   * risk, stop loss, submit, summary, title and units. Each has its own id, from 0x7f1100a8 up to
   * 0x7f1100cd, so related texts are never shared by reusing one constant.
   */
  public static final int copy_trade_follow_setting_amount_desc_fixed = 0x7f1100a8;

  public static final int copy_trade_follow_setting_amount_label = 0x7f1100a9;

  public static final int copy_trade_follow_setting_balance_label = 0x7f1100aa;

  public static final int copy_trade_follow_setting_balance_value = 0x7f1100ab;

  public static final int copy_trade_follow_setting_leverage_entry_title = 0x7f1100ac;

  public static final int copy_trade_follow_setting_leverage_fixed = 0x7f1100ad;

  public static final int copy_trade_follow_setting_leverage_follow = 0x7f1100ae;

  public static final int copy_trade_follow_setting_leverage_info = 0x7f1100af;

  public static final int copy_trade_follow_setting_leverage_mode_label = 0x7f1100b0;

  public static final int copy_trade_follow_setting_leverage_sheet_title = 0x7f1100b1;

  public static final int copy_trade_follow_setting_leverage_summary_fixed = 0x7f1100b2;

  /**
   * copy_trade_follow_setting_margin_mode_isolated (0x7f1100b3) and
   * copy_trade_margin_mode_isolated (0x7f11014e) are two separate ids under similar names, so
   * switching one field for the other looks up a different resource entry.
   */
  public static final int copy_trade_follow_setting_margin_mode_isolated = 0x7f1100b3;

  public static final int copy_trade_follow_setting_margin_mode_label = 0x7f1100b4;

  public static final int copy_trade_follow_setting_market_note = 0x7f1100b5;

  public static final int copy_trade_follow_setting_max_amount_warning_format = 0x7f1100b6;

  public static final int copy_trade_follow_setting_min_amount_warning = 0x7f1100b7;

  public static final int copy_trade_follow_setting_mode_fixed_amount = 0x7f1100b8;

  public static final int copy_trade_follow_setting_position_leverage_info = 0x7f1100b9;

  public static final int copy_trade_follow_setting_ratio_example = 0x7f1100ba;

  public static final int copy_trade_follow_setting_ratio_hint = 0x7f1100bb;

  public static final int copy_trade_follow_setting_ratio_label = 0x7f1100bc;

  public static final int copy_trade_follow_setting_risk_entry_subtitle_label = 0x7f1100bd;

  public static final int copy_trade_follow_setting_risk_entry_title = 0x7f1100be;

  public static final int copy_trade_follow_setting_risk_sheet_confirm = 0x7f1100bf;

  public static final int copy_trade_follow_setting_risk_sheet_label = 0x7f1100c0;

  public static final int copy_trade_follow_setting_risk_sheet_unit = 0x7f1100c1;

  public static final int copy_trade_follow_setting_risk_subtitle_unset = 0x7f1100c2;

  public static final int copy_trade_follow_setting_risk_unset_hint = 0x7f1100c3;

  public static final int copy_trade_follow_setting_stop_loss_desc = 0x7f1100c4;

  public static final int copy_trade_follow_setting_stop_loss_range_invalid = 0x7f1100c5;

  public static final int copy_trade_follow_setting_stop_loss_status_set = 0x7f1100c6;

  public static final int copy_trade_follow_setting_stop_loss_unset = 0x7f1100c7;

  public static final int copy_trade_follow_setting_submit = 0x7f1100c8;

  public static final int copy_trade_follow_setting_submit_success = 0x7f1100c9;

  public static final int copy_trade_follow_setting_summary = 0x7f1100ca;

  public static final int copy_trade_follow_setting_title = 0x7f1100cb;

  /**
   * copy_trade_follow_setting_unit_usdt (0x7f1100cc) and copy_trade_follower_dashboard_unit_usdt
   * (0x7f1100e0) are likewise distinct. The same applies to the two unit_x fields, 0x7f1100cd and
   * copy_trade_leverage_unit_x at 0x7f11014c.
   */
  public static final int copy_trade_follow_setting_unit_usdt = 0x7f1100cc;

  public static final int copy_trade_follow_setting_unit_x = 0x7f1100cd;

  public static final int copy_trade_follower_card_active_copy_amount = 0x7f1100ce;

  public static final int copy_trade_follower_card_active_net_profit = 0x7f1100cf;

  public static final int copy_trade_follower_card_active_share = 0x7f1100d0;

  public static final int copy_trade_follower_card_ended_period = 0x7f1100d1;

  public static final int copy_trade_follower_card_ended_pnl = 0x7f1100d2;

  public static final int copy_trade_follower_card_period_range = 0x7f1100d3;

  public static final int copy_trade_follower_dashboard_amount_usdt = 0x7f1100d4;

  public static final int copy_trade_follower_dashboard_available = 0x7f1100d5;

  public static final int copy_trade_follower_dashboard_empty_btn = 0x7f1100d6;

  public static final int copy_trade_follower_dashboard_empty_desc = 0x7f1100d7;

  public static final int copy_trade_follower_dashboard_empty_title = 0x7f1100d8;

  public static final int copy_trade_follower_dashboard_exit = 0x7f1100d9;

  public static final int copy_trade_follower_dashboard_project_occupied = 0x7f1100da;

  public static final int copy_trade_follower_dashboard_tab_active = 0x7f1100db;

  public static final int copy_trade_follower_dashboard_tab_ended = 0x7f1100dc;

  public static final int copy_trade_follower_dashboard_title = 0x7f1100dd;

  public static final int copy_trade_follower_dashboard_total_asset = 0x7f1100de;

  public static final int copy_trade_follower_dashboard_transfer = 0x7f1100df;

  public static final int copy_trade_follower_dashboard_unit_usdt = 0x7f1100e0;

  public static final int copy_trade_follower_dashboard_unrealized_pnl = 0x7f1100e1;

  public static final int copy_trade_follower_exit_confirm = 0x7f1100e2;

  public static final int copy_trade_follower_exit_desc = 0x7f1100e3;

  public static final int copy_trade_follower_exit_field_pnl = 0x7f1100e4;

  public static final int copy_trade_follower_exit_field_positions = 0x7f1100e5;

  public static final int copy_trade_follower_exit_field_principal = 0x7f1100e6;

  public static final int copy_trade_follower_exit_field_profit_share = 0x7f1100e7;

  public static final int copy_trade_follower_exit_field_project = 0x7f1100e8;

  public static final int copy_trade_follower_exit_field_settle = 0x7f1100e9;

  public static final int copy_trade_follower_exit_in_progress = 0x7f1100ea;

  /**
   * The four copy_trade_follower_exit_reason_ ids run from 0x7f1100eb to 0x7f1100ee in name order:
   * ops_halted, stop_loss, trader_closed, voluntary. Code mapping a reason value to one of them
   * needs an explicit table rather than an offset from the first.
   */
  public static final int copy_trade_follower_exit_reason_ops_halted = 0x7f1100eb;

  public static final int copy_trade_follower_exit_reason_stop_loss = 0x7f1100ec;

  public static final int copy_trade_follower_exit_reason_trader_closed = 0x7f1100ed;

  public static final int copy_trade_follower_exit_reason_voluntary = 0x7f1100ee;

  public static final int copy_trade_follower_exit_title = 0x7f1100ef;

  public static final int copy_trade_follower_exit_value_positions = 0x7f1100f0;

  public static final int copy_trade_follower_exit_warning = 0x7f1100f1;

  public static final int copy_trade_history_12m_only = 0x7f1100f2;

  public static final int copy_trade_input_amount_hint = 0x7f1100f3;

  public static final int copy_trade_input_ratio_hint = 0x7f1100f4;

  public static final int copy_trade_kyc_required_content = 0x7f1100f5;

  public static final int copy_trade_kyc_required_go = 0x7f1100f6;

  public static final int copy_trade_kyc_required_title = 0x7f1100f7;

  public static final int copy_trade_leader_cannot_trade = 0x7f1100f8;

  public static final int copy_trade_leader_cashflow_empty = 0x7f1100f9;

  public static final int copy_trade_leader_cashflow_no_project = 0x7f1100fa;

  /**
   * The seven copy_trade_leader_cashflow_type_ ids are consecutive, 0x7f1100fb to 0x7f110101. The
   * ledger has its own copy_trade_ledger_type_ set at 0x7f110145 to 0x7f11014a, six ids, so the
   * two lists are not interchangeable.
   */
  public static final int copy_trade_leader_cashflow_type_close = 0x7f1100fb;

  public static final int copy_trade_leader_cashflow_type_fee = 0x7f1100fc;

  public static final int copy_trade_leader_cashflow_type_funding = 0x7f1100fd;

  public static final int copy_trade_leader_cashflow_type_open = 0x7f1100fe;

  public static final int copy_trade_leader_cashflow_type_profit_share = 0x7f1100ff;

  public static final int copy_trade_leader_cashflow_type_transfer_in = 0x7f110100;

  public static final int copy_trade_leader_cashflow_type_transfer_out = 0x7f110101;

  /**
   * The three copy_trade_leader_close_reason_ ids (0x7f110102 to 0x7f110104) are separate from the
   * follower exit reason ids, even where the suffix stop_loss appears in both.
   */
  public static final int copy_trade_leader_close_reason_leader_closed = 0x7f110102;

  public static final int copy_trade_leader_close_reason_stop_loss = 0x7f110103;

  public static final int copy_trade_leader_close_reason_user_stop = 0x7f110104;

  public static final int copy_trade_leader_dashboard_available_label = 0x7f110105;

  public static final int copy_trade_leader_dashboard_closed_at = 0x7f110106;

  public static final int copy_trade_leader_dashboard_created_at = 0x7f110107;

  public static final int copy_trade_leader_dashboard_current_position = 0x7f110108;

  public static final int copy_trade_leader_dashboard_followers = 0x7f110109;

  public static final int copy_trade_leader_dashboard_lead_trade = 0x7f11010a;

  public static final int copy_trade_leader_dashboard_nav_label = 0x7f11010b;

  public static final int copy_trade_leader_dashboard_no_ended_title = 0x7f11010c;

  public static final int copy_trade_leader_dashboard_no_project_btn = 0x7f11010d;

  public static final int copy_trade_leader_dashboard_no_project_desc = 0x7f11010e;

  public static final int copy_trade_leader_dashboard_no_project_title = 0x7f11010f;

  public static final int copy_trade_leader_dashboard_overview = 0x7f110110;

  public static final int copy_trade_leader_dashboard_pending_profit_label = 0x7f110111;

  public static final int copy_trade_leader_dashboard_period_est_profit = 0x7f110112;

  public static final int copy_trade_leader_dashboard_period_follower_pnl = 0x7f110113;

  public static final int copy_trade_leader_dashboard_position_empty = 0x7f110114;

  public static final int copy_trade_leader_dashboard_profit_share_rate = 0x7f110115;

  public static final int copy_trade_leader_dashboard_realized_pnl = 0x7f110116;

  public static final int copy_trade_leader_dashboard_share_project = 0x7f110117;

  public static final int copy_trade_leader_dashboard_status_running = 0x7f110118;

  public static final int copy_trade_leader_dashboard_stop_project = 0x7f110119;

  public static final int copy_trade_leader_dashboard_tab_active = 0x7f11011a;

  public static final int copy_trade_leader_dashboard_tab_ended = 0x7f11011b;

  public static final int copy_trade_leader_dashboard_title = 0x7f11011c;

  public static final int copy_trade_leader_dashboard_total_aum = 0x7f11011d;

  public static final int copy_trade_leader_dashboard_total_profit_share = 0x7f11011e;

  public static final int copy_trade_leader_dashboard_total_profit_share_simple = 0x7f11011f;

  public static final int copy_trade_leader_dashboard_trading_days = 0x7f110120;

  public static final int copy_trade_leader_dashboard_trading_days_value = 0x7f110121;

  public static final int copy_trade_leader_dashboard_transfer = 0x7f110122;

  public static final int copy_trade_leader_dashboard_unrealized_pnl_label = 0x7f110123;

  public static final int copy_trade_leader_ended_follower_pnl = 0x7f110124;

  public static final int copy_trade_leader_money_size = 0x7f110125;

  public static final int copy_trade_leader_orders = 0x7f110126;

  public static final int copy_trade_leader_project_default_name_format = 0x7f110127;

  public static final int copy_trade_leader_project_detail_edit_audit_pending = 0x7f110128;

  public static final int copy_trade_leader_project_detail_edit_failed = 0x7f110129;

  public static final int copy_trade_leader_project_detail_edit_submitted = 0x7f11012a;

  public static final int copy_trade_leader_project_detail_stop_success = 0x7f11012b;

  public static final int copy_trade_leader_project_edit_confirm = 0x7f11012c;

  public static final int copy_trade_leader_project_edit_intro_label = 0x7f11012d;

  public static final int copy_trade_leader_project_edit_title = 0x7f11012e;

  public static final int copy_trade_leader_project_stop_blocked_toast = 0x7f11012f;

  /**
   * copy_trade_leader_project_stop_can_close_suffix (0x7f110130) and
   * copy_trade_leader_project_stop_cannot_close_suffix (0x7f110131) are adjacent only because
   * "can_" sorts just before "cannot_". A new name sorting between them would separate them.
   */
  public static final int copy_trade_leader_project_stop_can_close_suffix = 0x7f110130;

  public static final int copy_trade_leader_project_stop_cannot_close_suffix = 0x7f110131;

  public static final int copy_trade_leader_project_stop_confirm = 0x7f110132;

  public static final int copy_trade_leader_project_stop_current_followers = 0x7f110133;

  public static final int copy_trade_leader_project_stop_follower_position = 0x7f110134;

  public static final int copy_trade_leader_project_stop_followers_count = 0x7f110135;

  public static final int copy_trade_leader_project_stop_leader_position = 0x7f110136;

  public static final int copy_trade_leader_project_stop_position_count = 0x7f110137;

  public static final int copy_trade_leader_project_stop_position_format = 0x7f110138;

  public static final int copy_trade_leader_project_stop_status = 0x7f110139;

  public static final int copy_trade_leader_project_stop_subtitle = 0x7f11013a;

  public static final int copy_trade_leader_project_stop_title = 0x7f11013b;

  public static final int copy_trade_leader_project_stop_yellow_notice = 0x7f11013c;

  public static final int copy_trade_leader_trade = 0x7f11013d;

  public static final int copy_trade_leader_trade_no_project = 0x7f11013e;

  public static final int copy_trade_leader_trade_people_num = 0x7f11013f;

  public static final int copy_trade_ledger_label_amount = 0x7f110140;

  public static final int copy_trade_ledger_label_date_range = 0x7f110141;

  public static final int copy_trade_ledger_label_symbol = 0x7f110142;

  public static final int copy_trade_ledger_label_type = 0x7f110143;

  public static final int copy_trade_ledger_title = 0x7f110144;

  public static final int copy_trade_ledger_type_close_follow = 0x7f110145;

  public static final int copy_trade_ledger_type_fee = 0x7f110146;

  public static final int copy_trade_ledger_type_open_follow = 0x7f110147;

  public static final int copy_trade_ledger_type_pnl = 0x7f110148;

  public static final int copy_trade_ledger_type_profit_share = 0x7f110149;

  public static final int copy_trade_ledger_type_transfer_in = 0x7f11014a;

  public static final int copy_trade_leverage_mode_follow = 0x7f11014b;

  public static final int copy_trade_leverage_unit_x = 0x7f11014c;

  public static final int copy_trade_margin_mode_cross = 0x7f11014d;

  public static final int copy_trade_margin_mode_isolated = 0x7f11014e;

  public static final int copy_trade_metric_roi = 0x7f11014f;

  public static final int copy_trade_mode_fixed_short = 0x7f110150;

  public static final int copy_trade_no_data = 0x7f110151;

  public static final int copy_trade_no_leader_project_for_transfer = 0x7f110152;

  public static final int copy_trade_no_project = 0x7f110153;

  public static final int copy_trade_position_leverage = 0x7f110154;

  public static final int copy_trade_position_margin_ratio_label = 0x7f110155;

  /**
   * The copy_trade_project_create_ fields run 0x7f110156 to 0x7f110164 and end the second run.
   */
  public static final int copy_trade_project_create_already_leader = 0x7f110156;

  public static final int copy_trade_project_create_amount_exceed_balance = 0x7f110157;

  public static final int copy_trade_project_create_deposit_empty = 0x7f110158;

  public static final int copy_trade_project_create_deposit_label = 0x7f110159;

  public static final int copy_trade_project_create_edit_avatar_hint = 0x7f11015a;

  public static final int copy_trade_project_create_edit_name_empty = 0x7f11015b;

  public static final int copy_trade_project_create_edit_name_label = 0x7f11015c;

  public static final int copy_trade_project_create_failed = 0x7f11015d;

  public static final int copy_trade_project_create_futures_questionnaire_required = 0x7f11015e;

  public static final int copy_trade_project_create_globally_disabled = 0x7f11015f;

  public static final int copy_trade_project_create_insufficient_balance = 0x7f110160;

  public static final int copy_trade_project_create_intro_hint = 0x7f110161;

  public static final int copy_trade_project_create_intro_label = 0x7f110162;

  public static final int copy_trade_project_create_max_followers_format = 0x7f110163;

  /**
   * This is the highest id of the second run, 0x7f110164. The next declared field jumps to
   * 0x7f1107b4, a step of 0x650 (1616). A range check from the lowest to the highest id in this
   * class would accept many values that no field holds.
   */
  public static final int copy_trade_project_create_max_followers_label = 0x7f110164;

  /**
   * Resource-id holder for string resources.
   */
  public static final int string_option=0x7f1107b4;

  public static final int string_option_24_volume=0x7f1107b5;

  public static final int string_option_availPosition=0x7f1107b6;

  public static final int string_option_call=0x7f1107b7;

  public static final int string_option_changed=0x7f1107b8;

  public static final int string_option_changed_order=0x7f1107b9;

  public static final int string_option_close=0x7f1107ba;

  public static final int string_option_create_tip=0x7f1107bb;

  public static final int string_option_create_tip_value=0x7f1107bc;

  public static final int string_option_d=0x7f1107bd;

  public static final int string_option_delivery_price=0x7f1107be;

  public static final int string_option_delivery_price_order=0x7f1107bf;

  public static final int string_option_delivery_timer=0x7f1107c0;

  public static final int string_option_get=0x7f1107c1;

  public static final int string_option_get_money=0x7f1107c2;

  public static final int string_option_h=0x7f1107c3;

  public static final int string_option_h_m_s=0x7f1107c4;

  public static final int string_option_history=0x7f1107c5;

  public static final int string_option_hold_price=0x7f1107c6;

  public static final int string_option_indices=0x7f1107c7;

  public static final int string_option_limited_close=0x7f1107c8;

  public static final int string_option_m=0x7f1107c9;

  public static final int string_option_margin_order=0x7f1107ca;

  public static final int string_option_market_close=0x7f1107cb;

  public static final int string_option_market_price=0x7f1107cc;

  public static final int string_option_maxPayOff=0x7f1107cd;

  public static final int string_option_maxPayOff_order=0x7f1107ce;

  public static final int string_option_money=0x7f1107cf;

  public static final int string_option_open_protocol=0x7f1107d0;

  public static final int string_option_open_tip=0x7f1107d1;

  public static final int string_option_opened=0x7f1107d2;

  public static final int string_option_orders=0x7f1107d3;

  public static final int string_option_over_amount=0x7f1107d4;

  public static final int string_option_over_delivery=0x7f1107d5;

  public static final int string_option_over_deliverying=0x7f1107d6;

  public static final int string_option_point=0x7f1107d7;

  public static final int string_option_position=0x7f1107d8;

  /**
   * Ordering follows character codes, and uppercase sorts before underscore. So
   * string_option_positionRights takes 0x7f1107d9, just ahead of string_option_position_order at
   * 0x7f1107da, even though the latter reads as the closer sibling of string_option_position.
   */
  public static final int string_option_positionRights=0x7f1107d9;

  public static final int string_option_position_order=0x7f1107da;

  public static final int string_option_price=0x7f1107db;

  public static final int string_option_purchase=0x7f1107dc;

  public static final int string_option_put=0x7f1107dd;

  public static final int string_option_s=0x7f1107de;

  public static final int string_option_sellout=0x7f1107df;

  public static final int string_option_strikePrice=0x7f1107e0;

  public static final int string_option_time=0x7f1107e1;

  public static final int string_option_time_order=0x7f1107e2;

  public static final int string_option_unit=0x7f1107e3;

  public static final int string_option_vol=0x7f1107e4;

  /**
   * string_options (0x7f1107e5) comes after every string_option_ field because underscore sorts
   * before the letter s. It is therefore far from string_option at 0x7f1107b4, with 48 ids between
   * them.
   */
  public static final int string_options=0x7f1107e5;

  public static final int string_order_canceled=0x7f1107e6;

  public static final int string_order_deal_amount=0x7f1107e7;

  public static final int string_order_deal_average_price=0x7f1107e8;

  public static final int string_order_deal_money=0x7f1107e9;

  public static final int string_order_deal_money_point=0x7f1107ea;

  public static final int string_order_detail=0x7f1107eb;

  public static final int string_order_entrust_amount=0x7f1107ec;

  public static final int string_order_entrust_amount_of_money=0x7f1107ed;

  public static final int string_order_layout=0x7f1107ee;

  public static final int string_order_layout_left=0x7f1107ef;

  public static final int string_order_layout_right=0x7f1107f0;

  public static final int string_order_manage=0x7f1107f1;

  public static final int string_order_new_status=0x7f1107f2;

  public static final int string_order_not_found=0x7f1107f3;

  public static final int string_order_qty=0x7f1107f4;

  public static final int string_order_quick_close=0x7f1107f5;

  public static final int string_order_status=0x7f1107f6;

  /**
   * The six string_order_status_ ids are consecutive, 0x7f1107f7 to 0x7f1107fc, in name order:
   * buy_finished, entrust_canceled, entrust_failed, filled, sell_finished, waiting_entrust. A
   * status code must be mapped through an explicit choice, since this order is alphabetical.
   */
  public static final int string_order_status_buy_finished=0x7f1107f7;

  public static final int string_order_status_entrust_canceled=0x7f1107f8;

  public static final int string_order_status_entrust_failed=0x7f1107f9;

  public static final int string_order_status_filled=0x7f1107fa;

  public static final int string_order_status_sell_finished=0x7f1107fb;

  public static final int string_order_status_waiting_entrust=0x7f1107fc;

  public static final int string_order_strategy_state_content=0x7f1107fd;

  public static final int string_order_strategy_state_title=0x7f1107fe;

  public static final int string_order_timing=0x7f1107ff;

  public static final int string_order_total_deal_money=0x7f110800;

  public static final int string_order_total_fee=0x7f110801;

  public static final int string_order_trade=0x7f110802;

  public static final int string_order_type=0x7f110803;

  public static final int string_ordinary_entrument=0x7f110804;

  public static final int string_ordinary_order=0x7f110805;

  /**
   * The string_otc_ fields form a block of 109 consecutive ids, 0x7f110806 to 0x7f110872, ordered
   * by the rest of each name.
   */
  public static final int string_otc_account=0x7f110806;

  public static final int string_otc_account_ali=0x7f110807;

  public static final int string_otc_account_wechat=0x7f110808;

  public static final int string_otc_ad_completed=0x7f110809;

  public static final int string_otc_ad_manage=0x7f11080a;

  public static final int string_otc_ads=0x7f11080b;

  public static final int string_otc_ads_filter=0x7f11080c;

  public static final int string_otc_adv_remark_hint=0x7f11080d;

  public static final int string_otc_appeal_buyer_not_pay=0x7f11080e;

  public static final int string_otc_appeal_other=0x7f11080f;

  public static final int string_otc_appeal_seller_not_give_b=0x7f110810;

  public static final int string_otc_appeal_shit=0x7f110811;

  public static final int string_otc_appeal_submited=0x7f110812;

  public static final int string_otc_appeal_target_not_reply=0x7f110813;

  public static final int string_otc_available_balance=0x7f110814;

  public static final int string_otc_buy=0x7f110815;

  public static final int string_otc_buy_risk_tips=0x7f110816;

  public static final int string_otc_buyer=0x7f110817;

  public static final int string_otc_cancel_order_tips=0x7f110818;

  public static final int string_otc_canceled=0x7f110819;

  public static final int string_otc_complete_user_info_tips=0x7f11081a;

  public static final int string_otc_complete_user_info_title=0x7f11081b;

  public static final int string_otc_confirm_give_b_import_tips=0x7f11081c;

  public static final int string_otc_confirm_pay=0x7f11081d;

  public static final int string_otc_conirm_pay_import_tips=0x7f11081e;

  public static final int string_otc_create_order_not_be_greater_tips=0x7f11081f;

  public static final int string_otc_create_order_not_be_less_tips=0x7f110820;

  public static final int string_otc_create_order_timeout_tips=0x7f110821;

  public static final int string_otc_create_order_tips=0x7f110822;

  public static final int string_otc_currencies=0x7f110823;

  public static final int string_otc_drawee=0x7f110824;

  public static final int string_otc_fee=0x7f110825;

  public static final int string_otc_fee_rate=0x7f110826;

  public static final int string_otc_finish_order=0x7f110827;

  public static final int string_otc_finished=0x7f110828;

  public static final int string_otc_floating_price=0x7f110829;

  public static final int string_otc_floating_price_about=0x7f11082a;

  public static final int string_otc_format_wait_customer_service_handle=0x7f11082b;

  /**
   * The names string_otc_fortmat_appeal_counter, string_otc_fortmat_finish_order_counter and
   * string_otc_fortmat_finish_order_seller_counter are spelled as shown. Code must reference them
   * with that spelling, and they sort after string_otc_format_wait_customer_service_handle.
   */
  public static final int string_otc_fortmat_appeal_counter=0x7f11082c;

  public static final int string_otc_fortmat_finish_order_counter=0x7f11082d;

  public static final int string_otc_fortmat_finish_order_seller_counter=0x7f11082e;

  public static final int string_otc_hint_premium_ratio=0x7f11082f;

  public static final int string_otc_history_proof=0x7f110830;

  public static final int string_otc_info_complete_tip=0x7f110831;

  public static final int string_otc_latest_price_about_currency=0x7f110832;

  public static final int string_otc_legal_currency=0x7f110833;

  public static final int string_otc_limit_price=0x7f110834;

  public static final int string_otc_max_limit_amount=0x7f110835;

  public static final int string_otc_min_limit_amount=0x7f110836;

  public static final int string_otc_my_order=0x7f110837;

  public static final int string_otc_not_enough_balance=0x7f110838;

  public static final int string_otc_offline=0x7f110839;

  public static final int string_otc_offline_ads_tips_content=0x7f11083a;

  public static final int string_otc_offline_modify_ads_tips_content=0x7f11083b;

  public static final int string_otc_offline_success=0x7f11083c;

  public static final int string_otc_order=0x7f11083d;

  public static final int string_otc_order_create_time=0x7f11083e;

  public static final int string_otc_order_finished=0x7f11083f;

  public static final int string_otc_order_id=0x7f110840;

  public static final int string_otc_order_processing=0x7f110841;

  public static final int string_otc_orders=0x7f110842;

  public static final int string_otc_pay_amount=0x7f110843;

  public static final int string_otc_pay_set=0x7f110844;

  public static final int string_otc_pay_target=0x7f110845;

  public static final int string_otc_pay_way=0x7f110846;

  public static final int string_otc_payee_target=0x7f110847;

  public static final int string_otc_payment=0x7f110848;

  public static final int string_otc_prompt_amount_range=0x7f110849;

  public static final int string_otc_prompt_limit_amount_error=0x7f11084a;

  public static final int string_otc_prompt_max_limit_exceed_platform=0x7f11084b;

  public static final int string_otc_prompt_min_limit_below_platform=0x7f11084c;

  public static final int string_otc_prompt_num_range=0x7f11084d;

  public static final int string_otc_publish_ads=0x7f11084e;

  public static final int string_otc_publish_success=0x7f11084f;

  public static final int string_otc_qrcode_add=0x7f110850;

  public static final int string_otc_qrcode_modify=0x7f110851;

  public static final int string_otc_receipt_channle_up_to_three=0x7f110852;

  public static final int string_otc_receivables=0x7f110853;

  public static final int string_otc_receivables_amount=0x7f110854;

  public static final int string_otc_receivables_way=0x7f110855;

  public static final int string_otc_select_b_please=0x7f110856;

  public static final int string_otc_select_currency=0x7f110857;

  public static final int string_otc_sell=0x7f110858;

  public static final int string_otc_seller=0x7f110859;

  public static final int string_otc_setting=0x7f11085a;

  public static final int string_otc_submit_failed=0x7f11085b;

  public static final int string_otc_submit_success=0x7f11085c;

  /**
   * The string_otc_sys_msg_ ids step by one (0x7f11085d to 0x7f11086d, 17 ids), while their
   * numeric suffixes jump (1011 to 1020, 1051 to 2010, 2031 to 3030). An id therefore cannot be
   * computed from the suffix number. For example, 1020 maps to 0x7f11085f, not 9 above the 1011
   * id.
   */
  public static final int string_otc_sys_msg_1010=0x7f11085d;

  public static final int string_otc_sys_msg_1011=0x7f11085e;

  public static final int string_otc_sys_msg_1020=0x7f11085f;

  public static final int string_otc_sys_msg_1021=0x7f110860;

  public static final int string_otc_sys_msg_1030=0x7f110861;

  public static final int string_otc_sys_msg_1031=0x7f110862;

  public static final int string_otc_sys_msg_1040=0x7f110863;

  public static final int string_otc_sys_msg_1041=0x7f110864;

  public static final int string_otc_sys_msg_1050=0x7f110865;

  public static final int string_otc_sys_msg_1051=0x7f110866;

  public static final int string_otc_sys_msg_2010=0x7f110867;

  public static final int string_otc_sys_msg_2011=0x7f110868;

  public static final int string_otc_sys_msg_2030=0x7f110869;

  public static final int string_otc_sys_msg_2031=0x7f11086a;

  public static final int string_otc_sys_msg_3030=0x7f11086b;

  public static final int string_otc_sys_msg_3031=0x7f11086c;

  public static final int string_otc_sys_msg_3040=0x7f11086d;

  public static final int string_otc_trade_canceled=0x7f11086e;

  public static final int string_otc_trade_finished=0x7f11086f;

  public static final int string_otc_trade_remark=0x7f110870;

  public static final int string_otc_username=0x7f110871;

  public static final int string_otc_wait_pay=0x7f110872;

  public static final int string_other=0x7f110873;

  public static final int string_over_price=0x7f110874;

  public static final int string_owner_loan_record=0x7f110875;

  /**
   * string_passwd (0x7f110876) and string_passwd2 (0x7f110877) are separate ids, as are
   * string_passwd_new and string_passwd_new2.
   */
  public static final int string_passwd=0x7f110876;

  public static final int string_passwd2=0x7f110877;

  public static final int string_passwd_login=0x7f110878;

  public static final int string_passwd_new=0x7f110879;

  public static final int string_passwd_new2=0x7f11087a;

  public static final int string_passwd_old=0x7f11087b;

  public static final int string_paste=0x7f11087c;

  public static final int string_pay_alipay=0x7f11087d;

  public static final int string_pay_channel=0x7f11087e;

  public static final int string_pay_currency=0x7f11087f;

  public static final int string_pay_union=0x7f110880;

  public static final int string_pay_way_tips=0x7f110881;

  public static final int string_pay_wechat=0x7f110882;

  public static final int string_payment_method=0x7f110883;

  public static final int string_pc_identify=0x7f110884;

  public static final int string_pending_activation=0x7f110885;

  public static final int string_perpetual=0x7f110886;

  public static final int string_perpetual_contract=0x7f110887;

  public static final int string_phishing_code_tips=0x7f110888;

  public static final int string_photo_require_tips=0x7f110889;

  public static final int string_photo_require_tips_new=0x7f11088a;

  public static final int string_pin_top=0x7f11088b;

  public static final int string_pinning_tips=0x7f11088c;

  public static final int string_placeholder=0x7f11088d;

  /**
   * The string_plan_order_ ids run 0x7f11088e to 0x7f110893 in name order: canceled, filled, id,
   * new, rejected, status. The status values are not adjacent to each other in id order, because
   * id sits among them.
   */
  public static final int string_plan_order_canceled=0x7f11088e;

  public static final int string_plan_order_filled=0x7f11088f;

  public static final int string_plan_order_id=0x7f110890;

  public static final int string_plan_order_new=0x7f110891;

  public static final int string_plan_order_rejected=0x7f110892;

  public static final int string_plan_order_status=0x7f110893;

  public static final int string_planning_entrument=0x7f110894;

  public static final int string_please_auth_basic=0x7f110895;

  public static final int string_please_input_api_remark=0x7f110896;

  public static final int string_please_select_margin_record=0x7f110897;

  public static final int string_please_select_otc_pay_way=0x7f110898;

  /**
   * string_point (0x7f110899) is distinct from string_option_point (0x7f1107d7) and from
   * string_point_fee (0x7f11089a).
   */
  public static final int string_point=0x7f110899;

  public static final int string_point_fee=0x7f11089a;

  public static final int string_position_margin=0x7f11089b;

  public static final int string_position_value=0x7f11089c;

  public static final int string_positive_photo_tips=0x7f11089d;

  public static final int string_positive_photo_tips2=0x7f11089e;

  public static final int string_positive_signature_photo_tips2=0x7f11089f;

  public static final int string_positive_signature_photo_tips3=0x7f1108a0;

  public static final int string_poster_owner=0x7f1108a1;

  public static final int string_preferences=0x7f1108a2;

  public static final int string_price=0x7f1108a3;

  public static final int string_price_estimate_default=0x7f1108a4;

  public static final int string_price_estimate_default_cny=0x7f1108a5;

  public static final int string_price_input_hint_format=0x7f1108a6;

  public static final int string_price_ph=0x7f1108a7;

  public static final int string_price_range_warning=0x7f1108a8;

  public static final int string_privacy_center=0x7f1108a9;

  public static final int string_privacy_protocol=0x7f1108aa;

  public static final int string_processing=0x7f1108ab;

  public static final int string_processing_v2=0x7f1108ac;

  public static final int string_product_amount=0x7f1108ad;

  public static final int string_product_days=0x7f1108ae;

  public static final int string_product_days1=0x7f1108af;

  public static final int string_product_progress=0x7f1108b0;

  public static final int string_product_remain_amount=0x7f1108b1;

  public static final int string_product_remain_time_before_start=0x7f1108b2;

  public static final int string_profit=0x7f1108b3;

  public static final int string_profit_amount=0x7f1108b4;

  public static final int string_profit_fall_description=0x7f1108b5;

  public static final int string_profit_loss=0x7f1108b6;

  public static final int string_profit_rate=0x7f1108b7;

  public static final int string_profit_rise_description=0x7f1108b8;

  public static final int string_progress=0x7f1108b9;

  public static final int string_prompt_floating_price=0x7f1108ba;

  public static final int string_prompt_input_amount=0x7f1108bb;

  public static final int string_prompt_input_amount_of_money=0x7f1108bc;

  public static final int string_prompt_input_price=0x7f1108bd;

  public static final int string_prompt_price_range=0x7f1108be;

  public static final int string_protocol_go_read=0x7f1108bf;

  public static final int string_protocol_go_read_format=0x7f1108c0;

  public static final int string_protocol_tips_content=0x7f1108c1;

  public static final int string_publish_date=0x7f1108c2;

  public static final int string_publish_total_quantity=0x7f1108c3;

  public static final int string_purchase=0x7f1108c4;

  public static final int string_purchase_amount=0x7f1108c5;

  public static final int string_purchase_available_amount=0x7f1108c6;

  public static final int string_purchase_end_date=0x7f1108c7;

  public static final int string_purchase_input_amount_format=0x7f1108c8;

  public static final int string_purchase_price=0x7f1108c9;

  public static final int string_purchase_price_title=0x7f1108ca;

  public static final int string_purchase_result=0x7f1108cb;

  public static final int string_purchase_unit=0x7f1108cc;

  /**
   * string_pwd_hint_1, _2 and _3 take 0x7f1108cd, 0x7f1108ce and 0x7f1108cf. Adding an index to
   * the first id works only while no new name sorts between them.
   */
  public static final int string_pwd_hint_1=0x7f1108cd;

  public static final int string_pwd_hint_2=0x7f1108ce;

  public static final int string_pwd_hint_3=0x7f1108cf;

  public static final int string_pwd_no_match=0x7f1108d0;

  public static final int string_qr_code=0x7f1108d1;

  public static final int string_qrcode_invalid=0x7f1108d2;

  public static final int string_qualified_investor_statement=0x7f1108d3;

  public static final int string_questionnaire=0x7f1108d4;

  public static final int string_queuing_price=0x7f1108d5;

  public static final int string_quick_close_need_confirm=0x7f1108d6;

  public static final int string_quick_close_no_confirm=0x7f1108d7;

  public static final int string_quick_close_order_failed=0x7f1108d8;

  public static final int string_quick_close_order_success=0x7f1108d9;

  public static final int string_quick_close_setting=0x7f1108da;

  public static final int string_quick_close_tip=0x7f1108db;

  public static final int string_quick_login=0x7f1108dc;

  public static final int string_quick_margin=0x7f1108dd;

  /**
   * The nine string_quiz_ ids are consecutive, 0x7f1108de to 0x7f1108e6, sorted by suffix rather
   * than by the order a quiz screen might show them.
   */
  public static final int string_quiz_answer_correct=0x7f1108de;

  public static final int string_quiz_answer_wrong=0x7f1108df;

  public static final int string_quiz_close=0x7f1108e0;

  public static final int string_quiz_congratulations=0x7f1108e1;

  public static final int string_quiz_congratulations_desc=0x7f1108e2;

  public static final int string_quiz_later=0x7f1108e3;

  public static final int string_quiz_next=0x7f1108e4;

  public static final int string_quiz_submit=0x7f1108e5;

  public static final int string_quiz_title_format=0x7f1108e6;

  public static final int string_quota_calculation_rule=0x7f1108e7;

  public static final int string_quota_details=0x7f1108e8;

  public static final int string_range_ratio=0x7f1108e9;

  public static final int string_rate=0x7f1108ea;

  public static final int string_rate_of_return=0x7f1108eb;

  public static final int string_read_agree=0x7f1108ec;

  public static final int string_read_agree_finance_agreement_please=0x7f1108ed;

  public static final int string_read_agree_staking_agreement_please=0x7f1108ee;

  public static final int string_real_repay_tip=0x7f1108ef;

  public static final int string_real_repay_tip_title=0x7f1108f0;

  public static final int string_realized_pnl=0x7f1108f1;

  public static final int string_reauth=0x7f1108f2;

  /**
   * The string_recent_ ids follow name order, not period length: 1d is 0x7f1108f3, 1m is
   * 0x7f1108f4, 1w is 0x7f1108f5 and 3m is 0x7f1108f6. So the 1w entry sits after the 1m entry.
   */
  public static final int string_recent_1d=0x7f1108f3;

  public static final int string_recent_1m=0x7f1108f4;

  public static final int string_recent_1w=0x7f1108f5;

  public static final int string_recent_3m=0x7f1108f6;

  public static final int string_recharge_address=0x7f1108f7;

  public static final int string_recharge_address_tip=0x7f1108f8;

  public static final int string_recharge_coin=0x7f1108f9;

  /**
   * string_recharge_coin_tips_a through _h are eight consecutive ids, 0x7f1108fa to 0x7f110901,
   * followed directly by string_recharge_coin_tips_of_trx at 0x7f110902. A loop from a to h must
   * stop at eight, or it reaches that entry.
   */
  public static final int string_recharge_coin_tips_a=0x7f1108fa;

  public static final int string_recharge_coin_tips_b=0x7f1108fb;

  public static final int string_recharge_coin_tips_c=0x7f1108fc;

  public static final int string_recharge_coin_tips_d=0x7f1108fd;

  public static final int string_recharge_coin_tips_e=0x7f1108fe;

  public static final int string_recharge_coin_tips_f=0x7f1108ff;

  public static final int string_recharge_coin_tips_g=0x7f110900;

  public static final int string_recharge_coin_tips_h=0x7f110901;

  public static final int string_recharge_coin_tips_of_trx=0x7f110902;

  public static final int string_recharge_detail=0x7f110903;

  public static final int string_recharge_erc20_coin_tips=0x7f110904;

  public static final int string_recharge_success=0x7f110905;

  /**
   * string_recrease_margin and string_reduce_margin_point are separate ids (0x7f110906 and
   * 0x7f110909) with unrelated names in between, so they do not form a pair by position.
   */
  public static final int string_recrease_margin=0x7f110906;

  public static final int string_red_green_color=0x7f110907;

  public static final int string_red_rose_green_fell=0x7f110908;

  public static final int string_reduce_margin_point=0x7f110909;

  public static final int string_reference_apr=0x7f11090a;

  public static final int string_reference_apr_formate=0x7f11090b;

  public static final int string_refresh_failed_contact_support=0x7f11090c;

  public static final int string_region_not_support_deposit_withdraw=0x7f11090d;

  public static final int string_rejected=0x7f11090e;

  public static final int string_release=0x7f11090f;

  public static final int string_reload_v2=0x7f110910;

  public static final int string_remain_interest_tip=0x7f110911;

  public static final int string_remain_interest_tip_title=0x7f110912;

  public static final int string_remain_time_format=0x7f110913;

  public static final int string_remain_to_purchase=0x7f110914;

  public static final int string_remark=0x7f110915;

  public static final int string_remark_optional=0x7f110916;

  public static final int string_reminder=0x7f110917;

  public static final int string_reminder_content=0x7f110918;

  /**
   * The string_repay_ fields run 0x7f110919 to 0x7f11091e, with the two string_repay_type_
   * entries, capital and total, last and adjacent.
   */
  public static final int string_repay_all=0x7f110919;

  public static final int string_repay_already=0x7f11091a;

  public static final int string_repay_interest_amount=0x7f11091b;

  public static final int string_repay_not_start=0x7f11091c;

  public static final int string_repay_type_capital=0x7f11091d;

  public static final int string_repay_type_total=0x7f11091e;

  public static final int string_repeal=0x7f11091f;

  public static final int string_repeat_ip_address=0x7f110920;

  public static final int string_report=0x7f110921;

  public static final int string_reset=0x7f110922;

  public static final int string_reset_gesture_code=0x7f110923;

  public static final int string_reset_margin_prifit_round_failed=0x7f110924;

  public static final int string_reset_margin_prifit_round_succeed=0x7f110925;

  public static final int string_reset_passwd=0x7f110926;

  public static final int string_reset_profit_round_tips=0x7f110927;

  public static final int string_reset_record=0x7f110928;

  public static final int string_retry=0x7f110929;

  public static final int string_retry_select_trade_symbol=0x7f11092a;

  public static final int string_retry_withdraw_request=0x7f11092b;

  public static final int string_returned_interest=0x7f11092c;

  public static final int string_reupload=0x7f11092d;

  public static final int string_review=0x7f11092e;

  /**
   * The string_revoke_ ids run 0x7f11092f to 0x7f110934, and string_revoked follows at 0x7f110935.
   * Success and failure results are separate constants, 0x7f110934 and 0x7f110932.
   */
  public static final int string_revoke_all_orders=0x7f11092f;

  public static final int string_revoke_all_symbols_orders_tips=0x7f110930;

  public static final int string_revoke_current_symbol_orders_tips=0x7f110931;

  public static final int string_revoke_failed=0x7f110932;

  public static final int string_revoke_order=0x7f110933;

  public static final int string_revoke_success=0x7f110934;

  public static final int string_revoked=0x7f110935;

  public static final int string_reward_return_time_tips=0x7f110936;

  public static final int string_rise_list=0x7f110937;

  public static final int string_risk_limit=0x7f110938;

  public static final int string_risk_tips=0x7f110939;

  public static final int string_risk_token_tips=0x7f11093a;

  /**
   * The four string_risky_assets ids are consecutive, 0x7f11093b to 0x7f11093e, with the bare name
   * first because it is a prefix of the others.
   */
  public static final int string_risky_assets=0x7f11093b;

  public static final int string_risky_assets_detail=0x7f11093c;

  public static final int string_risky_assets_not_allowed_withdraw=0x7f11093d;

  public static final int string_risky_assets_tips_state=0x7f11093e;

  public static final int string_rival_price=0x7f11093f;

  public static final int string_rmb=0x7f110940;

  public static final int string_safety_title=0x7f110941;

  public static final int string_safety_value=0x7f110942;

  public static final int string_save=0x7f110943;

  public static final int string_save_picture=0x7f110944;

  public static final int string_save_qrcode_image_into_album=0x7f110945;

  public static final int string_save_success=0x7f110946;

  public static final int string_scan_get_deposit_address=0x7f110947;

  public static final int string_scan_hint=0x7f110948;

  public static final int string_scan_login=0x7f110949;

  public static final int string_scan_login_tips=0x7f11094a;

  public static final int string_scan_qr_with_memo=0x7f11094b;

  public static final int string_schedule_name=0x7f11094c;

  public static final int string_schedule_repay_date=0x7f11094d;

  /**
   * This is the highest id declared in this class, 0x7f11094e, and the last field in declaration
   * order.
   */
  public static final int string_search_by_coin_name=0x7f11094e;
}
