package io.bhex.app;

// String resource IDs.
public final class R$string {
  /**
   * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x11 for every
   * string here, and a 16-bit entry index. This first entry has index 0x0000. Pass these ints to
   * Context.getString or Resources.getString rather than printing them. The integer is a lookup
   * key, not the text.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /**
   * Indices rise in the same order as the names sort alphabetically. Adding or renaming a string
   * can therefore shift every later ID when this class is regenerated. Never persist one of these
   * ints, for example in preferences or saved state, and expect it to match after an update.
   */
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

  /**
   * The abc_ names belong to AppCompat's own strings. AppCompat widgets look them up, so removing
   * or renaming one breaks those widgets, not just this app's screens.
   */
  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  public static final int account_security = 0x7f11001b;

  public static final int after_second = 0x7f11001c;

  public static final int amount = 0x7f11001d;

  /**
   * Because each field is static final and has a constant initializer, javac copies the number
   * into every caller at compile time. Editing a value here without recompiling the callers leaves
   * them holding the old ID.
   */
  public static final int androidx_startup = 0x7f11001e;

  public static final int app_channel_discovery = 0x7f11001f;

  public static final int app_channel_home = 0x7f110020;

  public static final int app_channel_market = 0x7f110021;

  public static final int app_channel_trade = 0x7f110022;

  public static final int app_channel_zhanghu = 0x7f110023;

  public static final int app_loading_now = 0x7f110024;

  /**
   * Worked example: 0x7f110025 splits into package 0x7f, type 0x11 and entry 0x0025, which is
   * index 37.
   */
  public static final int app_name = 0x7f110025;

  public static final int appbar_scrolling_view_behavior = 0x7f110026;

  /**
   * The bh_srl_ entries come in footer and header sets with matching suffixes (failed, finish,
   * loading, pulling, refreshing, release). The header set adds secondary and update, which have
   * no footer twin. Code that builds one state list for both ends cannot assume the two sets are
   * the same size.
   */
  public static final int bh_srl_footer_failed = 0x7f110027;

  public static final int bh_srl_footer_finish = 0x7f110028;

  public static final int bh_srl_footer_loading = 0x7f110029;

  public static final int bh_srl_footer_nothing = 0x7f11002a;

  public static final int bh_srl_footer_pulling = 0x7f11002b;

  public static final int bh_srl_footer_refreshing = 0x7f11002c;

  public static final int bh_srl_footer_release = 0x7f11002d;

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
   * The brvah_ names form one group of four: app name, load end, load failed and loading. Keep
   * them together when searching for callers, since all four use the same prefix.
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

  public static final int change = 0x7f110044;

  public static final int change_rate = 0x7f110045;

  /**
   * These three character_counter entries sit together because they share a prefix. The overflowed
   * variant is a separate ID, so code that switches between the normal and overflowed descriptions
   * must pick the ID, not alter one string.
   */
  public static final int character_counter_content_description = 0x7f110046;

  public static final int character_counter_overflowed_content_description = 0x7f110047;

  public static final int character_counter_pattern = 0x7f110048;

  public static final int chart_amount = 0x7f110049;

  public static final int chart_boll_name = 0x7f11004a;

  public static final int chart_change = 0x7f11004b;

  public static final int chart_change_rate = 0x7f11004c;

  public static final int chart_close = 0x7f11004d;

  public static final int chart_depth_buy = 0x7f11004e;

  public static final int chart_depth_sell = 0x7f11004f;

  public static final int chart_high = 0x7f110050;

  public static final int chart_index = 0x7f110051;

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
   * close has entry index 0x0070. The next ID in this class is 0x0085.
   */
  public static final int close = 0x7f110070;

  /**
   * Entry index jumps here from 0x0070 to 0x0085, 21 apart. Never compute one ID from another by
   * adding an offset. Always refer to the named field.
   */
  public static final int common_functions = 0x7f110085;

