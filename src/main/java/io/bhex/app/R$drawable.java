/*
 * Maps each drawable resource name to a fixed int ID, which callers pass to Android APIs that take
 * a drawable resource ID, such as View.setBackgroundResource, ImageView.setImageResource or
 * ContextCompat.getDrawable. The class holds no state and no methods, only 1387 public static
 * final int fields. Every value has the same upper half 0x7f08, and the lower half climbs by
 * exactly one per line, from 0x0007 on the first field to 0x0571 on the last. Because each field
 * is a compile-time constant, callers get the literal number built in. A value here is only useful
 * while it matches the ID the packaged resources actually give that drawable.
 */
package io.bhex.app;

/**
 * Final, so it cannot be subclassed. It is only a namespace for constants. Reading one of these
 * constant fields does not trigger class initialization in Java, so lookups cost nothing beyond
 * using the literal.
 */
public final class R$drawable {
    /**
     * First entry, low half 0x0007 (7); as a full signed int it is 2131230727, the form that shows
     * up in logs and exception messages. The top byte 0x7f has its high bit clear, so every ID
     * here is a positive int and can be compared or sorted as one without sign surprises.
     */
    public static final int a_bg_corner10_tips = 0x7f080007;
    /**
     * This night variant is a separate ID (0x...08), one above its base (0x...07) only because the
     * name sorts directly after it. Nothing in this class makes a base-plus-one rule hold, so
     * always reference the named constant rather than computing an ID.
     */
    public static final int a_bg_corner10_tips_night = 0x7f080008;
    public static final int a_bg_corner4_app_block_bg = 0x7f080009;
    public static final int a_bg_corner4_app_block_bg_night = 0x7f08000a;
    /**
     * The a_ prefix makes a different name from checkbox_circle_style further down (0x7f080301).
     * The two IDs are 758 apart, so code that swaps one name for the other loads a different
     * drawable even though the names look alike.
     */
    public static final int a_checkbox_circle_style = 0x7f08000b;
    public static final int a_checkbox_circle_style_night = 0x7f08000c;
    /**
     * Entries sharing this prefix run from 0x00d (13) to 0x05b (91), 79 constants in a row with no
     * gaps. Adding or removing any entry before this point would shift every later value if the
     * list were renumbered, which is why callers must rebuild rather than cache IDs.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;
    public static final int abc_action_bar_item_background_material = 0x7f08000e;
    public static final int abc_btn_borderless_material = 0x7f08000f;
    public static final int abc_btn_check_material = 0x7f080010;
    public static final int abc_btn_check_material_anim = 0x7f080011;
    /**
     * Numeric suffixes such as _000 and _015 belong to the name, not the ID. These two sit at
     * 0x012 and 0x013 simply because they are adjacent entries.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_colored_material = 0x7f080014;
    public static final int abc_btn_default_mtrl_shape = 0x7f080015;
    public static final int abc_btn_radio_material = 0x7f080016;
    public static final int abc_btn_radio_material_anim = 0x7f080017;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
    /**
     * Likewise 00001 and 00012 are part of the names; the IDs 0x01a and 0x01b follow list
     * position, not those digits.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
    public static final int abc_cab_background_internal_bg = 0x7f08001c;
    public static final int abc_cab_background_top_material = 0x7f08001d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
    public static final int abc_control_background_material = 0x7f08001f;
    public static final int abc_dialog_material_background = 0x7f080020;
    public static final int abc_edit_text_material = 0x7f080021;
    public static final int abc_ic_ab_back_material = 0x7f080022;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
    public static final int abc_ic_clear_material = 0x7f080024;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_go_search_api_material = 0x7f080026;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
    public static final int abc_ic_menu_overflow_material = 0x7f080029;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_search_api_material = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    /**
     * Dark and light pairs here get neighbouring IDs (0x02f and 0x030). Code picking one for the
     * current theme must choose the constant itself, because each field is one fixed int with no
     * theme awareness.
     */
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    /**
     * Long names cost nothing at run time: after compilation only the int 0x7f080037 remains at
     * the call site.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_star_black_48dp = 0x7f08004c;
    public static final int abc_star_half_black_48dp = 0x7f08004d;
    public static final int abc_switch_thumb_material = 0x7f08004e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;
    public static final int abc_tab_indicator_material = 0x7f080050;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;
    public static final int abc_text_cursor_material = 0x7f080052;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_material = 0x7f08005a;
    /**
     * Last entry of the 79-entry prefix run, at 0x05b (91). The next field continues at 0x05c with
     * no gap.
     */
    public static final int abc_vector_test = 0x7f08005b;
    /**
     * Continues the numbering at 0x05c. The next few names carry no shared prefix with their
     * neighbours, but their IDs still step by one.
     */
    public static final int asset_btn_bg = 0x7f08005c;
    public static final int avd_hide_password = 0x7f08005d;
    public static final int avd_show_password = 0x7f08005e;
    /**
     * The bg_ prefix starts here at 0x05f (95) and covers 609 consecutive entries, ending at
     * bg_xp_upload_card_8 with 0x2bf (703). Its sub-prefixes below are slices of that one run.
     */
    public static final int bg_account_login = 0x7f08005f;
    public static final int bg_account_uid = 0x7f080060;
    public static final int bg_actionsheet_cancel = 0x7f080061;
    public static final int bg_actionsheet_cancel_night = 0x7f080062;
    public static final int bg_actionsheet_header = 0x7f080063;
    public static final int bg_actionsheet_header_night = 0x7f080064;
    /**
     * These 20 entries (0x065 to 0x078) mix plain, selected and night names. Each combination is a
     * distinct constant, so code showing a pressed or night state has to pass the matching ID
     * explicitly.
     */
    public static final int bg_alertbutton_bottom = 0x7f080065;
    public static final int bg_alertbutton_bottom_night = 0x7f080066;
    public static final int bg_alertbutton_bottom_selected = 0x7f080067;
    public static final int bg_alertbutton_bottom_selected_night = 0x7f080068;
    public static final int bg_alertbutton_left = 0x7f080069;
    public static final int bg_alertbutton_left_night = 0x7f08006a;
    public static final int bg_alertbutton_none = 0x7f08006b;
    public static final int bg_alertbutton_none_night = 0x7f08006c;
    public static final int bg_alertbutton_one = 0x7f08006d;
    public static final int bg_alertbutton_one_night = 0x7f08006e;
    public static final int bg_alertbutton_one_selected = 0x7f08006f;
    public static final int bg_alertbutton_one_selected_night = 0x7f080070;
    public static final int bg_alertbutton_right = 0x7f080071;
    public static final int bg_alertbutton_right_night = 0x7f080072;
    public static final int bg_alertbutton_selected = 0x7f080073;
    public static final int bg_alertbutton_selected_night = 0x7f080074;
    public static final int bg_alertbutton_top = 0x7f080075;
    public static final int bg_alertbutton_top_night = 0x7f080076;
    public static final int bg_alertbutton_top_selected = 0x7f080077;
    public static final int bg_alertbutton_top_selected_night = 0x7f080078;
    /**
     * 0x079 and its night partner 0x07a are adjacent here, but adjacency depends only on sort
     * order and breaks whenever another name falls between the two, as several later pairs show.
     */
    public static final int bg_alertview_alert = 0x7f080079;
    public static final int bg_alertview_alert_night = 0x7f08007a;
    /**
     * 0x07b (123). Single-name entries such as this one have no night counterpart in the list, so
     * there is no night ID to switch to.
     */
    public static final int bg_asset_finance_primary = 0x7f08007b;
    public static final int bg_assets_subtab_indicator = 0x7f08007c;
    /**
     * Seven entries run from 0x07d to 0x083. bg_auth_no at 0x07f sits between fail_night and
     * upload, so its neighbours are not its variants.
     */
    public static final int bg_auth_fail = 0x7f08007d;
    public static final int bg_auth_fail_night = 0x7f08007e;
    public static final int bg_auth_no = 0x7f08007f;
    public static final int bg_auth_upload = 0x7f080080;
    public static final int bg_auth_upload_night = 0x7f080081;
    public static final int bg_auth_yes = 0x7f080082;
    public static final int bg_auth_yes_night = 0x7f080083;
    public static final int bg_banner_border = 0x7f080084;
    public static final int bg_banner_border_stroke = 0x7f080085;
    public static final int bg_bottom_sheet = 0x7f080086;
    /**
     * 0x087 (135) is a standalone entry. Being a constant expression, it and every other field can
     * serve as a case label in a Java switch, and the distinct values keep such a switch free of
     * duplicate labels.
     */
    public static final int bg_btn_primary = 0x7f080087;
    public static final int bg_button_gray_rounded = 0x7f080088;
    public static final int bg_button_purple_rounded = 0x7f080089;
    public static final int bg_buy_select = 0x7f08008a;
    public static final int bg_buy_select_night = 0x7f08008b;
    public static final int bg_capsule_btn_primary = 0x7f08008c;
    public static final int bg_capsule_input_bg = 0x7f08008d;
    public static final int bg_card_white = 0x7f08008e;
    public static final int bg_card_white_night = 0x7f08008f;
    public static final int bg_circle_blue = 0x7f080090;
    public static final int bg_circle_f7f7f8 = 0x7f080091;
    public static final int bg_circle_pointcard_black = 0x7f080092;
    public static final int bg_circle_pointcard_yellow = 0x7f080093;
    public static final int bg_circle_purple = 0x7f080094;
    public static final int bg_circle_red = 0x7f080095;
    public static final int bg_circle_ui_text = 0x7f080096;
    public static final int bg_circle_white = 0x7f080097;
    /**
     * The copy-trade slice holds 31 entries from 0x098 to 0x0b6 (152 to 182). Selected and
     * unselected variants sit next to each other only where the names sort that way.
     */
    public static final int bg_copy_trade_btn_disabled = 0x7f080098;
    public static final int bg_copy_trade_card = 0x7f080099;
    public static final int bg_copy_trade_chip = 0x7f08009a;
    public static final int bg_copy_trade_chip_selected = 0x7f08009b;
    public static final int bg_copy_trade_chip_unselected = 0x7f08009c;
    public static final int bg_copy_trade_filter_dot = 0x7f08009d;
    public static final int bg_copy_trade_mode_tab = 0x7f08009e;
    public static final int bg_copy_trade_mode_tab_container = 0x7f08009f;
    public static final int bg_copy_trade_mode_tab_selected = 0x7f0800a0;
    public static final int bg_copy_trade_pill = 0x7f0800a1;
    public static final int bg_copy_trade_pill_disabled = 0x7f0800a2;
    public static final int bg_copy_trade_pill_selected = 0x7f0800a3;
    public static final int bg_copy_trade_pill_unselected = 0x7f0800a4;
    public static final int bg_copy_trade_primary_btn = 0x7f0800a5;
    public static final int bg_copy_trade_ratio_estimate = 0x7f0800a6;
    public static final int bg_copy_trade_secondary_tab_pill = 0x7f0800a7;
    public static final int bg_copy_trade_secondary_tab_selected = 0x7f0800a8;
    public static final int bg_copy_trade_share_card_dark = 0x7f0800a9;
    public static final int bg_copy_trade_share_card_white = 0x7f0800aa;
    public static final int bg_copy_trade_share_dot_active = 0x7f0800ab;
    public static final int bg_copy_trade_share_dot_inactive = 0x7f0800ac;
    public static final int bg_copy_trade_share_poster = 0x7f0800ad;
    /**
     * The long and short entries are 0x0ae and 0x0af. Code that picks by side should map each side
     * to its constant directly; subtracting one from the other gives 1 only by list position.
     */
    public static final int bg_copy_trade_side_long = 0x7f0800ae;
    public static final int bg_copy_trade_side_short = 0x7f0800af;
    public static final int bg_copy_trade_status_pill_neutral = 0x7f0800b0;
    public static final int bg_copy_trade_status_pill_purple = 0x7f0800b1;
    public static final int bg_copy_trade_status_pill_red = 0x7f0800b2;
    public static final int bg_copy_trade_status_pill_running = 0x7f0800b3;
    public static final int bg_copy_trade_status_pill_yellow = 0x7f0800b4;
    public static final int bg_copy_trade_stop_pill = 0x7f0800b5;
    public static final int bg_copy_trade_warn_yellow = 0x7f0800b6;
    /**
     * The bg_corner run starts at 0x0b7 (183). Ordering is by characters, not by the number in the
     * name: corner100 comes before corner10, which comes before corner12.
     */
    public static final int bg_corner100_gray = 0x7f0800b7;
    public static final int bg_corner100_gray_night = 0x7f0800b8;
    public static final int bg_corner100_light_red = 0x7f0800b9;
    /**
     * The corner10 entries begin at 0x0ba, after the three corner100 names at 0x0b7 to 0x0b9,
     * because the name "corner100_..." is ordered ahead of "corner10_...".
     */
    public static final int bg_corner10_white = 0x7f0800ba;
    public static final int bg_corner10_white_night = 0x7f0800bb;
    public static final int bg_corner12_bottom_gray = 0x7f0800bc;
    public static final int bg_corner12_bottom_gray_night = 0x7f0800bd;
    public static final int bg_corner12_bottom_purple_light = 0x7f0800be;
    public static final int bg_corner12_bottom_purple_light_night = 0x7f0800bf;
    public static final int bg_corner12_button = 0x7f0800c0;
    public static final int bg_corner12_card = 0x7f0800c1;
    public static final int bg_corner12_divider_line = 0x7f0800c2;
    public static final int bg_corner12_divider_line_night = 0x7f0800c3;
    public static final int bg_corner12_gray = 0x7f0800c4;
    public static final int bg_corner12_gray_night = 0x7f0800c5;
    /**
     * bg_corner12_input is 0x0c6, but its night partner is 0x0c9, three steps later, with the
     * 1border and bg_xp variants between them. This is a worked case where a night ID is not base
     * plus one.
     */
    public static final int bg_corner12_input = 0x7f0800c6;
    public static final int bg_corner12_input_1border = 0x7f0800c7;
    public static final int bg_corner12_input_bg_xp = 0x7f0800c8;
    public static final int bg_corner12_input_night = 0x7f0800c9;
    public static final int bg_corner12_ui_text_primary = 0x7f0800ca;
    public static final int bg_corner14_dialog = 0x7f0800cb;
    public static final int bg_corner14_dialog_night = 0x7f0800cc;
    public static final int bg_corner16_dark = 0x7f0800cd;
    public static final int bg_corner16_dark_night = 0x7f0800ce;
    public static final int bg_corner20_purple_light = 0x7f0800cf;
    public static final int bg_corner20_purple_light_night = 0x7f0800d0;
    public static final int bg_corner24_accent1_line = 0x7f0800d1;
    /**
     * bg_corner24_button is 0x0d2 and its night partner is 0x0d4; bg_corner24_button_cancel takes
     * 0x0d3 between them. Any rule that derives one from the other would pick the cancel drawable
     * instead.
     */
    public static final int bg_corner24_button = 0x7f0800d2;
    public static final int bg_corner24_button_cancel = 0x7f0800d3;
    public static final int bg_corner24_button_night = 0x7f0800d4;
    public static final int bg_corner24_e3e3e3 = 0x7f0800d5;
    public static final int bg_corner24_input_bg_xp = 0x7f0800d6;
    public static final int bg_corner24_primary = 0x7f0800d7;
    public static final int bg_corner24_primary_line = 0x7f0800d8;
    public static final int bg_corner24_primary_night = 0x7f0800d9;
    public static final int bg_corner24_red = 0x7f0800da;
    public static final int bg_corner24_red_line = 0x7f0800db;
    public static final int bg_corner24_red_outline = 0x7f0800dc;
    public static final int bg_corner24_top_white = 0x7f0800dd;
    public static final int bg_corner24_top_white_night = 0x7f0800de;
    public static final int bg_corner24_white_line = 0x7f0800df;
    public static final int bg_corner24_white_line_night = 0x7f0800e0;
    public static final int bg_corner24_yellow = 0x7f0800e1;
    /**
     * corner2 follows corner24 (0x0e1 then 0x0e2, i.e. 226), again showing character order rather
     * than numeric order in names.
     */
    public static final int bg_corner2_divider = 0x7f0800e2;
    /**
     * corner3 entries run from 0x0e3 to 0x0f2, 16 constants; the night variants alternate with
     * other names, so pairs are one or two steps apart.
     */
    public static final int bg_corner3_accent_1 = 0x7f0800e3;
    public static final int bg_corner3_fffbef = 0x7f0800e4;
    public static final int bg_corner3_gray_tag = 0x7f0800e5;
    public static final int bg_corner3_gray_tag_night = 0x7f0800e6;
    public static final int bg_corner3_green = 0x7f0800e7;
    public static final int bg_corner3_green_light = 0x7f0800e8;
    public static final int bg_corner3_green_light_night = 0x7f0800e9;
    public static final int bg_corner3_primary = 0x7f0800ea;
    public static final int bg_corner3_primary_night = 0x7f0800eb;
    public static final int bg_corner3_purple_light = 0x7f0800ec;
    public static final int bg_corner3_purple_light_night = 0x7f0800ed;
    public static final int bg_corner3_red_light = 0x7f0800ee;
    public static final int bg_corner3_red_light_night = 0x7f0800ef;
    public static final int bg_corner3_yellow = 0x7f0800f0;
    public static final int bg_corner3_yellow_light = 0x7f0800f1;
    public static final int bg_corner3_yellow_light_night = 0x7f0800f2;
    /**
     * corner4 entries start at 0x0f3 (243). grey80 at 0x0f6 and its night partner at 0x0f7 are
     * adjacent.
     */
    public static final int bg_corner4_border = 0x7f0800f3;
    public static final int bg_corner4_button = 0x7f0800f4;
    public static final int bg_corner4_button_night = 0x7f0800f5;
    public static final int bg_corner4_grey80 = 0x7f0800f6;
    public static final int bg_corner4_grey80_night = 0x7f0800f7;
    public static final int bg_corner4_primary = 0x7f0800f8;
    public static final int bg_corner4_rect_yellow_light = 0x7f0800f9;
    public static final int bg_corner4_rect_yellow_light_night = 0x7f0800fa;
    public static final int bg_corner4_white = 0x7f0800fb;
    public static final int bg_corner4_yellow = 0x7f0800fc;
    public static final int bg_corner4_yellow_night = 0x7f0800fd;
    /**
     * corner6 entries start at 0x0fe (254) and continue past the 0x100 boundary. That boundary has
     * no meaning here; it is just where the count crosses 256.
     */
    public static final int bg_corner6_accent1 = 0x7f0800fe;
    public static final int bg_corner6_blue_light = 0x7f0800ff;
    public static final int bg_corner6_border = 0x7f080100;
    public static final int bg_corner6_border_282828 = 0x7f080101;
    public static final int bg_corner6_button = 0x7f080102;
    public static final int bg_corner6_button_night = 0x7f080103;
    public static final int bg_corner6_divider_line = 0x7f080104;
    public static final int bg_corner6_input = 0x7f080105;
    public static final int bg_corner6_input_border_night = 0x7f080106;
    public static final int bg_corner6_input_night = 0x7f080107;
    public static final int bg_corner6_primary_line = 0x7f080108;
    public static final int bg_corner6_primary_line_night = 0x7f080109;
    public static final int bg_corner6_purple = 0x7f08010a;
    public static final int bg_corner6_purple2_light = 0x7f08010b;
    public static final int bg_corner6_purple_border = 0x7f08010c;
    public static final int bg_corner6_purple_light = 0x7f08010d;
    public static final int bg_corner6_red_light = 0x7f08010e;
    public static final int bg_corner6_visual_accent1 = 0x7f08010f;
    public static final int bg_corner6_yellow = 0x7f080110;
    public static final int bg_corner6_yellow_light = 0x7f080111;
    /**
     * corner8 entries start at 0x112 (274), the largest corner-number group, running to 0x133.
     */
    public static final int bg_corner8_accent1 = 0x7f080112;
    public static final int bg_corner8_accent1_line = 0x7f080113;
    public static final int bg_corner8_button = 0x7f080114;
    public static final int bg_corner8_button_night = 0x7f080115;
    public static final int bg_corner8_dialog = 0x7f080116;
    public static final int bg_corner8_dialog_night = 0x7f080117;
    public static final int bg_corner8_divider_e3e3e3 = 0x7f080118;
    public static final int bg_corner8_divider_line = 0x7f080119;
    public static final int bg_corner8_divider_line_night = 0x7f08011a;
    public static final int bg_corner8_f7f7f8 = 0x7f08011b;
    public static final int bg_corner8_fafafa = 0x7f08011c;
    public static final int bg_corner8_fff8e6 = 0x7f08011d;
    public static final int bg_corner8_fffbef = 0x7f08011e;
    public static final int bg_corner8_gray = 0x7f08011f;
    public static final int bg_corner8_gray_night = 0x7f080120;
    public static final int bg_corner8_green = 0x7f080121;
    public static final int bg_corner8_input = 0x7f080122;
    public static final int bg_corner8_input_fafafa = 0x7f080123;
    public static final int bg_corner8_input_night = 0x7f080124;
    public static final int bg_corner8_primary = 0x7f080125;
    public static final int bg_corner8_primary_line = 0x7f080126;
    public static final int bg_corner8_primary_night = 0x7f080127;
    public static final int bg_corner8_purple_light = 0x7f080128;
    public static final int bg_corner8_purple_light2 = 0x7f080129;
    public static final int bg_corner8_purple_light_night = 0x7f08012a;
    public static final int bg_corner8_red = 0x7f08012b;
    public static final int bg_corner8_red_line = 0x7f08012c;
    public static final int bg_corner8_visual_accent1 = 0x7f08012d;
    public static final int bg_corner8_visual_accent1_line = 0x7f08012e;
    public static final int bg_corner8_yellow = 0x7f08012f;
    public static final int bg_corner8_yellow_light = 0x7f080130;
    public static final int bg_corner8_yellow_light_night = 0x7f080131;
    public static final int bg_corner8_yellow_line = 0x7f080132;
    public static final int bg_corner8_yellow_line_night = 0x7f080133;
    /**
     * Names with no corner number follow all numbered ones and start at 0x134 (308).
     */
    public static final int bg_corner_blue = 0x7f080134;
    public static final int bg_corner_blue10 = 0x7f080135;
    public static final int bg_corner_blue10_night = 0x7f080136;
    public static final int bg_corner_blue_border = 0x7f080137;
    public static final int bg_corner_blue_border_night = 0x7f080138;
    public static final int bg_corner_blue_rect = 0x7f080139;
    public static final int bg_corner_blue_white = 0x7f08013a;
    public static final int bg_corner_blue_white_night = 0x7f08013b;
    public static final int bg_corner_dark = 0x7f08013c;
    public static final int bg_corner_dark5 = 0x7f08013d;
    /**
     * bg_corner_gray is 0x13e while bg_corner_gray_night is 0x141, with gray_line and
     * gray_line_night at 0x13f and 0x140 in between. So the night form is three steps away in this
     * case.
     */
    public static final int bg_corner_gray = 0x7f08013e;
    public static final int bg_corner_gray_line = 0x7f08013f;
    public static final int bg_corner_gray_line_night = 0x7f080140;
    public static final int bg_corner_gray_night = 0x7f080141;
    public static final int bg_corner_green = 0x7f080142;
    public static final int bg_corner_green10 = 0x7f080143;
    public static final int bg_corner_green_night = 0x7f080144;
    public static final int bg_corner_grey = 0x7f080145;
    public static final int bg_corner_grey_night = 0x7f080146;
    public static final int bg_corner_light_blue = 0x7f080147;
    public static final int bg_corner_orange_light = 0x7f080148;
    public static final int bg_corner_rect_blue = 0x7f080149;
    public static final int bg_corner_rect_gray = 0x7f08014a;
    public static final int bg_corner_rect_gray_night = 0x7f08014b;
    public static final int bg_corner_rect_green = 0x7f08014c;
    public static final int bg_corner_rect_green_night = 0x7f08014d;
    public static final int bg_corner_rect_grey = 0x7f08014e;
    public static final int bg_corner_rect_light_blue = 0x7f08014f;
    public static final int bg_corner_rect_light_blue_night = 0x7f080150;
    public static final int bg_corner_rect_light_red = 0x7f080151;
    public static final int bg_corner_rect_line_gray = 0x7f080152;
    public static final int bg_corner_rect_line_gray_night = 0x7f080153;
    public static final int bg_corner_rect_red = 0x7f080154;
    public static final int bg_corner_rect_red_night = 0x7f080155;
    public static final int bg_corner_red = 0x7f080156;
    public static final int bg_corner_red10 = 0x7f080157;
    public static final int bg_corner_red_night = 0x7f080158;
    public static final int bg_corner_white = 0x7f080159;
    public static final int bg_corner_white_night = 0x7f08015a;
    public static final int bg_corner_white_no_border = 0x7f08015b;
    public static final int bg_corner_white_no_border_night = 0x7f08015c;
    /**
     * 0x15d (349). The following single entries each hold one ID and need nothing but their name
     * to be used.
     */
    public static final int bg_coupon_bottom = 0x7f08015d;
    public static final int bg_coupon_dialog_bottom = 0x7f08015e;
    public static final int bg_coupon_tips = 0x7f08015f;
    public static final int bg_custom_toast = 0x7f080160;
    public static final int bg_dashed_border_red = 0x7f080161;
    public static final int bg_dashed_underline = 0x7f080162;
    public static final int bg_dialog_rounded = 0x7f080163;
    public static final int bg_finance_product_card = 0x7f080164;
    public static final int bg_finance_product_card_night = 0x7f080165;
    /**
     * 0x166 (358). Any state-dependent switching a resource like this provides happens when it is
     * loaded; the int itself is stateless.
     */
    public static final int bg_futures_order_subtab_selector = 0x7f080166;
    public static final int bg_gray_line = 0x7f080167;
    public static final int bg_guide_bubble = 0x7f080168;
    public static final int bg_guide_highlight = 0x7f080169;
    public static final int bg_home_logged_top_gradient = 0x7f08016a;
    public static final int bg_home_quick_indicator_thumb = 0x7f08016b;
    public static final int bg_home_quick_indicator_track = 0x7f08016c;
    public static final int bg_ie_update_header_fade = 0x7f08016d;
    public static final int bg_inner_amount_continue = 0x7f08016e;
    public static final int bg_inner_amount_cursor = 0x7f08016f;
    public static final int bg_inner_avatar = 0x7f080170;
    public static final int bg_inner_btn_cancel = 0x7f080171;
    public static final int bg_inner_btn_continue = 0x7f080172;
    public static final int bg_inner_card_bordered = 0x7f080173;
    public static final int bg_inner_code_cursor = 0x7f080174;
    public static final int bg_inner_frequent_item = 0x7f080175;
    public static final int bg_inner_input = 0x7f080176;
    public static final int bg_inner_input_area = 0x7f080177;
    public static final int bg_inner_loading_ring = 0x7f080178;
    public static final int bg_inner_loading_ring_track = 0x7f080179;
    public static final int bg_inner_reason_card = 0x7f08017a;
    public static final int bg_inner_tab_indicator = 0x7f08017b;
    public static final int bg_inner_tab_normal = 0x7f08017c;
    public static final int bg_inner_tab_selected = 0x7f08017d;
    public static final int bg_inner_transfer_option = 0x7f08017e;
    public static final int bg_inner_verify_method_item = 0x7f08017f;
    /**
     * The kline entries occupy 0x180 to 0x183 (384 to 387).
     */
    public static final int bg_kline_indicator_control = 0x7f080180;
    public static final int bg_kline_share_action = 0x7f080181;
    public static final int bg_kline_share_modal_top_12 = 0x7f080182;
    public static final int bg_kline_share_poster_border = 0x7f080183;
    public static final int bg_level = 0x7f080184;
    public static final int bg_login_top = 0x7f080185;
    public static final int bg_login_top_night = 0x7f080186;
    public static final int bg_market_price_gray = 0x7f080187;
    public static final int bg_market_price_gray_night = 0x7f080188;
    /**
     * The four order-status names take 0x189 to 0x18c. Code that maps a status to a background
     * should use a lookup to these constants, not arithmetic on the status value.
     */
    public static final int bg_order_status_cancelled = 0x7f080189;
    public static final int bg_order_status_completed = 0x7f08018a;
    public static final int bg_order_status_partial = 0x7f08018b;
    public static final int bg_order_status_waiting = 0x7f08018c;
    public static final int bg_order_tab_container = 0x7f08018d;
    public static final int bg_order_tab_item_selector = 0x7f08018e;
    /**
     * The bg_otc slice spans 16 entries from 0x18f to 0x19e.
     */
    public static final int bg_otc_bug = 0x7f08018f;
    public static final int bg_otc_fiat_selector = 0x7f080190;
    public static final int bg_otc_menu_icon = 0x7f080191;
    public static final int bg_otc_modal_secondary_button = 0x7f080192;
    public static final int bg_otc_nickname_input = 0x7f080193;
    public static final int bg_otc_nickname_sheet = 0x7f080194;
    public static final int bg_otc_order_status_brand = 0x7f080195;
    public static final int bg_otc_order_status_neutral = 0x7f080196;
    public static final int bg_otc_order_status_warning = 0x7f080197;
    public static final int bg_otc_receipt_card = 0x7f080198;
    public static final int bg_otc_receipt_card_header = 0x7f080199;
    public static final int bg_otc_sale = 0x7f08019a;
    public static final int bg_otc_settings_avatar = 0x7f08019b;
    public static final int bg_otc_tab_container = 0x7f08019c;
    public static final int bg_otc_tab_selected = 0x7f08019d;
    public static final int bg_otc_tab_selector = 0x7f08019e;
    /**
     * Nine oval entries from 0x19f to 0x1a7. Only primary and gray have night partners in this
     * range.
     */
    public static final int bg_oval_accent_1 = 0x7f08019f;
    public static final int bg_oval_gray = 0x7f0801a0;
    public static final int bg_oval_gray_deep = 0x7f0801a1;
    public static final int bg_oval_gray_night = 0x7f0801a2;
    public static final int bg_oval_green = 0x7f0801a3;
    public static final int bg_oval_primary = 0x7f0801a4;
    public static final int bg_oval_primary_night = 0x7f0801a5;
    public static final int bg_oval_red = 0x7f0801a6;
    public static final int bg_oval_yellow = 0x7f0801a7;
    public static final int bg_payment_grid_item = 0x7f0801a8;
    public static final int bg_payment_method_selector = 0x7f0801a9;
    public static final int bg_purchase_input = 0x7f0801aa;
    public static final int bg_purchase_input_night = 0x7f0801ab;
    public static final int bg_qr_code = 0x7f0801ac;
    public static final int bg_qr_code_night = 0x7f0801ad;
    /**
     * The correct, default and wrong entries are 0x1ae, 0x1af and 0x1b0. Their order comes from
     * the names, not from any answer logic.
     */
    public static final int bg_quiz_option_correct = 0x7f0801ae;
    public static final int bg_quiz_option_default = 0x7f0801af;
    public static final int bg_quiz_option_wrong = 0x7f0801b0;
    public static final int bg_radio_item = 0x7f0801b1;
    public static final int bg_recharge_record_card = 0x7f0801b2;
    public static final int bg_record_again = 0x7f0801b3;
    public static final int bg_rect_blue = 0x7f0801b4;
    public static final int bg_rect_gray = 0x7f0801b5;
    public static final int bg_round_red = 0x7f0801b6;
    public static final int bg_search_box = 0x7f0801b7;
    public static final int bg_selected_item = 0x7f0801b8;
    public static final int bg_sell_select = 0x7f0801b9;
    public static final int bg_sell_select_night = 0x7f0801ba;
    public static final int bg_shader = 0x7f0801bb;
    public static final int bg_share_profit = 0x7f0801bc;
    public static final int bg_signup_dialog_content_fade = 0x7f0801bd;
    public static final int bg_signup_dialog_scrollbar = 0x7f0801be;
    public static final int bg_signup_email_suggestion = 0x7f0801bf;
    public static final int bg_signup_region_modal_top = 0x7f0801c0;
    /**
     * 0x1c1 and 0x1c2 are the spot order-status pair. They are separate from the bg_order_status
     * entries at 0x189 onward, so the two sets are not interchangeable.
     */
    public static final int bg_spot_order_status_cancelled = 0x7f0801c1;
    public static final int bg_spot_order_status_completed = 0x7f0801c2;
    public static final int bg_staking_order_status = 0x7f0801c3;
    public static final int bg_staking_order_status_night = 0x7f0801c4;
    public static final int bg_staking_product_finished = 0x7f0801c5;
    public static final int bg_staking_product_finished_night = 0x7f0801c6;
    public static final int bg_staking_product_status_comming = 0x7f0801c7;
    public static final int bg_staking_product_status_normal = 0x7f0801c8;
    /**
     * 0x1c9 (457). Standalone entries continue one step apart up to the bg_xp slice.
     */
    public static final int bg_tab_indicator_short = 0x7f0801c9;
    public static final int bg_token_link_button = 0x7f0801ca;
    public static final int bg_top_corner20 = 0x7f0801cb;
    public static final int bg_top_dialog = 0x7f0801cc;
    public static final int bg_top_dialog_night = 0x7f0801cd;
    public static final int bg_top_rounded_white = 0x7f0801ce;
    public static final int bg_transfer_change = 0x7f0801cf;
    public static final int bg_transfer_change_night = 0x7f0801d0;
    public static final int bg_transparent_clickable = 0x7f0801d1;
    public static final int bg_white_corner8 = 0x7f0801d2;
    public static final int bg_withdrawal_record_card = 0x7f0801d3;
    public static final int bg_withdrawal_record_card_bottom = 0x7f0801d4;
    public static final int bg_withdrawal_record_card_middle = 0x7f0801d5;
    public static final int bg_withdrawal_record_card_top = 0x7f0801d6;
    /**
     * The bg_xp slice starts at 0x1d7 (471) and holds 233 entries, up to 0x2bf. Because it lies
     * inside the bg_ run, its first ID equals the bg_ start 0x05f plus 376 positions.
     */
    public static final int bg_xp_api_key_card = 0x7f0801d7;
    public static final int bg_xp_api_key_chip = 0x7f0801d8;
    public static final int bg_xp_asset_skeleton_block = 0x7f0801d9;
    public static final int bg_xp_asset_transfer_button = 0x7f0801da;
    public static final int bg_xp_asset_transfer_card_12 = 0x7f0801db;
    public static final int bg_xp_badge_warning = 0x7f0801dc;
    public static final int bg_xp_banner_page = 0x7f0801dd;
    public static final int bg_xp_broker_form_card = 0x7f0801de;
    public static final int bg_xp_broker_level = 0x7f0801df;
    public static final int bg_xp_broker_list_card = 0x7f0801e0;
    public static final int bg_xp_broker_modal_card = 0x7f0801e1;
    public static final int bg_xp_broker_rate_input = 0x7f0801e2;
    public static final int bg_xp_broker_share_card = 0x7f0801e3;
    /**
     * The four button entries are 0x1e4 (primary_6), 0x1e5 (primary_full), 0x1e6 (secondary_6) and
     * 0x1e7 (secondary_full); the size suffix is part of each name.
     */
    public static final int bg_xp_button_primary_6 = 0x7f0801e4;
    public static final int bg_xp_button_primary_full = 0x7f0801e5;
    public static final int bg_xp_button_secondary_6 = 0x7f0801e6;
    public static final int bg_xp_button_secondary_full = 0x7f0801e7;
    public static final int bg_xp_card_8 = 0x7f0801e8;
    public static final int bg_xp_card_muted_8 = 0x7f0801e9;
    /**
     * The contract sub-slice holds 22 entries, 0x1ea to 0x1ff (490 to 511).
     */
    public static final int bg_xp_contract_action_4 = 0x7f0801ea;
    /**
     * buy_6 and buy_8 are 0x1eb and 0x1ec, while sell_6 and sell_8 are far later at 0x1fc and
     * 0x1fd. A buy ID and its sell counterpart differ by 17 here only because of the names sorted
     * between them.
     */
    public static final int bg_xp_contract_buy_6 = 0x7f0801eb;
    public static final int bg_xp_contract_buy_8 = 0x7f0801ec;
    public static final int bg_xp_contract_change_down = 0x7f0801ed;
    public static final int bg_xp_contract_change_up = 0x7f0801ee;
    public static final int bg_xp_contract_close_selected = 0x7f0801ef;
    public static final int bg_xp_contract_disabled_8 = 0x7f0801f0;
    public static final int bg_xp_contract_input_6 = 0x7f0801f1;
    public static final int bg_xp_contract_input_8 = 0x7f0801f2;
    public static final int bg_xp_contract_modal_label = 0x7f0801f3;
    public static final int bg_xp_contract_modal_top_12 = 0x7f0801f4;
    public static final int bg_xp_contract_more_icon = 0x7f0801f5;
    public static final int bg_xp_contract_more_sheet = 0x7f0801f6;
    public static final int bg_xp_contract_open_close_track = 0x7f0801f7;
    public static final int bg_xp_contract_open_selected = 0x7f0801f8;
    public static final int bg_xp_contract_primary_6 = 0x7f0801f9;
    public static final int bg_xp_contract_segment_idle = 0x7f0801fa;
    public static final int bg_xp_contract_select_6 = 0x7f0801fb;
    public static final int bg_xp_contract_sell_6 = 0x7f0801fc;
    public static final int bg_xp_contract_sell_8 = 0x7f0801fd;
    public static final int bg_xp_contract_tag = 0x7f0801fe;
    public static final int bg_xp_contract_warning_8 = 0x7f0801ff;
    /**
     * The copy-trade names under bg_xp start at 0x200 (512) and run to 0x20c, 13 entries separate
     * from the bg_copy_trade group at 0x098.
     */
    public static final int bg_xp_copy_trade_card_disabled = 0x7f080200;
    public static final int bg_xp_copy_trade_edit_outline = 0x7f080201;
    public static final int bg_xp_copy_trade_follower_exit = 0x7f080202;
    public static final int bg_xp_copy_trade_history_header = 0x7f080203;
    public static final int bg_xp_copy_trade_market_price = 0x7f080204;
    public static final int bg_xp_copy_trade_navigation = 0x7f080205;
    public static final int bg_xp_copy_trade_overview_edit = 0x7f080206;
    public static final int bg_xp_copy_trade_overview_header = 0x7f080207;
    public static final int bg_xp_copy_trade_overview_outline = 0x7f080208;
    public static final int bg_xp_copy_trade_overview_status = 0x7f080209;
    public static final int bg_xp_copy_trade_overview_stop = 0x7f08020a;
    public static final int bg_xp_copy_trade_position = 0x7f08020b;
    public static final int bg_xp_copy_trade_transfer_confirm = 0x7f08020c;
    /**
     * The active and inactive coupon-status entries are 0x20d and 0x20e.
     */
    public static final int bg_xp_coupon_status_active = 0x7f08020d;
    public static final int bg_xp_coupon_status_inactive = 0x7f08020e;
    public static final int bg_xp_coupon_tip = 0x7f08020f;
    public static final int bg_xp_dialog_8 = 0x7f080210;
    public static final int bg_xp_divider_1 = 0x7f080211;
    /**
     * The ds sub-slice has 29 entries from 0x212 to 0x22e. Size suffixes such as _4, _6 and _8
     * distinguish otherwise equal names.
     */
    public static final int bg_xp_ds_auth_header = 0x7f080212;
    public static final int bg_xp_ds_bar_brand = 0x7f080213;
    public static final int bg_xp_ds_bar_green = 0x7f080214;
    public static final int bg_xp_ds_bar_yellow = 0x7f080215;
    public static final int bg_xp_ds_brand_4 = 0x7f080216;
    public static final int bg_xp_ds_brand_6 = 0x7f080217;
    public static final int bg_xp_ds_brand_subtle_8 = 0x7f080218;
    public static final int bg_xp_ds_button_danger = 0x7f080219;
    public static final int bg_xp_ds_button_primary = 0x7f08021a;
    public static final int bg_xp_ds_button_secondary = 0x7f08021b;
    public static final int bg_xp_ds_button_warning = 0x7f08021c;
    public static final int bg_xp_ds_card_8 = 0x7f08021d;
    public static final int bg_xp_ds_card_line_8 = 0x7f08021e;
    public static final int bg_xp_ds_card_outline_8 = 0x7f08021f;
    public static final int bg_xp_ds_divider = 0x7f080220;
    public static final int bg_xp_ds_input = 0x7f080221;
    public static final int bg_xp_ds_input_4 = 0x7f080222;
    public static final int bg_xp_ds_modal = 0x7f080223;
    public static final int bg_xp_ds_modal_handle = 0x7f080224;
    public static final int bg_xp_ds_modal_top = 0x7f080225;
    public static final int bg_xp_ds_quaternary2_8 = 0x7f080226;
    public static final int bg_xp_ds_quaternary3_6 = 0x7f080227;
    public static final int bg_xp_ds_quaternary3_8 = 0x7f080228;
    public static final int bg_xp_ds_search = 0x7f080229;
    public static final int bg_xp_ds_search_pill = 0x7f08022a;
    public static final int bg_xp_ds_tab_indicator = 0x7f08022b;
    public static final int bg_xp_ds_tertiary_4 = 0x7f08022c;
    public static final int bg_xp_ds_tertiary_6 = 0x7f08022d;
    public static final int bg_xp_ds_warning = 0x7f08022e;
    /**
     * Eight futures entries from 0x22f to 0x236. The green and red direction names are adjacent at
     * 0x22f and 0x230.
     */
    public static final int bg_xp_futures_direction_green = 0x7f08022f;
    public static final int bg_xp_futures_direction_red = 0x7f080230;
    public static final int bg_xp_futures_filter_chip = 0x7f080231;
    public static final int bg_xp_futures_liquidation_adl = 0x7f080232;
    public static final int bg_xp_futures_liquidation_ioc = 0x7f080233;
    public static final int bg_xp_futures_orders_segment_selected = 0x7f080234;
    public static final int bg_xp_futures_orders_tag_4 = 0x7f080235;
    public static final int bg_xp_futures_orders_warning_8 = 0x7f080236;
    /**
     * The ga entries are 0x237 and 0x238 (567, 568).
     */
    public static final int bg_xp_ga_copy_button = 0x7f080237;
    public static final int bg_xp_ga_qr_container = 0x7f080238;
    /**
     * Eleven home entries from 0x239 to 0x243.
     */
    public static final int bg_xp_home_guest_transition = 0x7f080239;
    public static final int bg_xp_home_hot_tag = 0x7f08023a;
    public static final int bg_xp_home_login = 0x7f08023b;
    public static final int bg_xp_home_market_body = 0x7f08023c;
    public static final int bg_xp_home_market_header = 0x7f08023d;
    public static final int bg_xp_home_notice_badge = 0x7f08023e;
    public static final int bg_xp_home_quick_action = 0x7f08023f;
    public static final int bg_xp_home_quick_glass = 0x7f080240;
    public static final int bg_xp_home_quick_icon = 0x7f080241;
    public static final int bg_xp_home_recharge = 0x7f080242;
    public static final int bg_xp_home_search = 0x7f080243;
    public static final int bg_xp_icon_circle_muted = 0x7f080244;
    public static final int bg_xp_input_6 = 0x7f080245;
    public static final int bg_xp_input_full = 0x7f080246;
    /**
     * The invitation and invite names take nine IDs, 0x247 to 0x24f. The single letter difference
     * in the prefix puts invitation first.
     */
    public static final int bg_xp_invitation_header = 0x7f080247;
    public static final int bg_xp_invite_card = 0x7f080248;
    public static final int bg_xp_invite_poster_qr = 0x7f080249;
    public static final int bg_xp_invite_primary_button = 0x7f08024a;
    public static final int bg_xp_invite_qr_button = 0x7f08024b;
    public static final int bg_xp_invite_qr_dialog = 0x7f08024c;
    public static final int bg_xp_invite_qr_frame = 0x7f08024d;
    public static final int bg_xp_invite_reward_tip = 0x7f08024e;
    public static final int bg_xp_invite_share_action = 0x7f08024f;
    /**
     * Five kline entries, 0x250 to 0x254. The buy button is 0x250 and the sell button 0x254.
     */
    public static final int bg_xp_kline_buy_button = 0x7f080250;
    public static final int bg_xp_kline_more_modal = 0x7f080251;
    public static final int bg_xp_kline_more_selected = 0x7f080252;
    public static final int bg_xp_kline_more_tab = 0x7f080253;
    public static final int bg_xp_kline_sell_button = 0x7f080254;
    /**
     * Seven kyc entries from 0x255 to 0x25b.
     */
    public static final int bg_xp_kyc_card = 0x7f080255;
    public static final int bg_xp_kyc_income_option = 0x7f080256;
    public static final int bg_xp_kyc_input = 0x7f080257;
    public static final int bg_xp_kyc_occupation_sheet = 0x7f080258;
    public static final int bg_xp_kyc_option = 0x7f080259;
    public static final int bg_xp_kyc_upload = 0x7f08025a;
    public static final int bg_xp_kyc_video_submit = 0x7f08025b;
    public static final int bg_xp_leverage_stepper = 0x7f08025c;
    /**
     * The market down entry is 0x25d and the up entry is 0x265, eight apart. Code choosing by
     * price direction must name each one.
     */
    public static final int bg_xp_market_down = 0x7f08025d;
    public static final int bg_xp_market_drag_item = 0x7f08025e;
    public static final int bg_xp_market_filled_flat = 0x7f08025f;
    public static final int bg_xp_market_flat = 0x7f080260;
    public static final int bg_xp_market_search = 0x7f080261;
    public static final int bg_xp_market_sub_tab = 0x7f080262;
    public static final int bg_xp_market_symbol_selected = 0x7f080263;
    public static final int bg_xp_market_tab_indicator = 0x7f080264;
    public static final int bg_xp_market_up = 0x7f080265;
    /**
     * Five mine entries, 0x266 to 0x26a.
     */
    public static final int bg_xp_mine_about_border = 0x7f080266;
    public static final int bg_xp_mine_action_icon = 0x7f080267;
    public static final int bg_xp_mine_avatar = 0x7f080268;
    public static final int bg_xp_mine_level = 0x7f080269;
    public static final int bg_xp_mine_tag = 0x7f08026a;
    /**
     * The modal entries are 0x26b to 0x26d. primary and primary_state are distinct IDs.
     */
    public static final int bg_xp_modal_button = 0x7f08026b;
    public static final int bg_xp_modal_primary = 0x7f08026c;
    public static final int bg_xp_modal_primary_state = 0x7f08026d;
    public static final int bg_xp_my_invitation_card = 0x7f08026e;
    public static final int bg_xp_my_invitation_qr_button = 0x7f08026f;
    public static final int bg_xp_order_filter_input = 0x7f080270;
    public static final int bg_xp_orders_filter_selected_6 = 0x7f080271;
    /**
     * Fifteen otc entries under bg_xp, from 0x272 to 0x280, independent of the bg_otc slice at
     * 0x18f.
     */
    public static final int bg_xp_otc_appeal_countdown = 0x7f080272;
    public static final int bg_xp_otc_buyer_complete = 0x7f080273;
    public static final int bg_xp_otc_chat_peer = 0x7f080274;
    public static final int bg_xp_otc_chat_self = 0x7f080275;
    public static final int bg_xp_otc_currency_selector = 0x7f080276;
    public static final int bg_xp_otc_detail_input = 0x7f080277;
    public static final int bg_xp_otc_detail_outline = 0x7f080278;
    public static final int bg_xp_otc_disabled_button = 0x7f080279;
    public static final int bg_xp_otc_orders_segment_track = 0x7f08027a;
    public static final int bg_xp_otc_payment_confirm_card = 0x7f08027b;
    public static final int bg_xp_otc_payment_qr_upload_6 = 0x7f08027c;
    public static final int bg_xp_otc_proof_upload = 0x7f08027d;
    public static final int bg_xp_otc_qr_upload_6 = 0x7f08027e;
    public static final int bg_xp_otc_settings_toast_8 = 0x7f08027f;
    public static final int bg_xp_otc_warning = 0x7f080280;
    /**
     * The chain picker's default and selected entries are adjacent at 0x281 and 0x282.
     */
    public static final int bg_xp_picker_chain_default = 0x7f080281;
    public static final int bg_xp_picker_chain_selected = 0x7f080282;
    public static final int bg_xp_qualified_investor_secondary = 0x7f080283;
    public static final int bg_xp_quiz_button_primary = 0x7f080284;
    public static final int bg_xp_quiz_button_secondary = 0x7f080285;
    public static final int bg_xp_quiz_modal = 0x7f080286;
    /**
     * Nine recharge entries from 0x287 to 0x28f.
     */
    public static final int bg_xp_recharge_address_card = 0x7f080287;
    public static final int bg_xp_recharge_address_status = 0x7f080288;
    public static final int bg_xp_recharge_icon_button = 0x7f080289;
    public static final int bg_xp_recharge_info_card = 0x7f08028a;
    public static final int bg_xp_recharge_qr = 0x7f08028b;
    public static final int bg_xp_recharge_qr_logo = 0x7f08028c;
    public static final int bg_xp_recharge_quota = 0x7f08028d;
    public static final int bg_xp_recharge_selector_card = 0x7f08028e;
    public static final int bg_xp_recharge_selector_modal_top = 0x7f08028f;
    /**
     * The risk badge current and latest entries are 0x290 and 0x291.
     */
    public static final int bg_xp_risk_badge_current = 0x7f080290;
    public static final int bg_xp_risk_badge_latest = 0x7f080291;
    /**
     * Five setting-color entries, 0x292 to 0x296. The down chip at 0x292 and the up chip at 0x296
     * sit at opposite ends of the slice.
     */
    public static final int bg_xp_setting_color_down_chip = 0x7f080292;
    public static final int bg_xp_setting_color_selected = 0x7f080293;
    public static final int bg_xp_setting_color_sheet = 0x7f080294;
    public static final int bg_xp_setting_color_unselected = 0x7f080295;
    public static final int bg_xp_setting_color_up_chip = 0x7f080296;
    public static final int bg_xp_share_poster_bottom = 0x7f080297;
    public static final int bg_xp_share_poster_perpetual = 0x7f080298;
    public static final int bg_xp_sheet_top_16 = 0x7f080299;
    /**
     * Four site-message entries, 0x29a to 0x29d (666 to 669).
     */
    public static final int bg_xp_site_message_card = 0x7f08029a;
    public static final int bg_xp_site_message_icon = 0x7f08029b;
    public static final int bg_xp_site_message_unread_badge = 0x7f08029c;
    public static final int bg_xp_site_message_unread_dot = 0x7f08029d;
    /**
     * Ten spot entries from 0x29e to 0x2a7. The history status trio at 0x2a2 to 0x2a4 is separate
     * from the earlier spot order-status pair.
     */
    public static final int bg_xp_spot_buy_sell_track = 0x7f08029e;
    public static final int bg_xp_spot_cancel_all = 0x7f08029f;
    public static final int bg_xp_spot_compact_control = 0x7f0802a0;
    public static final int bg_xp_spot_filter_chip = 0x7f0802a1;
    public static final int bg_xp_spot_history_status_cancelled = 0x7f0802a2;
    public static final int bg_xp_spot_history_status_completed = 0x7f0802a3;
    public static final int bg_xp_spot_history_status_partial = 0x7f0802a4;
    public static final int bg_xp_spot_history_subtab_selected = 0x7f0802a5;
    public static final int bg_xp_spot_history_subtab_selector = 0x7f0802a6;
    public static final int bg_xp_spot_order_segment_track = 0x7f0802a7;
    public static final int bg_xp_subaccount_type = 0x7f0802a8;
    /**
     * Thirteen trade entries from 0x2a9 to 0x2b5. buy_selected is 0x2ac and sell_selected is
     * 0x2b3.
     */
    public static final int bg_xp_trade_brand_button = 0x7f0802a9;
    public static final int bg_xp_trade_brand_outline = 0x7f0802aa;
    public static final int bg_xp_trade_brand_soft = 0x7f0802ab;
    public static final int bg_xp_trade_buy_selected = 0x7f0802ac;
    public static final int bg_xp_trade_filter_bar = 0x7f0802ad;
    public static final int bg_xp_trade_filter_outline = 0x7f0802ae;
    public static final int bg_xp_trade_input = 0x7f0802af;
    public static final int bg_xp_trade_outline_button = 0x7f0802b0;
    public static final int bg_xp_trade_popup = 0x7f0802b1;
    public static final int bg_xp_trade_publish_panel = 0x7f0802b2;
    public static final int bg_xp_trade_sell_selected = 0x7f0802b3;
    public static final int bg_xp_trade_sheet = 0x7f0802b4;
    public static final int bg_xp_trade_status_neutral = 0x7f0802b5;
    /**
     * Eight trial entries, 0x2b6 to 0x2bd. The green and red segment names are two apart (0x2ba
     * and 0x2bc) with the panel name between them.
     */
    public static final int bg_xp_trial_brand_label = 0x7f0802b6;
    public static final int bg_xp_trial_close_input = 0x7f0802b7;
    public static final int bg_xp_trial_modal_label = 0x7f0802b8;
    public static final int bg_xp_trial_primary_button = 0x7f0802b9;
    public static final int bg_xp_trial_segment_green = 0x7f0802ba;
    public static final int bg_xp_trial_segment_panel = 0x7f0802bb;
    public static final int bg_xp_trial_segment_red = 0x7f0802bc;
    public static final int bg_xp_trial_warning = 0x7f0802bd;
    public static final int bg_xp_two_verify_input = 0x7f0802be;
    /**
     * Last bg_ entry, 0x2bf (703). 703 minus 95 plus one gives the 609 entries in the run.
     */
    public static final int bg_xp_upload_card_8 = 0x7f0802bf;
    /**
     * Continues at 0x2c0 (704). Lower-case names across prefixes keep one global order, so the
     * numbering never restarts per prefix.
     */
    public static final int bga_baseadapter_divider_shape = 0x7f0802c0;
    public static final int bga_baseadapter_white_gray = 0x7f0802c1;
    public static final int black_background = 0x7f0802c2;
    public static final int blue_checkbox_bgcolor = 0x7f0802c3;
    public static final int blue_noise = 0x7f0802c4;
    public static final int book_item_press_green_style = 0x7f0802c5;
    public static final int book_item_press_red_style = 0x7f0802c6;
    /**
     * The two footer-loading entries are 0x2c7 and 0x2c8.
     */
    public static final int brvah_sample_footer_loading = 0x7f0802c7;
    public static final int brvah_sample_footer_loading_progress = 0x7f0802c8;
    /**
     * The btn_ run covers 55 entries, 0x2c9 to 0x2ff (713 to 767).
     */
    public static final int btn_attachment = 0x7f0802c9;
    public static final int btn_attachment_night = 0x7f0802ca;
    public static final int btn_bg_blue_6_corner = 0x7f0802cb;
    public static final int btn_bg_selector = 0x7f0802cc;
    public static final int btn_bg_selector_night = 0x7f0802cd;
    public static final int btn_bg_wathet = 0x7f0802ce;
    public static final int btn_blue_corner_19dp = 0x7f0802cf;
    public static final int btn_blue_corner_4dp = 0x7f0802d0;
    public static final int btn_check_style = 0x7f0802d1;
    /**
     * Four checkbox state and transition entries, 0x2d2 to 0x2d5. Each state and each transition
     * has its own ID.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0802d2;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0802d3;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0802d4;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0802d5;
    /**
     * The btn_corner names span 23 entries, 0x2d6 to 0x2ec.
     */
    public static final int btn_corner = 0x7f0802d6;
    /**
     * btn_corner100 is 0x2d7 but btn_corner100_night is 0x2dc, five steps later, with the blue and
     * gray variants and their night forms in between.
     */
    public static final int btn_corner100 = 0x7f0802d7;
    public static final int btn_corner100_blue = 0x7f0802d8;
    public static final int btn_corner100_blue_night = 0x7f0802d9;
    public static final int btn_corner100_gray = 0x7f0802da;
    public static final int btn_corner100_gray_night = 0x7f0802db;
    public static final int btn_corner100_night = 0x7f0802dc;
    /**
     * btn_corner24 is 0x2dd and its night form is 0x2e2, also five apart, for the same reason as
     * the corner100 group.
     */
    public static final int btn_corner24 = 0x7f0802dd;
    public static final int btn_corner24_blue = 0x7f0802de;
    public static final int btn_corner24_blue_night = 0x7f0802df;
    public static final int btn_corner24_gray = 0x7f0802e0;
    public static final int btn_corner24_gray_night = 0x7f0802e1;
    public static final int btn_corner24_night = 0x7f0802e2;
    public static final int btn_corner_alpha_bg_circle = 0x7f0802e3;
    public static final int btn_corner_blue = 0x7f0802e4;
    public static final int btn_corner_blue_circle = 0x7f0802e5;
    public static final int btn_corner_blue_night = 0x7f0802e6;
    public static final int btn_corner_circle = 0x7f0802e7;
    public static final int btn_corner_gray = 0x7f0802e8;
    public static final int btn_corner_gray_circle = 0x7f0802e9;
    public static final int btn_corner_gray_night = 0x7f0802ea;
    public static final int btn_corner_night = 0x7f0802eb;
    public static final int btn_corner_orange = 0x7f0802ec;
    public static final int btn_disabled_gray = 0x7f0802ed;
    public static final int btn_disabled_gray_night = 0x7f0802ee;
    public static final int btn_filter_style = 0x7f0802ef;
    public static final int btn_filter_style_night = 0x7f0802f0;
    public static final int btn_gray_style = 0x7f0802f1;
    public static final int btn_left_selector = 0x7f0802f2;
    public static final int btn_otc_order_bg = 0x7f0802f3;
    public static final int btn_pressed_left = 0x7f0802f4;
    public static final int btn_pressed_right = 0x7f0802f5;
    /**
     * The radio off, on and transition entries take 0x2f6 to 0x2f9.
     */
    public static final int btn_radio_off_mtrl = 0x7f0802f6;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0802f7;
    public static final int btn_radio_on_mtrl = 0x7f0802f8;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0802f9;
    public static final int btn_right_selector = 0x7f0802fa;
    public static final int btn_send = 0x7f0802fb;
    public static final int btn_send_night = 0x7f0802fc;
    public static final int btn_text_color = 0x7f0802fd;
    public static final int btn_white_selector = 0x7f0802fe;
    public static final int btn_white_selector_night = 0x7f0802ff;
    /**
     * card is 0x300 (768), the first value whose low half reaches 0x300; nothing special happens
     * at that boundary.
     */
    public static final int card = 0x7f080300;
    /**
     * Eight checkbox entries, 0x301 to 0x308. style2 and style2_night are adjacent at 0x306 and
     * 0x307, but checkbox_style at 0x305 and its night form at 0x308 are three apart.
     */
    public static final int checkbox_circle_style = 0x7f080301;
    public static final int checkbox_square_spaced_style = 0x7f080302;
    public static final int checkbox_square_style = 0x7f080303;
    public static final int checkbox_square_style_night = 0x7f080304;
    public static final int checkbox_style = 0x7f080305;
    public static final int checkbox_style2 = 0x7f080306;
    public static final int checkbox_style2_night = 0x7f080307;
    public static final int checkbox_style_night = 0x7f080308;
    /**
     * Eleven circle entries from 0x309 to 0x313. The three-letter parts of the names are only
     * names; the IDs follow list order.
     */
    public static final int circle_btc_bg = 0x7f080309;
    public static final int circle_button_bg = 0x7f08030a;
    public static final int circle_cny_bg = 0x7f08030b;
    public static final int circle_eth_bg = 0x7f08030c;
    public static final int circle_eur_bg = 0x7f08030d;
    public static final int circle_jpy_bg = 0x7f08030e;
    public static final int circle_khr_bg = 0x7f08030f;
    public static final int circle_krw_bg = 0x7f080310;
    public static final int circle_usd_bg = 0x7f080311;
    public static final int circle_usdt_bg = 0x7f080312;
    public static final int circle_xp_token_placeholder = 0x7f080313;
    public static final int color_cursor = 0x7f080314;
    public static final int com_facebook_close = 0x7f080315;
    public static final int common_full_open_on_phone = 0x7f080316;
    /**
     * Eighteen entries from 0x317 to 0x328 share this long prefix. Focused, normal and background
     * forms are each separate constants.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f080317;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f080318;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f080319;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08031a;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08031b;
    public static final int common_google_signin_btn_icon_light = 0x7f08031c;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f08031d;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f08031e;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08031f;
    public static final int common_google_signin_btn_text_dark = 0x7f080320;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080321;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080322;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080323;
    public static final int common_google_signin_btn_text_disabled = 0x7f080324;
    public static final int common_google_signin_btn_text_light = 0x7f080325;
    public static final int common_google_signin_btn_text_light_focused = 0x7f080326;
    public static final int common_google_signin_btn_text_light_normal = 0x7f080327;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f080328;
    /**
     * 0x329 (809). Single entries resume after the shared-prefix group.
     */
    public static final int coupon_progress_bar_style = 0x7f080329;
    public static final int cursor_color = 0x7f08032a;
    public static final int cursor_color_night = 0x7f08032b;
    public static final int custom_socialize_copyurl = 0x7f08032c;
    public static final int dash_line_blue = 0x7f08032d;
    /**
     * Five design entries from 0x32e to 0x332. The visibility and visibility_off entries are
     * adjacent.
     */
    public static final int design_fab_background = 0x7f08032e;
    public static final int design_ic_visibility = 0x7f08032f;
    public static final int design_ic_visibility_off = 0x7f080330;
    public static final int design_password_eye = 0x7f080331;
    public static final int design_snackbar_background = 0x7f080332;
    public static final int divider = 0x7f080333;
    public static final int divider_xp_order_center_gap = 0x7f080334;
    /**
     * The four favorite entries, 0x335 to 0x338, interleave as base, big, big_night and night, so
     * base and night are three apart.
     */
    public static final int favorite_selector = 0x7f080335;
    public static final int favorite_selector_big = 0x7f080336;
    public static final int favorite_selector_big_night = 0x7f080337;
    public static final int favorite_selector_night = 0x7f080338;
    public static final int googleg_disabled_color_18 = 0x7f080339;
    public static final int googleg_standard_color_18 = 0x7f08033a;
    public static final int gray_circle_bg = 0x7f08033b;
    public static final int gray_radius = 0x7f08033c;
    public static final int gray_square_circle_bg_white_stroke = 0x7f08033d;
    public static final int green_select = 0x7f08033e;
    /**
     * The ic_ run is the second largest: 131 entries from 0x33f (831) to 0x3c1 (961).
     */
    public static final int ic_action_close = 0x7f08033f;
    public static final int ic_ad_manger = 0x7f080340;
    public static final int ic_announcement_empty = 0x7f080341;
    public static final int ic_appeal_review = 0x7f080342;
    public static final int ic_arrow_down = 0x7f080343;
    public static final int ic_asset_navigabar = 0x7f080344;
    public static final int ic_avatar_home_unlogin = 0x7f080345;
    public static final int ic_balance_flow_type_check = 0x7f080346;
    public static final int ic_call = 0x7f080347;
    /**
     * The checked and unchecked circle icons are 0x348 and 0x349.
     */
    public static final int ic_cb_checked_circle = 0x7f080348;
    public static final int ic_cb_unchecked_circle = 0x7f080349;
    public static final int ic_clock_black_24dp = 0x7f08034a;
    public static final int ic_collected = 0x7f08034b;
    public static final int ic_collection = 0x7f08034c;
    public static final int ic_copy = 0x7f08034d;
    public static final int ic_copy2 = 0x7f08034e;
    public static final int ic_copy_detial_order = 0x7f08034f;
    public static final int ic_copy_trade_followers = 0x7f080350;
    public static final int ic_copy_trade_metric_info = 0x7f080351;
    public static final int ic_curved_bottom_bar = 0x7f080352;
    /**
     * The delete-optional icon and its selected form are 0x353 and 0x354.
     */
    public static final int ic_delete_optional = 0x7f080353;
    public static final int ic_delete_optional_selected = 0x7f080354;
    public static final int ic_delete_w = 0x7f080355;
    public static final int ic_edit = 0x7f080356;
    public static final int ic_edit_optional_mark = 0x7f080357;
    public static final int ic_expand_less = 0x7f080358;
    public static final int ic_expand_more = 0x7f080359;
    public static final int ic_explorer = 0x7f08035a;
    public static final int ic_filter_balance = 0x7f08035b;
    public static final int ic_filter_buy = 0x7f08035c;
    public static final int ic_filter_sell = 0x7f08035d;
    /**
     * The fingerprint error and success icons are 0x35e and 0x35f.
     */
    public static final int ic_fingerprint_error = 0x7f08035e;
    public static final int ic_fingerprint_success = 0x7f08035f;
    public static final int ic_futures_navigabar = 0x7f080360;
    public static final int ic_historical_orders = 0x7f080361;
    public static final int ic_home_navigabar = 0x7f080362;
    public static final int ic_hot_home = 0x7f080363;
    public static final int ic_ie_kline_share_logo = 0x7f080364;
    public static final int ic_ie_kline_watermark = 0x7f080365;
    /**
     * Sixteen ic_inner entries from 0x366 to 0x375.
     */
    public static final int ic_inner_arrow_down = 0x7f080366;
    public static final int ic_inner_arrow_enter = 0x7f080367;
    public static final int ic_inner_c2c = 0x7f080368;
    public static final int ic_inner_frequent_enter = 0x7f080369;
    public static final int ic_inner_fund_eye = 0x7f08036a;
    public static final int ic_inner_fund_eye_selector = 0x7f08036b;
    public static final int ic_inner_result_failed = 0x7f08036c;
    public static final int ic_inner_result_success = 0x7f08036d;
    public static final int ic_inner_transfer_record = 0x7f08036e;
    public static final int ic_inner_transfer_xp = 0x7f08036f;
    public static final int ic_inner_verify_email = 0x7f080370;
    public static final int ic_inner_verify_failed_toast = 0x7f080371;
    public static final int ic_inner_verify_google = 0x7f080372;
    public static final int ic_inner_verify_phone = 0x7f080373;
    public static final int ic_inner_warning = 0x7f080374;
    public static final int ic_inner_withdraw_chain = 0x7f080375;
    public static final int ic_keyboard_black_24dp = 0x7f080376;
    /**
     * Eleven ic_kline entries, 0x377 to 0x381. The plus and minus icons each have their own
     * disabled ID one step after them.
     */
    public static final int ic_kline_full = 0x7f080377;
    public static final int ic_kline_indicator_back = 0x7f080378;
    public static final int ic_kline_indicator_chevron = 0x7f080379;
    public static final int ic_kline_indicator_minus = 0x7f08037a;
    public static final int ic_kline_indicator_minus_disabled = 0x7f08037b;
    public static final int ic_kline_indicator_plus = 0x7f08037c;
    public static final int ic_kline_indicator_plus_disabled = 0x7f08037d;
    public static final int ic_kline_indicator_selected = 0x7f08037e;
    public static final int ic_kline_indicator_unselected = 0x7f08037f;
    public static final int ic_kline_landscape_close = 0x7f080380;
    public static final int ic_kline_share = 0x7f080381;
    public static final int ic_kyc_radio_selected_xp = 0x7f080382;
    public static final int ic_launcher_background = 0x7f080383;
    public static final int ic_launcher_new_background = 0x7f080384;
    /**
     * The chip and checked icons at 0x385 to 0x38c are separate constants even where their names
     * differ by only one prefix.
     */
    public static final int ic_m3_chip_check = 0x7f080385;
    public static final int ic_m3_chip_checked_circle = 0x7f080386;
    public static final int ic_m3_chip_close = 0x7f080387;
    /**
     * The unselected market navigation icon is 0x388 and its selected form is 0x39f, 23 apart.
     */
    public static final int ic_market_navigabar = 0x7f080388;
    public static final int ic_mtrl_checked_circle = 0x7f080389;
    public static final int ic_mtrl_chip_checked_black = 0x7f08038a;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08038b;
    public static final int ic_mtrl_chip_close_circle = 0x7f08038c;
    public static final int ic_note = 0x7f08038d;
    public static final int ic_otc_fiat_check = 0x7f08038e;
    public static final int ic_otc_order = 0x7f08038f;
    public static final int ic_otc_payment = 0x7f080390;
    public static final int ic_otc_setting = 0x7f080391;
    public static final int ic_photo_im = 0x7f080392;
    public static final int ic_qrcode_delete = 0x7f080393;
    public static final int ic_quiz_result_complete = 0x7f080394;
    public static final int ic_recharge_empty = 0x7f080395;
    public static final int ic_recharge_load_failed = 0x7f080396;
    public static final int ic_recharge_switch_network = 0x7f080397;
    public static final int ic_recharge_timeout = 0x7f080398;
    public static final int ic_reset = 0x7f080399;
    public static final int ic_search_home = 0x7f08039a;
    public static final int ic_search_market = 0x7f08039b;
    /**
     * The four selected navigation icons are 0x39c to 0x39f. Their unselected partners are
     * scattered through the ic_ run, so no offset links the two sets.
     */
    public static final int ic_selected_asset_navigabar = 0x7f08039c;
    public static final int ic_selected_futures_navigabar = 0x7f08039d;
    public static final int ic_selected_home_navigabar = 0x7f08039e;
    public static final int ic_selected_market_navigabar = 0x7f08039f;
    public static final int ic_share_more = 0x7f0803a0;
    public static final int ic_share_save = 0x7f0803a1;
    public static final int ic_svg_icon_help = 0x7f0803a2;
    /**
     * 0x3a3 and 0x3a4 are the two tabbar entries inside the ic_ run; the xp_tabbar group later is
     * separate.
     */
    public static final int ic_tabbar_asset_selected_xp = 0x7f0803a3;
    public static final int ic_tabbar_bg_xp = 0x7f0803a4;
    public static final int ic_toast_fail = 0x7f0803a5;
    public static final int ic_toast_success = 0x7f0803a6;
    public static final int ic_token_explorer = 0x7f0803a7;
    public static final int ic_token_website = 0x7f0803a8;
    public static final int ic_token_whitepaper = 0x7f0803a9;
    public static final int ic_trade_navigabar = 0x7f0803aa;
    public static final int ic_up_qrcode = 0x7f0803ab;
    public static final int ic_warning = 0x7f0803ac;
    public static final int ic_website = 0x7f0803ad;
    public static final int ic_whitepaper = 0x7f0803ae;
    /**
     * The ic_xp sub-slice has 19 entries from 0x3af to 0x3c1 and closes the ic_ run.
     */
    public static final int ic_xp_assets_arrow_right = 0x7f0803af;
    public static final int ic_xp_assets_block_explorer = 0x7f0803b0;
    public static final int ic_xp_assets_copy = 0x7f0803b1;
    public static final int ic_xp_assets_status_failed = 0x7f0803b2;
    public static final int ic_xp_assets_status_processing = 0x7f0803b3;
    public static final int ic_xp_assets_status_success = 0x7f0803b4;
    public static final int ic_xp_auth_back = 0x7f0803b5;
    public static final int ic_xp_logo1 = 0x7f0803b6;
    public static final int ic_xp_otc_appeal_dropdown = 0x7f0803b7;
    public static final int ic_xp_otc_chat_image = 0x7f0803b8;
    public static final int ic_xp_otc_chat_image_figma = 0x7f0803b9;
    public static final int ic_xp_otc_proof_delete = 0x7f0803ba;
    public static final int ic_xp_otc_proof_upload = 0x7f0803bb;
    public static final int ic_xp_otc_qr_save = 0x7f0803bc;
    public static final int ic_xp_otc_sell_bank_copy = 0x7f0803bd;
    public static final int ic_xp_setting_new_badge = 0x7f0803be;
    public static final int ic_xp_site_message_copy = 0x7f0803bf;
    public static final int ic_xp_spot_filter_arrow = 0x7f0803c0;
    public static final int ic_xp_spot_kline = 0x7f0803c1;
    /**
     * The seven icon_tab names take 0x3c2 to 0x3c8. home and home_dark are adjacent at 0x3c5 and
     * 0x3c6.
     */
    public static final int icon_download_new = 0x7f0803c2;
    public static final int icon_tab_assets = 0x7f0803c3;
    public static final int icon_tab_contract = 0x7f0803c4;
    public static final int icon_tab_home = 0x7f0803c5;
    public static final int icon_tab_home_dark = 0x7f0803c6;
    public static final int icon_tab_market = 0x7f0803c7;
    public static final int icon_tab_trade = 0x7f0803c8;
    /**
     * The three ie entries are 0x3c9 to 0x3cb (969 to 971).
     */
    public static final int ie_contract_share_qr_logo = 0x7f0803c9;
    public static final int ie_splash_logo = 0x7f0803ca;
    public static final int ie_update_header = 0x7f0803cb;
    /**
     * Six input entries from 0x3cc to 0x3d1. input_bg is 0x3cc but input_bg_night is 0x3cf, with
     * the blue pair between them.
     */
    public static final int input_bg = 0x7f0803cc;
    public static final int input_bg_blue = 0x7f0803cd;
    public static final int input_bg_blue_night = 0x7f0803ce;
    public static final int input_bg_night = 0x7f0803cf;
    public static final int input_bg_red = 0x7f0803d0;
    public static final int input_bg_red_night = 0x7f0803d1;
    /**
     * The item_style pair is 0x3d2 and 0x3d3.
     */
    public static final int item_style = 0x7f0803d2;
    public static final int item_style_night = 0x7f0803d3;
    public static final int kline_detail_window_bg = 0x7f0803d4;
    public static final int layer_list_progress_drawable = 0x7f0803d5;
    public static final int line_blue = 0x7f0803d6;
    public static final int line_item = 0x7f0803d7;
    public static final int line_item_night = 0x7f0803d8;
    public static final int load_failed = 0x7f0803d9;
    public static final int loading_waiting = 0x7f0803da;
    public static final int loading_waiting1 = 0x7f0803db;
    /**
     * Eight m3 entries from 0x3dc to 0x3e3.
     */
    public static final int m3_appbar_background = 0x7f0803dc;
    public static final int m3_popupmenu_background_overlay = 0x7f0803dd;
    public static final int m3_radiobutton_ripple = 0x7f0803de;
    public static final int m3_selection_control_ripple = 0x7f0803df;
    public static final int m3_tabs_background = 0x7f0803e0;
    public static final int m3_tabs_line_indicator = 0x7f0803e1;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0803e2;
    public static final int m3_tabs_transparent_background = 0x7f0803e3;
    /**
     * Twenty-one main_tab entries from 0x3e4 to 0x3f8. Where a tab has base, night and selector
     * forms, they sit in that order, as in asset at 0x3e6, 0x3e7 and 0x3e8.
     */
    public static final int main_tab_account = 0x7f0803e4;
    public static final int main_tab_account_night = 0x7f0803e5;
    public static final int main_tab_asset = 0x7f0803e6;
    public static final int main_tab_asset_night = 0x7f0803e7;
    public static final int main_tab_asset_selector = 0x7f0803e8;
    public static final int main_tab_contract = 0x7f0803e9;
    public static final int main_tab_contract_night = 0x7f0803ea;
    public static final int main_tab_contract_selector = 0x7f0803eb;
    public static final int main_tab_discovery = 0x7f0803ec;
    public static final int main_tab_discovery_night = 0x7f0803ed;
    public static final int main_tab_finance = 0x7f0803ee;
    public static final int main_tab_guild = 0x7f0803ef;
    public static final int main_tab_home = 0x7f0803f0;
    public static final int main_tab_home_night = 0x7f0803f1;
    public static final int main_tab_home_selector = 0x7f0803f2;
    public static final int main_tab_market = 0x7f0803f3;
    public static final int main_tab_market_night = 0x7f0803f4;
    public static final int main_tab_market_selector = 0x7f0803f5;
    public static final int main_tab_trade = 0x7f0803f6;
    public static final int main_tab_trade_night = 0x7f0803f7;
    public static final int main_tab_trade_selector = 0x7f0803f8;
    /**
     * Ten material entries from 0x3f9 to 0x402.
     */
    public static final int material_cursor_drawable = 0x7f0803f9;
    public static final int material_ic_calendar_black_24dp = 0x7f0803fa;
    public static final int material_ic_clear_black_24dp = 0x7f0803fb;
    public static final int material_ic_edit_black_24dp = 0x7f0803fc;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0803fd;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0803fe;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0803ff;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080400;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080401;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080402;
    /**
     * Ten mtrl entries from 0x403 to 0x40c.
     */
    public static final int mtrl_dialog_background = 0x7f080403;
    public static final int mtrl_dropdown_arrow = 0x7f080404;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080405;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080406;
    public static final int mtrl_ic_cancel = 0x7f080407;
    public static final int mtrl_ic_error = 0x7f080408;
    public static final int mtrl_navigation_bar_item_background = 0x7f080409;
    public static final int mtrl_popupmenu_background = 0x7f08040a;
    public static final int mtrl_popupmenu_background_overlay = 0x7f08040b;
    public static final int mtrl_tabs_default_indicator = 0x7f08040c;
    public static final int navigation_empty_icon = 0x7f08040d;
    public static final int no_banner = 0x7f08040e;
    /**
     * Twelve notification entries, 0x40f to 0x41a.
     */
    public static final int notification_action_background = 0x7f08040f;
    public static final int notification_bg = 0x7f080410;
    public static final int notification_bg_low = 0x7f080411;
    public static final int notification_bg_low_normal = 0x7f080412;
    public static final int notification_bg_low_pressed = 0x7f080413;
    public static final int notification_bg_normal = 0x7f080414;
    public static final int notification_bg_normal_pressed = 0x7f080415;
    public static final int notification_icon_background = 0x7f080416;
    public static final int notification_template_icon_bg = 0x7f080417;
    public static final int notification_template_icon_low_bg = 0x7f080418;
    public static final int notification_tile_bg = 0x7f080419;
    public static final int notify_panel_notification_icon_bg = 0x7f08041a;
    public static final int otc_avator_bg = 0x7f08041b;
    public static final int otc_btn_filter_style = 0x7f08041c;
    /**
     * The page dot and its checked form are 0x41d and 0x41e.
     */
    public static final int page_dot = 0x7f08041d;
    public static final int page_dot_checked = 0x7f08041e;
    public static final int popup_menu_item_selector = 0x7f08041f;
    /**
     * Ten progress entries from 0x420 to 0x429. Left and right, green and red combinations each
     * get one ID.
     */
    public static final int progress_bar_states = 0x7f080420;
    public static final int progress_buy_style = 0x7f080421;
    public static final int progress_buy_style_night = 0x7f080422;
    public static final int progress_copy_trade_slider = 0x7f080423;
    public static final int progress_left_green_style = 0x7f080424;
    public static final int progress_left_red_style = 0x7f080425;
    public static final int progress_right_green_style = 0x7f080426;
    public static final int progress_right_red_style = 0x7f080427;
    public static final int progress_style = 0x7f080428;
    public static final int progress_style_night = 0x7f080429;
    public static final int radio_check_style = 0x7f08042a;
    public static final int red_select = 0x7f08042b;
    public static final int refresh_dashboard = 0x7f08042c;
    public static final int refresh_progress_puzzle = 0x7f08042d;
    public static final int search_history_item_bg = 0x7f08042e;
    /**
     * Eight selector entries from 0x42f to 0x436.
     */
    public static final int selector_btn_red = 0x7f08042f;
    public static final int selector_button = 0x7f080430;
    public static final int selector_copy_trade_tab_leader_dashboard = 0x7f080431;
    public static final int selector_copy_trade_tab_leader_trade = 0x7f080432;
    public static final int selector_copy_trade_tab_my = 0x7f080433;
    public static final int selector_copy_trade_tab_square = 0x7f080434;
    public static final int selector_copy_trade_tab_square_two = 0x7f080435;
    public static final int selector_pickerview_btn = 0x7f080436;
    /**
     * Fifteen shape entries from 0x437 to 0x445.
     */
    public static final int shape_ck_indicator = 0x7f080437;
    public static final int shape_cursor = 0x7f080438;
    public static final int shape_dialog = 0x7f080439;
    public static final int shape_dialog_night = 0x7f08043a;
    public static final int shape_index = 0x7f08043b;
    public static final int shape_index_night = 0x7f08043c;
    public static final int shape_indicator = 0x7f08043d;
    public static final int shape_indicator_bg = 0x7f08043e;
    public static final int shape_kline_bg = 0x7f08043f;
    public static final int shape_progressbar_bg = 0x7f080440;
    public static final int shape_progressbar_outer_bg = 0x7f080441;
    public static final int shape_progressbar_progress = 0x7f080442;
    public static final int shape_white_6_corner = 0x7f080443;
    public static final int shape_white_6_corner_night = 0x7f080444;
    public static final int shape_withdraw_input_bg = 0x7f080445;
    /**
     * Six skin entries, 0x446 to 0x44b.
     */
    public static final int skin_btn_check = 0x7f080446;
    public static final int skin_btn_check_box = 0x7f080447;
    public static final int skin_btn_check_box_outline_blank = 0x7f080448;
    public static final int skin_btn_radio = 0x7f080449;
    public static final int skin_btn_radio_checked = 0x7f08044a;
    public static final int skin_btn_radio_unchecked = 0x7f08044b;
    /**
     * The sort button pair is 0x44c and 0x44d.
     */
    public static final int sort_btn_bg = 0x7f08044c;
    public static final int sort_btn_press_bg = 0x7f08044d;
    public static final int space_xp_kyc_occupation_option = 0x7f08044e;
    public static final int space_xp_quiz_option = 0x7f08044f;
    /**
     * The splash pair is 0x450 and 0x451. The dark entry is a separate constant, chosen only by
     * whoever passes it.
     */
    public static final int splash_bg = 0x7f080450;
    public static final int splash_bg_dark = 0x7f080451;
    public static final int tab_background_selector = 0x7f080452;
    public static final int tab_line = 0x7f080453;
    /**
     * The two test entries are 0x454 and 0x455. Being constants, they occupy no space unless
     * referenced.
     */
    public static final int test_custom_background = 0x7f080454;
    public static final int test_level_drawable = 0x7f080455;
    public static final int thumb_copy_trade_slider = 0x7f080456;
    public static final int title_back_btn = 0x7f080457;
    public static final int title_back_btn_night = 0x7f080458;
    public static final int toast_corner_dark = 0x7f080459;
    /**
     * The dark and light tooltip frames are adjacent at 0x45a and 0x45b.
     */
    public static final int tooltip_frame_dark = 0x7f08045a;
    public static final int tooltip_frame_light = 0x7f08045b;
    public static final int trans_select = 0x7f08045c;
    /**
     * Twenty-four entries from here to 0x474 share one prefix. The wechat and wxcircle names each
     * have a 1-suffixed second ID right after them.
     */
    public static final int umeng_socialize_back_icon = 0x7f08045d;
    public static final int umeng_socialize_btn_bg = 0x7f08045e;
    public static final int umeng_socialize_copy = 0x7f08045f;
    public static final int umeng_socialize_copyurl = 0x7f080460;
    public static final int umeng_socialize_delete = 0x7f080461;
    public static final int umeng_socialize_edit_bg = 0x7f080462;
    public static final int umeng_socialize_facebook = 0x7f080463;
    public static final int umeng_socialize_fav = 0x7f080464;
    public static final int umeng_socialize_fbmessage = 0x7f080465;
    public static final int umeng_socialize_instagram = 0x7f080466;
    public static final int umeng_socialize_line = 0x7f080467;
    public static final int umeng_socialize_linkedin = 0x7f080468;
    public static final int umeng_socialize_menu_default = 0x7f080469;
    public static final int umeng_socialize_more = 0x7f08046a;
    public static final int umeng_socialize_share_music = 0x7f08046b;
    public static final int umeng_socialize_share_video = 0x7f08046c;
    public static final int umeng_socialize_share_web = 0x7f08046d;
    public static final int umeng_socialize_sina = 0x7f08046e;
    public static final int umeng_socialize_twitter = 0x7f08046f;
    public static final int umeng_socialize_wechat = 0x7f080470;
    public static final int umeng_socialize_wechat1 = 0x7f080471;
    public static final int umeng_socialize_whatsapp = 0x7f080472;
    public static final int umeng_socialize_wxcircle = 0x7f080473;
    public static final int umeng_socialize_wxcircle1 = 0x7f080474;
    /**
     * The asc, default and desc sort icons are 0x475, 0x476 and 0x477. A three-state sort toggle
     * can map its states to these constants, but only by name, since their order follows spelling.
     */
    public static final int up_and_down_asc = 0x7f080475;
    public static final int up_and_down_default = 0x7f080476;
    public static final int up_and_down_desc = 0x7f080477;
    public static final int update_dialog_bg = 0x7f080478;
    public static final int web_progress_bar_states = 0x7f080479;
    public static final int white_radius = 0x7f08047a;
    /**
     * The xp_ run (not counting bg_xp) holds 246 entries, from 0x47b (1147) to 0x570 (1392).
     */
    public static final int xp_asset_detail_trade = 0x7f08047b;
    public static final int xp_asset_icon_eye_off = 0x7f08047c;
    public static final int xp_assets_contract_history_order = 0x7f08047d;
    public static final int xp_assets_history_order = 0x7f08047e;
    public static final int xp_broker_machine = 0x7f08047f;
    /**
     * Four checkbox entries, 0x480 to 0x483. The checked and unchecked spaced forms each follow
     * their plain form.
     */
    public static final int xp_checkbox_checked = 0x7f080480;
    public static final int xp_checkbox_checked_spaced = 0x7f080481;
    public static final int xp_checkbox_unchecked = 0x7f080482;
    public static final int xp_checkbox_unchecked_spaced = 0x7f080483;
    public static final int xp_common_eye_selector = 0x7f080484;
    /**
     * Eleven common icon entries from 0x485 to 0x48f. eye, eye_off and eye_off_bitmap are three
     * distinct IDs.
     */
    public static final int xp_common_icon_arrow_right = 0x7f080485;
    public static final int xp_common_icon_back = 0x7f080486;
    public static final int xp_common_icon_clear = 0x7f080487;
    public static final int xp_common_icon_delete = 0x7f080488;
    public static final int xp_common_icon_dropdown = 0x7f080489;
    public static final int xp_common_icon_dropup = 0x7f08048a;
    public static final int xp_common_icon_eye = 0x7f08048b;
    public static final int xp_common_icon_eye_off = 0x7f08048c;
    public static final int xp_common_icon_eye_off_bitmap = 0x7f08048d;
    public static final int xp_common_icon_prompt_info = 0x7f08048e;
    public static final int xp_common_icon_prompt_warning = 0x7f08048f;
    /**
     * Eighteen contract entries from 0x490 to 0x4a1.
     */
    public static final int xp_contract_depth_precision_bg = 0x7f080490;
    public static final int xp_contract_filter_balance = 0x7f080491;
    public static final int xp_contract_history = 0x7f080492;
    /**
     * The lever steps are 0x493 to 0x495 and the order steps 0x496 to 0x498, each in active,
     * current, inactive order. The spot order steps use the same pattern at 0x551 to 0x553.
     */
    public static final int xp_contract_lever_step_active = 0x7f080493;
    public static final int xp_contract_lever_step_current = 0x7f080494;
    public static final int xp_contract_lever_step_inactive = 0x7f080495;
    public static final int xp_contract_order_step_active = 0x7f080496;
    public static final int xp_contract_order_step_current = 0x7f080497;
    public static final int xp_contract_order_step_inactive = 0x7f080498;
    public static final int xp_contract_order_type_arrow_figma = 0x7f080499;
    public static final int xp_contract_position_share = 0x7f08049a;
    public static final int xp_contract_select_check = 0x7f08049b;
    public static final int xp_contract_share_brand = 0x7f08049c;
    public static final int xp_contract_share_brand_icon = 0x7f08049d;
    public static final int xp_contract_step_current = 0x7f08049e;
    public static final int xp_contract_step_inactive = 0x7f08049f;
    public static final int xp_contract_stop_profit_loss_note = 0x7f0804a0;
    public static final int xp_contract_transfer = 0x7f0804a1;
    /**
     * Forty-one copy-trade entries from 0x4a2 to 0x4ca (1186 to 1226).
     */
    public static final int xp_copy_trade_account_empty = 0x7f0804a2;
    public static final int xp_copy_trade_account_eye = 0x7f0804a3;
    public static final int xp_copy_trade_account_ledger = 0x7f0804a4;
    public static final int xp_copy_trade_apply_warning = 0x7f0804a5;
    public static final int xp_copy_trade_avatar_camera = 0x7f0804a6;
    public static final int xp_copy_trade_avatar_default = 0x7f0804a7;
    public static final int xp_copy_trade_avatar_edit = 0x7f0804a8;
    public static final int xp_copy_trade_avatar_poster = 0x7f0804a9;
    public static final int xp_copy_trade_card_people = 0x7f0804aa;
    public static final int xp_copy_trade_create_success = 0x7f0804ab;
    public static final int xp_copy_trade_detail_note = 0x7f0804ac;
    public static final int xp_copy_trade_exit_info = 0x7f0804ad;
    public static final int xp_copy_trade_exit_warning = 0x7f0804ae;
    public static final int xp_copy_trade_ledger_empty = 0x7f0804af;
    public static final int xp_copy_trade_ledger_funnel = 0x7f0804b0;
    public static final int xp_copy_trade_leverage_check = 0x7f0804b1;
    public static final int xp_copy_trade_leverage_minus = 0x7f0804b2;
    public static final int xp_copy_trade_leverage_plus = 0x7f0804b3;
    /**
     * The navigation icons come in normal and selected pairs from 0x4b4 to 0x4bb. square_two has
     * only a selected entry, at 0x4bc.
     */
    public static final int xp_copy_trade_nav_leader_dashboard_normal = 0x7f0804b4;
    public static final int xp_copy_trade_nav_leader_dashboard_selected = 0x7f0804b5;
    public static final int xp_copy_trade_nav_leader_trade_normal = 0x7f0804b6;
    public static final int xp_copy_trade_nav_leader_trade_selected = 0x7f0804b7;
    public static final int xp_copy_trade_nav_my_normal = 0x7f0804b8;
    public static final int xp_copy_trade_nav_my_selected = 0x7f0804b9;
    public static final int xp_copy_trade_nav_square_normal = 0x7f0804ba;
    public static final int xp_copy_trade_nav_square_selected = 0x7f0804bb;
    public static final int xp_copy_trade_nav_square_two_selected = 0x7f0804bc;
    public static final int xp_copy_trade_order_history = 0x7f0804bd;
    public static final int xp_copy_trade_overview_edit = 0x7f0804be;
    public static final int xp_copy_trade_pair_arrow = 0x7f0804bf;
    public static final int xp_copy_trade_position_margin = 0x7f0804c0;
    public static final int xp_copy_trade_poster_logo = 0x7f0804c1;
    public static final int xp_copy_trade_project_edit = 0x7f0804c2;
    public static final int xp_copy_trade_project_share = 0x7f0804c3;
    public static final int xp_copy_trade_setting_arrow = 0x7f0804c4;
    public static final int xp_copy_trade_setting_transfer = 0x7f0804c5;
    public static final int xp_copy_trade_square_apply_arrow = 0x7f0804c6;
    public static final int xp_copy_trade_square_close = 0x7f0804c7;
    public static final int xp_copy_trade_square_filter = 0x7f0804c8;
    public static final int xp_copy_trade_square_period_arrow = 0x7f0804c9;
    public static final int xp_copy_trade_transfer_switch = 0x7f0804ca;
    public static final int xp_coupon_center_progress_bar_style = 0x7f0804cb;
    public static final int xp_coupon_empty_figma = 0x7f0804cc;
    public static final int xp_deposit_quota_prompt = 0x7f0804cd;
    /**
     * The switch, switch_off and switch_on entries are 0x4ce, 0x4cf and 0x4d0.
     */
    public static final int xp_ds_switch = 0x7f0804ce;
    public static final int xp_ds_switch_off = 0x7f0804cf;
    public static final int xp_ds_switch_on = 0x7f0804d0;
    public static final int xp_futures_filter_funnel = 0x7f0804d1;
    public static final int xp_futures_flow_empty = 0x7f0804d2;
    /**
     * Twenty-five xp_home entries from 0x4d3 to 0x4eb.
     */
    public static final int xp_home_banner_invite = 0x7f0804d3;
    public static final int xp_home_copy_trade_entry = 0x7f0804d4;
    public static final int xp_home_glass_surface = 0x7f0804d5;
    public static final int xp_home_guest_bg = 0x7f0804d6;
    public static final int xp_home_guest_dots = 0x7f0804d7;
    public static final int xp_home_guest_gradient = 0x7f0804d8;
    public static final int xp_home_logged_gradient_asset = 0x7f0804d9;
    public static final int xp_home_nav_notice_real = 0x7f0804da;
    public static final int xp_home_nav_search_real = 0x7f0804db;
    public static final int xp_home_nav_service_real = 0x7f0804dc;
    public static final int xp_home_quick_beginner = 0x7f0804dd;
    public static final int xp_home_quick_c2c = 0x7f0804de;
    /**
     * The _1015 suffix is part of the name. The IDs 0x4df and later step by one like all others.
     */
    public static final int xp_home_quick_c2c_1015 = 0x7f0804df;
    public static final int xp_home_quick_contract = 0x7f0804e0;
    public static final int xp_home_quick_contract_1015 = 0x7f0804e1;
    /**
     * This entry gets 0x4e2 between contract_1015 and coupon, so position in the list, not the
     * spelling, fixes each number.
     */
    public static final int xp_home_quick_zalmevik_1015 = 0x7f0804e2;
    public static final int xp_home_quick_coupon = 0x7f0804e3;
    public static final int xp_home_quick_coupon_1015 = 0x7f0804e4;
    public static final int xp_home_quick_coupon_1015_inner = 0x7f0804e5;
    public static final int xp_home_quick_invite = 0x7f0804e6;
    public static final int xp_home_quick_invite_1015 = 0x7f0804e7;
    public static final int xp_home_quick_invite_1015_inner = 0x7f0804e8;
    public static final int xp_home_quick_spot = 0x7f0804e9;
    public static final int xp_home_quick_spot_1015 = 0x7f0804ea;
    public static final int xp_home_refresh_spinner = 0x7f0804eb;
    /**
     * Seven invite entries from 0x4ec to 0x4f2.
     */
    public static final int xp_invite_dialog_qr_logo = 0x7f0804ec;
    public static final int xp_invite_empty = 0x7f0804ed;
    public static final int xp_invite_gift = 0x7f0804ee;
    public static final int xp_invite_qr = 0x7f0804ef;
    public static final int xp_invite_share_copy_link = 0x7f0804f0;
    public static final int xp_invite_share_more = 0x7f0804f1;
    public static final int xp_invite_share_save = 0x7f0804f2;
    public static final int xp_kline_more_chevron = 0x7f0804f3;
    public static final int xp_kline_share_more = 0x7f0804f4;
    public static final int xp_kline_share_save = 0x7f0804f5;
    /**
     * Seven kyc entries, 0x4f6 to 0x4fc.
     */
    public static final int xp_kyc_failed = 0x7f0804f6;
    public static final int xp_kyc_icon_prompt_brand = 0x7f0804f7;
    public static final int xp_kyc_icon_prompt_red = 0x7f0804f8;
    public static final int xp_kyc_icon_prompt_secondary = 0x7f0804f9;
    public static final int xp_kyc_icon_prompt_yellow = 0x7f0804fa;
    public static final int xp_kyc_reviewing = 0x7f0804fb;
    public static final int xp_kyc_verified_sharp = 0x7f0804fc;
    public static final int xp_loading_spinner = 0x7f0804fd;
    public static final int xp_login_verify_close = 0x7f0804fe;
    public static final int xp_market_edit_checkbox = 0x7f0804ff;
    public static final int xp_market_edit_checkbox_checked = 0x7f080500;
    public static final int xp_market_edit_checkbox_unchecked = 0x7f080501;
    /**
     * Twenty-seven xp_mine entries from 0x502 to 0x51c.
     */
    public static final int xp_mine_avatar_ie = 0x7f080502;
    public static final int xp_mine_copy_trade_entry = 0x7f080503;
    public static final int xp_mine_icon_about_arrow = 0x7f080504;
    public static final int xp_mine_icon_address = 0x7f080505;
    public static final int xp_mine_icon_auth = 0x7f080506;
    public static final int xp_mine_icon_beginner = 0x7f080507;
    public static final int xp_mine_icon_broker = 0x7f080508;
    public static final int xp_mine_icon_copy = 0x7f080509;
    /**
     * 0x50a sits between copy at 0x509 and coupon at 0x50b, again taking the next number in line.
     */
    public static final int xp_mine_icon_zalmevik = 0x7f08050a;
    public static final int xp_mine_icon_coupon = 0x7f08050b;
    public static final int xp_mine_icon_customer = 0x7f08050c;
    public static final int xp_mine_icon_dark = 0x7f08050d;
    public static final int xp_mine_icon_deposit = 0x7f08050e;
    public static final int xp_mine_icon_game = 0x7f08050f;
    public static final int xp_mine_icon_grade = 0x7f080510;
    public static final int xp_mine_icon_help = 0x7f080511;
    public static final int xp_mine_icon_invite = 0x7f080512;
    public static final int xp_mine_icon_invite_reward = 0x7f080513;
    public static final int xp_mine_icon_lottery = 0x7f080514;
    public static final int xp_mine_icon_message = 0x7f080515;
    public static final int xp_mine_icon_order = 0x7f080516;
    public static final int xp_mine_icon_reward_warehouse = 0x7f080517;
    public static final int xp_mine_icon_security = 0x7f080518;
    public static final int xp_mine_icon_settings = 0x7f080519;
    public static final int xp_mine_icon_subscription = 0x7f08051a;
    public static final int xp_mine_icon_transfer = 0x7f08051b;
    public static final int xp_mine_icon_withdraw = 0x7f08051c;
    /**
     * Five my_invitation entries, 0x51d to 0x521.
     */
    public static final int xp_my_invitation_background = 0x7f08051d;
    public static final int xp_my_invitation_background_art = 0x7f08051e;
    public static final int xp_my_invitation_copy = 0x7f08051f;
    public static final int xp_my_invitation_gift = 0x7f080520;
    public static final int xp_my_invitation_qr = 0x7f080521;
    /**
     * Ten nav entries from 0x522 to 0x52b. Each tab's selected ID comes one before its unselected
     * ID.
     */
    public static final int xp_nav_assets_selected = 0x7f080522;
    public static final int xp_nav_assets_unselected = 0x7f080523;
    public static final int xp_nav_contracts_selected = 0x7f080524;
    public static final int xp_nav_contracts_unselected = 0x7f080525;
    public static final int xp_nav_home_selected = 0x7f080526;
    public static final int xp_nav_home_unselected = 0x7f080527;
    public static final int xp_nav_markets_selected = 0x7f080528;
    public static final int xp_nav_markets_unselected = 0x7f080529;
    public static final int xp_nav_trade_selected = 0x7f08052a;
    public static final int xp_nav_trade_unselected = 0x7f08052b;
    public static final int xp_no_press_feedback = 0x7f08052c;
    public static final int xp_no_press_feedback_borderless = 0x7f08052d;
    /**
     * Ten otc entries from 0x52e to 0x537.
     */
    public static final int xp_otc_appeal_review_clock = 0x7f08052e;
    public static final int xp_otc_appeal_review_star_square = 0x7f08052f;
    public static final int xp_otc_appeal_review_star_tall = 0x7f080530;
    public static final int xp_otc_bank_color_bar = 0x7f080531;
    public static final int xp_otc_confirm_eye_selector = 0x7f080532;
    public static final int xp_otc_confirm_icon_eye_off = 0x7f080533;
    public static final int xp_otc_detail_eye_selector = 0x7f080534;
    public static final int xp_otc_filter_dropdown = 0x7f080535;
    public static final int xp_otc_pay_confirm_bank_bar = 0x7f080536;
    public static final int xp_otc_pending_prompt = 0x7f080537;
    /**
     * Five qa entries, 0x538 to 0x53c.
     */
    public static final int xp_qa_close = 0x7f080538;
    public static final int xp_qa_dropdown = 0x7f080539;
    public static final int xp_qa_radio_unselected = 0x7f08053a;
    public static final int xp_qa_radio_wrong = 0x7f08053b;
    public static final int xp_qa_selected_check = 0x7f08053c;
    public static final int xp_recharge_history_order = 0x7f08053d;
    public static final int xp_recharge_record_filter = 0x7f08053e;
    public static final int xp_search_empty_result = 0x7f08053f;
    public static final int xp_security_switch_off = 0x7f080540;
    public static final int xp_setting_icon_red_green = 0x7f080541;
    public static final int xp_settings_notice_info = 0x7f080542;
    public static final int xp_settings_select_checked = 0x7f080543;
    public static final int xp_share_logo = 0x7f080544;
    public static final int xp_site_empty_bell = 0x7f080545;
    public static final int xp_site_mark_all_read = 0x7f080546;
    /**
     * Six site-message icon entries, 0x547 to 0x54c.
     */
    public static final int xp_site_msg_icon_adl = 0x7f080547;
    public static final int xp_site_msg_icon_deposit = 0x7f080548;
    public static final int xp_site_msg_icon_failed = 0x7f080549;
    public static final int xp_site_msg_icon_liq = 0x7f08054a;
    public static final int xp_site_msg_icon_withdraw_pending = 0x7f08054b;
    public static final int xp_site_msg_icon_withdraw_success = 0x7f08054c;
    /**
     * Four splash backgrounds, 0x54d to 0x550. Picking one by locale is up to the caller, since
     * the constants carry no locale.
     */
    public static final int xp_splash_en_bg = 0x7f08054d;
    public static final int xp_splash_km_bg = 0x7f08054e;
    public static final int xp_splash_zh_bg = 0x7f08054f;
    public static final int xp_splash_zh_hk_bg = 0x7f080550;
    public static final int xp_spot_order_step_active = 0x7f080551;
    public static final int xp_spot_order_step_current = 0x7f080552;
    public static final int xp_spot_order_step_inactive = 0x7f080553;
    public static final int xp_spot_quantity_dropdown = 0x7f080554;
    /**
     * Twenty-two tabbar entries from 0x555 to 0x56a. Each tab has normal and selected forms in
     * dark and light, ordered normal_dark, normal_light, selected_dark, selected_light.
     */
    public static final int xp_tabbar_asset_normal_dark = 0x7f080555;
    public static final int xp_tabbar_asset_normal_light = 0x7f080556;
    public static final int xp_tabbar_asset_selected_dark = 0x7f080557;
    public static final int xp_tabbar_asset_selected_light = 0x7f080558;
    public static final int xp_tabbar_contract_normal_dark = 0x7f080559;
    public static final int xp_tabbar_contract_normal_light = 0x7f08055a;
    public static final int xp_tabbar_contract_selected_dark = 0x7f08055b;
    public static final int xp_tabbar_contract_selected_light = 0x7f08055c;
    public static final int xp_tabbar_home_normal_dark = 0x7f08055d;
    public static final int xp_tabbar_home_normal_light = 0x7f08055e;
    public static final int xp_tabbar_home_selected_dark = 0x7f08055f;
    public static final int xp_tabbar_home_selected_light = 0x7f080560;
    public static final int xp_tabbar_market_normal_dark = 0x7f080561;
    public static final int xp_tabbar_market_normal_light = 0x7f080562;
    public static final int xp_tabbar_market_selected_dark = 0x7f080563;
    public static final int xp_tabbar_market_selected_light = 0x7f080564;
    /**
     * The trade tab has two extra center entries at 0x565 and 0x566, so it has six IDs where the
     * other tabs have four.
     */
    public static final int xp_tabbar_trade_center_dark = 0x7f080565;
    public static final int xp_tabbar_trade_center_light = 0x7f080566;
    public static final int xp_tabbar_trade_normal_dark = 0x7f080567;
    public static final int xp_tabbar_trade_normal_light = 0x7f080568;
    public static final int xp_tabbar_trade_selected_dark = 0x7f080569;
    public static final int xp_tabbar_trade_selected_light = 0x7f08056a;
    /**
     * Four token entries, 0x56b to 0x56e.
     */
    public static final int xp_token_eth_figma = 0x7f08056b;
    public static final int xp_token_sol_figma = 0x7f08056c;
    public static final int xp_token_usdc_figma = 0x7f08056d;
    public static final int xp_token_usdt_figma = 0x7f08056e;
    /**
     * 0x56f and 0x570 close the xp_ run; 0x570 is 1392.
     */
    public static final int xp_trial_coupon_background = 0x7f08056f;
    public static final int xp_withdraw_submitted_result = 0x7f080570;
    /**
     * Last entry, 0x571 (1393), as an int 2131232113. From 0x007 to 0x571 is 1386 steps, which
     * matches the 1387 fields exactly, so no two constants share a value.
     */
    public static final int xqrcode_ic_scan_light = 0x7f080571;
}
