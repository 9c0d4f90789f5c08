/*
 * Maps each identifier name to one fixed int, so resources and Java code share a single key per
 * named element. The class holds only static final int fields, with no methods and no mutable
 * state. Each field is a constant variable set from a literal, so javac copies the number into
 * every class that reads it. A changed value therefore reaches those classes only when they are
 * recompiled, and any field can serve as a switch case label. Within each run the values rise by
 * exactly one in the ASCII order of the names, so no two fields share a value.
 */
package io.bhex.app;

public final class R$id {
	//noinspection ResourceType
	public static final int iv_notice = 0x7f0a0582;
	//noinspection ResourceType
	public static final int iv_occupation_selected = 0x7f0a0583;
	//noinspection ResourceType
	public static final int iv_plus = 0x7f0a0584;
	//noinspection ResourceType
	public static final int iv_plus_sign = 0x7f0a0585;
	//noinspection ResourceType
	public static final int iv_purchase_succeed = 0x7f0a0586;
	//noinspection ResourceType
	public static final int iv_qr_code = 0x7f0a0587;
	//noinspection ResourceType
	public static final int iv_qr_logo = 0x7f0a0588;
	//noinspection ResourceType
	public static final int iv_record_status = 0x7f0a0589;
	//noinspection ResourceType
	public static final int iv_red_up = 0x7f0a058a;
	//noinspection ResourceType
	public static final int iv_repay_history = 0x7f0a058b;
	//noinspection ResourceType
	public static final int iv_search_icon = 0x7f0a058c;
	//noinspection ResourceType
	public static final int iv_service = 0x7f0a058d;
	//noinspection ResourceType
	public static final int iv_setting = 0x7f0a058e;
	//noinspection ResourceType
	public static final int iv_spot_icon = 0x7f0a058f;
	//noinspection ResourceType
	public static final int iv_start_interest_date = 0x7f0a0590;
	//noinspection ResourceType
	public static final int iv_status = 0x7f0a0591;
	//noinspection ResourceType
	public static final int iv_status_1 = 0x7f0a0592;
	//noinspection ResourceType
	public static final int iv_status_2 = 0x7f0a0593;
	//noinspection ResourceType
	public static final int iv_status_3 = 0x7f0a0594;
	//noinspection ResourceType
	public static final int iv_status_4 = 0x7f0a0595;
	//noinspection ResourceType
	public static final int iv_tab_icon = 0x7f0a0596;
	//noinspection ResourceType
	public static final int jiage = 0x7f0a0597;
	//noinspection ResourceType
	public static final int jiageTv = 0x7f0a0598;
	//noinspection ResourceType
	public static final int jumpToEnd = 0x7f0a0599;
	//noinspection ResourceType
	public static final int jumpToStart = 0x7f0a059a;
	//noinspection ResourceType
	public static final int junjia = 0x7f0a059b;
	//noinspection ResourceType
	public static final int junjiaTv = 0x7f0a059c;
	//noinspection ResourceType
	public static final int kTab = 0x7f0a059d;
	//noinspection ResourceType
	public static final int k_line_12h = 0x7f0a059e;
	//noinspection ResourceType
	public static final int k_line_1m = 0x7f0a059f;
	//noinspection ResourceType
	public static final int k_line_1month = 0x7f0a05a0;
	//noinspection ResourceType
	public static final int k_line_1w = 0x7f0a05a1;
	//noinspection ResourceType
	public static final int k_line_2h = 0x7f0a05a2;
	//noinspection ResourceType
	public static final int k_line_30m = 0x7f0a05a3;
	//noinspection ResourceType
	public static final int k_line_5m = 0x7f0a05a4;
	//noinspection ResourceType
	public static final int k_line_6h = 0x7f0a05a5;
	//noinspection ResourceType
	public static final int k_line_fenshi = 0x7f0a05a6;
	//noinspection ResourceType
	public static final int kdjText = 0x7f0a05a7;
	//noinspection ResourceType
	public static final int kernel_id_value = 0x7f0a05a8;
	//noinspection ResourceType
	public static final int kline = 0x7f0a05a9;
	//noinspection ResourceType
	public static final int kline_linear = 0x7f0a05aa;
	//noinspection ResourceType
	public static final int kyc_arrow = 0x7f0a05ab;
	//noinspection ResourceType
	public static final int kyc_name = 0x7f0a05ac;
	//noinspection ResourceType
	public static final int kyc_one = 0x7f0a05ad;
	//noinspection ResourceType
	public static final int kyc_one_item = 0x7f0a05ae;
	//noinspection ResourceType
	public static final int kyc_one_tips = 0x7f0a05af;
	//noinspection ResourceType
	public static final int kyc_rela = 0x7f0a05b0;
	//noinspection ResourceType
	public static final int kyc_req1 = 0x7f0a05b1;
	//noinspection ResourceType
	public static final int kyc_req2 = 0x7f0a05b2;
	//noinspection ResourceType
	public static final int kyc_three = 0x7f0a05b3;
	//noinspection ResourceType
	public static final int kyc_three_item = 0x7f0a05b4;
	//noinspection ResourceType
	public static final int kyc_three_tips = 0x7f0a05b5;
	//noinspection ResourceType
	public static final int kyc_tips = 0x7f0a05b6;
	//noinspection ResourceType
	public static final int kyc_tips_title = 0x7f0a05b7;
	//noinspection ResourceType
	public static final int kyc_two = 0x7f0a05b8;
	//noinspection ResourceType
	public static final int kyc_two_item = 0x7f0a05b9;
	//noinspection ResourceType
	public static final int kyc_two_tips = 0x7f0a05ba;
	//noinspection ResourceType
	public static final int kyc_userinfo = 0x7f0a05bb;
	//noinspection ResourceType
	public static final int kyc_userinfo_card = 0x7f0a05bc;
	//noinspection ResourceType
	public static final int kyc_verified_account = 0x7f0a05bd;
	//noinspection ResourceType
	public static final int kyc_verified_card = 0x7f0a05be;
	//noinspection ResourceType
	public static final int kyc_verified_name = 0x7f0a05bf;
	//noinspection ResourceType
	public static final int kyc_verified_uid = 0x7f0a05c0;
	//noinspection ResourceType
	public static final int label_amount = 0x7f0a05c1;
	//noinspection ResourceType
	public static final int label_quantity = 0x7f0a05c2;
	//noinspection ResourceType
	public static final int labeled = 0x7f0a05c3;
	//noinspection ResourceType
	public static final int land_perpetual_tag = 0x7f0a05c4;
	//noinspection ResourceType
	public static final int land_primary_market_data = 0x7f0a05c5;
	//noinspection ResourceType
	public static final int lastest_keep = 0x7f0a05c6;
	//noinspection ResourceType
	public static final int lastest_start = 0x7f0a05c7;
	//noinspection ResourceType
	public static final int latestPrice = 0x7f0a05c8;
	//noinspection ResourceType
	public static final int latestPrice2 = 0x7f0a05c9;
	//noinspection ResourceType
	public static final int latest_header = 0x7f0a05ca;
	//noinspection ResourceType
	public static final int launch_bg = 0x7f0a05cb;
	//noinspection ResourceType
	public static final int launch_product_query = 0x7f0a05cc;
	//noinspection ResourceType
	public static final int layDown = 0x7f0a05cd;
	//noinspection ResourceType
	public static final int layout = 0x7f0a05ce;
	//noinspection ResourceType
	public static final int layoutApplyBlockCount = 0x7f0a05cf;
	//noinspection ResourceType
	public static final int layoutAvailableBalance = 0x7f0a05d0;
	//noinspection ResourceType
	public static final int layoutBookFilter = 0x7f0a05d1;
	//noinspection ResourceType
	public static final int layoutBookHeader = 0x7f0a05d2;
	//noinspection ResourceType
	public static final int layoutBookSection = 0x7f0a05d3;
	//noinspection ResourceType
	public static final int layoutBottomOrderFilter = 0x7f0a05d4;
	//noinspection ResourceType
	public static final int layoutEditAvatar = 0x7f0a05d5;
	//noinspection ResourceType
	public static final int layoutEmptyPanel = 0x7f0a05d6;
	//noinspection ResourceType
	public static final int layoutFollowTradeSignalsRoot = 0x7f0a05d7;
	//noinspection ResourceType
	public static final int layoutIndexSetting = 0x7f0a05d8;
	//noinspection ResourceType
	public static final int layoutLeaderInfo = 0x7f0a05d9;
	//noinspection ResourceType
	public static final int layoutLeverage = 0x7f0a05da;
	//noinspection ResourceType
	public static final int layoutLongOrderInfo = 0x7f0a05db;
	//noinspection ResourceType
	public static final int layoutOption = 0x7f0a05dc;
	//noinspection ResourceType
	public static final int layoutOptions = 0x7f0a05dd;
	//noinspection ResourceType
	public static final int layoutOrderInput = 0x7f0a05de;
	//noinspection ResourceType
	public static final int layoutOrderPagerContainer = 0x7f0a05df;
	//noinspection ResourceType
	public static final int layoutOrderSubmit = 0x7f0a05e0;
	//noinspection ResourceType
	public static final int layoutOrderTabs = 0x7f0a05e1;
	//noinspection ResourceType
	public static final int layoutPriceMode = 0x7f0a05e2;
	//noinspection ResourceType
	public static final int layoutQuiz = 0x7f0a05e3;
	//noinspection ResourceType
	public static final int layoutResult = 0x7f0a05e4;
	//noinspection ResourceType
	public static final int layoutShortOrderInfo = 0x7f0a05e5;
	//noinspection ResourceType
	public static final int layoutSymbolSelector = 0x7f0a05e6;
	//noinspection ResourceType
	public static final int layoutTradeGuideContainer = 0x7f0a05e7;
	//noinspection ResourceType
	public static final int layoutTradeGuideRoot = 0x7f0a05e8;
	//noinspection ResourceType
	public static final int layoutTradePageContainer = 0x7f0a05e9;
	//noinspection ResourceType
	public static final int layoutTradePanel = 0x7f0a05ea;
	//noinspection ResourceType
	public static final int layoutTradeSection = 0x7f0a05eb;
	//noinspection ResourceType
	public static final int layoutTradeSignalsContent = 0x7f0a05ec;
	//noinspection ResourceType
	public static final int layoutTradeTopBar = 0x7f0a05ed;
	//noinspection ResourceType
	public static final int layout_bottom = 0x7f0a05ee;
	//noinspection ResourceType
	public static final int layout_contract_trade = 0x7f0a05ef;
	//noinspection ResourceType
	public static final int layout_copy_trade = 0x7f0a05f0;
	//noinspection ResourceType
	public static final int layout_coupon_center = 0x7f0a05f1;
	//noinspection ResourceType
	public static final int layout_empty = 0x7f0a05f2;
	//noinspection ResourceType
	public static final int layout_fiat_trade = 0x7f0a05f3;
	//noinspection ResourceType
	public static final int layout_futures_overview = 0x7f0a05f4;
	//noinspection ResourceType
	public static final int layout_futures_today_realized = 0x7f0a05f5;
	//noinspection ResourceType
	public static final int layout_index_set = 0x7f0a05f6;
	//noinspection ResourceType
	public static final int layout_invitation = 0x7f0a05f7;
	//noinspection ResourceType
	public static final int layout_kline_content = 0x7f0a05f8;
	//noinspection ResourceType
	public static final int layout_land_index = 0x7f0a05f9;
	//noinspection ResourceType
	public static final int layout_land_tab_kind = 0x7f0a05fa;
	//noinspection ResourceType
	public static final int layout_land_ticker = 0x7f0a05fb;
	//noinspection ResourceType
	public static final int layout_line_1 = 0x7f0a05fc;
	//noinspection ResourceType
	public static final int layout_main = 0x7f0a05fd;
	//noinspection ResourceType
	public static final int layout_occupation_sheet = 0x7f0a05fe;
	//noinspection ResourceType
	public static final int layout_order = 0x7f0a05ff;
	//noinspection ResourceType
	public static final int layout_popup = 0x7f0a0600;
	//noinspection ResourceType
	public static final int layout_port_info_tab = 0x7f0a0601;
	//noinspection ResourceType
	public static final int layout_port_kind = 0x7f0a0602;
	//noinspection ResourceType
	public static final int layout_port_kind_divider = 0x7f0a0603;
	//noinspection ResourceType
	public static final int layout_spot_trade = 0x7f0a0604;
	//noinspection ResourceType
	public static final int layout_top = 0x7f0a0605;
	//noinspection ResourceType
	public static final int leaderAvailableColumn = 0x7f0a0606;
	//noinspection ResourceType
	public static final int leaderOccupiedColumn = 0x7f0a0607;
	//noinspection ResourceType
	public static final int leaderProjectIdentity = 0x7f0a0608;
	//noinspection ResourceType
	public static final int left = 0x7f0a0609;
	//noinspection ResourceType
	public static final int leftIcon = 0x7f0a060a;
	//noinspection ResourceType
	public static final int leftToRight = 0x7f0a060b;
	//noinspection ResourceType
	public static final int left_to_right = 0x7f0a060c;
	//noinspection ResourceType
	public static final int left_window = 0x7f0a060d;
	//noinspection ResourceType
	public static final int legacy = 0x7f0a060e;
	//noinspection ResourceType
	public static final int lerverNum = 0x7f0a060f;
	//noinspection ResourceType
	public static final int lerverTitle = 0x7f0a0610;
	//noinspection ResourceType
	public static final int lever = 0x7f0a0611;
	//noinspection ResourceType
	public static final int leverRela = 0x7f0a0612;
	//noinspection ResourceType
	public static final int lever_seek_bar = 0x7f0a0613;
	//noinspection ResourceType
	public static final int leverageHandle = 0x7f0a0614;
	//noinspection ResourceType
	public static final int leverage_tv = 0x7f0a0615;
	//noinspection ResourceType
	public static final int light = 0x7f0a0616;
	//noinspection ResourceType
	public static final int limitAmount = 0x7f0a0617;
	//noinspection ResourceType
	public static final int limitAmountTitle = 0x7f0a0618;
	//noinspection ResourceType
	public static final int limitPriceEdit = 0x7f0a0619;
	//noinspection ResourceType
	public static final int limitSeparator = 0x7f0a061a;
	//noinspection ResourceType
	public static final int limit_price = 0x7f0a061b;
	//noinspection ResourceType
	public static final int lin = 0x7f0a061c;
	//noinspection ResourceType
	public static final int line = 0x7f0a061d;
	//noinspection ResourceType
	public static final int line1 = 0x7f0a061e;
	//noinspection ResourceType
	public static final int line3 = 0x7f0a061f;
	//noinspection ResourceType
	public static final int linear = 0x7f0a0620;
	//noinspection ResourceType
	public static final int linear1 = 0x7f0a0621;
	//noinspection ResourceType
	public static final int linear2 = 0x7f0a0622;
	//noinspection ResourceType
	public static final int linear3 = 0x7f0a0623;
	//noinspection ResourceType
	public static final int linear4 = 0x7f0a0624;
	//noinspection ResourceType
	public static final int linear_kline = 0x7f0a0625;
	//noinspection ResourceType
	public static final int liquidationCause = 0x7f0a0626;
	//noinspection ResourceType
	public static final int liquidationPrice = 0x7f0a0627;
	//noinspection ResourceType
	public static final int liquidationPriceUnit = 0x7f0a0628;
	//noinspection ResourceType
	public static final int list = 0x7f0a0629;
	//noinspection ResourceType
	public static final int listContainer = 0x7f0a062a;
	//noinspection ResourceType
	public static final int listMode = 0x7f0a062b;
	//noinspection ResourceType
	public static final int listTitle = 0x7f0a062c;
	//noinspection ResourceType
	public static final int list_item = 0x7f0a062d;
	//noinspection ResourceType
	public static final int llAccount = 0x7f0a062e;
	//noinspection ResourceType
	public static final int llAccountId = 0x7f0a062f;
	//noinspection ResourceType
	public static final int llAccountSwitch = 0x7f0a0630;
	//noinspection ResourceType
	public static final int llArriveTime = 0x7f0a0631;
	//noinspection ResourceType
	public static final int llBottomOrder = 0x7f0a0632;
	//noinspection ResourceType
	public static final int llButtonContainer = 0x7f0a0633;
	//noinspection ResourceType
	public static final int llButtons = 0x7f0a0634;
	//noinspection ResourceType
	public static final int llChain = 0x7f0a0635;
	//noinspection ResourceType
	public static final int llCoinSwitch = 0x7f0a0636;
	//noinspection ResourceType
	public static final int llContent = 0x7f0a0637;
	//noinspection ResourceType
	public static final int llCurrencyPairSection = 0x7f0a0638;
	//noinspection ResourceType
	public static final int llCurrencySelector = 0x7f0a0639;
	//noinspection ResourceType
	public static final int llFailReason = 0x7f0a063a;
	//noinspection ResourceType
	public static final int llFiatSelector = 0x7f0a063b;
	//noinspection ResourceType
	public static final int llFrequent = 0x7f0a063c;
	//noinspection ResourceType
	public static final int llHeader = 0x7f0a063d;
	//noinspection ResourceType
	public static final int llKernelId = 0x7f0a063e;
	//noinspection ResourceType
	public static final int llLeft = 0x7f0a063f;
	//noinspection ResourceType
	public static final int llLinksContainer = 0x7f0a0640;
	//noinspection ResourceType
	public static final int llMemo = 0x7f0a0641;
	//noinspection ResourceType
	public static final int llPaymentSelector = 0x7f0a0642;
	//noinspection ResourceType
	public static final int llPriceSection = 0x7f0a0643;
	//noinspection ResourceType
	public static final int llQuantitySection = 0x7f0a0644;
	//noinspection ResourceType
	public static final int llReceiveAmount = 0x7f0a0645;
	//noinspection ResourceType
	public static final int llRemark = 0x7f0a0646;
	//noinspection ResourceType
	public static final int llRight = 0x7f0a0647;
	//noinspection ResourceType
	public static final int llSearchContainer = 0x7f0a0648;
	//noinspection ResourceType
	public static final int llSuccessAmount = 0x7f0a0649;
	//noinspection ResourceType
	public static final int llSymbol = 0x7f0a064a;
	//noinspection ResourceType
	public static final int llTabAll = 0x7f0a064b;
	//noinspection ResourceType
	public static final int llTabContainer = 0x7f0a064c;
	//noinspection ResourceType
	public static final int llTabIn = 0x7f0a064d;
	//noinspection ResourceType
	public static final int llTabOut = 0x7f0a064e;
	//noinspection ResourceType
	public static final int llTag = 0x7f0a064f;
	//noinspection ResourceType
	public static final int llTitleContainer = 0x7f0a0650;
	//noinspection ResourceType
	public static final int llTopBar = 0x7f0a0651;
	//noinspection ResourceType
	public static final int llTradingModeContainer = 0x7f0a0652;
	//noinspection ResourceType
	public static final int llTransfer = 0x7f0a0653;
	//noinspection ResourceType
	public static final int llTxid = 0x7f0a0654;
	//noinspection ResourceType
	public static final int ll_account_id = 0x7f0a0655;
	//noinspection ResourceType
	public static final int ll_active = 0x7f0a0656;
	//noinspection ResourceType
	public static final int ll_assets = 0x7f0a0657;
	//noinspection ResourceType
	public static final int ll_bg_coupon_bottom = 0x7f0a0658;
	//noinspection ResourceType
	public static final int ll_bga_adapter_empty_view_root = 0x7f0a0659;
	//noinspection ResourceType
	public static final int ll_bottom_assets = 0x7f0a065a;
	//noinspection ResourceType
	public static final int ll_bubble = 0x7f0a065b;
	//noinspection ResourceType
	public static final int ll_buy_sell = 0x7f0a065c;
	//noinspection ResourceType
	public static final int ll_chain = 0x7f0a065d;
	//noinspection ResourceType
	public static final int ll_ck_show = 0x7f0a065e;
	//noinspection ResourceType
	public static final int ll_contract_calculator = 0x7f0a065f;
	//noinspection ResourceType
	public static final int ll_contract_help = 0x7f0a0660;
	//noinspection ResourceType
	public static final int ll_contract_history_data = 0x7f0a0661;
	//noinspection ResourceType
	public static final int ll_deal_detail_title = 0x7f0a0662;
	//noinspection ResourceType
	public static final int ll_empty = 0x7f0a0663;
	//noinspection ResourceType
	public static final int ll_fee = 0x7f0a0664;
	//noinspection ResourceType
	public static final int ll_from = 0x7f0a0665;
	//noinspection ResourceType
	public static final int ll_green_up = 0x7f0a0666;
	//noinspection ResourceType
	public static final int ll_guide = 0x7f0a0667;
	//noinspection ResourceType
	public static final int ll_history = 0x7f0a0668;
	//noinspection ResourceType
	public static final int ll_income_container = 0x7f0a0669;
	//noinspection ResourceType
	public static final int ll_indictor = 0x7f0a066a;
	//noinspection ResourceType
	public static final int ll_input = 0x7f0a066b;
	//noinspection ResourceType
	public static final int ll_kernel_id = 0x7f0a066c;
	//noinspection ResourceType
	public static final int ll_kyc_userinfo = 0x7f0a066d;
	//noinspection ResourceType
	public static final int ll_kyc_verified_header = 0x7f0a066e;
	//noinspection ResourceType
	public static final int ll_network_error = 0x7f0a066f;
	//noinspection ResourceType
	public static final int ll_preferences = 0x7f0a0670;
	//noinspection ResourceType
	public static final int ll_progress = 0x7f0a0671;
	//noinspection ResourceType
	public static final int ll_pwd_hint = 0x7f0a0672;
	//noinspection ResourceType
	public static final int ll_quick_close_setting = 0x7f0a0673;
	//noinspection ResourceType
	public static final int ll_record_status = 0x7f0a0674;
	//noinspection ResourceType
	public static final int ll_red_up = 0x7f0a0675;
	//noinspection ResourceType
	public static final int ll_remark = 0x7f0a0676;
	//noinspection ResourceType
	public static final int ll_set_long_risk = 0x7f0a0677;
	//noinspection ResourceType
	public static final int ll_set_short_risk = 0x7f0a0678;
	//noinspection ResourceType
	public static final int ll_tag = 0x7f0a0679;
	//noinspection ResourceType
	public static final int ll_tap = 0x7f0a067a;
	//noinspection ResourceType
	public static final int ll_to = 0x7f0a067b;
	//noinspection ResourceType
	public static final int ll_unit = 0x7f0a067c;
	//noinspection ResourceType
	public static final int ll_upload_code = 0x7f0a067d;
	//noinspection ResourceType
	public static final int ll_verify_finance_passwd = 0x7f0a067e;
	//noinspection ResourceType
	public static final int loAlertButtons = 0x7f0a067f;
	//noinspection ResourceType
	public static final int loAlertHeader = 0x7f0a0680;
	//noinspection ResourceType
	public static final int load_more_load_end_view = 0x7f0a0681;
	//noinspection ResourceType
	public static final int load_more_load_fail_view = 0x7f0a0682;
	//noinspection ResourceType
	public static final int load_more_loading_view = 0x7f0a0683;
	//noinspection ResourceType
	public static final int loadingLayout = 0x7f0a0684;
	//noinspection ResourceType
	public static final int loading_hint_text = 0x7f0a0685;
	//noinspection ResourceType
	public static final int loading_img = 0x7f0a0686;
	//noinspection ResourceType
	public static final int loading_progress = 0x7f0a0687;
	//noinspection ResourceType
	public static final int loading_text = 0x7f0a0688;
	//noinspection ResourceType
	public static final int loan = 0x7f0a0689;
	//noinspection ResourceType
	public static final int loan_amount_title = 0x7f0a068a;
	//noinspection ResourceType
	public static final int loan_amount_value = 0x7f0a068b;
	//noinspection ResourceType
	public static final int loan_record_title = 0x7f0a068c;
	//noinspection ResourceType
	public static final int lock_indicator = 0x7f0a068d;
	//noinspection ResourceType
	public static final int login = 0x7f0a068e;
	//noinspection ResourceType
	public static final int loginImg = 0x7f0a068f;
	//noinspection ResourceType
	public static final int loginTip = 0x7f0a0690;
	//noinspection ResourceType
	public static final int loginTip2 = 0x7f0a0691;
	//noinspection ResourceType
	public static final int login_btn = 0x7f0a0692;
	//noinspection ResourceType
	public static final int login_layout = 0x7f0a0693;
	//noinspection ResourceType
	public static final int login_linear = 0x7f0a0694;
	//noinspection ResourceType
	public static final int login_mobile_input = 0x7f0a0695;
	//noinspection ResourceType
	public static final int login_passwd_arrow = 0x7f0a0696;
	//noinspection ResourceType
	public static final int login_pwd2_input = 0x7f0a0697;
	//noinspection ResourceType
	public static final int login_pwd_input = 0x7f0a0698;
	//noinspection ResourceType
	public static final int logo = 0x7f0a0699;
	//noinspection ResourceType
	public static final int logo2 = 0x7f0a069a;
	//noinspection ResourceType
	public static final int logoView = 0x7f0a069b;
	//noinspection ResourceType
	public static final int look_all_order = 0x7f0a069c;
	//noinspection ResourceType
	public static final int lottie_layer_name = 0x7f0a069d;
	//noinspection ResourceType
	public static final int lowPrice = 0x7f0a069e;
	//noinspection ResourceType
	public static final int lowPriceTxt = 0x7f0a069f;
	//noinspection ResourceType
	public static final int lv_occupation_options = 0x7f0a06a0;
	//noinspection ResourceType
	public static final int maText = 0x7f0a06a1;
	//noinspection ResourceType
	public static final int macdText = 0x7f0a06a2;
	//noinspection ResourceType
	public static final int mainContent = 0x7f0a06a3;
	//noinspection ResourceType
	public static final int mainHide = 0x7f0a06a4;
	//noinspection ResourceType
	public static final int mainIndexRow = 0x7f0a06a5;
	//noinspection ResourceType
	public static final int mainTitle1 = 0x7f0a06a6;
	//noinspection ResourceType
	public static final int mainTitle2 = 0x7f0a06a7;
	//noinspection ResourceType
	public static final int mainTitle3 = 0x7f0a06a8;
	//noinspection ResourceType
	public static final int mainTitle4 = 0x7f0a06a9;
	//noinspection ResourceType
	public static final int mainValue1 = 0x7f0a06aa;
	//noinspection ResourceType
	public static final int mainValue2 = 0x7f0a06ab;
	//noinspection ResourceType
	public static final int mainValue3 = 0x7f0a06ac;
	//noinspection ResourceType
	public static final int mainValue4 = 0x7f0a06ad;
	//noinspection ResourceType
	public static final int mainView = 0x7f0a06ae;
	//noinspection ResourceType
	public static final int main_asset = 0x7f0a06af;
	//noinspection ResourceType
	public static final int main_content = 0x7f0a06b0;
	//noinspection ResourceType
	public static final int main_contract_trade_tab = 0x7f0a06b1;
	//noinspection ResourceType
	public static final int main_fragment = 0x7f0a06b2;
	//noinspection ResourceType
	public static final int main_home_tab = 0x7f0a06b3;
	//noinspection ResourceType
	public static final int main_layout = 0x7f0a06b4;
	//noinspection ResourceType
	public static final int main_market_tab = 0x7f0a06b5;
	//noinspection ResourceType
	public static final int main_navigation_blur = 0x7f0a06b6;
	//noinspection ResourceType
	public static final int main_navigation_blur_target = 0x7f0a06b7;
	//noinspection ResourceType
	public static final int main_tab_layout = 0x7f0a06b8;
	//noinspection ResourceType
	public static final int main_trade_tab = 0x7f0a06b9;
	//noinspection ResourceType
	public static final int main_view = 0x7f0a06ba;
	//noinspection ResourceType
	public static final int margin = 0x7f0a06bb;
	//noinspection ResourceType
	public static final int marginLeverage = 0x7f0a06bc;
	//noinspection ResourceType
	public static final int marginMax = 0x7f0a06bd;
	//noinspection ResourceType
	public static final int marginTitle = 0x7f0a06be;
	//noinspection ResourceType
	public static final int margin_about = 0x7f0a06bf;
	//noinspection ResourceType
	public static final int margin_account_title = 0x7f0a06c0;
	//noinspection ResourceType
	public static final int margin_agreement = 0x7f0a06c1;
	//noinspection ResourceType
	public static final int margin_amount_rela = 0x7f0a06c2;
	//noinspection ResourceType
	public static final int margin_asset_layout = 0x7f0a06c3;
	//noinspection ResourceType
	public static final int margin_asset_rela = 0x7f0a06c4;
	//noinspection ResourceType
	public static final int margin_asset_total = 0x7f0a06c5;
	//noinspection ResourceType
	public static final int margin_asset_total_currency = 0x7f0a06c6;
	//noinspection ResourceType
	public static final int margin_asset_total_txt = 0x7f0a06c7;
	//noinspection ResourceType
	public static final int margin_buy = 0x7f0a06c8;
	//noinspection ResourceType
	public static final int margin_buy_ll = 0x7f0a06c9;
	//noinspection ResourceType
	public static final int margin_currency_recyclerview = 0x7f0a06ca;
	//noinspection ResourceType
	public static final int margin_current_round_profit = 0x7f0a06cb;
	//noinspection ResourceType
	public static final int margin_current_round_profit_currency = 0x7f0a06cc;
	//noinspection ResourceType
	public static final int margin_current_round_profit_txt = 0x7f0a06cd;
	//noinspection ResourceType
	public static final int margin_deposit_asset_txt = 0x7f0a06ce;
	//noinspection ResourceType
	public static final int margin_deposit_total = 0x7f0a06cf;
	//noinspection ResourceType
	public static final int margin_deposit_total_currency = 0x7f0a06d0;
	//noinspection ResourceType
	public static final int margin_header_layout = 0x7f0a06d1;
	//noinspection ResourceType
	public static final int margin_input_clear = 0x7f0a06d2;
	//noinspection ResourceType
	public static final int margin_interest_start_title = 0x7f0a06d3;
	//noinspection ResourceType
	public static final int margin_interest_start_value = 0x7f0a06d4;
	//noinspection ResourceType
	public static final int margin_ll = 0x7f0a06d5;
	//noinspection ResourceType
	public static final int margin_loan_amount_title = 0x7f0a06d6;
	//noinspection ResourceType
	public static final int margin_loan_amount_value = 0x7f0a06d7;
	//noinspection ResourceType
	public static final int margin_loan_available_title = 0x7f0a06d8;
	//noinspection ResourceType
	public static final int margin_loan_available_value = 0x7f0a06d9;
	//noinspection ResourceType
	public static final int margin_loan_date_title = 0x7f0a06da;
	//noinspection ResourceType
	public static final int margin_loan_date_value = 0x7f0a06db;
	//noinspection ResourceType
	public static final int margin_orders_layout = 0x7f0a06dc;
	//noinspection ResourceType
	public static final int margin_recyclerView = 0x7f0a06dd;
	//noinspection ResourceType
	public static final int margin_replay_ll = 0x7f0a06de;
	//noinspection ResourceType
	public static final int margin_replay_tv = 0x7f0a06df;
	//noinspection ResourceType
	public static final int margin_round_profit_container = 0x7f0a06e0;
	//noinspection ResourceType
	public static final int margin_search_edit = 0x7f0a06e1;
	//noinspection ResourceType
	public static final int margin_sell = 0x7f0a06e2;
	//noinspection ResourceType
	public static final int margin_sell_ll = 0x7f0a06e3;
	//noinspection ResourceType
	public static final int margin_title = 0x7f0a06e4;
	//noinspection ResourceType
	public static final int margin_today_profit = 0x7f0a06e5;
	//noinspection ResourceType
	public static final int margin_today_profit_currency = 0x7f0a06e6;
	//noinspection ResourceType
	public static final int margin_today_profit_percent = 0x7f0a06e7;
	//noinspection ResourceType
	public static final int margin_today_profit_txt = 0x7f0a06e8;
	//noinspection ResourceType
	public static final int market_divider = 0x7f0a06e9;
	//noinspection ResourceType
	public static final int market_title = 0x7f0a06ea;
	//noinspection ResourceType
	public static final int masked = 0x7f0a06eb;
	//noinspection ResourceType
	public static final int match_constraint = 0x7f0a06ec;
	//noinspection ResourceType
	public static final int match_parent = 0x7f0a06ed;
	//noinspection ResourceType
	public static final int material_clock_display = 0x7f0a06ee;
	//noinspection ResourceType
	public static final int material_clock_face = 0x7f0a06ef;
	//noinspection ResourceType
	public static final int material_clock_hand = 0x7f0a06f0;
	//noinspection ResourceType
	public static final int material_clock_period_am_button = 0x7f0a06f1;
	//noinspection ResourceType
	public static final int material_clock_period_pm_button = 0x7f0a06f2;
	//noinspection ResourceType
	public static final int material_clock_period_toggle = 0x7f0a06f3;
	//noinspection ResourceType
	public static final int material_hour_text_input = 0x7f0a06f4;
	//noinspection ResourceType
	public static final int material_hour_tv = 0x7f0a06f5;
	//noinspection ResourceType
	public static final int material_label = 0x7f0a06f6;
	//noinspection ResourceType
	public static final int material_minute_text_input = 0x7f0a06f7;
	//noinspection ResourceType
	public static final int material_minute_tv = 0x7f0a06f8;
	//noinspection ResourceType
	public static final int material_textinput_timepicker = 0x7f0a06f9;
	//noinspection ResourceType
	public static final int material_timepicker_cancel_button = 0x7f0a06fa;
	//noinspection ResourceType
	public static final int material_timepicker_container = 0x7f0a06fb;
	//noinspection ResourceType
	public static final int material_timepicker_edit_text = 0x7f0a06fc;
	//noinspection ResourceType
	public static final int material_timepicker_mode_button = 0x7f0a06fd;
	//noinspection ResourceType
	public static final int material_timepicker_ok_button = 0x7f0a06fe;
	//noinspection ResourceType
	public static final int material_timepicker_view = 0x7f0a06ff;
	//noinspection ResourceType
	public static final int material_value_index = 0x7f0a0700;
	//noinspection ResourceType
	public static final int matrix = 0x7f0a0701;
	//noinspection ResourceType
	public static final int maxLimitAmount = 0x7f0a0702;
	//noinspection ResourceType
	public static final int maxLimitAmountRela = 0x7f0a0703;
	//noinspection ResourceType
	public static final int maxLimitAmountUnit = 0x7f0a0704;
	//noinspection ResourceType
	public static final int mediaPlayerRela = 0x7f0a0705;
	//noinspection ResourceType
	public static final int media_actions = 0x7f0a0706;
	//noinspection ResourceType
	public static final int memoTag = 0x7f0a0707;
	//noinspection ResourceType
	public static final int menu_item_ads = 0x7f0a0708;
	//noinspection ResourceType
	public static final int menu_item_orders = 0x7f0a0709;
	//noinspection ResourceType
	public static final int menu_item_payment = 0x7f0a070a;
	//noinspection ResourceType
	public static final int menu_item_setting = 0x7f0a070b;
	//noinspection ResourceType
	public static final int menu_second_row = 0x7f0a070c;
	//noinspection ResourceType
	public static final int message = 0x7f0a070d;
	//noinspection ResourceType
	public static final int messageMetaRow = 0x7f0a070e;
	//noinspection ResourceType
	public static final int metricHelpHandle = 0x7f0a070f;
	//noinspection ResourceType
	public static final int midContainer = 0x7f0a0710;
	//noinspection ResourceType
	public static final int middle = 0x7f0a0711;
	//noinspection ResourceType
	public static final int min = 0x7f0a0712;
	//noinspection ResourceType
	public static final int minDepositText = 0x7f0a0713;
	//noinspection ResourceType
	public static final int minLimitAmount = 0x7f0a0714;
	//noinspection ResourceType
	public static final int minLimitAmountRela = 0x7f0a0715;
	//noinspection ResourceType
	public static final int minLimitAmountUnit = 0x7f0a0716;
	//noinspection ResourceType
	public static final int mini = 0x7f0a0717;
	//noinspection ResourceType
	public static final int miniTrend = 0x7f0a0718;
	//noinspection ResourceType
	public static final int mobile_arrow = 0x7f0a0719;
	//noinspection ResourceType
	public static final int mobile_code = 0x7f0a071a;
	//noinspection ResourceType
	public static final int mobile_code_linear = 0x7f0a071b;
	//noinspection ResourceType
	public static final int mobile_name = 0x7f0a071c;
	//noinspection ResourceType
	public static final int mobile_rela = 0x7f0a071d;
	//noinspection ResourceType
	public static final int mobile_verify_code_et = 0x7f0a071e;
	//noinspection ResourceType
	public static final int moble_input = 0x7f0a071f;
	//noinspection ResourceType
	public static final int modalHandle = 0x7f0a0720;
	//noinspection ResourceType
	public static final int modal_container = 0x7f0a0721;
	//noinspection ResourceType
	public static final int month = 0x7f0a0722;
	//noinspection ResourceType
	public static final int month_grid = 0x7f0a0723;
	//noinspection ResourceType
	public static final int month_navigation_bar = 0x7f0a0724;
	//noinspection ResourceType
	public static final int month_navigation_fragment_toggle = 0x7f0a0725;
	//noinspection ResourceType
	public static final int month_navigation_next = 0x7f0a0726;
	//noinspection ResourceType
	public static final int month_navigation_previous = 0x7f0a0727;
	//noinspection ResourceType
	public static final int month_title = 0x7f0a0728;
	//noinspection ResourceType
	public static final int moreBtn = 0x7f0a0729;
	//noinspection ResourceType
	public static final int moreBtnTitle = 0x7f0a072a;
	//noinspection ResourceType
	public static final int moreNotice = 0x7f0a072b;
	//noinspection ResourceType
	public static final int motion_base = 0x7f0a072c;
	//noinspection ResourceType
	public static final int msg = 0x7f0a072d;
	//noinspection ResourceType
	public static final int msgInput = 0x7f0a072e;
	//noinspection ResourceType
	public static final int msm_arrow = 0x7f0a072f;
	//noinspection ResourceType
	public static final int msm_name = 0x7f0a0730;
	//noinspection ResourceType
	public static final int msm_rela = 0x7f0a0731;
	//noinspection ResourceType
	public static final int mtrl_anchor_parent = 0x7f0a0732;
	//noinspection ResourceType
	public static final int mtrl_calendar_day_selector_frame = 0x7f0a0733;
	//noinspection ResourceType
	public static final int mtrl_calendar_days_of_week = 0x7f0a0734;
	//noinspection ResourceType
	public static final int mtrl_calendar_frame = 0x7f0a0735;
	//noinspection ResourceType
	public static final int mtrl_calendar_main_pane = 0x7f0a0736;
	//noinspection ResourceType
	public static final int mtrl_calendar_months = 0x7f0a0737;
	//noinspection ResourceType
	public static final int mtrl_calendar_selection_frame = 0x7f0a0738;
	//noinspection ResourceType
	public static final int mtrl_calendar_text_input_frame = 0x7f0a0739;
	//noinspection ResourceType
	public static final int mtrl_calendar_year_selector_frame = 0x7f0a073a;
	//noinspection ResourceType
	public static final int mtrl_card_checked_layer_id = 0x7f0a073b;
	//noinspection ResourceType
	public static final int mtrl_child_content_container = 0x7f0a073c;
	//noinspection ResourceType
	public static final int mtrl_internal_children_alpha_tag = 0x7f0a073d;
	//noinspection ResourceType
	public static final int mtrl_motion_snapshot_view = 0x7f0a073e;
	//noinspection ResourceType
	public static final int mtrl_picker_fullscreen = 0x7f0a073f;
	//noinspection ResourceType
	public static final int mtrl_picker_header = 0x7f0a0740;
	//noinspection ResourceType
	public static final int mtrl_picker_header_selection_text = 0x7f0a0741;
	//noinspection ResourceType
	public static final int mtrl_picker_header_title_and_selection = 0x7f0a0742;
	//noinspection ResourceType
	public static final int mtrl_picker_header_toggle = 0x7f0a0743;
	//noinspection ResourceType
	public static final int mtrl_picker_text_input_date = 0x7f0a0744;
	//noinspection ResourceType
	public static final int mtrl_picker_text_input_range_end = 0x7f0a0745;
	//noinspection ResourceType
	public static final int mtrl_picker_text_input_range_start = 0x7f0a0746;
	//noinspection ResourceType
	public static final int mtrl_picker_title_text = 0x7f0a0747;

