package io.bhex.app;

/**
 * Generated view identifier constants.
 */
public final class R$id {
  /**
   * Every value here is one more than the value before it, in ASCII order of the field names.
   * Uppercase letters sort before '_' and '_' sorts before lowercase, so tvType is 0x7f0a0e43,
   * tvTypeFilter is 0x7f0a0e44, and the tv_ names only begin once the tvW names end. Adding or
   * removing a name moves every value that sorts after it. Refer to views by field name and never
   * store, send or hard-code the numbers.
   */
  public static final int tvType = 0x7f0a0e43;

  public static final int tvTypeFilter = 0x7f0a0e44;

  public static final int tvUnclosedContent = 0x7f0a0e45;

  public static final int tvUnclosedTitle = 0x7f0a0e46;

  public static final int tvUnit = 0x7f0a0e47;

  public static final int tvUnreadCount = 0x7f0a0e48;

  public static final int tvUnrealizedPnl = 0x7f0a0e49;

  public static final int tvUpDown = 0x7f0a0e4a;

  public static final int tvUpload = 0x7f0a0e4b;

  public static final int tvUsdValue = 0x7f0a0e4c;

  public static final int tvWinRate = 0x7f0a0e4d;

  public static final int tvWithdrawChainHashValue = 0x7f0a0e4e;

  public static final int tvWithdrawFailedApplyTimeValue = 0x7f0a0e4f;

  public static final int tvWithdrawFailedArrivalAmountValue = 0x7f0a0e50;

  public static final int tvWithdrawFailedArrivalTimeValue = 0x7f0a0e51;

  public static final int tvWithdrawFailedChainValue = 0x7f0a0e52;

  public static final int tvWithdrawFailedFeeValue = 0x7f0a0e53;

  public static final int tvWithdrawFailedOrderIdValue = 0x7f0a0e54;

  public static final int tvWithdrawSubmittedApplyTimeValue = 0x7f0a0e55;

  public static final int tvWithdrawSubmittedArrivalAmountValue = 0x7f0a0e56;

  public static final int tvWithdrawSubmittedArrivalTimeValue = 0x7f0a0e57;

  public static final int tvWithdrawSubmittedChainValue = 0x7f0a0e58;

  public static final int tvWithdrawSubmittedFeeValue = 0x7f0a0e59;

  public static final int tvWithdrawSubmittedOrderIdValue = 0x7f0a0e5a;

  public static final int tvWithdrawSuccessApplyTimeValue = 0x7f0a0e5b;

  public static final int tvWithdrawSuccessArrivalAmountValue = 0x7f0a0e5c;

  public static final int tvWithdrawSuccessArrivalTimeValue = 0x7f0a0e5d;

  public static final int tvWithdrawSuccessChainValue = 0x7f0a0e5e;

  public static final int tvWithdrawSuccessFeeValue = 0x7f0a0e5f;

  public static final int tvWithdrawSuccessOrderIdValue = 0x7f0a0e60;

  public static final int tvWithdrawTargetAddressValue = 0x7f0a0e61;

  public static final int tv_activate_condition = 0x7f0a0e62;

  public static final int tv_add = 0x7f0a0e63;

  public static final int tv_all = 0x7f0a0e64;

  public static final int tv_amount = 0x7f0a0e65;

  public static final int tv_amount_title = 0x7f0a0e66;

  public static final int tv_amount_unit = 0x7f0a0e67;

  public static final int tv_amount_value = 0x7f0a0e68;

  public static final int tv_asset_about_title = 0x7f0a0e69;

  public static final int tv_asset_about_value = 0x7f0a0e6a;

  public static final int tv_asset_amount = 0x7f0a0e6b;

  public static final int tv_assets = 0x7f0a0e6c;

  public static final int tv_assets_unit = 0x7f0a0e6d;

  public static final int tv_auth_status = 0x7f0a0e6e;

  public static final int tv_available_title = 0x7f0a0e6f;

  public static final int tv_available_value = 0x7f0a0e70;

