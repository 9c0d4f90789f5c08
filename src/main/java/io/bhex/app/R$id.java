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
}