  /**
   * Starts a run that reaches the last field of the class with no break. From 0x7f0a0aea here to
   * 0x7f0a0ff9 at zxingview the distance is 0x50F, which fits the 1296 fields in the run exactly.
   * Each value is therefore one more than the one before it, and none is skipped or repeated.
   */
  public static final int tab_land_indicator_1m = 0x7f0a0aea;

  /**
   * Gets 0x7f0a0aeb, ahead of tab_land_indicator_5m at 0x7f0a0aec, because names compare character
   * by character and '3' (0x33) comes before '5' (0x35). The minute count in a name has no bearing
   * on where its value falls.
   */
  public static final int tab_land_indicator_30m = 0x7f0a0aeb;

  public static final int tab_land_indicator_5m = 0x7f0a0aec;

  /**
   * The day, hour, minutes, month, time and week variants follow in alphabetical order. The nine
   * tab_land_indicator_* fields therefore fill 0x7f0a0aea through 0x7f0a0af2, eight steps apart
   * from end to end.
   */
  public static final int tab_land_indicator_day = 0x7f0a0aed;

  public static final int tab_land_indicator_hour = 0x7f0a0aee;

  public static final int tab_land_indicator_minutes = 0x7f0a0aef;

  public static final int tab_land_indicator_month = 0x7f0a0af0;