  public static final int tv_banner_page = 0x7f0a0e71;

  public static final int tv_bga_adapter_empty_view_msg = 0x7f0a0e72;

  public static final int tv_boll = 0x7f0a0e73;

  public static final int tv_broker_level = 0x7f0a0e74;

  public static final int tv_broker_name = 0x7f0a0e75;

  public static final int tv_cancel = 0x7f0a0e76;

  public static final int tv_coin = 0x7f0a0e77;

  public static final int tv_confirm = 0x7f0a0e78;

  /**
   * tv_confrim and tv_confirm are two separate ids with different values. A view declared with one
   * is not found by a lookup on the other, so the spelling in the layout and in the code must
   * match exactly.
   */
  public static final int tv_confrim = 0x7f0a0e79;

  public static final int tv_contact = 0x7f0a0e7a;

  public static final int tv_content = 0x7f0a0e7b;

  public static final int tv_contract_rate = 0x7f0a0e7c;

  public static final int tv_contract_trade = 0x7f0a0e7d;

  public static final int tv_copy_address = 0x7f0a0e7e;

  public static final int tv_copy_tag = 0x7f0a0e7f;

  public static final int tv_copy_trade = 0x7f0a0e80;

  public static final int tv_count_down = 0x7f0a0e81;

  public static final int tv_country = 0x7f0a0e82;

  public static final int tv_coupon = 0x7f0a0e83;

  public static final int tv_create_api = 0x7f0a0e84;

  public static final int tv_create_date = 0x7f0a0e85;

  public static final int tv_currency = 0x7f0a0e86;

  public static final int tv_daily_interest_title = 0x7f0a0e87;

  public static final int tv_daily_interest_value = 0x7f0a0e88;

  public static final int tv_date_title = 0x7f0a0e89;

  public static final int tv_date_value = 0x7f0a0e8a;

  public static final int tv_days_title = 0x7f0a0e8b;

  public static final int tv_days_value = 0x7f0a0e8c;

  public static final int tv_debt = 0x7f0a0e8d;

  public static final int tv_delete = 0x7f0a0e8e;

  public static final int tv_delete_address = 0x7f0a0e8f;

  public static final int tv_deposit_title = 0x7f0a0e90;

  public static final int tv_deposit_value = 0x7f0a0e91;

  public static final int tv_desc = 0x7f0a0e92;

  public static final int tv_direct_invite_count = 0x7f0a0e93;

  public static final int tv_email = 0x7f0a0e94;

  public static final int tv_end_date = 0x7f0a0e95;

  public static final int tv_end_date_title = 0x7f0a0e96;

  public static final int tv_error_title = 0x7f0a0e97;

  public static final int tv_fiat_trade = 0x7f0a0e98;

  public static final int tv_frozen_title = 0x7f0a0e99;

  public static final int tv_frozen_value = 0x7f0a0e9a;

  public static final int tv_full_asset_title = 0x7f0a0e9b;

  public static final int tv_full_asset_value = 0x7f0a0e9c;

  public static final int tv_full_debt_title = 0x7f0a0e9d;

  public static final int tv_full_debt_value = 0x7f0a0e9e;

  public static final int tv_futures_today_realized_label = 0x7f0a0e9f;

  public static final int tv_futures_today_realized_value = 0x7f0a0ea0;

  public static final int tv_futures_unrealized_currency = 0x7f0a0ea1;

  public static final int tv_futures_unrealized_label = 0x7f0a0ea2;

  public static final int tv_futures_unrealized_value = 0x7f0a0ea3;

  public static final int tv_futures_wallet_balance_currency = 0x7f0a0ea4;

  public static final int tv_futures_wallet_balance_label = 0x7f0a0ea5;

  public static final int tv_futures_wallet_balance_value = 0x7f0a0ea6;

  public static final int tv_header_change = 0x7f0a0ea7;

  public static final int tv_header_pair = 0x7f0a0ea8;

  public static final int tv_header_price = 0x7f0a0ea9;

  public static final int tv_headline = 0x7f0a0eaa;

