package io.bhex.app;

/**
 * This class holds one int constant per view ID name, and nothing else. Each field is a static
 * final int with a constant initializer. Java therefore copies the value into every class that
 * reads it at compile time, and the value can appear as a switch case label. Editing a value here
 * does not change callers that were already compiled against the old value. It also does not
 * change the ID that the resource table gives the view, so lookups would miss.
 */
public final class R$id {
    /**
     * Every value follows the resource ID layout 0xPPTTEEEE. The high byte 0x7f is the app's
     * package. The next byte, 0x0a, is the resource type and is shared by every field in this
     * class. The low 16 bits are the entry index. Entries are numbered consecutively in ASCII
     * order of the name, so adding or removing one name shifts the value of every later name by
     * one. Never store these numbers, send them elsewhere, or compare them across builds; look
     * them up by name each build.
     */
    public static final int tvCopyExitPrincipalLabel = 0x7f0a0ca9;
    public static final int tvCopyExitProjectLabel = 0x7f0a0caa;
    public static final int tvCopyExitSettleLabel = 0x7f0a0cab;
    public static final int tvCopyExitTitle = 0x7f0a0cac;
    public static final int tvCopyExitWarning = 0x7f0a0cad;
    /**
     * Worked example for 0x7f0a0cae: package 0x7f, type 0x0a, entry 0x0cae = 3246. That is exactly
     * one more than tvCopyExitWarning (0x0cad), because tvCount is the next name in sort order.
     */
    public static final int tvCount = 0x7f0a0cae;
    public static final int tvCounter = 0x7f0a0caf;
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
    public static final int tvDecrease = 0x7f0a0cc9;
    public static final int tvDeliveryTime = 0x7f0a0cca;
    public static final int tvDepositWarning = 0x7f0a0ccb;
    public static final int tvDesc = 0x7f0a0ccc;
    public static final int tvDetailLabel = 0x7f0a0ccd;
    public static final int tvDetailLabel2 = 0x7f0a0cce;
    public static final int tvDetailLabel3 = 0x7f0a0ccf;
    public static final int tvDirectionText = 0x7f0a0cd0;
    public static final int tvEditAvatarHint = 0x7f0a0cd1;
    public static final int tvEditIntroCount = 0x7f0a0cd2;
    public static final int tvEditIntroLabel = 0x7f0a0cd3;
    public static final int tvEditNameCount = 0x7f0a0cd4;
    public static final int tvEditNameLabel = 0x7f0a0cd5;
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
    /**
     * The three tvExecuted names and the three tvEntrust names before them are separate IDs with
     * nearby values. They are adjacent only because of sort order, not because of any link between
     * them. Code must never compute one ID by adding an offset to another, since a rename
     * elsewhere in the list changes the gap.
     */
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
    public static final int tvFollowerLedgerLabel1 = 0x7f0a0cf1;
    /**
     * The numbered suffixes 1, 2 and 3 sort and number in order only while each is a single digit.
     * A name ending in 10 would sort before the one ending in 2, so the numeric suffix says
     * nothing about value order.
     */
    public static final int tvFollowerLedgerLabel2 = 0x7f0a0cf2;
    public static final int tvFollowerLedgerLabel3 = 0x7f0a0cf3;
    public static final int tvFollowerOccupiedLabel = 0x7f0a0cf4;
    public static final int tvFollowerPnl = 0x7f0a0cf5;
    public static final int tvFollowerPnlLabel = 0x7f0a0cf6;
    public static final int tvFollowerPosition = 0x7f0a0cf7;
    public static final int tvFollowerTitle = 0x7f0a0cf8;
    public static final int tvFollowerUnit = 0x7f0a0cf9;
    public static final int tvFollowers = 0x7f0a0cfa;
    public static final int tvFollowersValue = 0x7f0a0cfb;
    public static final int tvFooter = 0x7f0a0cfc;
    public static final int tvForgetPasswd = 0x7f0a0cfd;
    public static final int tvFrequentCount = 0x7f0a0cfe;
    public static final int tvFromAccount = 0x7f0a0cff;
    public static final int tvFullWarning = 0x7f0a0d00;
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
    public static final int tvLiquidationTag = 0x7f0a0d59;
    public static final int tvLogin = 0x7f0a0d5a;
    public static final int tvLong = 0x7f0a0d5b;
    public static final int tvLongMarginTitle = 0x7f0a0d5c;
    public static final int tvLongMarginValue = 0x7f0a0d5d;
    public static final int tvLongMaxTitle = 0x7f0a0d5e;
    public static final int tvLongMaxValue = 0x7f0a0d5f;
    /**
     * Abbreviations such as BOLL, MA, KDJ, MACD, RSI and WR stay in capitals within their names.
     * They sort by uppercase character codes, so tvMainBOLL (0x0d60) precedes tvMainClose
     * (0x0d61).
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
    public static final int tvStopPLOrder = 0x7f0a0e00;
    /**
     * tvStopProfitLossOrder and tvStopPLOrder (0x0e00) are separate IDs. A layout and the code
     * that looks its views up must use the same one of the two names.
     */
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
    public static final int tvSubTitle = 0x7f0a0e0c;
    public static final int tvSubValue = 0x7f0a0e0d;
    public static final int tvSubWR = 0x7f0a0e0e;
    /**
     * This ID is distinct from tvSubTitle (0x7f0a0e0c) because ID names are case-sensitive. A view
     * declared with one spelling is never found through the other. In the ASCII order used for
     * numbering, uppercase letters come before lowercase. That is why tvSubTitle, tvSubValue and
     * tvSubWR all come before this entry.
     */
    public static final int tvSubtitle = 0x7f0a0e0f;
    public static final int tvSuccessAmount = 0x7f0a0e10;
    public static final int tvSuccessCoin = 0x7f0a0e11;
    public static final int tvSummary = 0x7f0a0e12;
    public static final int tvSymbol = 0x7f0a0e13;
    public static final int tvSymbolTag = 0x7f0a0e14;
    public static final int tvTab = 0x7f0a0e15;
    public static final int tvTabAll = 0x7f0a0e16;
    public static final int tvTabClose = 0x7f0a0e17;
    public static final int tvTabIn = 0x7f0a0e18;
    public static final int tvTabOpen = 0x7f0a0e19;
    public static final int tvTabOut = 0x7f0a0e1a;
    public static final int tvTabPosition = 0x7f0a0e1b;
    public static final int tvTabRegularOrder = 0x7f0a0e1c;
    public static final int tvTag = 0x7f0a0e1d;
    public static final int tvTime = 0x7f0a0e1e;
    public static final int tvTimeFrame12h = 0x7f0a0e1f;
    public static final int tvTimeFrame1M = 0x7f0a0e20;
    /**
     * tvTimeFrame1M and tvTimeFrame1m are two separate IDs (0x0e20 and 0x0e21) that differ only in
     * case. Swapping them in a layout or in code silently binds the wrong view. tvTimeFrame12h
     * sorts ahead of both because '2' comes before 'M' and 'm' in ASCII. Names are ordered
     * character by character, not numerically.
     */
    public static final int tvTimeFrame1m = 0x7f0a0e21;
    public static final int tvTimeFrame1w = 0x7f0a0e22;
    public static final int tvTimeFrame2h = 0x7f0a0e23;
    public static final int tvTimeFrame30m = 0x7f0a0e24;
    public static final int tvTimeFrame5m = 0x7f0a0e25;
    public static final int tvTimeFrame6h = 0x7f0a0e26;
    public static final int tvTimeFrameFenShi = 0x7f0a0e27;
    public static final int tvTimeFrameTitle = 0x7f0a0e28;
    public static final int tvTips = 0x7f0a0e29;
    /**
     * There is one constant per ID name, however many layouts declare that name. The same number
     * is used by every layout that declares a view with this name. findViewById returns the first
     * match in the subtree it searches. When two included layouts in one hierarchy both use this
     * name, search from their own parent view to reach the intended one.
     */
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
     * This is the last entry in sequence. From tvCopyExitPrincipalLabel (0x0ca9) to here (0x0e42)
     * the difference is 0x199 = 409, so these are 410 consecutive IDs with no gaps.
     */
    public static final int tvTxHash = 0x7f0a0e42;
}