  public static final int tab_land_indicator_time = 0x7f0a0af1;

  public static final int tab_land_indicator_week = 0x7f0a0af2;

  /**
   * Takes 0x7f0a0af3, one past tab_land_indicator_week, because 'k' follows 'i' at the first
   * character where the two names differ.
   */
  public static final int tab_land_kdj = 0x7f0a0af3;

  /**
   * Gets the lower value of the pair because a name that is a whole prefix of another sorts first.
   * tab_land_ma is 0x7f0a0af4 and tab_land_macd is 0x7f0a0af5.
   */
  public static final int tab_land_ma = 0x7f0a0af4;

  public static final int tab_land_macd = 0x7f0a0af5;

  public static final int tab_land_minutes = 0x7f0a0af6;

  /**
   * The prefix rule again places each *_rela name directly after its shorter partner.
   * minutes/minutes_rela are 0x0af6/0x0af7, month/month_rela are 0x0af8/0x0af9, time/time_rela are
   * 0x0afd/0x0afe, and week/week_rela are 0x0b00/0x0b01, each pair one apart.
   */
  public static final int tab_land_minutes_rela = 0x7f0a0af7;

  public static final int tab_land_month = 0x7f0a0af8;

  public static final int tab_land_month_rela = 0x7f0a0af9;