  public static final int tv_hold_amount_title = 0x7f0a0eab;

  public static final int tv_hold_amount_value = 0x7f0a0eac;

  public static final int tv_home_guest_domain = 0x7f0a0ead;

  public static final int tv_hot_search_title = 0x7f0a0eae;

  public static final int tv_hundredfold = 0x7f0a0eaf;

  /**
   * tv_i_know sorts after tv_hundredfold and before tv_income because '_' comes before 'n' in
   * ASCII. Its value follows that character order, not the order of whole words.
   */
  public static final int tv_i_know = 0x7f0a0eb0;

  public static final int tv_income = 0x7f0a0eb1;

  public static final int tv_income_warning = 0x7f0a0eb2;

  public static final int tv_indicator = 0x7f0a0eb3;

  public static final int tv_indicator_desc = 0x7f0a0eb4;

  public static final int tv_indicator_name = 0x7f0a0eb5;

  public static final int tv_indicator_set_value = 0x7f0a0eb6;

  public static final int tv_indicator_title = 0x7f0a0eb7;

  public static final int tv_introduction = 0x7f0a0eb8;

  public static final int tv_invitation = 0x7f0a0eb9;

  public static final int tv_invite_code = 0x7f0a0eba;

  public static final int tv_invite_code_input = 0x7f0a0ebb;

  public static final int tv_invite_url = 0x7f0a0ebc;

  public static final int tv_kdj = 0x7f0a0ebd;

  public static final int tv_level = 0x7f0a0ebe;

  public static final int tv_loan_amount_title = 0x7f0a0ebf;

  public static final int tv_loan_amount_value = 0x7f0a0ec0;

  public static final int tv_loan_date_title = 0x7f0a0ec1;

  public static final int tv_loan_date_value = 0x7f0a0ec2;

  public static final int tv_loaned_title = 0x7f0a0ec3;

  public static final int tv_loaned_value = 0x7f0a0ec4;

  public static final int tv_lock_date = 0x7f0a0ec5;

  public static final int tv_lock_date_title = 0x7f0a0ec6;

  public static final int tv_ma = 0x7f0a0ec7;

  public static final int tv_macd = 0x7f0a0ec8;

  public static final int tv_margin = 0x7f0a0ec9;

  public static final int tv_margin_current_profit_rate = 0x7f0a0eca;

  public static final int tv_margin_reset_round = 0x7f0a0ecb;

  public static final int tv_margin_total_interest_title = 0x7f0a0ecc;

  public static final int tv_margin_total_interest_value = 0x7f0a0ecd;

  public static final int tv_member_count = 0x7f0a0ece;

  public static final int tv_menu_title = 0x7f0a0ecf;

  public static final int tv_name = 0x7f0a0ed0;

  public static final int tv_nav_title = 0x7f0a0ed1;

  public static final int tv_note = 0x7f0a0ed2;

  public static final int tv_occupation_option = 0x7f0a0ed3;

  public static final int tv_occupation_sheet_title = 0x7f0a0ed4;

  public static final int tv_order_id = 0x7f0a0ed5;

  public static final int tv_page_title = 0x7f0a0ed6;

  public static final int tv_phone = 0x7f0a0ed7;

  public static final int tv_pin_top = 0x7f0a0ed8;

  public static final int tv_price_title = 0x7f0a0ed9;

  public static final int tv_price_value = 0x7f0a0eda;

  public static final int tv_product_id = 0x7f0a0edb;

  public static final int tv_progress_value = 0x7f0a0edc;

  public static final int tv_prompt = 0x7f0a0edd;

  public static final int tv_purchase_amount = 0x7f0a0ede;

  public static final int tv_purchase_amount_hint = 0x7f0a0edf;

  public static final int tv_quantity_unit = 0x7f0a0ee0;

  public static final int tv_rebate_hint = 0x7f0a0ee1;

  public static final int tv_record_type_title = 0x7f0a0ee2;

  public static final int tv_record_type_value = 0x7f0a0ee3;

  public static final int tv_reference_apr = 0x7f0a0ee4;

