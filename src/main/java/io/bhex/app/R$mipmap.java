/*
 * Maps each mipmap image name to a fixed int resource ID, one public static final field per name,
 * with values counting up one at a time from 0x7f0e0000 to 0x7f0e0258. Code hands these ints, not
 * the names, to Android resource and view calls, so the number is what picks the image at run
 * time. Each field is a compile-time constant, and javac copies its value into every class that
 * reads it. Any change to a value here therefore has to match the packaged resource table, and
 * every class that reads the field must be recompiled with it. The class holds no state and no
 * methods, so there is no call order to respect.
 */
package io.bhex.app;

/** @noinspection ALL*/
public final class R$mipmap {
    /**
     * This is the first value of the run. In decimal it is 2131623936, which is how it appears
     * when an ID is logged as a plain int. To find a name from a logged number, subtract
     * 2131623936 and step down that many fields. For example, 2131623946 gives offset 10, which is
     * 0x0a and matches a_icon_dark_info_night two lines below the API pair.
     */
    public static final int a_bg_margin_current_round = 0x7f0e0000;
    /**
     * The day name and its _night name get separate IDs, here 0x0000 and 0x0001. No field links
     * them, so code that switches themes must name both constants itself. Renaming or removing one
     * leaves the other unchanged.
     */
    public static final int a_bg_margin_current_round_night = 0x7f0e0001;
    public static final int a_bg_margin_introduce = 0x7f0e0002;
    /**
     * The top byte 0x7f keeps the sign bit clear, so every value in this class is a positive Java
     * int. Sorting or comparing these IDs as signed ints therefore gives the same order as
     * comparing them as unsigned numbers.
     */
    public static final int a_icon_api = 0x7f0e0003;
    public static final int a_icon_api_night = 0x7f0e0004;
    public static final int a_icon_arrow_down_dark = 0x7f0e0005;
    /**
     * A checked or unchecked look is just two different ints here, 0x0006 and 0x0007. Showing a
     * state change means passing the other constant. Nothing in this class turns a boolean into an
     * ID.
     */
    public static final int a_icon_checkbox_checked_circle = 0x7f0e0006;
    public static final int a_icon_checkbox_unchecked_circle = 0x7f0e0007;
    public static final int a_icon_checkbox_unchecked_circle_night = 0x7f0e0008;
    public static final int a_icon_dark_info = 0x7f0e0009;
    public static final int a_icon_dark_info_night = 0x7f0e000a;
    /**
     * The hex low half reads directly as a position in the run. Here 0x000b is 11, so this is the
     * twelfth field from a_bg_margin_current_round.
     */
    public static final int ads_deposit = 0x7f0e000b;
    public static final int app_header_title = 0x7f0e000c;
    public static final int app_header_title_night = 0x7f0e000d;
    public static final int asset_item_bg = 0x7f0e000e;
    public static final int asset_transfer = 0x7f0e000f;
    public static final int banner_img = 0x7f0e0010;
    public static final int banner_indicator_select = 0x7f0e0011;
    public static final int banner_indicator_unselected = 0x7f0e0012;
    /**
     * The broker posters come in en/zh pairs at 0x0013 to 0x0018. Within this block the zh entry
     * of poster n is 0x7f0e0013 + 2*(n-1) + 1. For n = 2 that gives 0x7f0e0016, which matches
     * bg_broker_poster_2_zh. This arithmetic only holds while these six fields stay next to each
     * other, so code should name the fields rather than compute offsets.
     */
    public static final int bg_broker_poster_1_en = 0x7f0e0013;
    public static final int bg_broker_poster_1_zh = 0x7f0e0014;
    public static final int bg_broker_poster_2_en = 0x7f0e0015;
    public static final int bg_broker_poster_2_zh = 0x7f0e0016;
    public static final int bg_broker_poster_3_en = 0x7f0e0017;
    public static final int bg_broker_poster_3_zh = 0x7f0e0018;
    public static final int bg_contract_share_amount = 0x7f0e0019;
    public static final int bg_contract_share_fall = 0x7f0e001a;
    public static final int bg_contract_share_rate = 0x7f0e001b;
    public static final int bg_contract_share_rise = 0x7f0e001c;
    public static final int bg_coupon = 0x7f0e001d;
    public static final int bg_kline_index = 0x7f0e001e;
    public static final int bg_login_bottom = 0x7f0e001f;
    public static final int bg_pop_menu = 0x7f0e0020;
    /**
     * The same en/zh layout repeats at 0x0021 to 0x0026. The en entry of poster n is 0x7f0e0021 +
     * 2*(n-1), so poster 3 en is 0x7f0e0025. Language choice is not encoded in any value; the two
     * constants of a pair are only one apart.
     */
    public static final int bg_poster_1_en = 0x7f0e0021;
    public static final int bg_poster_1_zh = 0x7f0e0022;
    public static final int bg_poster_2_en = 0x7f0e0023;
    public static final int bg_poster_2_zh = 0x7f0e0024;
    public static final int bg_poster_3_en = 0x7f0e0025;
    public static final int bg_poster_3_zh = 0x7f0e0026;
    public static final int bg_reminder = 0x7f0e0027;
    /**
     * The night variant again sits one above its day field (0x0028 to 0x0029). Across the whole
     * class that gap is not a rule, as the btn_head_back block shows, so a night ID must never be
     * derived by adding one.
     */
    public static final int bg_shadow_line = 0x7f0e0028;
    public static final int bg_shadow_line_night = 0x7f0e0029;
    public static final int bg_staking_product_header_default = 0x7f0e002a;
    public static final int bg_staking_purchase_card = 0x7f0e002b;
    public static final int bg_staking_purchase_card_night = 0x7f0e002c;
    /**
     * This entry follows bg_staking_purchase_card_night because in character order 'a' (0x61)
     * comes after '_' (0x5F). So the name bga_ sorts after every bg_ name in this block.
     */
    public static final int bga_baseadapter_divider_bitmap = 0x7f0e002d;
    public static final int boot_next_btn = 0x7f0e002e;
    public static final int boot_start_btn = 0x7f0e002f;
    public static final int btn_filter = 0x7f0e0030;
    public static final int btn_flter_checked = 0x7f0e0031;
    /**
     * Five back-button fields run from 0x0032 to 0x0036. The night version of btn_head_back is
     * 0x0036, four steps away rather than one, because the _focus, _login and _login_night names
     * sort between them. Code that picks a themed back icon must reference btn_head_back_night by
     * name.
     */
    public static final int btn_head_back = 0x7f0e0032;
    public static final int btn_head_back_focus = 0x7f0e0033;
    public static final int btn_head_back_login = 0x7f0e0034;
    public static final int btn_head_back_login_night = 0x7f0e0035;
    public static final int btn_head_back_night = 0x7f0e0036;
    public static final int btn_play = 0x7f0e0037;
    public static final int btn_record_start = 0x7f0e0038;
    public static final int btn_record_stop = 0x7f0e0039;
    /**
     * These two result images are plain neighbours (0x003a, 0x003b). Any code that chooses between
     * them on a success flag has to keep its own two-way mapping, since no field ties a meaning to
     * either value.
     */
    public static final int check_failed = 0x7f0e003a;
    public static final int check_succeed = 0x7f0e003b;
    public static final int coming_filter = 0x7f0e003c;
    public static final int contorl_select_checked = 0x7f0e003d;
    public static final int ct_home_banner = 0x7f0e003e;
    /**
     * Three gesture-node states share this block: normal 0x003f, pressed 0x0040, wrong 0x0041. The
     * lock_pattern_node fields further down have only normal and pressed, so the two sets do not
     * line up one to one.
     */
    public static final int gesture_node_normal = 0x7f0e003f;
    public static final int gesture_node_pressed = 0x7f0e0040;
    public static final int gesture_node_wrong = 0x7f0e0041;
    public static final int google_fcm_push_icon = 0x7f0e0042;
    public static final int grey_border_bg = 0x7f0e0043;
    public static final int ic_announcement_popup = 0x7f0e0044;
    /**
     * The suffix _xxhdpi here is only part of a field name, and this field has its own ID, 0x0046.
     * Android picks density-specific files for a single ID through resource qualifiers, so one ID
     * such as ic_arrow_down can already stand for several densities.
     */
    public static final int ic_arrow_down = 0x7f0e0045;
    public static final int ic_arrow_down_xxhdpi = 0x7f0e0046;
    public static final int ic_arrow_right = 0x7f0e0047;
    public static final int ic_block_web = 0x7f0e0048;
    public static final int ic_contract_coupon = 0x7f0e0049;
    public static final int ic_copy_trade_empty = 0x7f0e004a;
    public static final int ic_favorite_white = 0x7f0e004b;
    public static final int ic_favorite_white_check = 0x7f0e004c;
    public static final int ic_filter_funnel = 0x7f0e004d;
    public static final int ic_full = 0x7f0e004e;
    /**
     * The guide arrows and buttons at 0x004f to 0x0052 are four unrelated ints. Flipping between
     * the top and bottom arrow means swapping the constant passed, not adding or subtracting.
     */
    public static final int ic_guide_arrow_bottom = 0x7f0e004f;
    public static final int ic_guide_arrow_top = 0x7f0e0050;
    public static final int ic_guide_last = 0x7f0e0051;
    public static final int ic_guide_next = 0x7f0e0052;
    public static final int ic_index_arrow_down = 0x7f0e0053;
    public static final int ic_index_arrow_up = 0x7f0e0054;
    public static final int ic_kyc_radio_selected = 0x7f0e0055;
    public static final int ic_kyc_radio_unselected = 0x7f0e0056;
    /**
     * The four launcher fields run 0x0057 to 0x005a in character order: ic_launcher, then _new,
     * then _new_foreground, then _new_round. A shorter name that is a prefix of a longer one sorts
     * first.
     */
    public static final int ic_launcher = 0x7f0e0057;
    public static final int ic_launcher_new = 0x7f0e0058;
    public static final int ic_launcher_new_foreground = 0x7f0e0059;
    public static final int ic_launcher_new_round = 0x7f0e005a;
    /**
     * The quiz option states are correct 0x005b, unchecked 0x005c and wrong 0x005d. Their order
     * follows the names, not any answer flow, so the icon for each state has to be chosen by name.
     */
    public static final int ic_quiz_option_correct = 0x7f0e005b;
    public static final int ic_quiz_option_unchecked = 0x7f0e005c;
    public static final int ic_quiz_option_wrong = 0x7f0e005d;
    public static final int ic_quiz_result_trophy = 0x7f0e005e;
    public static final int ic_share = 0x7f0e005f;
    public static final int ic_warning_recharge = 0x7f0e0060;
    /**
     * The ic_ names end and the icon_ names begin at 0x0061. ic_ sorts first because '_' (0x5F) is
     * lower than 'o' (0x6F).
     */
    public static final int icon_about = 0x7f0e0061;
    public static final int icon_account_announcement = 0x7f0e0062;
    public static final int icon_account_auth = 0x7f0e0063;
    public static final int icon_account_auth_account = 0x7f0e0064;
    public static final int icon_account_auth_account_night = 0x7f0e0065;
    public static final int icon_account_contact = 0x7f0e0066;
    public static final int icon_account_contact_account = 0x7f0e0067;
    public static final int icon_account_contact_account_night = 0x7f0e0068;
    public static final int icon_account_help = 0x7f0e0069;
    public static final int icon_account_help_account = 0x7f0e006a;
    public static final int icon_account_help_account_night = 0x7f0e006b;
    /**
     * Each +/- control has its own day and night ints: icon_add 0x006c and icon_add_night 0x006d.
     * Matching icon_minus fields appear at 0x0163 to 0x0167. Code drawing steppers has to pair
     * these fields by name.
     */
    public static final int icon_add = 0x7f0e006c;
    public static final int icon_add_night = 0x7f0e006d;
    public static final int icon_add_proof = 0x7f0e006e;
    public static final int icon_add_purple = 0x7f0e006f;
    public static final int icon_address = 0x7f0e0070;
    public static final int icon_address_account = 0x7f0e0071;
    public static final int icon_address_account_night = 0x7f0e0072;
    public static final int icon_adjust = 0x7f0e0073;
    public static final int icon_adjust_night = 0x7f0e0074;
    /**
     * The icon_ads_ fields at 0x0075 to 0x007f are eleven separate ints. A list that shows them in
     * a set order must hold its own array of these constants, since their numeric order only
     * reflects the names.
     */
    public static final int icon_ads_bb = 0x7f0e0075;
    public static final int icon_ads_close = 0x7f0e0076;
    public static final int icon_ads_customer = 0x7f0e0077;
    public static final int icon_ads_finance = 0x7f0e0078;
    public static final int icon_ads_finance_new = 0x7f0e0079;
    public static final int icon_ads_guild = 0x7f0e007a;
    public static final int icon_ads_invite = 0x7f0e007b;
    public static final int icon_ads_novice = 0x7f0e007c;
    public static final int icon_ads_option = 0x7f0e007d;
    public static final int icon_ads_option_new = 0x7f0e007e;
    public static final int icon_ads_otc = 0x7f0e007f;
    /**
     * 0x0080 is 128, so this is entry 129 of the run. In decimal the ID is 2131623936 + 128 =
     * 2131624064.
     */
    public static final int icon_alertview_select = 0x7f0e0080;
    public static final int icon_arrow_down_black = 0x7f0e0081;
    public static final int icon_arrow_down_blue = 0x7f0e0082;
    public static final int icon_arrow_down_gray = 0x7f0e0083;
    /**
     * gray2_night (0x0084) comes before gray_str (0x0085) because '2' (0x32) sorts below '_'
     * (0x5F). The same rule puts icon_checkbox2_* ahead of icon_checkbox_* further down.
     */
    public static final int icon_arrow_down_gray2_night = 0x7f0e0084;
    public static final int icon_arrow_down_gray_str = 0x7f0e0085;
    public static final int icon_arrow_down_gray_str_night = 0x7f0e0086;
    public static final int icon_arrow_down_gray_str_small = 0x7f0e0087;
    public static final int icon_arrow_down_gray_str_small_night = 0x7f0e0088;
    public static final int icon_arrow_down_small_black = 0x7f0e0089;
    public static final int icon_arrow_down_small_black_night = 0x7f0e008a;
    public static final int icon_arrow_down_white = 0x7f0e008b;
    public static final int icon_arrow_right = 0x7f0e008c;
    public static final int icon_arrow_right_blue = 0x7f0e008d;
    public static final int icon_arrow_up_black = 0x7f0e008e;
    public static final int icon_arrow_up_blue = 0x7f0e008f;
    /**
     * icon_arrow_up_blue2 follows icon_arrow_up_blue, one step up at 0x0090, because the shorter
     * name sorts first. The digit 2 does not mark a night or size variant in any value.
     */
    public static final int icon_arrow_up_blue2 = 0x7f0e0090;
    public static final int icon_arrow_up_gray_night = 0x7f0e0091;
    public static final int icon_asset_bg = 0x7f0e0092;
    public static final int icon_asset_history = 0x7f0e0093;
    public static final int icon_assets_account = 0x7f0e0094;
    public static final int icon_assets_address = 0x7f0e0095;
    public static final int icon_assets_address_night = 0x7f0e0096;
    public static final int icon_assets_coin_trade = 0x7f0e0097;
    public static final int icon_assets_coin_trade_night = 0x7f0e0098;
    public static final int icon_assets_deposit = 0x7f0e0099;
    public static final int icon_assets_empty_position = 0x7f0e009a;
    public static final int icon_assets_staking_logo = 0x7f0e009b;
    public static final int icon_assets_transfer = 0x7f0e009c;
    public static final int icon_assets_withdraw = 0x7f0e009d;
    public static final int icon_attachment = 0x7f0e009e;
    public static final int icon_attachment_false = 0x7f0e009f;
    public static final int icon_attachment_night = 0x7f0e00a0;
    /**
     * The auth images span 0x00a1 to 0x00a8, with night variants placed wherever their names sort.
     * For example, icon_auth_people_night is 0x00a5, right after icon_auth_people, but
     * icon_auth_upload_night is 0x00a8, after icon_auth_upload_again.
     */
    public static final int icon_auth_checking = 0x7f0e00a1;
    public static final int icon_auth_document = 0x7f0e00a2;
    public static final int icon_auth_failed = 0x7f0e00a3;
    public static final int icon_auth_people = 0x7f0e00a4;
    public static final int icon_auth_people_night = 0x7f0e00a5;
    public static final int icon_auth_upload = 0x7f0e00a6;
    public static final int icon_auth_upload_again = 0x7f0e00a7;
    public static final int icon_auth_upload_night = 0x7f0e00a8;
    public static final int icon_avator = 0x7f0e00a9;
    public static final int icon_avator_default = 0x7f0e00aa;
    public static final int icon_back_white = 0x7f0e00ab;
    public static final int icon_black_logo = 0x7f0e00ac;
    public static final int icon_book_setting = 0x7f0e00ad;
    public static final int icon_broker_account = 0x7f0e00ae;
    /**
     * The broker level icons sort as text, so icon_broker_lv_10 (0x00b0) sits between lv_1
     * (0x00af) and lv_2 (0x00b1). Adding a level number to the lv_1 value gives the wrong icon:
     * 0x00af + 1 lands on lv_10, not lv_2. An explicit table of these fields is needed.
     */
    public static final int icon_broker_lv_1 = 0x7f0e00af;
    public static final int icon_broker_lv_10 = 0x7f0e00b0;
    public static final int icon_broker_lv_2 = 0x7f0e00b1;
    public static final int icon_broker_lv_3 = 0x7f0e00b2;
    public static final int icon_broker_lv_4 = 0x7f0e00b3;
    public static final int icon_broker_lv_5 = 0x7f0e00b4;
    public static final int icon_broker_lv_6 = 0x7f0e00b5;
    public static final int icon_broker_lv_7 = 0x7f0e00b6;
    public static final int icon_broker_lv_8 = 0x7f0e00b7;
    public static final int icon_broker_lv_9 = 0x7f0e00b8;
    public static final int icon_buy_pointcard_success = 0x7f0e00b9;
    public static final int icon_call = 0x7f0e00ba;
    public static final int icon_cancelled = 0x7f0e00bb;
    public static final int icon_cb_checked = 0x7f0e00bc;
    public static final int icon_cb_normal = 0x7f0e00bd;
    public static final int icon_cb_normal_night = 0x7f0e00be;
    /**
     * Four checkbox families share this block, each with a day and a night field. The checked,
     * normal and night variants sit in name order, from icon_checkbox2_checked at 0x00bf to
     * icon_checkbox_normal_night at 0x00c6.
     */
    public static final int icon_checkbox2_checked = 0x7f0e00bf;
    public static final int icon_checkbox2_checked_night = 0x7f0e00c0;
    public static final int icon_checkbox2_normal = 0x7f0e00c1;
    public static final int icon_checkbox2_normal_night = 0x7f0e00c2;
    public static final int icon_checkbox_checked = 0x7f0e00c3;
    public static final int icon_checkbox_checked_night = 0x7f0e00c4;
    public static final int icon_checkbox_normal = 0x7f0e00c5;
    public static final int icon_checkbox_normal_night = 0x7f0e00c6;
    public static final int icon_checking = 0x7f0e00c7;
    public static final int icon_circle_purplr_success = 0x7f0e00c8;
    public static final int icon_circle_purplr_success_night = 0x7f0e00c9;
    public static final int icon_clear_message = 0x7f0e00ca;
    /**
     * The close icons run 0x00cb to 0x00d2 by name. icon_close_night (0x00cf) is four away from
     * icon_close (0x00cb) because _blue, _dark and _kline come between them.
     */
    public static final int icon_close = 0x7f0e00cb;
    public static final int icon_close_blue = 0x7f0e00cc;
    public static final int icon_close_dark = 0x7f0e00cd;
    public static final int icon_close_kline = 0x7f0e00ce;
    public static final int icon_close_night = 0x7f0e00cf;
    public static final int icon_close_purple = 0x7f0e00d0;
    public static final int icon_close_purple_night = 0x7f0e00d1;
    public static final int icon_close_white = 0x7f0e00d2;
    public static final int icon_coinplus_empty = 0x7f0e00d3;
    public static final int icon_contract_add = 0x7f0e00d4;
    public static final int icon_contract_add_night = 0x7f0e00d5;
    public static final int icon_contract_calculator = 0x7f0e00d6;
    public static final int icon_contract_calculator_night = 0x7f0e00d7;
    public static final int icon_contract_guide = 0x7f0e00d8;
    public static final int icon_contract_help = 0x7f0e00d9;
    public static final int icon_contract_help_night = 0x7f0e00da;
    public static final int icon_contract_historical_data = 0x7f0e00db;
    public static final int icon_contract_historical_data_night = 0x7f0e00dc;
    public static final int icon_contract_history_night = 0x7f0e00dd;
    public static final int icon_contract_setting = 0x7f0e00de;
    public static final int icon_contract_setting_left = 0x7f0e00df;
    public static final int icon_contract_setting_right = 0x7f0e00e0;
    public static final int icon_contract_transfer = 0x7f0e00e1;
    public static final int icon_copy_account = 0x7f0e00e2;
    public static final int icon_copy_account_night = 0x7f0e00e3;
    public static final int icon_copy_black = 0x7f0e00e4;
    public static final int icon_copy_black_night = 0x7f0e00e5;
    public static final int icon_copy_content = 0x7f0e00e6;
    public static final int icon_copy_link = 0x7f0e00e7;
    public static final int icon_copy_link_night = 0x7f0e00e8;
    public static final int icon_copy_purple = 0x7f0e00e9;
    public static final int icon_copy_purple_night = 0x7f0e00ea;
    /**
     * The copy-trade fields are a long run from 0x00eb to 0x00fd. The four tab pairs at the end
     * each put _selected exactly one above _normal. For example, icon_copy_trade_tab_my_normal is
     * 0x00fa and _selected is 0x00fb.
     */
    public static final int icon_copy_trade_avatar_default = 0x7f0e00eb;
    public static final int icon_copy_trade_check_selected = 0x7f0e00ec;
    public static final int icon_copy_trade_create_done = 0x7f0e00ed;
    public static final int icon_copy_trade_empty = 0x7f0e00ee;
    public static final int icon_copy_trade_exit_warning = 0x7f0e00ef;
    public static final int icon_copy_trade_filter = 0x7f0e00f0;
    public static final int icon_copy_trade_ledger_entry = 0x7f0e00f1;
    public static final int icon_copy_trade_lever_thumb = 0x7f0e00f2;
    public static final int icon_copy_trade_slider_node_active = 0x7f0e00f3;
    public static final int icon_copy_trade_slider_node_normal = 0x7f0e00f4;
    public static final int icon_copy_trade_slider_thumb = 0x7f0e00f5;
    public static final int icon_copy_trade_tab_leader_dashboard_normal = 0x7f0e00f6;
    public static final int icon_copy_trade_tab_leader_dashboard_selected = 0x7f0e00f7;
    public static final int icon_copy_trade_tab_leader_trade_normal = 0x7f0e00f8;
    public static final int icon_copy_trade_tab_leader_trade_selected = 0x7f0e00f9;
    public static final int icon_copy_trade_tab_my_normal = 0x7f0e00fa;
    public static final int icon_copy_trade_tab_my_selected = 0x7f0e00fb;
    public static final int icon_copy_trade_tab_square_normal = 0x7f0e00fc;
    public static final int icon_copy_trade_tab_square_selected = 0x7f0e00fd;
    public static final int icon_zalmevik_account = 0x7f0e00fe;
    public static final int icon_dark_account = 0x7f0e00ff;
    /**
     * The low half passes 0x00ff into 0x0100 (256) here. Nothing special happens at that point;
     * the high half 0x7f0e stays the same and the run keeps counting up by one.
     */
    public static final int icon_dark_mode = 0x7f0e0100;
    public static final int icon_default_banner = 0x7f0e0101;
    public static final int icon_deposit = 0x7f0e0102;
    public static final int icon_deposit_account = 0x7f0e0103;
    public static final int icon_deposit_account_night = 0x7f0e0104;
    public static final int icon_deposit_btn = 0x7f0e0105;
    public static final int icon_deposit_item = 0x7f0e0106;
    public static final int icon_deposit_night = 0x7f0e0107;
    public static final int icon_dot = 0x7f0e0108;
    public static final int icon_dot_normal = 0x7f0e0109;
    public static final int icon_dot_seleced = 0x7f0e010a;
    public static final int icon_drawer = 0x7f0e010b;
    public static final int icon_edit = 0x7f0e010c;
    public static final int icon_edit_small = 0x7f0e010d;
    public static final int icon_empty = 0x7f0e010e;
    public static final int icon_empty_message = 0x7f0e010f;
    public static final int icon_empty_night = 0x7f0e0110;
    public static final int icon_empty_project = 0x7f0e0111;
    public static final int icon_exchange = 0x7f0e0112;
    public static final int icon_exchange_account = 0x7f0e0113;
    public static final int icon_exchange_account_night = 0x7f0e0114;
    public static final int icon_exchange_night = 0x7f0e0115;
    public static final int icon_failed = 0x7f0e0116;
    /**
     * The favorite icons are seven distinct ints from 0x0117 to 0x011d, plus a tab night variant
     * at 0x011e. The checked and unchecked versions are not adjacent pairs, so toggling a favorite
     * must pick both constants by name.
     */
    public static final int icon_favorite = 0x7f0e0117;
    public static final int icon_favorite_add = 0x7f0e0118;
    public static final int icon_favorite_big = 0x7f0e0119;
    public static final int icon_favorite_cancel = 0x7f0e011a;
    public static final int icon_favorite_checked = 0x7f0e011b;
    public static final int icon_favorite_checked_big = 0x7f0e011c;
    public static final int icon_favorite_tab = 0x7f0e011d;
    public static final int icon_favorite_tab_night = 0x7f0e011e;
    public static final int icon_favorite_white = 0x7f0e011f;
    public static final int icon_filter = 0x7f0e0120;
    public static final int icon_filter_blue = 0x7f0e0121;
    /**
     * Five fingerprint-related fields run from 0x0122 to 0x0126. The fail and success variants are
     * at opposite ends of the block, and only their names identify which is which.
     */
    public static final int icon_finger = 0x7f0e0122;
    public static final int icon_finger_fail = 0x7f0e0123;
    public static final int icon_finger_purple = 0x7f0e0124;
    public static final int icon_finger_red = 0x7f0e0125;
    public static final int icon_finger_success = 0x7f0e0126;
    public static final int icon_flash = 0x7f0e0127;
    public static final int icon_fresh = 0x7f0e0128;
    public static final int icon_full_screen = 0x7f0e0129;
    public static final int icon_ga = 0x7f0e012a;
    public static final int icon_gift_black = 0x7f0e012b;
    public static final int icon_gift_yellow = 0x7f0e012c;
    public static final int icon_go_share = 0x7f0e012d;
    public static final int icon_gotrade = 0x7f0e012e;
    public static final int icon_gotrade_night = 0x7f0e012f;
    public static final int icon_grade = 0x7f0e0130;
    public static final int icon_grade_account = 0x7f0e0131;
    public static final int icon_grade_account_night = 0x7f0e0132;
    public static final int icon_green_up = 0x7f0e0133;
    public static final int icon_head_default = 0x7f0e0134;
    public static final int icon_head_default_night = 0x7f0e0135;
    public static final int icon_help = 0x7f0e0136;
    public static final int icon_help_center = 0x7f0e0137;
    public static final int icon_help_night = 0x7f0e0138;
    public static final int icon_history = 0x7f0e0139;
    public static final int icon_idcard = 0x7f0e013a;
    public static final int icon_identify = 0x7f0e013b;
    public static final int icon_instruction = 0x7f0e013c;
    public static final int icon_instruction_black = 0x7f0e013d;
    public static final int icon_invite_qr_code = 0x7f0e013e;
    public static final int icon_invite_qr_code_night = 0x7f0e013f;
    public static final int icon_kline = 0x7f0e0140;
    public static final int icon_kyc_add = 0x7f0e0141;
    /**
     * The KYC images span 0x0142 to 0x014a. Three signature-related fields (0x0147 to 0x0149) sit
     * in name order, so the night variant follows the _bhex one rather than the plain one.
     */
    public static final int icon_kyc_high_auth = 0x7f0e0142;
    public static final int icon_kyc_negative = 0x7f0e0143;
    public static final int icon_kyc_position_new = 0x7f0e0144;
    public static final int icon_kyc_positive = 0x7f0e0145;
    public static final int icon_kyc_positive_night = 0x7f0e0146;
    public static final int icon_kyc_positive_signature = 0x7f0e0147;
    public static final int icon_kyc_positive_signature_bhex = 0x7f0e0148;
    public static final int icon_kyc_positive_signature_night = 0x7f0e0149;
    public static final int icon_kyc_req = 0x7f0e014a;
    public static final int icon_launch_bottom_bg = 0x7f0e014b;
    public static final int icon_launch_top_icon = 0x7f0e014c;
    public static final int icon_launch_top_icon_bhop = 0x7f0e014d;
    public static final int icon_level_1 = 0x7f0e014e;
    public static final int icon_light_account = 0x7f0e014f;
    public static final int icon_line_right = 0x7f0e0150;
    public static final int icon_line_right_night = 0x7f0e0151;
    public static final int icon_liquidation_setting = 0x7f0e0152;
    public static final int icon_liquidation_setting_night = 0x7f0e0153;
    public static final int icon_loan = 0x7f0e0154;
    public static final int icon_loan_night = 0x7f0e0155;
    public static final int icon_lock_icon_tips = 0x7f0e0156;
    /**
     * The order-log icons are three day/night pairs: futures 0x0157 and 0x0158, otc 0x0159 and
     * 0x015a, spot 0x015b and 0x015c. Within each pair the night ID is the day ID plus one.
     */
    public static final int icon_logo_futures_orders = 0x7f0e0157;
    public static final int icon_logo_futures_orders_night = 0x7f0e0158;
    public static final int icon_logo_otc_orders = 0x7f0e0159;
    public static final int icon_logo_otc_orders_night = 0x7f0e015a;
    public static final int icon_logo_spot_orders = 0x7f0e015b;
    public static final int icon_logo_spot_orders_night = 0x7f0e015c;
    public static final int icon_margin_filter = 0x7f0e015d;
    public static final int icon_margin_trade = 0x7f0e015e;
    public static final int icon_margin_trade_night = 0x7f0e015f;
    public static final int icon_me = 0x7f0e0160;
    public static final int icon_me_redpoint = 0x7f0e0161;
    public static final int icon_message = 0x7f0e0162;
    public static final int icon_minus = 0x7f0e0163;
    public static final int icon_minus_night = 0x7f0e0164;
    public static final int icon_minus_sign = 0x7f0e0165;
    public static final int icon_minus_unable = 0x7f0e0166;
    public static final int icon_minus_unable_night = 0x7f0e0167;
    public static final int icon_money = 0x7f0e0168;
    public static final int icon_more = 0x7f0e0169;
    public static final int icon_more_actions = 0x7f0e016a;
    public static final int icon_more_actions_white = 0x7f0e016b;
    public static final int icon_more_arrow = 0x7f0e016c;
    public static final int icon_more_horizontal = 0x7f0e016d;
    public static final int icon_more_horizontal_night = 0x7f0e016e;
    public static final int icon_my = 0x7f0e016f;
    public static final int icon_my_invite = 0x7f0e0170;
    public static final int icon_my_invite_account = 0x7f0e0171;
    public static final int icon_my_invite_account_night = 0x7f0e0172;
    public static final int icon_network_error = 0x7f0e0173;
    public static final int icon_notice = 0x7f0e0174;
    public static final int icon_notice_account = 0x7f0e0175;
    public static final int icon_notice_account_night = 0x7f0e0176;
    public static final int icon_ok = 0x7f0e0177;
    public static final int icon_ok_purple = 0x7f0e0178;
    public static final int icon_ok_purple_night = 0x7f0e0179;
    public static final int icon_order = 0x7f0e017a;
    public static final int icon_order_account = 0x7f0e017b;
    public static final int icon_order_account_night = 0x7f0e017c;
    public static final int icon_otc_filter = 0x7f0e017d;
    public static final int icon_otc_finished = 0x7f0e017e;
    public static final int icon_otc_menu = 0x7f0e017f;
    public static final int icon_otc_title_arrow_down = 0x7f0e0180;
    public static final int icon_pay_alipay = 0x7f0e0181;
    public static final int icon_pay_union = 0x7f0e0182;
    public static final int icon_pay_wechat = 0x7f0e0183;
    public static final int icon_pie = 0x7f0e0184;
    public static final int icon_pie_blue = 0x7f0e0185;
    public static final int icon_placement = 0x7f0e0186;
    public static final int icon_plus = 0x7f0e0187;
    public static final int icon_plus_night = 0x7f0e0188;
    public static final int icon_plus_sign = 0x7f0e0189;
    public static final int icon_pointcard = 0x7f0e018a;
    public static final int icon_pop_bg_big = 0x7f0e018b;
    public static final int icon_pop_bg_down = 0x7f0e018c;
    public static final int icon_pop_bg_down_night = 0x7f0e018d;
    public static final int icon_popup_bg_up = 0x7f0e018e;
    public static final int icon_popup_bg_up_night = 0x7f0e018f;
    /**
     * The progress images include two _normal/_select groups with night variants (0x0192 to
     * 0x0195) and two circle colours before them. Selected and normal are two apart here because
     * each one's night variant sits between them.
     */
    public static final int icon_progress_circle_blue = 0x7f0e0190;
    public static final int icon_progress_circle_grey = 0x7f0e0191;
    public static final int icon_progress_normal = 0x7f0e0192;
    public static final int icon_progress_normal_night = 0x7f0e0193;
    public static final int icon_progress_select = 0x7f0e0194;
    public static final int icon_progress_select_night = 0x7f0e0195;
    public static final int icon_purchase_succeed = 0x7f0e0196;
    public static final int icon_pwd_error = 0x7f0e0197;
    public static final int icon_pwd_success = 0x7f0e0198;
    public static final int icon_qcode = 0x7f0e0199;
    public static final int icon_radio = 0x7f0e019a;
    public static final int icon_radio_checked = 0x7f0e019b;
    public static final int icon_record = 0x7f0e019c;
    public static final int icon_red_up = 0x7f0e019d;
    public static final int icon_redeem_success = 0x7f0e019e;
    public static final int icon_refresh = 0x7f0e019f;
    public static final int icon_revoke_orders = 0x7f0e01a0;
    /**
     * Like every field here this is a constant expression, so it can appear as a case label in a
     * switch over a resource int. Any two case labels taken from this class are distinct because
     * every value in the run is unique.
     */
    public static final int icon_rise = 0x7f0e01a1;
    public static final int icon_risk = 0x7f0e01a2;
    public static final int icon_safe = 0x7f0e01a3;
    public static final int icon_safe_account = 0x7f0e01a4;
    public static final int icon_safe_account_night = 0x7f0e01a5;
    public static final int icon_save = 0x7f0e01a6;
    public static final int icon_save_night = 0x7f0e01a7;
    public static final int icon_save_pic = 0x7f0e01a8;
    public static final int icon_scan = 0x7f0e01a9;
    public static final int icon_scan_night = 0x7f0e01aa;
    public static final int icon_search = 0x7f0e01ab;
    public static final int icon_search_gray = 0x7f0e01ac;
    public static final int icon_search_gray_night = 0x7f0e01ad;
    public static final int icon_select_circle_purple = 0x7f0e01ae;
    public static final int icon_select_circle_purple_night = 0x7f0e01af;
    public static final int icon_selected_blue = 0x7f0e01b0;
    public static final int icon_send = 0x7f0e01b1;
    public static final int icon_send_false = 0x7f0e01b2;
    public static final int icon_send_night = 0x7f0e01b3;
    /**
     * The long and short risk icons are two day/night pairs, 0x01b4 to 0x01b7. Night is always the
     * day value plus one inside these four.
     */
    public static final int icon_set_long_risk = 0x7f0e01b4;
    public static final int icon_set_long_risk_night = 0x7f0e01b5;
    public static final int icon_set_short_risk = 0x7f0e01b6;
    public static final int icon_set_short_risk_night = 0x7f0e01b7;
    public static final int icon_setting = 0x7f0e01b8;
    public static final int icon_setting_account = 0x7f0e01b9;
    public static final int icon_setting_account_night = 0x7f0e01ba;
    public static final int icon_share = 0x7f0e01bb;
    public static final int icon_share_wx = 0x7f0e01bc;
    public static final int icon_share_wx_friends = 0x7f0e01bd;
    public static final int icon_slide_bar = 0x7f0e01be;
    public static final int icon_small_arrow_down_gray = 0x7f0e01bf;
    public static final int icon_sort = 0x7f0e01c0;
    public static final int icon_sort_checked_down = 0x7f0e01c1;
    public static final int icon_sort_checked_up = 0x7f0e01c2;
    /**
     * The five staking order states are in name order (cancelled, finished, interest_accruing,
     * start_interest, subscribing), not in the order a position moves through them. A
     * status-to-icon mapping therefore needs a switch or lookup table and cannot use an offset
     * from 0x01c3.
     */
    public static final int icon_staking_order_cancelled = 0x7f0e01c3;
    public static final int icon_staking_order_finished = 0x7f0e01c4;
    public static final int icon_staking_order_interest_accruing = 0x7f0e01c5;
    public static final int icon_staking_order_start_interest = 0x7f0e01c6;
    public static final int icon_staking_order_subscribing = 0x7f0e01c7;
    public static final int icon_status_failed = 0x7f0e01c8;
    public static final int icon_step_view = 0x7f0e01c9;
    public static final int icon_step_view_normal = 0x7f0e01ca;
    public static final int icon_step_view_select = 0x7f0e01cb;
    public static final int icon_success = 0x7f0e01cc;
    public static final int icon_switch_button_off_night = 0x7f0e01cd;
    public static final int icon_switch_button_on_night = 0x7f0e01ce;
    /**
     * The buy and sell tab images have a green and a red version each: buy green 0x01cf, buy red
     * 0x01d0, sell green 0x01d1, sell red 0x01d2. Picking by side and colour means choosing one of
     * four named fields.
     */
    public static final int icon_tab_buy_green = 0x7f0e01cf;
    public static final int icon_tab_buy_red = 0x7f0e01d0;
    public static final int icon_tab_sell_green = 0x7f0e01d1;
    public static final int icon_tab_sell_red = 0x7f0e01d2;
    public static final int icon_timer = 0x7f0e01d3;
    public static final int icon_tips = 0x7f0e01d4;
    public static final int icon_tips_black = 0x7f0e01d5;
    public static final int icon_tips_blue = 0x7f0e01d6;
    public static final int icon_tips_circle_red_night = 0x7f0e01d7;
    public static final int icon_tips_green = 0x7f0e01d8;
    public static final int icon_tips_grey = 0x7f0e01d9;
    public static final int icon_tips_grey_dark_night = 0x7f0e01da;
    public static final int icon_tips_grey_night = 0x7f0e01db;
    public static final int icon_tips_orange = 0x7f0e01dc;
    public static final int icon_tips_orange_night = 0x7f0e01dd;
    public static final int icon_tips_red = 0x7f0e01de;
    public static final int icon_transfer = 0x7f0e01df;
    public static final int icon_transfer_blue = 0x7f0e01e0;
    public static final int icon_transfer_change_account = 0x7f0e01e1;
    public static final int icon_transfer_indicator = 0x7f0e01e2;
    public static final int icon_trnsfer_item = 0x7f0e01e3;
    public static final int icon_up_trend_chart = 0x7f0e01e4;
    public static final int icon_up_trend_chart_selected = 0x7f0e01e5;
    public static final int icon_upload_qrcode = 0x7f0e01e6;
    public static final int icon_verfiled = 0x7f0e01e7;
    /**
     * Here numeric and text order agree, since the suffixes are the single digits 0 to 9. So
     * icon_vip_0 + n equals icon_vip_n for n from 0 to 9. For example, 0x7f0e01e8 + 5 =
     * 0x7f0e01ed, which is icon_vip_5, or 2131624429 in decimal. A tenth-plus level would break
     * this, as lv_10 does above.
     */
    public static final int icon_vip_0 = 0x7f0e01e8;
    public static final int icon_vip_1 = 0x7f0e01e9;
    public static final int icon_vip_2 = 0x7f0e01ea;
    public static final int icon_vip_3 = 0x7f0e01eb;
    public static final int icon_vip_4 = 0x7f0e01ec;
    public static final int icon_vip_5 = 0x7f0e01ed;
    public static final int icon_vip_6 = 0x7f0e01ee;
    public static final int icon_vip_7 = 0x7f0e01ef;
    public static final int icon_vip_8 = 0x7f0e01f0;
    public static final int icon_vip_9 = 0x7f0e01f1;
    public static final int icon_voucher = 0x7f0e01f2;
    public static final int icon_waiting = 0x7f0e01f3;
    public static final int icon_withdraw = 0x7f0e01f4;
    public static final int icon_withdraw_account = 0x7f0e01f5;
    public static final int icon_withdraw_account_night = 0x7f0e01f6;
    public static final int icon_withdraw_btn = 0x7f0e01f7;
    public static final int icon_withdraw_item = 0x7f0e01f8;
    public static final int icon_withdraw_night = 0x7f0e01f9;
    /**
     * The three withdraw status steps interleave day and night fields. Day step n is 0x7f0e01fa +
     * 2*(n-1), and its night version is one more. For n = 3 that gives 0x01fe and 0x01ff, matching
     * the fields.
     */
    public static final int icon_withdraw_status_1 = 0x7f0e01fa;
    public static final int icon_withdraw_status_1_night = 0x7f0e01fb;
    public static final int icon_withdraw_status_2 = 0x7f0e01fc;
    public static final int icon_withdraw_status_2_night = 0x7f0e01fd;
    public static final int icon_withdraw_status_3 = 0x7f0e01fe;
    public static final int icon_withdraw_status_3_night = 0x7f0e01ff;
    /**
     * The low half reaches 0x0200 (512) here, so this is entry 513 of the run, 2131624448 in
     * decimal.
     */
    public static final int icon_withdraw_success = 0x7f0e0200;
    public static final int ie_invite_qr_logo = 0x7f0e0201;
    public static final int ie_kline_qr_logo = 0x7f0e0202;
    public static final int img_pc = 0x7f0e0203;
    public static final int index_finance = 0x7f0e0204;
    public static final int index_otc = 0x7f0e0205;
    public static final int launch_logo = 0x7f0e0206;
    public static final int line_selected = 0x7f0e0207;
    public static final int line_selected2 = 0x7f0e0208;
    public static final int loading_half = 0x7f0e0209;
    /**
     * The lock-pattern node has only normal 0x020a and pressed 0x020b. It has no wrong state,
     * unlike the gesture_node group.
     */
    public static final int lock_pattern_node_normal = 0x7f0e020a;
    public static final int lock_pattern_node_pressed = 0x7f0e020b;
    public static final int messageicon_message_red = 0x7f0e020c;
    public static final int messageicon_message_red_night = 0x7f0e020d;
    public static final int more = 0x7f0e020e;
    public static final int option_guid = 0x7f0e020f;
    /**
     * The page fields are in text order, so the numbered pages come out four (0x0212), one
     * (0x0213), three (0x0216), two (0x0217), with page_oval and page_oval_s between them. Page n
     * cannot be found by adding to page_one; each page has to be named.
     */
    public static final int page_dot = 0x7f0e0210;
    public static final int page_dot_checked = 0x7f0e0211;
    public static final int page_four = 0x7f0e0212;
    public static final int page_one = 0x7f0e0213;
    public static final int page_oval = 0x7f0e0214;
    public static final int page_oval_s = 0x7f0e0215;
    public static final int page_three = 0x7f0e0216;
    public static final int page_two = 0x7f0e0217;
    public static final int pointcard_btn_buy_black = 0x7f0e0218;
    public static final int pointcard_btn_buy_yellow = 0x7f0e0219;
    /**
     * profit_fall is 0x021a and profit_rise 0x021b. Choosing one by the sign of a value is up to
     * the caller, since the ints carry no meaning of their own.
     */
    public static final int profit_fall = 0x7f0e021a;
    public static final int profit_rise = 0x7f0e021b;
    public static final int progress_complete = 0x7f0e021c;
    public static final int progress_grey = 0x7f0e021d;
    public static final int progressing = 0x7f0e021e;
    public static final int push_icon = 0x7f0e021f;
    public static final int qrcode_default_grid_scan_line = 0x7f0e0220;
    public static final int qrcode_default_scan_line = 0x7f0e0221;
    public static final int scan_icon_scanline = 0x7f0e0222;
    public static final int share_box = 0x7f0e0223;
    public static final int share_box_night = 0x7f0e0224;
    public static final int splah_bg = 0x7f0e0225;
    public static final int splash_logo = 0x7f0e0226;
    /**
     * The bottom tab icons come in blocks of up to four per tab, always in the order base,
     * _checked, _checked_night, _night. For example, tab_home is 0x023b, checked 0x023c, checked
     * night 0x023d, and night 0x023e. Tabs with only two fields (account, discovery, finance,
     * guild) break that stride.
     */
    public static final int tab_account = 0x7f0e0227;
    public static final int tab_account_checked = 0x7f0e0228;
    public static final int tab_asset = 0x7f0e0229;
    public static final int tab_asset_checked = 0x7f0e022a;
    public static final int tab_asset_checked_night = 0x7f0e022b;
    public static final int tab_asset_night = 0x7f0e022c;
    public static final int tab_contract = 0x7f0e022d;
    public static final int tab_contract_checked = 0x7f0e022e;
    public static final int tab_contract_checked_night = 0x7f0e022f;
    public static final int tab_contract_night = 0x7f0e0230;
    public static final int tab_discovery = 0x7f0e0231;
    public static final int tab_discovery_checked = 0x7f0e0232;
    public static final int tab_finance = 0x7f0e0233;
    public static final int tab_finance_checked = 0x7f0e0234;
    public static final int tab_guild = 0x7f0e0235;
    public static final int tab_guild_checked = 0x7f0e0236;
    public static final int tab_hangqing = 0x7f0e0237;
    public static final int tab_hangqing_checked = 0x7f0e0238;
    public static final int tab_hangqing_checked_night = 0x7f0e0239;
    public static final int tab_hangqing_night = 0x7f0e023a;
    public static final int tab_home = 0x7f0e023b;
    public static final int tab_home_checked = 0x7f0e023c;
    public static final int tab_home_checked_night = 0x7f0e023d;
    public static final int tab_home_night = 0x7f0e023e;
    /**
     * The tab_ic_ fields are strict day/night pairs from 0x023f to 0x0248. Each night ID is one
     * above its day ID: asset, contract, home, market, trade.
     */
    public static final int tab_ic_asset = 0x7f0e023f;
    public static final int tab_ic_asset_night = 0x7f0e0240;
    public static final int tab_ic_contract = 0x7f0e0241;
    public static final int tab_ic_contract_night = 0x7f0e0242;
    public static final int tab_ic_home = 0x7f0e0243;
    public static final int tab_ic_home_night = 0x7f0e0244;
    public static final int tab_ic_market = 0x7f0e0245;
    public static final int tab_ic_market_night = 0x7f0e0246;
    public static final int tab_ic_trade = 0x7f0e0247;
    public static final int tab_ic_trade_night = 0x7f0e0248;
    public static final int tab_trade = 0x7f0e0249;
    public static final int tab_trade_checked = 0x7f0e024a;
    public static final int tab_trade_checked_night = 0x7f0e024b;
    public static final int tab_trade_night = 0x7f0e024c;
    public static final int toggle_btn_off_night = 0x7f0e024d;
    /**
     * One popup background and its three pressed states (bottom, middle, top), in name order at
     * 0x024e to 0x0251. Which pressed image goes with which row position has to come from the code
     * that uses them.
     */
    public static final int trm_popup_bg = 0x7f0e024e;
    public static final int trm_popup_bottom_pressed = 0x7f0e024f;
    public static final int trm_popup_middle_pressed = 0x7f0e0250;
    public static final int trm_popup_top_pressed = 0x7f0e0251;
    public static final int white_back = 0x7f0e0252;
    /**
     * The xp_ fields close the run. The contract order-type field and its _arrow companion sit
     * next to each other at 0x0255 and 0x0256.
     */
    public static final int xp_api_copy = 0x7f0e0253;
    public static final int xp_contract_empty = 0x7f0e0254;
    public static final int xp_contract_order_type = 0x7f0e0255;
    public static final int xp_contract_order_type_arrow = 0x7f0e0256;
    public static final int xp_contract_sheet_check = 0x7f0e0257;
    /**
     * This is the highest value in the class, 0x7f0e0258. The offset is 600, so it is the 601st
     * entry, and in decimal it is 2131623936 + 600 = 2131624536. An ID with the same 0x7f0e high
     * half but a larger low half names no field here.
     */
    public static final int xp_coupon_empty = 0x7f0e0258;
}