  public static final int tab_land_rsi = 0x7f0a0afa;

  public static final int tab_land_selctec_icon = 0x7f0a0afb;

  /**
   * Falls at 0x7f0a0afc, between tab_land_selctec_icon (0x0afb) and tab_land_time (0x0afd). "se"
   * sorts before "su", and 's' before 't'.
   */
  public static final int tab_land_sub_wr = 0x7f0a0afc;

  public static final int tab_land_time = 0x7f0a0afd;

  public static final int tab_land_time_rela = 0x7f0a0afe;

  public static final int tab_land_vol = 0x7f0a0aff;

  public static final int tab_land_week = 0x7f0a0b00;

  public static final int tab_land_week_rela = 0x7f0a0b01;

  /**
   * Comes after every tab_land_* field because both names agree up to "tab_la" and then 'n'
   * precedes 'y'. That is why its value, 0x7f0a0b02, sits one past tab_land_week_rela.
   */
  public static final int tab_layout = 0x7f0a0b02;

  public static final int tab_ll = 0x7f0a0b03;

  public static final int tab_lottie_layout = 0x7f0a0b04;

  /**
   * Is a separate constant from tab_land_ma, 0x11 (17) higher at 0x7f0a0b05. Code that compares an
   * id with one of them will not match an element that carries the other.
   */
  public static final int tab_ma = 0x7f0a0b05;

  public static final int tab_macd = 0x7f0a0b06;

  /**
   * The three suffixed variants that follow take 0x0b08, 0x0b09 and 0x0b0a. "fifteen" comes before
   * "five" because their third letters are 'f' and 'v', and "thirty" comes last.
   */
  public static final int tab_minute = 0x7f0a0b07;

  public static final int tab_minute_fifteen = 0x7f0a0b08;

  public static final int tab_minute_five = 0x7f0a0b09;

  public static final int tab_minute_thirty = 0x7f0a0b0a;

  /**
   * Is distinct from tab_land_month (0x7f0a0af8). Here the value is 0x7f0a0b0b, so the two month
   * tabs cannot be told apart by name suffix alone.
   */
  public static final int tab_month = 0x7f0a0b0b;

  public static final int tab_name = 0x7f0a0b0c;

  public static final int tab_open = 0x7f0a0b0d;

  /**
   * Position and regular pairs each put the _indicator name one below its _title partner. Those
   * are 0x0b0e/0x0b0f and 0x0b10/0x0b11, since "i" sorts before "t".
   */
  public static final int tab_position_indicator = 0x7f0a0b0e;

  public static final int tab_position_title = 0x7f0a0b0f;

  public static final int tab_regular_indicator = 0x7f0a0b10;

  public static final int tab_regular_title = 0x7f0a0b11;

  /**
   * Is 0x7f0a0b12, 0x18 (24) above tab_land_rsi at 0x7f0a0afa. The two names share a suffix but
   * are unrelated keys.
   */
  public static final int tab_rsi = 0x7f0a0b12;

  public static final int tab_static_icon = 0x7f0a0b13;

  public static final int tab_sub_boll = 0x7f0a0b14;

  public static final int tab_time = 0x7f0a0b15;

  public static final int tab_verticalscreen = 0x7f0a0b16;

  public static final int tab_vol = 0x7f0a0b17;

  public static final int tab_week = 0x7f0a0b18;

  /**
   * Sorts after every tab_* field because 'b' (0x62) is greater than '_' (0x5F). It therefore
   * takes 0x7f0a0b19, one past tab_week, and tabicon, tabline and tabtext follow it.
   */
  public static final int tabbar_layout = 0x7f0a0b19;

  public static final int tabicon = 0x7f0a0b1a;

  public static final int tabline = 0x7f0a0b1b;

  public static final int tabtext = 0x7f0a0b1c;

  /**
   * All camelCase tag* names come before the tag_* names because uppercase letters (0x41–0x5A)
   * sort below '_'. This field is 0x7f0a0b1d and tag_content is 0x7f0a0b2a, 13 apart, so the two
   * are not interchangeable.
   */
  public static final int tagContent = 0x7f0a0b1d;

  public static final int tagLinear = 0x7f0a0b1e;

  public static final int tagName = 0x7f0a0b1f;

  public static final int tagRV = 0x7f0a0b20;

  public static final int tagRela = 0x7f0a0b21;

  public static final int tagRoot = 0x7f0a0b22;

  public static final int tagRow = 0x7f0a0b23;

  /**
   * Pairs by meaning with tag_tips at 0x7f0a0b31, but holds 0x7f0a0b24. The nine tag* camelCase
   * fields end here.
   */
  public static final int tagTips = 0x7f0a0b24;

  public static final int tagView = 0x7f0a0b25;

  /**
   * Opens the tag_* underscore group at 0x7f0a0b26, two past tagView. The group runs
   * alphabetically to tag_window_insets_animation_callback at 0x7f0a0b37.
   */
  public static final int tag_accessibility_actions = 0x7f0a0b26;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0b27;

  public static final int tag_accessibility_heading = 0x7f0a0b28;

  public static final int tag_accessibility_pane_title = 0x7f0a0b29;

  public static final int tag_content = 0x7f0a0b2a;

  /**
   * Is distinct from tagLinear (0x7f0a0b1e). Here the value is 0x7f0a0b2b; the two differ only in
   * case and separator.
   */
  public static final int tag_linear = 0x7f0a0b2b;

  public static final int tag_on_apply_window_listener = 0x7f0a0b2c;

  public static final int tag_on_receive_content_listener = 0x7f0a0b2d;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0b2e;

  public static final int tag_screen_reader_focusable = 0x7f0a0b2f;

  public static final int tag_state_description = 0x7f0a0b30;

  public static final int tag_tips = 0x7f0a0b31;

  public static final int tag_transition_group = 0x7f0a0b32;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0b33;

  public static final int tag_unhandled_key_listeners = 0x7f0a0b34;

  /**
   * Comes before tag_view because "va" sorts ahead of "vi", giving 0x0b35 and 0x0b36.
   */
  public static final int tag_value = 0x7f0a0b35;

  public static final int tag_view = 0x7f0a0b36;

  public static final int tag_window_insets_animation_callback = 0x7f0a0b37;

  /**
   * Follows every tag* and tag_* name because 'r' comes after 'g' in the third letter. Its value
   * is 0x7f0a0b38.
   */
  public static final int targetTrader = 0x7f0a0b38;

  public static final int targetTraderTitle = 0x7f0a0b39;

  /**
   * The four test_* fields fill 0x7f0a0b3a through 0x7f0a0b3d, checkbox before radiobutton and
   * android before app.
   */
  public static final int test_checkbox_android_button_tint = 0x7f0a0b3a;

  public static final int test_checkbox_app_button_tint = 0x7f0a0b3b;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0b3c;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0b3d;

  /**
   * Opens a group showing three sort rules: the bare prefix first, digits next and uppercase
   * after. text is 0x0b3e, text1 is 0x0b3f, text2 is 0x0b40 and textEnd is 0x0b41.
   */
  public static final int text = 0x7f0a0b3e;

  public static final int text1 = 0x7f0a0b3f;

  public static final int text2 = 0x7f0a0b40;

  public static final int textEnd = 0x7f0a0b41;

  /**
   * Sorts between textEnd and textStart because at the fifth letter 'c' precedes 'p' and 'p'
   * precedes 't'. textScrollView is 0x0b42, textSpacerNoButtons and textSpacerNoTitle take 0x0b43
   * and 0x0b44, and textStart is 0x0b45.
   */
  public static final int textScrollView = 0x7f0a0b42;

  public static final int textSpacerNoButtons = 0x7f0a0b43;

  public static final int textSpacerNoTitle = 0x7f0a0b44;

  public static final int textStart = 0x7f0a0b45;

  public static final int textTop = 0x7f0a0b46;

  public static final int textView = 0x7f0a0b47;

  public static final int textView2 = 0x7f0a0b48;

  public static final int textView3 = 0x7f0a0b49;

  /**
   * There is no textView4, yet textView5 at 0x7f0a0b4a is only one above textView3 at 0x7f0a0b49.
   * A digit in a name never determines its value, so arithmetic across such names does not work.
   */
  public static final int textView5 = 0x7f0a0b4a;

  public static final int textView6 = 0x7f0a0b4b;

  public static final int textView7 = 0x7f0a0b4c;

  /**
   * text_input_* names follow textView7 because 'V' (0x56) sorts below '_' (0x5F). The end, error
   * and start icons take 0x0b4d through 0x0b4f.
   */
  public static final int text_input_end_icon = 0x7f0a0b4d;

  public static final int text_input_error_icon = 0x7f0a0b4e;

  public static final int text_input_start_icon = 0x7f0a0b4f;

  public static final int text_reset = 0x7f0a0b50;

  public static final int text_tip = 0x7f0a0b51;

  /**
   * Sorts after text_tip because '_' precedes 'i' at the fifth character. The six textinput_*
   * fields then fill 0x0b52 through 0x0b57.
   */
  public static final int textinput_counter = 0x7f0a0b52;

  public static final int textinput_error = 0x7f0a0b53;

  public static final int textinput_helper_text = 0x7f0a0b54;

  public static final int textinput_placeholder = 0x7f0a0b55;

  public static final int textinput_prefix_text = 0x7f0a0b56;

  public static final int textinput_suffix_text = 0x7f0a0b57;

  /**
   * thidIcon and thidTitle (0x0b58, 0x0b59) come before tid_value (0x0b5a) because "th" sorts
   * ahead of "ti".
   */
  public static final int thidIcon = 0x7f0a0b58;

  public static final int thidTitle = 0x7f0a0b59;

  public static final int tid_value = 0x7f0a0b5a;

  /**
   * Leads its group as the bare prefix. The timeFrameRow1–3 fields follow at 0x0b5c–0x0b5e, ahead
   * of timepicker at 0x0b5f, since 'F' (uppercase) precedes 'p'.
   */
  public static final int time = 0x7f0a0b5b;

  public static final int timeFrameRow1 = 0x7f0a0b5c;

  public static final int timeFrameRow2 = 0x7f0a0b5d;

  public static final int timeFrameRow3 = 0x7f0a0b5e;

  public static final int timepicker = 0x7f0a0b5f;

  public static final int tip_normal = 0x7f0a0b60;