  public static final int tv_reference_apr_title = 0x7f0a0ee5;

  public static final int tv_reference_apr_value = 0x7f0a0ee6;

  public static final int tv_register_time = 0x7f0a0ee7;

  public static final int tv_remain_amount_title = 0x7f0a0ee8;

  public static final int tv_remain_amount_unit = 0x7f0a0ee9;

  public static final int tv_remain_amount_value = 0x7f0a0eea;

  public static final int tv_remain_avail_amount_title = 0x7f0a0eeb;

  public static final int tv_remain_avail_amount_unit = 0x7f0a0eec;

  public static final int tv_remain_avail_amount_value = 0x7f0a0eed;

  public static final int tv_remain_interest_title = 0x7f0a0eee;

  public static final int tv_remain_interest_value = 0x7f0a0eef;

  public static final int tv_remain_to_repay_title = 0x7f0a0ef0;

  public static final int tv_remain_to_repay_value = 0x7f0a0ef1;

  public static final int tv_repay = 0x7f0a0ef2;

  public static final int tv_repay_amount_title = 0x7f0a0ef3;

  public static final int tv_repay_amount_value = 0x7f0a0ef4;

  public static final int tv_repay_date = 0x7f0a0ef5;

  public static final int tv_repay_date_title = 0x7f0a0ef6;

  public static final int tv_repay_date_value = 0x7f0a0ef7;

  public static final int tv_repay_interest_title = 0x7f0a0ef8;

  public static final int tv_repay_interest_value = 0x7f0a0ef9;

  public static final int tv_repay_status = 0x7f0a0efa;

  public static final int tv_reset = 0x7f0a0efb;

  public static final int tv_returned_amount_title = 0x7f0a0efc;

  public static final int tv_returned_amount_value = 0x7f0a0efd;

  public static final int tv_returned_interest_title = 0x7f0a0efe;

  public static final int tv_returned_interest_value = 0x7f0a0eff;

  public static final int tv_risk = 0x7f0a0f00;

  public static final int tv_risk_explain = 0x7f0a0f01;

  public static final int tv_risk_explain1 = 0x7f0a0f02;

  public static final int tv_risk_title = 0x7f0a0f03;

  public static final int tv_risk_value = 0x7f0a0f04;

  public static final int tv_rsi = 0x7f0a0f05;

  public static final int tv_safety = 0x7f0a0f06;

  public static final int tv_schedule_name = 0x7f0a0f07;

  public static final int tv_search_placeholder = 0x7f0a0f08;

  public static final int tv_send_tip = 0x7f0a0f09;

  public static final int tv_setting = 0x7f0a0f0a;

  public static final int tv_sold_rate = 0x7f0a0f0b;

  public static final int tv_sort = 0x7f0a0f0c;

  public static final int tv_spot_hot = 0x7f0a0f0d;

  public static final int tv_spot_rate = 0x7f0a0f0e;

  public static final int tv_spot_trade = 0x7f0a0f0f;

  public static final int tv_start_interest_date = 0x7f0a0f10;

  public static final int tv_start_interest_date_title = 0x7f0a0f11;

  public static final int tv_status = 0x7f0a0f12;

  public static final int tv_tab_title = 0x7f0a0f13;

  public static final int tv_tag_leverage = 0x7f0a0f14;

  public static final int tv_tag_symbol = 0x7f0a0f15;

  public static final int tv_tag_time = 0x7f0a0f16;

  public static final int tv_tenfold = 0x7f0a0f17;

  public static final int tv_time = 0x7f0a0f18;

  public static final int tv_title = 0x7f0a0f19;

  public static final int tv_token = 0x7f0a0f1a;

  public static final int tv_total_assets_label = 0x7f0a0f1b;

  public static final int tv_total_interest_title = 0x7f0a0f1c;

  public static final int tv_total_interest_value = 0x7f0a0f1d;

  public static final int tv_total_remain_to_repay_title = 0x7f0a0f1e;