  /**
   * The common_google_play_services_ group belongs to Google Play services. Its availability and
   * update dialogs read these by name, so the names must stay as they are.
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

  public static final int common_signin_button_text = 0x7f110096;

  public static final int common_signin_button_text_long = 0x7f110097;

  /**
   * From here on the copy_trade_ entries run in one alphabetical block. Their IDs climb from
   * 0x7f110098, so sorting by prefix keeps related screens' strings next to one another.
   */
  public static final int copy_trade_apply_block_btn_my_follow = 0x7f110098;

  public static final int copy_trade_apply_block_exiting_follow = 0x7f110099;

  public static final int copy_trade_apply_block_title = 0x7f11009a;

  public static final int copy_trade_apply_blocked_following = 0x7f11009b;

  /**
   * Names ending in _format are distinct resources from their plain counterparts. Callers pick the
   * ID that matches the arguments they pass to getString.
   */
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
   * The follow-setting strings are split by suffix: _label, _hint, _desc, _info and _warning. Each
   * is its own ID, so changing a field's label never changes its hint.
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

  public static final int copy_trade_follow_setting_margin_mode_isolated = 0x7f1100b3;

  public static final int copy_trade_follow_setting_margin_mode_label = 0x7f1100b4;

  public static final int copy_trade_follow_setting_market_note = 0x7f1100b5;

  /**
   * The max and min amount warnings are separate IDs, and only the max one carries the _format
   * suffix. The two are not interchangeable at a call site.
   */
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

  /**
   * The stop-loss range message is its own ID, apart from stop_loss_status_set and
   * stop_loss_unset. Validation failures can therefore show text that differs from the normal
   * status line.
   */
  public static final int copy_trade_follow_setting_stop_loss_range_invalid = 0x7f1100c5;

  public static final int copy_trade_follow_setting_stop_loss_status_set = 0x7f1100c6;

  public static final int copy_trade_follow_setting_stop_loss_unset = 0x7f1100c7;

  public static final int copy_trade_follow_setting_submit = 0x7f1100c8;

  public static final int copy_trade_follow_setting_submit_success = 0x7f1100c9;

  public static final int copy_trade_follow_setting_summary = 0x7f1100ca;

  public static final int copy_trade_follow_setting_title = 0x7f1100cb;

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
   * The four exit reasons (ops_halted, stop_loss, trader_closed, voluntary) are four separate IDs.
   * Code that maps a reason value to a string needs one branch per ID and has no shared fallback
   * here.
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

  public static final int copy_trade_leader_cashflow_type_close = 0x7f1100fb;

  public static final int copy_trade_leader_cashflow_type_fee = 0x7f1100fc;

  public static final int copy_trade_leader_cashflow_type_funding = 0x7f1100fd;

  public static final int copy_trade_leader_cashflow_type_open = 0x7f1100fe;

  public static final int copy_trade_leader_cashflow_type_profit_share = 0x7f1100ff;

  public static final int copy_trade_leader_cashflow_type_transfer_in = 0x7f110100;

  public static final int copy_trade_leader_cashflow_type_transfer_out = 0x7f110101;

  /**
   * The leader close reasons are a different set of IDs from the follower exit reasons above, even
   * where the wording overlaps, as with stop_loss. Keep the leader and follower mappings apart.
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

  /**
   * The _simple variant of total_profit_share is a second resource with its own ID. Choosing
   * between the two is the caller's job.
   */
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
   * The can_close and cannot_close suffixes are separate strings. Code picks one from the position
   * state rather than negating a single message.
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
   * The project_create_ errors each have their own ID: already_leader, amount_exceed_balance,
   * globally_disabled, insufficient_balance and others. A single failure handler must map each
   * case to its matching ID.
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
   * This last entry has index 0x0163, which is 355. The largest index in this class is still far
   * below the 16-bit limit of 0xFFFF for one type.
   */
  public static final int copy_trade_project_create_max_followers_label = 0x7f110164;
}