  public static final int tip_normal_items = 0x7f0a0b61;

  public static final int tip_red = 0x7f0a0b62;

  public static final int tip_risk = 0x7f0a0b63;

  /**
   * Shows the ordering digits, then uppercase, then underscore. tips is 0x0b64, tips2 is 0x0b65,
   * tipsContent is 0x0b66, tips_time is 0x0b67 and tips_time2 is 0x0b68.
   */
  public static final int tips = 0x7f0a0b64;

  public static final int tips2 = 0x7f0a0b65;

  public static final int tipsContent = 0x7f0a0b66;

  public static final int tips_time = 0x7f0a0b67;

  public static final int tips_time2 = 0x7f0a0b68;

  /**
   * The title family sorts as strings, not numbers. Starting from 0x0b69, title1 is 0x0b6a, then
   * title10, title11 and title12 take 0x0b6b–0x0b6d, before title2. title1_ll lands at 0x0b6e
   * because '_' is greater than '2', and title2 is only 0x0b6f.
   */
  public static final int title = 0x7f0a0b69;

  public static final int title1 = 0x7f0a0b6a;

  public static final int title10 = 0x7f0a0b6b;

  public static final int title11 = 0x7f0a0b6c;

  public static final int title12 = 0x7f0a0b6d;

  public static final int title1_ll = 0x7f0a0b6e;

  public static final int title2 = 0x7f0a0b6f;

  /**
   * Sits at 0x7f0a0b70, between title2 and title3. In string order "20" falls before "3", so
   * numbering in names cannot be used to compute neighbours.
   */
  public static final int title20 = 0x7f0a0b70;

  public static final int title3 = 0x7f0a0b71;

  public static final int title4 = 0x7f0a0b72;

  public static final int title5 = 0x7f0a0b73;

  public static final int title6 = 0x7f0a0b74;

  public static final int title7 = 0x7f0a0b75;

  public static final int title8 = 0x7f0a0b76;

  public static final int title9 = 0x7f0a0b77;

  /**
   * Follows title9 (0x0b77) because uppercase letters sort after every digit. It therefore takes
   * 0x7f0a0b78.
   */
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

  /**
   * Opens the title_* group at 0x7f0a0b82, directly after titleView. The camelCase block ends with
   * 'V' (0x56), which sorts before '_' (0x5F).
   */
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

  /**
   * The prefix rule puts title_bar_right_image (0x0b8e) before title_bar_right_image2 (0x0b8f).
   * 'i' precedes 'l' and 'l' precedes 't', so layout (0x0b90) comes next and text and text2
   * (0x0b91, 0x0b92) follow.
   */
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

  /**
   * The otc fields sort buy, buy_quantity, sell, sell_quantity, filling 0x0bac through 0x0baf.
   * Each quantity name sits one above its shorter partner.
   */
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

  /**
   * toggle (0x0bc5) and toggleButton (0x0bc6) both come before every token* field because "tog"
   * sorts ahead of "tok".
   */
  public static final int toggle = 0x7f0a0bc5;

  public static final int toggleButton = 0x7f0a0bc6;

  public static final int tokenArrivalAmountUnit = 0x7f0a0bc7;

  /**
   * Holds 0x7f0a0bc8, while token_avaliable_amount (0x7f0a0bdf) is 0x17 (23) higher. The camelCase
   * and underscore spellings are separate keys that happen to read alike.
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

  /**
   * tokenWithdrawAddressEt is 0x7f0a0bd2 and token_withdraw_address_et is 0x7f0a0bea, 24 apart. An
   * element carrying one id is not found by a lookup using the other.
   */
  public static final int tokenWithdrawAddressEt = 0x7f0a0bd2;

  public static final int tokenWithdrawAddressRela = 0x7f0a0bd3;

  public static final int tokenWithdrawAmountEt = 0x7f0a0bd4;

  public static final int tokenWithdrawAmountRela = 0x7f0a0bd5;

  public static final int tokenWithdrawAmountUnit = 0x7f0a0bd6;

  public static final int tokenWithdrawFeeTv = 0x7f0a0bd7;

  public static final int tokenWithdrawFeeUnit = 0x7f0a0bd8;

  /**
   * Opens the token_* underscore group at 0x7f0a0bd9, one past tokenWithdrawFeeUnit. The camelCase
   * names all have an uppercase letter right after "token", and that sorts below '_'.
   */
  public static final int token_address = 0x7f0a0bd9;

  public static final int token_address_tag = 0x7f0a0bda;

  /**
   * Follows token_address_tag by the prefix rule, 0x0bda then 0x0bdb.
   */
  public static final int token_address_tag_tag = 0x7f0a0bdb;

  /**
   * Comes one below token_arrival_amount_et (0x0bdd) because "arra" sorts before "arri".
   */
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

  /**
   * The ordering here is bare name, digit, then uppercase. top is 0x0bf3, top1 is 0x0bf4 and
   * topBanner is 0x0bf5.
   */
  public static final int top = 0x7f0a0bf3;

  public static final int top1 = 0x7f0a0bf4;

  public static final int topBanner = 0x7f0a0bf5;

  public static final int topBar = 0x7f0a0bf6;

  public static final int topBarLinear = 0x7f0a0bf7;

  /**
   * Follows topBarLinear because 'L' precedes 'O'. It takes 0x0bf8, ahead of topBarOfIdCard at
   * 0x0bf9, since "F" precedes "I".
   */
  public static final int topBarOfFinancePasswd = 0x7f0a0bf8;

  public static final int topBarOfIdCard = 0x7f0a0bf9;

  public static final int topContainer = 0x7f0a0bfa;

  public static final int topContentLayout = 0x7f0a0bfb;

  public static final int topInfoLayout = 0x7f0a0bfc;

  public static final int topLoadingLayout = 0x7f0a0bfd;

  public static final int topMask = 0x7f0a0bfe;

  public static final int topPanel = 0x7f0a0bff;

  public static final int topTips = 0x7f0a0c00;

  /**
   * Opens the top_* names at 0x7f0a0c01, after topTips (0x0c00), because 'T' sorts below '_'.
   */
  public static final int top_divider = 0x7f0a0c01;

  public static final int top_market_data = 0x7f0a0c02;

  public static final int top_option_data = 0x7f0a0c03;

  public static final int top_poster = 0x7f0a0c04;

  public static final int top_rl = 0x7f0a0c05;

  public static final int top_to_bottom = 0x7f0a0c06;

  public static final int top_view = 0x7f0a0c07;

  /**
   * Sorts after every top_* field because 'b' is greater than '_', which gives 0x7f0a0c08.
   */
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

  /**
   * tradeTotalMoney is 0x7f0a0c14 and trade_total_money is 0x7f0a0c21, 13 apart. Each spelling is
   * its own key.
   */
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

  /**
   * The bare name precedes transferBtn (0x0c27), which precedes transfer_arrow_from (0x0c28):
   * bare, then uppercase, then underscore.
   */
  public static final int transfer = 0x7f0a0c26;

  public static final int transferBtn = 0x7f0a0c27;

  public static final int transfer_arrow_from = 0x7f0a0c28;

  public static final int transfer_arrow_to = 0x7f0a0c29;

  public static final int transfer_balance_error = 0x7f0a0c2a;

  public static final int transitionToEnd = 0x7f0a0c2b;

  public static final int transitionToStart = 0x7f0a0c2c;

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

  /**
   * The eleven trigger_order_* fields run from 0x0c38 to 0x0c42, ten steps. Inside the group, id
   * comes before id_copy_btn and entrust_amount before entrust_amount_title.
   */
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

  /**
   * Follows trigger_order_type (0x0c42) because 'o' precedes 'p' after "trigger_", which gives
   * 0x7f0a0c43.
   */
  public static final int trigger_price = 0x7f0a0c43;

  public static final int trigger_price_rela = 0x7f0a0c44;

  public static final int trigger_price_unit = 0x7f0a0c45;

  public static final int trm_menu_item_icon = 0x7f0a0c46;

  public static final int trm_menu_item_text = 0x7f0a0c47;

  public static final int trm_recyclerview = 0x7f0a0c48;

  public static final int turnoverRate = 0x7f0a0c49;

  /**
   * String order mixes the suffixes. tv1 is 0x0c4a, tv180d is 0x0c4b, tv2 is 0x0c4c, tv3 is
   * 0x0c4d, tv30d is 0x0c4e, tv4 is 0x0c4f, tv7d is 0x0c50 and tv90d is 0x0c51. tv180d therefore
   * falls between tv1 and tv2.
   */
  public static final int tv1 = 0x7f0a0c4a;

  public static final int tv180d = 0x7f0a0c4b;

  public static final int tv2 = 0x7f0a0c4c;

  public static final int tv3 = 0x7f0a0c4d;

  public static final int tv30d = 0x7f0a0c4e;

  public static final int tv4 = 0x7f0a0c4f;

  public static final int tv7d = 0x7f0a0c50;

  public static final int tv90d = 0x7f0a0c51;

  /**
   * Begins the uppercase tv* names at 0x7f0a0c52, after the digit-suffixed ones, because digits
   * (0x30–0x39) sort below uppercase letters.
   */
  public static final int tvAccount = 0x7f0a0c52;

  public static final int tvAccountId = 0x7f0a0c53;

  public static final int tvAccountName = 0x7f0a0c54;

  public static final int tvAccountSwitchTitle = 0x7f0a0c55;

  public static final int tvActualAmount = 0x7f0a0c56;

  public static final int tvAddress = 0x7f0a0c57;

  /**
   * The fifteen tvAdl* fields fill 0x0c58 through 0x0c66, fourteen steps. They sort by the word
   * after "Adl", from Avg to Timestamp.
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

  /**
   * The bare name comes first, then Cancel, Msg and Title at 0x0c68–0x0c6a, in the order C, M, T.
   */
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

  /**
   * tvArrivalNum and tvArrivalTime (0x0c74, 0x0c75) precede tvArriveTime (0x0c76) because "Arriva"
   * sorts before "Arrive".
   */
  public static final int tvArrivalNum = 0x7f0a0c74;

  public static final int tvArrivalTime = 0x7f0a0c75;

  public static final int tvArriveTime = 0x7f0a0c76;

  public static final int tvAvailable = 0x7f0a0c77;

  public static final int tvAvailableBalanceTitle = 0x7f0a0c78;

  public static final int tvAvailableBalanceValue = 0x7f0a0c79;

  public static final int tvAvailableLabel = 0x7f0a0c7a;

  /**
   * tvAvatar (0x0c7b) sorts before tvAvgPrice (0x0c7c) because 'a' precedes 'g' at the fourth
   * letter.
   */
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
   * tvCode0 through tvCode5 occupy the six values 0x0c96–0x0c9b. For the values here, tvCode0 + k
   * equals tvCodek for k from 0 to 5, and tvCodeError follows at 0x0c9c.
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
   * Holds 0x7f0a0ca8, and the next field continues at 0x0ca9. The change of indentation below does
   * not break the sequence.
   */
  public static final int tvCopyExitPositionsLabel = 0x7f0a0ca8;