  public static final int tv_total_remain_to_repay_value = 0x7f0a0f1f;

  public static final int tv_trading_pair = 0x7f0a0f20;

  public static final int tv_transfer = 0x7f0a0f21;

  /**
   * tv_type is a different id from tvType, and tv_unit is a different id from tvUnit. Both styles
   * exist side by side, so a lookup has to use the same form as the layout that declares the view.
   */
  public static final int tv_type = 0x7f0a0f22;

  public static final int tv_type_title = 0x7f0a0f23;

  public static final int tv_type_value = 0x7f0a0f24;

  public static final int tv_uid = 0x7f0a0f25;

  public static final int tv_unit = 0x7f0a0f26;

  public static final int tv_update_content = 0x7f0a0f27;

  public static final int tv_valid_date = 0x7f0a0f28;

  public static final int tv_valid_label = 0x7f0a0f29;

  public static final int tv_version = 0x7f0a0f2a;

  public static final int tv_wr = 0x7f0a0f2b;

  /**
   * tvselectBank sorts after tv_wr because lowercase 's' (0x73) comes after '_' (0x5f) in ASCII.
   * That is why its value follows the tv_ block rather than the tvS names. Renaming it with a
   * capital letter would move it and shift the values in between.
   */
  public static final int tvselectBank = 0x7f0a0f2c;

  public static final int txHashRow = 0x7f0a0f2d;

  public static final int typeAndPairLayout = 0x7f0a0f2e;

  public static final int typeBar = 0x7f0a0f2f;

  public static final int type_value = 0x7f0a0f30;

  public static final int uid_copy = 0x7f0a0f31;

  /**
   * The umeng_ entries form one contiguous block in name order. Adding another name with that
   * prefix shifts every later value, including unLoginContainer and all the v, w, x, y and z
   * names.
   */
  public static final int umeng_back = 0x7f0a0f32;

  public static final int umeng_del = 0x7f0a0f33;

  public static final int umeng_image_edge = 0x7f0a0f34;

  public static final int umeng_share_btn = 0x7f0a0f35;

  public static final int umeng_share_icon = 0x7f0a0f36;

  public static final int umeng_socialize_follow = 0x7f0a0f37;

  public static final int umeng_socialize_follow_check = 0x7f0a0f38;

  public static final int umeng_socialize_share_bottom_area = 0x7f0a0f39;

  public static final int umeng_socialize_share_edittext = 0x7f0a0f3a;

  public static final int umeng_socialize_share_titlebar = 0x7f0a0f3b;

  public static final int umeng_socialize_share_word_num = 0x7f0a0f3c;

  public static final int umeng_socialize_titlebar = 0x7f0a0f3d;

  public static final int umeng_title = 0x7f0a0f3e;

  public static final int umeng_update_id_close = 0x7f0a0f3f;

  public static final int umeng_web_title = 0x7f0a0f40;

  public static final int unLoginContainer = 0x7f0a0f41;

  public static final int unchecked = 0x7f0a0f42;

  public static final int underline = 0x7f0a0f43;

  public static final int uniform = 0x7f0a0f44;

  public static final int unit = 0x7f0a0f45;

  public static final int unitPrice = 0x7f0a0f46;

  public static final int unitPriceTitle = 0x7f0a0f47;

  public static final int unitView = 0x7f0a0f48;

  public static final int unlabeled = 0x7f0a0f49;

  public static final int unrealizedProfitAndLoss = 0x7f0a0f4a;

  public static final int unrealizedProfitAndLossTilte = 0x7f0a0f4b;

  public static final int up = 0x7f0a0f4c;

  public static final int upRela = 0x7f0a0f4d;

  public static final int update_content = 0x7f0a0f4e;

  public static final int update_full_content = 0x7f0a0f4f;

  public static final int update_id_cancel = 0x7f0a0f50;

  public static final int update_id_ok = 0x7f0a0f51;

  public static final int update_ignored = 0x7f0a0f52;

  public static final int update_later = 0x7f0a0f53;

  public static final int update_now = 0x7f0a0f54;