    /**
     * Continues the run at 0x7f0a0ca9. The fields from here on drop the blank separator lines, but
     * their values still step by one in name order.
     */
    public static final int tvCopyExitPrincipalLabel = 0x7f0a0ca9;
    public static final int tvCopyExitProjectLabel = 0x7f0a0caa;
    public static final int tvCopyExitSettleLabel = 0x7f0a0cab;
    public static final int tvCopyExitTitle = 0x7f0a0cac;
    public static final int tvCopyExitWarning = 0x7f0a0cad;
    /**
     * The bare name tvCount (0x0cae) precedes tvCounter (0x0caf) by the prefix rule.
     */
    public static final int tvCount = 0x7f0a0cae;
    public static final int tvCounter = 0x7f0a0caf;
    /**
     * The tvCreate* fields run from 0x0cb0 to tvCreateTitle at 0x0cbe. The Result sub-group sits
     * inside that span because "R" sorts between "P" and "S".
     */
    public static final int tvCreateBalanceLabel = 0x7f0a0cb0;
    public static final int tvCreateDepositLabel = 0x7f0a0cb1;
    public static final int tvCreateEditNameLabel = 0x7f0a0cb2;
    public static final int tvCreateFollowersLabel = 0x7f0a0cb3;
    public static final int tvCreateIntroLabel = 0x7f0a0cb4;
    public static final int tvCreateProfitLabel = 0x7f0a0cb5;
    public static final int tvCreateProject = 0x7f0a0cb6;
    public static final int tvCreateResultDepositLabel = 0x7f0a0cb7;
    public static final int tvCreateResultHint = 0x7f0a0cb8;
    public static final int tvCreateResultMaxLabel = 0x7f0a0cb9;
    public static final int tvCreateResultNameLabel = 0x7f0a0cba;
    public static final int tvCreateResultShareLabel = 0x7f0a0cbb;
    public static final int tvCreateResultSuccess = 0x7f0a0cbc;
    public static final int tvCreateTime = 0x7f0a0cbd;
    public static final int tvCreateTitle = 0x7f0a0cbe;
    /**
     * Follows tvCreateTitle even though it is shorter, because 'd' (0x64) is greater than 'T'
     * (0x54) right after "tvCreate". It takes 0x0cbf.
     */
    public static final int tvCreatedAt = 0x7f0a0cbf;
    public static final int tvCurrency = 0x7f0a0cc0;
    public static final int tvCurrencyCode = 0x7f0a0cc1;
    public static final int tvCurrencyLabel = 0x7f0a0cc2;
    public static final int tvCurrencySymbol = 0x7f0a0cc3;
    public static final int tvCurrentPositionLabel = 0x7f0a0cc4;
    public static final int tvDateHeader = 0x7f0a0cc5;
    public static final int tvDealAmount = 0x7f0a0cc6;
    public static final int tvDealPrice = 0x7f0a0cc7;
    public static final int tvDealTotal = 0x7f0a0cc8;
    /**
     * Is 0x7f0a0cc9, far from tvIncrease at 0x7f0a0d16. Paired names take values from their own
     * alphabetical places.
     */
    public static final int tvDecrease = 0x7f0a0cc9;
    public static final int tvDeliveryTime = 0x7f0a0cca;
    public static final int tvDepositWarning = 0x7f0a0ccb;
    public static final int tvDesc = 0x7f0a0ccc;
    public static final int tvDetailLabel = 0x7f0a0ccd;
    /**
     * tvDetailLabel (0x0ccd), then tvDetailLabel2 and tvDetailLabel3 follow at 0x0cce and 0x0ccf.
     * The unnumbered name sorts first as a prefix.
     */
    public static final int tvDetailLabel2 = 0x7f0a0cce;
    public static final int tvDetailLabel3 = 0x7f0a0ccf;
    public static final int tvDirectionText = 0x7f0a0cd0;
    public static final int tvEditAvatarHint = 0x7f0a0cd1;
    public static final int tvEditIntroCount = 0x7f0a0cd2;
    public static final int tvEditIntroLabel = 0x7f0a0cd3;
    public static final int tvEditNameCount = 0x7f0a0cd4;
    public static final int tvEditNameLabel = 0x7f0a0cd5;
    /**
     * The bare name is lowest at 0x0cd6, then Desc and the two EmptyPanel fields follow, then View
     * at 0x0cda.
     */
    public static final int tvEmpty = 0x7f0a0cd6;
    public static final int tvEmptyDesc = 0x7f0a0cd7;
    public static final int tvEmptyPanelDesc = 0x7f0a0cd8;
    public static final int tvEmptyPanelTitle = 0x7f0a0cd9;
    public static final int tvEmptyView = 0x7f0a0cda;
    public static final int tvEndDate = 0x7f0a0cdb;
    public static final int tvEntrustAmount = 0x7f0a0cdc;
    public static final int tvEntrustTitle = 0x7f0a0cdd;
    public static final int tvEntrustTotal = 0x7f0a0cde;
    public static final int tvError = 0x7f0a0cdf;
    public static final int tvExecutedAmount = 0x7f0a0ce0;
    public static final int tvExecutedLabel = 0x7f0a0ce1;
    public static final int tvExecutedTotal = 0x7f0a0ce2;
    public static final int tvExpireTip = 0x7f0a0ce3;
    public static final int tvFailReason = 0x7f0a0ce4;
    public static final int tvFee = 0x7f0a0ce5;
    public static final int tvFiatCurrency = 0x7f0a0ce6;
    public static final int tvFiatSymbol = 0x7f0a0ce7;
    public static final int tvFinalPnl = 0x7f0a0ce8;
    public static final int tvFinancePasswd = 0x7f0a0ce9;
    public static final int tvFinish = 0x7f0a0cea;
    public static final int tvFlowType = 0x7f0a0ceb;
    public static final int tvFlowTypeName = 0x7f0a0cec;
    public static final int tvFollowerAccountLabel = 0x7f0a0ced;
    public static final int tvFollowerAvailableLabel = 0x7f0a0cee;
    public static final int tvFollowerCount = 0x7f0a0cef;
    public static final int tvFollowerEmptyTitle = 0x7f0a0cf0;
    /**
     * The three ledger labels take 0x0cf1–0x0cf3, between tvFollowerEmptyTitle and
     * tvFollowerOccupiedLabel, because 'L' sorts between 'E' and 'O'.
     */
    public static final int tvFollowerLedgerLabel1 = 0x7f0a0cf1;
    public static final int tvFollowerLedgerLabel2 = 0x7f0a0cf2;
    public static final int tvFollowerLedgerLabel3 = 0x7f0a0cf3;
    public static final int tvFollowerOccupiedLabel = 0x7f0a0cf4;
    public static final int tvFollowerPnl = 0x7f0a0cf5;
    public static final int tvFollowerPnlLabel = 0x7f0a0cf6;
    public static final int tvFollowerPosition = 0x7f0a0cf7;
    public static final int tvFollowerTitle = 0x7f0a0cf8;
    public static final int tvFollowerUnit = 0x7f0a0cf9;
    /**
     * Follows tvFollowerUnit (0x0cf9) because 'U' is uppercase and sorts below 's'. It takes
     * 0x0cfa.
     */
    public static final int tvFollowers = 0x7f0a0cfa;
    public static final int tvFollowersValue = 0x7f0a0cfb;
    public static final int tvFooter = 0x7f0a0cfc;
    public static final int tvForgetPasswd = 0x7f0a0cfd;
    public static final int tvFrequentCount = 0x7f0a0cfe;
    public static final int tvFromAccount = 0x7f0a0cff;
    public static final int tvFullWarning = 0x7f0a0d00;
    /**
     * The tvFunding* fields sort Available, Frozen, Rate, RateTitle, Title, Total (0x0d01–0x0d06).
     * RateTitle follows Rate by the prefix rule.
     */
    public static final int tvFundingAvailable = 0x7f0a0d01;
    public static final int tvFundingFrozen = 0x7f0a0d02;
    public static final int tvFundingRate = 0x7f0a0d03;
    public static final int tvFundingRateTitle = 0x7f0a0d04;
    public static final int tvFundingTitle = 0x7f0a0d05;
    public static final int tvFundingTotal = 0x7f0a0d06;
    public static final int tvGuideText = 0x7f0a0d07;
    public static final int tvGuideTitle = 0x7f0a0d08;
    public static final int tvHeaderCurrency = 0x7f0a0d09;
    public static final int tvHeaderLeft = 0x7f0a0d0a;
    public static final int tvHeaderRight = 0x7f0a0d0b;
    public static final int tvHelpContent = 0x7f0a0d0c;
    public static final int tvHelpTitle = 0x7f0a0d0d;
    public static final int tvHint = 0x7f0a0d0e;
    public static final int tvHistoryAmountLabel = 0x7f0a0d0f;
    public static final int tvHistoryEmpty = 0x7f0a0d10;
    public static final int tvHistoryFeeLabel = 0x7f0a0d11;
    public static final int tvHistoryHint = 0x7f0a0d12;
    public static final int tvHistoryMarginMode = 0x7f0a0d13;
    public static final int tvHistoryPnlLabel = 0x7f0a0d14;
    public static final int tvHistoryPriceLabel = 0x7f0a0d15;
    public static final int tvIncrease = 0x7f0a0d16;
    public static final int tvInputSubTitle = 0x7f0a0d17;
    public static final int tvInputTitle = 0x7f0a0d18;
    public static final int tvIntroCount = 0x7f0a0d19;
    public static final int tvIntroduction = 0x7f0a0d1a;
    public static final int tvIssueDateLabel = 0x7f0a0d1b;
    public static final int tvKernelId = 0x7f0a0d1c;
    public static final int tvLabel = 0x7f0a0d1d;
    public static final int tvLabelLeverageMode = 0x7f0a0d1e;
    public static final int tvLabelMarginMode = 0x7f0a0d1f;
    public static final int tvLabelStopLoss = 0x7f0a0d20;
    public static final int tvLatestPriceLabel = 0x7f0a0d21;
    public static final int tvLeaderAccountLabel = 0x7f0a0d22;
    public static final int tvLeaderAumLabel = 0x7f0a0d23;
    public static final int tvLeaderAvailableLabel = 0x7f0a0d24;
    public static final int tvLeaderDaysLabel = 0x7f0a0d25;
    public static final int tvLeaderEmptyTitle = 0x7f0a0d26;
    public static final int tvLeaderEstProfitLabel = 0x7f0a0d27;
    public static final int tvLeaderFollowerPnlLabel = 0x7f0a0d28;
    public static final int tvLeaderFollowersLabel = 0x7f0a0d29;
    public static final int tvLeaderHistoryEmptyTitle = 0x7f0a0d2a;
    /**
     * tvLeaderHistoryLabel1 through Label6 occupy 0x0d2b–0x0d30. For the values here, label n is
     * 0x0d2a + n.
     */
    public static final int tvLeaderHistoryLabel1 = 0x7f0a0d2b;
    public static final int tvLeaderHistoryLabel2 = 0x7f0a0d2c;
    public static final int tvLeaderHistoryLabel3 = 0x7f0a0d2d;
    public static final int tvLeaderHistoryLabel4 = 0x7f0a0d2e;
    public static final int tvLeaderHistoryLabel5 = 0x7f0a0d2f;
    public static final int tvLeaderHistoryLabel6 = 0x7f0a0d30;
    public static final int tvLeaderMoney = 0x7f0a0d31;
    public static final int tvLeaderOccupiedLabel = 0x7f0a0d32;
    public static final int tvLeaderOverviewTitle = 0x7f0a0d33;
    public static final int tvLeaderPeople = 0x7f0a0d34;
    public static final int tvLeaderPnlLabel = 0x7f0a0d35;
    public static final int tvLeaderPosition = 0x7f0a0d36;
    public static final int tvLeaderPositionEmptyTitle = 0x7f0a0d37;
    public static final int tvLeaderProfitShareLabel = 0x7f0a0d38;
    public static final int tvLeaderTitle = 0x7f0a0d39;
    public static final int tvLeaderUnit = 0x7f0a0d3a;
    /**
     * tvLevel (0x0d3b) precedes tvLeverage (0x0d3c) because "Leve" continues with 'l' in one and
     * 'r' in the other, and 'l' comes first.
     */
    public static final int tvLevel = 0x7f0a0d3b;
    public static final int tvLeverage = 0x7f0a0d3c;
    public static final int tvLeverageModeLabel = 0x7f0a0d3d;
    public static final int tvLeverageModeTitle = 0x7f0a0d3e;
    public static final int tvLeverageModeValue = 0x7f0a0d3f;
    public static final int tvLeverageSummary = 0x7f0a0d40;
    public static final int tvLeverageTitle = 0x7f0a0d41;
    public static final int tvLeverageUnit = 0x7f0a0d42;
    public static final int tvLeverageValue = 0x7f0a0d43;
    public static final int tvLimitPerson = 0x7f0a0d44;
    public static final int tvLinksTitle = 0x7f0a0d45;
    /**
     * The nine tvLiquidated* fields (0x0d46–0x0d4e) come before the ten tvLiquidationRisk* fields
     * (0x0d4f–0x0d58). "Liquidate" sorts before "Liquidati".
     */
    public static final int tvLiquidatedAvgPriceValue = 0x7f0a0d46;
    public static final int tvLiquidatedCloseSideValue = 0x7f0a0d47;
    public static final int tvLiquidatedContractValue = 0x7f0a0d48;
    public static final int tvLiquidatedFeeValue = 0x7f0a0d49;
    public static final int tvLiquidatedFillQtyValue = 0x7f0a0d4a;
    public static final int tvLiquidatedFillTimeValue = 0x7f0a0d4b;
    public static final int tvLiquidatedMarginModeValue = 0x7f0a0d4c;
    public static final int tvLiquidatedOrderIdValue = 0x7f0a0d4d;
    public static final int tvLiquidatedPnlValue = 0x7f0a0d4e;
    public static final int tvLiquidationRiskAlertLevelValue = 0x7f0a0d4f;
    public static final int tvLiquidationRiskContractValue = 0x7f0a0d50;
    public static final int tvLiquidationRiskDataTimeValue = 0x7f0a0d51;
    public static final int tvLiquidationRiskDirectionValue = 0x7f0a0d52;
    public static final int tvLiquidationRiskEntryPriceValue = 0x7f0a0d53;
    public static final int tvLiquidationRiskMaintenanceHintValue = 0x7f0a0d54;
    public static final int tvLiquidationRiskMarginModeValue = 0x7f0a0d55;
    public static final int tvLiquidationRiskMarkPriceValue = 0x7f0a0d56;
    public static final int tvLiquidationRiskPositionQtyValue = 0x7f0a0d57;
    public static final int tvLiquidationRiskUpnlValue = 0x7f0a0d58;
    /**
     * Follows every tvLiquidationRisk* field because 'T' is greater than 'R'. It takes 0x0d59.
     */
    public static final int tvLiquidationTag = 0x7f0a0d59;
    public static final int tvLogin = 0x7f0a0d5a;
    /**
     * The five tvLong* fields take 0x0d5b–0x0d5f in the order bare, MarginTitle, MarginValue,
     * MaxTitle, MaxValue.
     */
    public static final int tvLong = 0x7f0a0d5b;
    public static final int tvLongMarginTitle = 0x7f0a0d5c;
    public static final int tvLongMarginValue = 0x7f0a0d5d;
    public static final int tvLongMaxTitle = 0x7f0a0d5e;
    public static final int tvLongMaxValue = 0x7f0a0d5f;
    /**
     * Sorts before tvMainClose because 'B' precedes 'C'. The uppercase run in its name affects
     * only the comparison at that position.
     */
    public static final int tvMainBOLL = 0x7f0a0d60;
    public static final int tvMainClose = 0x7f0a0d61;
    public static final int tvMainIndexTitle = 0x7f0a0d62;
    public static final int tvMainLabel = 0x7f0a0d63;
    public static final int tvMainMA = 0x7f0a0d64;
    public static final int tvMainValue = 0x7f0a0d65;
    public static final int tvMargin = 0x7f0a0d66;
    public static final int tvMarginModeLabel = 0x7f0a0d67;
    public static final int tvMarginModeValue = 0x7f0a0d68;
    public static final int tvMark = 0x7f0a0d69;
    public static final int tvMarketPriceHint = 0x7f0a0d6a;
    public static final int tvMax = 0x7f0a0d6b;
    public static final int tvMaxAmount = 0x7f0a0d6c;
    public static final int tvMaxAmountUsd = 0x7f0a0d6d;
    public static final int tvMaxFollowers = 0x7f0a0d6e;
    public static final int tvMaxNum = 0x7f0a0d6f;
    public static final int tvMaxRemaining = 0x7f0a0d70;
    public static final int tvMemo = 0x7f0a0d71;
    public static final int tvMessage = 0x7f0a0d72;
    public static final int tvMethodDescription = 0x7f0a0d73;
    public static final int tvMethodName = 0x7f0a0d74;
    public static final int tvMethodSub = 0x7f0a0d75;
    public static final int tvMethodTitle = 0x7f0a0d76;
    /**
     * The five metric pairs each put the value name one below its Label partner, from Drawdown
     * 0x0d77/0x0d78 to WinRate 0x0d7f/0x0d80, since the prefix sorts first.
     */
    public static final int tvMetricDrawdown = 0x7f0a0d77;
    public static final int tvMetricDrawdownLabel = 0x7f0a0d78;
    public static final int tvMetricFollowerPnl = 0x7f0a0d79;
    public static final int tvMetricFollowerPnlLabel = 0x7f0a0d7a;
    public static final int tvMetricFollowers = 0x7f0a0d7b;
    public static final int tvMetricFollowersLabel = 0x7f0a0d7c;
    public static final int tvMetricReturn = 0x7f0a0d7d;
    public static final int tvMetricReturnLabel = 0x7f0a0d7e;
    public static final int tvMetricWinRate = 0x7f0a0d7f;
    public static final int tvMetricWinRateLabel = 0x7f0a0d80;
    /**
     * tvModeFixed (0x0d81) precedes tvModeFollow (0x0d82) because 'i' comes before 'o'.
     */
    public static final int tvModeFixed = 0x7f0a0d81;
    public static final int tvModeFollow = 0x7f0a0d82;
    public static final int tvMoneyUnit = 0x7f0a0d83;
    public static final int tvName = 0x7f0a0d84;
    public static final int tvNav = 0x7f0a0d85;
    public static final int tvNetProfit = 0x7f0a0d86;
    public static final int tvNetwork = 0x7f0a0d87;
    public static final int tvNetworkTime = 0x7f0a0d88;
    public static final int tvNotice = 0x7f0a0d89;
    public static final int tvNoticeBadge = 0x7f0a0d8a;
    public static final int tvOption = 0x7f0a0d8b;
    public static final int tvOrderId = 0x7f0a0d8c;
    public static final int tvOrderSide = 0x7f0a0d8d;
    public static final int tvOrderStatus = 0x7f0a0d8e;
    public static final int tvOrderTime = 0x7f0a0d8f;
    public static final int tvOrderTiming = 0x7f0a0d90;
    public static final int tvOrderType = 0x7f0a0d91;
    public static final int tvOrdinaryOrder = 0x7f0a0d92;
    public static final int tvOtherMethod = 0x7f0a0d93;
    public static final int tvPairText = 0x7f0a0d94;
    public static final int tvPasswordDescription = 0x7f0a0d95;
    public static final int tvPasswordTitle = 0x7f0a0d96;
    public static final int tvPaste = 0x7f0a0d97;
    public static final int tvPaymentLabel = 0x7f0a0d98;
    public static final int tvPaymentMethod = 0x7f0a0d99;
    public static final int tvPaymentName = 0x7f0a0d9a;
    public static final int tvPaymentNum = 0x7f0a0d9b;
    public static final int tvPendingProfit = 0x7f0a0d9c;
    /**
     * The bare name is followed by EstProfit and FollowerPnl at 0x0d9e and 0x0d9f, in the order E,
     * F.
     */
    public static final int tvPeriod = 0x7f0a0d9d;
    public static final int tvPeriodEstProfit = 0x7f0a0d9e;
    public static final int tvPeriodFollowerPnl = 0x7f0a0d9f;
    public static final int tvPerpTag = 0x7f0a0da0;
    public static final int tvPnl = 0x7f0a0da1;
    public static final int tvPositionLeverageLabel = 0x7f0a0da2;
    public static final int tvPositions = 0x7f0a0da3;
    public static final int tvPositionsEmpty = 0x7f0a0da4;
    public static final int tvPrice = 0x7f0a0da5;
    public static final int tvPriceLabel = 0x7f0a0da6;
    public static final int tvPriceMode = 0x7f0a0da7;
    public static final int tvPrincipal = 0x7f0a0da8;
    public static final int tvPriority = 0x7f0a0da9;
    public static final int tvProfitShare = 0x7f0a0daa;
    public static final int tvProfitShareLabel = 0x7f0a0dab;
    public static final int tvProfitShareRate = 0x7f0a0dac;
    public static final int tvProgress = 0x7f0a0dad;
    public static final int tvProject = 0x7f0a0dae;
    public static final int tvProjectIntro = 0x7f0a0daf;
    public static final int tvProjectName = 0x7f0a0db0;
    public static final int tvProjectOccupied = 0x7f0a0db1;
    public static final int tvProjectStatus = 0x7f0a0db2;
    public static final int tvProjectStatusPill = 0x7f0a0db3;
    public static final int tvQuantity = 0x7f0a0db4;
    public static final int tvQuestion = 0x7f0a0db5;
    public static final int tvQuizTitle = 0x7f0a0db6;
    public static final int tvQuoteLabel = 0x7f0a0db7;
    public static final int tvRatioEstimate = 0x7f0a0db8;
    public static final int tvRatioMaxHint = 0x7f0a0db9;
    public static final int tvRealizedPnl = 0x7f0a0dba;
    public static final int tvReceiveAmount = 0x7f0a0dbb;
    public static final int tvReceiver = 0x7f0a0dbc;
    public static final int tvReceiverAccount = 0x7f0a0dbd;
    public static final int tvReceiverDescription = 0x7f0a0dbe;
    public static final int tvReceiverName = 0x7f0a0dbf;
    public static final int tvReceiverSub = 0x7f0a0dc0;
    public static final int tvReceiverTitle = 0x7f0a0dc1;
    public static final int tvRechargeAddressValue = 0x7f0a0dc2;
    public static final int tvRechargeDealTimeValue = 0x7f0a0dc3;
    public static final int tvRechargeProgressValue = 0x7f0a0dc4;
    public static final int tvRechargeTimeValue = 0x7f0a0dc5;
    public static final int tvRechargeTxIdValue = 0x7f0a0dc6;
    public static final int tvRemainingTimes = 0x7f0a0dc7;
    public static final int tvRemark = 0x7f0a0dc8;
    public static final int tvResend = 0x7f0a0dc9;
    /**
     * tvResultDeposit (0x0dca) sorts ahead of tvResultDesc1 (0x0dcb) because 'p' precedes 's'
     * after "De".
     */
    public static final int tvResultDeposit = 0x7f0a0dca;
    public static final int tvResultDesc1 = 0x7f0a0dcb;
    public static final int tvResultDesc2 = 0x7f0a0dcc;
    public static final int tvResultMaxFollowers = 0x7f0a0dcd;
    public static final int tvResultName = 0x7f0a0dce;
    public static final int tvResultProfitShare = 0x7f0a0dcf;
    public static final int tvResultTitle = 0x7f0a0dd0;
    public static final int tvReturnRate = 0x7f0a0dd1;
    public static final int tvReturnRateLabel = 0x7f0a0dd2;
    public static final int tvRightText = 0x7f0a0dd3;
    public static final int tvRisk = 0x7f0a0dd4;
    public static final int tvRiskSheetDescription = 0x7f0a0dd5;
    public static final int tvRiskSheetTitle = 0x7f0a0dd6;
    public static final int tvRiskSubtitle = 0x7f0a0dd7;
    public static final int tvRiskTip = 0x7f0a0dd8;
    public static final int tvRiskUnit = 0x7f0a0dd9;
    public static final int tvSelectedPaymentName = 0x7f0a0dda;
    public static final int tvSelectedToken = 0x7f0a0ddb;
    public static final int tvSell = 0x7f0a0ddc;
    public static final int tvSendTo = 0x7f0a0ddd;
    public static final int tvSettingAmountDescription = 0x7f0a0dde;
    public static final int tvSettingAmountLabel = 0x7f0a0ddf;
    public static final int tvSettingBalanceLabel = 0x7f0a0de0;
    public static final int tvSettingLeverageTitle = 0x7f0a0de1;
    public static final int tvSettingMarketNote = 0x7f0a0de2;
    public static final int tvSettingRatioDescription = 0x7f0a0de3;
    public static final int tvSettingRatioLabel = 0x7f0a0de4;
    public static final int tvSettingRiskTitle = 0x7f0a0de5;
    public static final int tvSettingTitle = 0x7f0a0de6;
    public static final int tvSettle = 0x7f0a0de7;
    public static final int tvShareAmount = 0x7f0a0de8;
    public static final int tvShareCopyLink = 0x7f0a0de9;
    public static final int tvShareMore = 0x7f0a0dea;
    public static final int tvShareSave = 0x7f0a0deb;
    /**
     * The five tvShort* fields follow the same suffix order as the tvLong* ones, from 0x0dec to
     * 0x0df0. Each is exactly 0x91 (145) above its long partner, for example tvShortMaxValue
     * 0x0df0 against tvLongMaxValue 0x0d5f. That offset comes only from the names between them.
     */
    public static final int tvShort = 0x7f0a0dec;
    public static final int tvShortMarginTitle = 0x7f0a0ded;
    public static final int tvShortMarginValue = 0x7f0a0dee;
    public static final int tvShortMaxTitle = 0x7f0a0def;
    public static final int tvShortMaxValue = 0x7f0a0df0;
    public static final int tvSide = 0x7f0a0df1;
    public static final int tvSign = 0x7f0a0df2;
    public static final int tvSkip = 0x7f0a0df3;
    public static final int tvSpotAvailable = 0x7f0a0df4;
    public static final int tvSpotBalance = 0x7f0a0df5;
    public static final int tvSpotFrozen = 0x7f0a0df6;
    public static final int tvSpotTitle = 0x7f0a0df7;
    public static final int tvSpotTotal = 0x7f0a0df8;
    public static final int tvStartDate = 0x7f0a0df9;
    public static final int tvStatus = 0x7f0a0dfa;
    public static final int tvStatusDesc = 0x7f0a0dfb;
    public static final int tvStatusPill = 0x7f0a0dfc;
    public static final int tvStopLossPrice = 0x7f0a0dfd;
    public static final int tvStopLossStatus = 0x7f0a0dfe;
    public static final int tvStopLossUnit = 0x7f0a0dff;
    /**
     * Comes just below tvStopProfitLossOrder (0x0e01) because 'L' is uppercase and sorts before
     * 'r'. It holds 0x0e00.
     */
    public static final int tvStopPLOrder = 0x7f0a0e00;
    public static final int tvStopProfitLossOrder = 0x7f0a0e01;
    public static final int tvStopProfitPrice = 0x7f0a0e02;
    public static final int tvStopProfitUnit = 0x7f0a0e03;
    public static final int tvStoppedWarning = 0x7f0a0e04;
    public static final int tvSubClose = 0x7f0a0e05;
    public static final int tvSubIndexTitle = 0x7f0a0e06;
    public static final int tvSubKDJ = 0x7f0a0e07;
    public static final int tvSubLabel = 0x7f0a0e08;
    public static final int tvSubMACD = 0x7f0a0e09;
    public static final int tvSubRSI = 0x7f0a0e0a;
    public static final int tvSubText = 0x7f0a0e0b;
    /**
     * tvSubTitle here (0x0e0c) and tvSubtitle below (0x0e0f) differ only in the case of one
     * letter. Java treats them as separate fields, so the two values are three apart and not
     * interchangeable.
     */
    public static final int tvSubTitle = 0x7f0a0e0c;
    public static final int tvSubValue = 0x7f0a0e0d;
    public static final int tvSubWR = 0x7f0a0e0e;
    /**
     * Lands after tvSubWR because lowercase 't' sorts above uppercase 'W'. It therefore takes
     * 0x0e0f rather than a place next to tvSubTitle.
     */
    public static final int tvSubtitle = 0x7f0a0e0f;
    public static final int tvSuccessAmount = 0x7f0a0e10;
    public static final int tvSuccessCoin = 0x7f0a0e11;
    public static final int tvSummary = 0x7f0a0e12;
    public static final int tvSymbol = 0x7f0a0e13;
    public static final int tvSymbolTag = 0x7f0a0e14;
    public static final int tvTab = 0x7f0a0e15;
    /**
     * Is 0x7f0a0e16. The similar vTabAll is 0x7f0a0f66, and llTabAll sits in the first run, so the
     * three are unrelated keys.
     */
    public static final int tvTabAll = 0x7f0a0e16;
    public static final int tvTabClose = 0x7f0a0e17;
    public static final int tvTabIn = 0x7f0a0e18;
    public static final int tvTabOpen = 0x7f0a0e19;
    public static final int tvTabOut = 0x7f0a0e1a;
    public static final int tvTabPosition = 0x7f0a0e1b;
    public static final int tvTabRegularOrder = 0x7f0a0e1c;
    public static final int tvTag = 0x7f0a0e1d;
    public static final int tvTime = 0x7f0a0e1e;
    /**
     * Character comparison orders the next three names. '2' (0x32) precedes 'M' (0x4D), which
     * precedes 'm' (0x6D), so 12h is 0x0e1f, 1M is 0x0e20 and 1m is 0x0e21. 1M and 1m differ only
     * in case and are separate fields.
     */
    public static final int tvTimeFrame12h = 0x7f0a0e1f;
    public static final int tvTimeFrame1M = 0x7f0a0e20;
    public static final int tvTimeFrame1m = 0x7f0a0e21;
    public static final int tvTimeFrame1w = 0x7f0a0e22;
    public static final int tvTimeFrame2h = 0x7f0a0e23;
    public static final int tvTimeFrame30m = 0x7f0a0e24;
    public static final int tvTimeFrame5m = 0x7f0a0e25;
    public static final int tvTimeFrame6h = 0x7f0a0e26;
    /**
     * Follows the digit-suffixed time frames (0x0e1f–0x0e26) because 'F' sorts after every digit.
     * It takes 0x0e27, with tvTimeFrameTitle next at 0x0e28.
     */
    public static final int tvTimeFrameFenShi = 0x7f0a0e27;
    public static final int tvTimeFrameTitle = 0x7f0a0e28;
    public static final int tvTips = 0x7f0a0e29;
    public static final int tvTitle = 0x7f0a0e2a;
    public static final int tvToAccount = 0x7f0a0e2b;
    public static final int tvToken = 0x7f0a0e2c;
    public static final int tvTokenName = 0x7f0a0e2d;
    public static final int tvTokenSymbol = 0x7f0a0e2e;
    public static final int tvTotalAsset = 0x7f0a0e2f;
    public static final int tvTotalAum = 0x7f0a0e30;
    public static final int tvTotalProfitShare = 0x7f0a0e31;
    public static final int tvTotalShare = 0x7f0a0e32;
    public static final int tvTotalSupplyLabel = 0x7f0a0e33;
    public static final int tvTradeSymbol = 0x7f0a0e34;
    public static final int tvTradeUpDown = 0x7f0a0e35;
    public static final int tvTradingDays = 0x7f0a0e36;
    public static final int tvTransferAmountLabel = 0x7f0a0e37;
    public static final int tvTransferAvailableLabel = 0x7f0a0e38;
    public static final int tvTransferFromLabel = 0x7f0a0e39;
    public static final int tvTransferToLabel = 0x7f0a0e3a;
    public static final int tvTransferTokenLabel = 0x7f0a0e3b;
    public static final int tvTrialTag = 0x7f0a0e3c;
    public static final int tvTrialTime = 0x7f0a0e3d;
    public static final int tvTriggerLabel = 0x7f0a0e3e;
    public static final int tvTriggerOrder = 0x7f0a0e3f;
    public static final int tvTriggerPrice = 0x7f0a0e40;
    public static final int tvTriggerTime = 0x7f0a0e41;
    /**
     * Holds 0x7f0a0e42. tvType, the field documented below, continues at 0x0e43, and the
     * blank-line layout resumes after it without a break in the values.
     */
    public static final int tvTxHash = 0x7f0a0e42;

  /**
   * Generated view identifier constants.
   */
  public static final int tvType = 0x7f0a0e43;

  /**
   * Follows tvType by the prefix rule at 0x0e44. tv_type at 0x0f22 is a separate key, 0xDF higher.
   */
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

  /**
   * The three result families Failed, Submitted and Success each hold six fields in the same
   * suffix order. They start at 0x0e4f, 0x0e55 and 0x0e5b, so for these values a field in one
   * family is exactly six from the matching field in the next. For example, the FeeValue fields
   * are 0x0e53, 0x0e59 and 0x0e5f.
   */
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

  /**
   * Closes the camelCase tv* names at 0x0e61, after the Success family, because 'T' comes after
   * 'S'.
   */
  public static final int tvWithdrawTargetAddressValue = 0x7f0a0e61;

  /**
   * Opens the tv_* names at 0x7f0a0e62. '_' (0x5F) sorts above every uppercase letter, so this
   * group follows all the tvX camelCase fields.
   */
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
   * Sorts one above tv_confirm (0x0e78) because "conf" continues with 'i' in one and 'r' in the
   * other. The two spellings are distinct fields with values 0x0e78 and 0x0e79.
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

  /**
   * The tv_futures_* fields take 0x0e9f–0x0ea6, ordered today_realized, unrealized,
   * wallet_balance. Within each, currency precedes label and label precedes value.
   */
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