  public static final int update_version = 0x7f0a0f55;

  public static final int update_version_size = 0x7f0a0f56;

  public static final int upgradeTipLayout = 0x7f0a0f57;

  public static final int upgradeTipText = 0x7f0a0f58;

  public static final int uploadProof = 0x7f0a0f59;

  public static final int useLogo = 0x7f0a0f5a;

  public static final int user_avatar = 0x7f0a0f5b;

  public static final int user_name = 0x7f0a0f5c;

  public static final int username = 0x7f0a0f5d;

  public static final int vCurrencyIconBg = 0x7f0a0f5e;

  /**
   * vCursor0 to vCursor5 take six consecutive values. Code that computes one from another by
   * adding an index would stop working if a name were inserted between them, so each should be
   * referenced by its own field.
   */
  public static final int vCursor0 = 0x7f0a0f5f;

  public static final int vCursor1 = 0x7f0a0f60;

  public static final int vCursor2 = 0x7f0a0f61;

  public static final int vCursor3 = 0x7f0a0f62;

  public static final int vCursor4 = 0x7f0a0f63;

  public static final int vCursor5 = 0x7f0a0f64;

  public static final int vFiatIconBg = 0x7f0a0f65;

  public static final int vTabAll = 0x7f0a0f66;

  public static final int vTabIn = 0x7f0a0f67;

  public static final int vTabOut = 0x7f0a0f68;

  public static final int vTokenIconBg = 0x7f0a0f69;

  public static final int valAmount = 0x7f0a0f6a;

  public static final int valFee = 0x7f0a0f6b;

  public static final int valPnl = 0x7f0a0f6c;

  public static final int valPrice = 0x7f0a0f6d;

  /**
   * value, value1 to value12, and value20 do not sort in numeric order. value10, value11 and
   * value12 come before value2 because the sort compares characters, not numbers. The values
   * therefore cannot be derived from the digit in the name.
   */
  public static final int value = 0x7f0a0f6e;

  public static final int value1 = 0x7f0a0f6f;

  public static final int value10 = 0x7f0a0f70;

  public static final int value11 = 0x7f0a0f71;

  public static final int value12 = 0x7f0a0f72;

  public static final int value1Add = 0x7f0a0f73;

  public static final int value1Ll = 0x7f0a0f74;

  /**
   * value1_ll and value1Ll are distinct ids one apart. Choosing the wrong form at a lookup returns
   * no view rather than the neighbouring one.
   */
  public static final int value1_ll = 0x7f0a0f75;

  public static final int value2 = 0x7f0a0f76;

  public static final int value20 = 0x7f0a0f77;

  public static final int value3 = 0x7f0a0f78;

  public static final int value4 = 0x7f0a0f79;

  public static final int value5 = 0x7f0a0f7a;

  public static final int value6 = 0x7f0a0f7b;

  public static final int value7 = 0x7f0a0f7c;

  public static final int value8 = 0x7f0a0f7d;

  public static final int value9 = 0x7f0a0f7e;

  public static final int valueEnglishName = 0x7f0a0f7f;

  public static final int valueUnit = 0x7f0a0f80;

  public static final int value_account_type = 0x7f0a0f81;

  public static final int value_api_key = 0x7f0a0f82;

  public static final int value_api_key_text = 0x7f0a0f83;

  public static final int value_contract_hold = 0x7f0a0f84;

  public static final int value_contract_leverage = 0x7f0a0f85;

  public static final int value_contract_name = 0x7f0a0f86;

  public static final int value_contract_type = 0x7f0a0f87;

  public static final int value_create_time = 0x7f0a0f88;

  public static final int value_force_close_price = 0x7f0a0f89;

  public static final int value_hold_margin = 0x7f0a0f8a;

  public static final int value_lastProfit = 0x7f0a0f8b;

  public static final int value_ll = 0x7f0a0f8c;

  public static final int value_max_increase_margin = 0x7f0a0f8d;

  public static final int value_remark = 0x7f0a0f8e;

  public static final int value_sevenYearRate = 0x7f0a0f8f;