  /**
   * Is 0x7f0a0eaf, while tv_tenfold is 0x7f0a0f17. Their places come from the initial letters 'h'
   * and 't', not from any magnitude in the names.
   */
  public static final int tv_hundredfold = 0x7f0a0eaf;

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

  /**
   * tv_ma (0x0ec7) precedes tv_macd (0x0ec8) by the prefix rule, as with the tab_land_* pair.
   */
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

  /**
   * The bare name leads, then explain and explain1 follow by the prefix rule (0x0f01, 0x0f02),
   * then title and value (0x0f03, 0x0f04).
   */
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

  /**
   * Is 0x7f0a0f19, 0xEF (239) above tvTitle at 0x7f0a0e2a. A lookup with one of these two ids
   * never matches the element tagged with the other.
   */
  public static final int tv_title = 0x7f0a0f19;

  public static final int tv_token = 0x7f0a0f1a;

  public static final int tv_total_assets_label = 0x7f0a0f1b;

  public static final int tv_total_interest_title = 0x7f0a0f1c;

  public static final int tv_total_interest_value = 0x7f0a0f1d;

  public static final int tv_total_remain_to_repay_title = 0x7f0a0f1e;

  public static final int tv_total_remain_to_repay_value = 0x7f0a0f1f;

  public static final int tv_trading_pair = 0x7f0a0f20;

  public static final int tv_transfer = 0x7f0a0f21;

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
   * Sorts after every tv_* field because lowercase 's' (0x73) is greater than '_'. It therefore
   * sits at 0x0f2c, nowhere near tvSelectedPaymentName at 0x0dda.
   */
  public static final int tvselectBank = 0x7f0a0f2c;

  /**
   * Is 0x7f0a0f2d, separate from tvTxHash at 0x7f0a0e42. It follows tvselectBank because 'x' comes
   * after 'v'.
   */
  public static final int txHashRow = 0x7f0a0f2d;

  public static final int typeAndPairLayout = 0x7f0a0f2e;

  public static final int typeBar = 0x7f0a0f2f;

  public static final int type_value = 0x7f0a0f30;

  public static final int uid_copy = 0x7f0a0f31;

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

  /**
   * Comes before unchecked because uppercase 'L' sorts below lowercase 'c' after "un". It takes
   * 0x0f41.
   */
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

  /**
   * The bare name up is 0x0f4c and upRela is 0x0f4d. update_* follows because 'd' is lowercase,
   * and upgradeTip* lands at 0x0f57 after update_version_size since 'd' precedes 'g'.
   */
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

  /**
   * The v-prefixed camelCase fields (0x0f5e–0x0f69) come before valAmount because their second
   * characters are uppercase.
   */
  public static final int vCurrencyIconBg = 0x7f0a0f5e;

  /**
   * vCursor0 through vCursor5 occupy 0x0f5f–0x0f64. For the values here, vCursor0 + k equals
   * vCursork for k from 0 to 5, matching tvCode0–5 in size but not in value.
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
   * String order again: value is 0x0f6e, value1 is 0x0f6f and value10–value12 are 0x0f70–0x0f72.
   * After them come value1Add (0x0f73), value1Ll (0x0f74) and value1_ll (0x0f75), because 'A', 'L'
   * and '_' all sort above '2'. value2 follows at 0x0f76.
   */
  public static final int value = 0x7f0a0f6e;

  public static final int value1 = 0x7f0a0f6f;

  public static final int value10 = 0x7f0a0f70;

  public static final int value11 = 0x7f0a0f71;

  public static final int value12 = 0x7f0a0f72;

  public static final int value1Add = 0x7f0a0f73;

  public static final int value1Ll = 0x7f0a0f74;

  /**
   * Differs from value1Ll only by separator and case, yet the two are distinct constants one apart
   * (0x0f74, 0x0f75).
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

  /**
   * Is 0x0f92, while verify_code_rela is 0x0f94. verify_code_et sits between them because "et"
   * sorts before "rela".
   */
  public static final int verifyCodeRela = 0x7f0a0f92;

  public static final int verify_code_et = 0x7f0a0f93;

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

  /**
   * Is 0x7f0a0fa3 and view_pager is 0x7f0a0fad, ten apart. viewPagerKline takes 0x0fa4 by the
   * prefix rule.
   */
  public static final int viewPager = 0x7f0a0fa3;

  public static final int viewPagerKline = 0x7f0a0fa4;

  public static final int viewStubHorizontal = 0x7f0a0fa5;

  public static final int viewStubVertical = 0x7f0a0fa6;

  public static final int viewTabPositionIndicator = 0x7f0a0fa7;

  public static final int viewTabRegularIndicator = 0x7f0a0fa8;

  public static final int viewTopBg = 0x7f0a0fa9;

  public static final int viewUnreadDot = 0x7f0a0faa;

  /**
   * Opens the view_* names at 0x0fab, after viewUnreadDot (0x0faa), because uppercase 'U' sorts
   * below '_'.
   */
  public static final int view_line = 0x7f0a0fab;

  public static final int view_offset_helper = 0x7f0a0fac;

  public static final int view_pager = 0x7f0a0fad;

  public static final int view_start = 0x7f0a0fae;

  public static final int view_transition = 0x7f0a0faf;

  public static final int view_tree_lifecycle_owner = 0x7f0a0fb0;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0fb1;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0fb2;

  public static final int view_tree_view_model_store_owner = 0x7f0a0fb3;

  /**
   * Sorts after every view_* field because lowercase 'f' is greater than '_', which gives 0x0fb4.
   */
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

  /**
   * Precedes wd_arrival_amount (0x0fc3) because uppercase 'T' sorts below '_'. It holds 0x0fc2.
   */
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
   * Is 0x0fd2 and withdraw_all is 0x0fdf, 13 apart. The camelCase and underscore spellings are
   * separate keys.
   */
  public static final int withdrawAll = 0x7f0a0fd2;

  public static final int withdrawBtn = 0x7f0a0fd3;

  public static final int withdrawProgress = 0x7f0a0fd4;

  public static final int withdrawRemarkLabel = 0x7f0a0fd5;

  public static final int withdrawTagEt = 0x7f0a0fd6;

  public static final int withdrawTips = 0x7f0a0fd7;

  /**
   * withdrawTipsA–C take 0x0fd8–0x0fda. The following ErcToken, Hte, Title and Zec suffixes take
   * 0x0fdb–0x0fde in the order E, H, T, Z.
   */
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

  /**
   * The lowercase _a, _b and _c fields (0x0fe3–0x0fe5) are 11 above their camelCase counterparts
   * withdrawTipsA–C.
   */
  public static final int withdraw_tips_a = 0x7f0a0fe3;

  public static final int withdraw_tips_b = 0x7f0a0fe4;

  public static final int withdraw_tips_c = 0x7f0a0fe5;

  public static final int withdraw_tips_erc_token = 0x7f0a0fe6;

  public static final int withdraw_tips_title = 0x7f0a0fe7;

  public static final int withdraw_tips_zec = 0x7f0a0fe8;

  /**
   * Follows every withdraw* field because 'i' comes after 'd' at the fifth letter. It takes
   * 0x0fe9.
   */
  public static final int withinBounds = 0x7f0a0fe9;

  public static final int wrText = 0x7f0a0fea;

  /**
   * wrText (0x0fea) precedes wrap because 'T' sorts below 'a'. Then wrap (0x0feb), wrap_content
   * (0x0fec), wrap_content_constrained (0x0fed) and wrap_reverse (0x0fee) follow by the prefix and
   * underscore rules.
   */
  public static final int wrap = 0x7f0a0feb;

  public static final int wrap_content = 0x7f0a0fec;

  public static final int wrap_content_constrained = 0x7f0a0fed;

  public static final int wrap_reverse = 0x7f0a0fee;

  public static final int x_left = 0x7f0a0fef;

  public static final int x_right = 0x7f0a0ff0;

  /**
   * The two xp_navigation_* fields (0x0ff1, 0x0ff2) follow x_left and x_right because 'p' is
   * greater than '_'.
   */
  public static final int xp_navigation_capsule = 0x7f0a0ff1;

  public static final int xp_navigation_surface = 0x7f0a0ff2;

  public static final int year = 0x7f0a0ff3;

  public static final int zero_corner_chip = 0x7f0a0ff4;

  public static final int zhangdiee = 0x7f0a0ff5;

  public static final int zhangdieeTv = 0x7f0a0ff6;

  public static final int zhangdiefu = 0x7f0a0ff7;

  public static final int zhangdiefuTv = 0x7f0a0ff8;

  /**
   * Holds 0x7f0a0ff9, the largest value in the class. It closes the run that started at
   * tab_land_indicator_1m.
   */
  public static final int zxingview = 0x7f0a0ff9;
}