  public static final int value_totalProfit = 0x7f0a0f90;

  public static final int value_type = 0x7f0a0f91;

  public static final int verifyCodeRela = 0x7f0a0f92;

  public static final int verify_code_et = 0x7f0a0f93;

  /**
   * verify_code_rela and verifyCodeRela are separate ids. Each layout has to be read with the form
   * it declares.
   */
  public static final int verify_code_rela = 0x7f0a0f94;

  public static final int verify_finance_passwd = 0x7f0a0f95;

  public static final int verify_info_title = 0x7f0a0f96;

  public static final int verify_info_title_divider = 0x7f0a0f97;

  public static final int verify_sheet = 0x7f0a0f98;

  public static final int vertical_only = 0x7f0a0f99;

  public static final int videoPreView = 0x7f0a0f9a;

  public static final int view = 0x7f0a0f9b;

  public static final int view2 = 0x7f0a0f9c;

  public static final int view3 = 0x7f0a0f9d;

  public static final int viewCoupon = 0x7f0a0f9e;

  public static final int viewDivider = 0x7f0a0f9f;

  public static final int viewEdit = 0x7f0a0fa0;

  public static final int viewHandle = 0x7f0a0fa1;

  public static final int viewMain = 0x7f0a0fa2;

  public static final int viewPager = 0x7f0a0fa3;

  public static final int viewPagerKline = 0x7f0a0fa4;

  public static final int viewStubHorizontal = 0x7f0a0fa5;

  public static final int viewStubVertical = 0x7f0a0fa6;

  public static final int viewTabPositionIndicator = 0x7f0a0fa7;

  public static final int viewTabRegularIndicator = 0x7f0a0fa8;

  public static final int viewTopBg = 0x7f0a0fa9;

  public static final int viewUnreadDot = 0x7f0a0faa;

  public static final int view_line = 0x7f0a0fab;

  public static final int view_offset_helper = 0x7f0a0fac;

  public static final int view_pager = 0x7f0a0fad;

  public static final int view_start = 0x7f0a0fae;

  public static final int view_transition = 0x7f0a0faf;

  /**
   * AndroidX uses the view_tree entries as keys for View.setTag(int, Object) to attach owner
   * objects to a view hierarchy. A tag key of that kind has to be a resource id, which these are.
   * The libraries refer to them by these exact names, so they must not be renamed.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a0fb0;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0fb1;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0fb2;

  public static final int view_tree_view_model_store_owner = 0x7f0a0fb3;

  public static final int viewfinder_view = 0x7f0a0fb4;

  public static final int vipLevelText = 0x7f0a0fb5;

  public static final int vipProgressBar = 0x7f0a0fb6;

  public static final int visible = 0x7f0a0fb7;

  public static final int visibleSmallAmountCheckBox = 0x7f0a0fb8;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0fb9;

  public static final int volume = 0x7f0a0fba;

  public static final int volume_txt = 0x7f0a0fbb;

  public static final int vpTradeOrderList = 0x7f0a0fbc;

  public static final int walletVp = 0x7f0a0fbd;

  public static final int warmTipsContent = 0x7f0a0fbe;

  public static final int warmTipsLayout = 0x7f0a0fbf;

  public static final int warningTipsLayout = 0x7f0a0fc0;

  public static final int warningTipsTitle = 0x7f0a0fc1;

  public static final int wdTimeRela = 0x7f0a0fc2;

  public static final int wd_arrival_amount = 0x7f0a0fc3;

  public static final int wd_b_address = 0x7f0a0fc4;

  public static final int wd_b_address_title = 0x7f0a0fc5;

  public static final int wd_b_fee = 0x7f0a0fc6;

  public static final int wd_b_name = 0x7f0a0fc7;

  public static final int wd_b_tag = 0x7f0a0fc8;

  public static final int wd_result = 0x7f0a0fc9;

  public static final int wd_time = 0x7f0a0fca;

  public static final int webView = 0x7f0a0fcb;

  public static final int wechat_alipay_cl = 0x7f0a0fcc;

  public static final int west = 0x7f0a0fcd;

  public static final int wide = 0x7f0a0fce;

  public static final int withText = 0x7f0a0fcf;

  public static final int withdraw = 0x7f0a0fd0;

  public static final int withdrawAddressLabel = 0x7f0a0fd1;

  /**
   * withdrawAll and withdraw_all are separate ids. So are withdrawTips and withdraw_tips, and
   * withdrawTagEt and withdraw_tag_et. A screen using the camelCase form will not find views
   * declared with the underscore form.
   */
  public static final int withdrawAll = 0x7f0a0fd2;

  public static final int withdrawBtn = 0x7f0a0fd3;

  public static final int withdrawProgress = 0x7f0a0fd4;

  public static final int withdrawRemarkLabel = 0x7f0a0fd5;

  public static final int withdrawTagEt = 0x7f0a0fd6;

  public static final int withdrawTips = 0x7f0a0fd7;

  public static final int withdrawTipsA = 0x7f0a0fd8;

  public static final int withdrawTipsB = 0x7f0a0fd9;

  public static final int withdrawTipsC = 0x7f0a0fda;

  public static final int withdrawTipsErcToken = 0x7f0a0fdb;

  public static final int withdrawTipsHte = 0x7f0a0fdc;

  public static final int withdrawTipsTitle = 0x7f0a0fdd;

  public static final int withdrawTipsZec = 0x7f0a0fde;

  public static final int withdraw_all = 0x7f0a0fdf;

  public static final int withdraw_progress_rela = 0x7f0a0fe0;

  public static final int withdraw_tag_et = 0x7f0a0fe1;

  public static final int withdraw_tips = 0x7f0a0fe2;

  public static final int withdraw_tips_a = 0x7f0a0fe3;

  public static final int withdraw_tips_b = 0x7f0a0fe4;

  public static final int withdraw_tips_c = 0x7f0a0fe5;

  public static final int withdraw_tips_erc_token = 0x7f0a0fe6;

  public static final int withdraw_tips_title = 0x7f0a0fe7;

  public static final int withdraw_tips_zec = 0x7f0a0fe8;

  /**
   * Names such as withinBounds, wrap_content and wrap_reverse look like layout keywords, but each
   * is still just an id in the same numbered run. They get no special handling from the values
   * shown here.
   */
  public static final int withinBounds = 0x7f0a0fe9;

  public static final int wrText = 0x7f0a0fea;

  public static final int wrap = 0x7f0a0feb;

  public static final int wrap_content = 0x7f0a0fec;

  public static final int wrap_content_constrained = 0x7f0a0fed;

  public static final int wrap_reverse = 0x7f0a0fee;

  public static final int x_left = 0x7f0a0fef;

  public static final int x_right = 0x7f0a0ff0;

  public static final int xp_navigation_capsule = 0x7f0a0ff1;

  public static final int xp_navigation_surface = 0x7f0a0ff2;

  public static final int year = 0x7f0a0ff3;

  public static final int zero_corner_chip = 0x7f0a0ff4;

  /**
   * zhangdiee and zhangdieeTv are separate ids, and so are zhangdiefu and zhangdiefuTv. The Tv
   * suffix is part of the name, and each pair differs by one in value only because of their sort
   * positions.
   */
  public static final int zhangdiee = 0x7f0a0ff5;

  public static final int zhangdieeTv = 0x7f0a0ff6;

  public static final int zhangdiefu = 0x7f0a0ff7;

  public static final int zhangdiefuTv = 0x7f0a0ff8;

  /**
   * This is the last of 439 contiguous values. 0x7f0a0ff9 minus 0x7f0a0e43 is 0x1b6, which is 438,
   * and the first entry makes 439. The top two bytes are 0x7f0a in every entry, and only the low
   * 16 bits count up without a gap. A new entry shifts the values of all names that sort after it,
   * so no number in this run may be taken as fixed.
   */
  public static final int zxingview = 0x7f0a0ff9;
}
