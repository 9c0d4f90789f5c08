/*
 * Defines plain data holders for site messages: an unread count, a list of messages, one message,
 * and the structured details a message can carry. Three response wrappers extend BaseResponse and
 * each add one data field, holding an UnreadCountData, a List of MessageItem, or a single
 * MessageItem. A MessageItem combines shared text fields, a list of MessageParam, tags, and seven
 * detail fields, each typed by its own nested class. Every method is a plain getter or setter, so
 * setters store what they receive without checks and getters hand back the same references, lists
 * included. Amounts, rates and millisecond times are kept as strings, so parsing and formatting
 * are left to callers.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Acts only as a container that groups the nested static classes under one name. Because it is
 * final and its constructor is private, it cannot be subclassed or instantiated from outside, and
 * all real data lives in the nested types.
 */
public final class SiteMessageResponse {
    private SiteMessageResponse() {}

    /**
     * Carries the single count returned for unread messages. The field is a primitive int, so an
     * instance whose count was never set reads 0, and an absent value looks the same as a real
     * zero.
     */
    public static class UnreadCountData {
        private int unreadCount;

        public int getUnreadCount() {
            return unreadCount;
        }

        public void setUnreadCount(int unreadCount) {
            this.unreadCount = unreadCount;
        }
    }

    /**
     * Adds an UnreadCountData under data to the BaseResponse fields. A chain such as
     * getData().getUnreadCount() throws NullPointerException when data was never set, so callers
     * need a null check first.
     */
    public static class UnreadCountResponse extends BaseResponse {
        private UnreadCountData data;

        public UnreadCountData getData() {
            return data;
        }

        public void setData(UnreadCountData data) {
            this.data = data;
        }
    }

    /**
     * Holds several messages as a List of MessageItem. The getter returns the stored list itself,
     * which is null until set, so callers must treat null and empty as different cases.
     */
    public static class ListResponse extends BaseResponse {
        private List<MessageItem> data;

        public List<MessageItem> getData() {
            return data;
        }

        public void setData(List<MessageItem> data) {
            this.data = data;
        }
    }

    /**
     * Wraps exactly one MessageItem under data, the same item type that ListResponse carries in
     * its list, so code that renders a message can take either source. Data stays null until set.
     */
    public static class DetailResponse extends BaseResponse {
        private MessageItem data;

        public MessageItem getData() {
            return data;
        }

        public void setData(MessageItem data) {
            this.data = data;
        }
    }

    /**
     * Describes the shape of one message. It implements Serializable, and Java serialization walks
     * every field, so each nested type it holds (MessageParam and the seven detail classes) also
     * implements Serializable. The List fields serialize only when their runtime list class does.
     */
    public static class MessageItem implements Serializable {
        /**
         * String fields in this class are stored without trimming, parsing or checks, and null
         * means the value was never set.
         */
        private String actionKey;
        private String businessType;
        private String content;
        /**
         * createdAt and updatedAt are strings, not dates or longs. Nothing in this class parses or
         * compares them, so ordering messages by time is up to the caller.
         */
        private String createdAt;
        private String id;
        private String language;
        private String noticeType;
        /**
         * Each MessageParam carries its own sortOrder, but this list keeps whatever order it was
         * set with, and nothing in this class sorts it.
         */
        private List<MessageParam> params;
        private String priority;
        /**
         * This is a primitive int, so an item whose read status was never set reads 0. The class
         * attaches no meaning to any value.
         */
        private int readStatus;
        private String summary;
        /**
         * summarySymbolId and summaryTokenId are separate string ids next to summary. This class
         * does not link them to symbolId or tokenId in the detail objects.
         */
        private String summarySymbolId;
        private String summaryTokenId;
        /**
         * The tags list is held by reference with no copy, so changes made through the returned
         * list are visible in this item.
         */
        private List<String> tags;
        private String title;
        private String updatedAt;
        /**
         * Each detail field from here down is null unless set. The class does not require that
         * exactly one be filled, so a reader must null-check each before use.
         */
        private DepositSuccess depositSuccess;
        private WithdrawSubmitted withdrawSubmitted;
        private WithdrawSuccess withdrawSuccess;
        private WithdrawFailed withdrawFailed;
        /**
         * messageCategory is a free string, and no code here ties its value to which detail field
         * is filled.
         */
        private String messageCategory;
        private LiquidationAlert liquidationAlert;
        private LiquidatedNotify liquidatedNotify;
        private AdlNotify adlNotify;

        public String getActionKey() {
            return actionKey;
        }

        public void setActionKey(String actionKey) {
            this.actionKey = actionKey;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        /**
         * Returns the stored list itself, not a copy, or null if params was never set.
         */
        public List<MessageParam> getParams() {
            return params;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list also
         * change this item's params.
         */
        public void setParams(List<MessageParam> params) {
            this.params = params;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        /**
         * Yields 0 when the status was never set, since the field is a primitive.
         */
        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummarySymbolId() {
            return summarySymbolId;
        }

        public void setSummarySymbolId(String summarySymbolId) {
            this.summarySymbolId = summarySymbolId;
        }

        public String getSummaryTokenId() {
            return summaryTokenId;
        }

        public void setSummaryTokenId(String summaryTokenId) {
            this.summaryTokenId = summaryTokenId;
        }

        /**
         * Shares references the same way as getParams: the returned list is the one held by this
         * item, or null.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        /**
         * Returns null unless a deposit detail was set. The same holds for each detail getter
         * below.
         */
        public DepositSuccess getDepositSuccess() {
            return depositSuccess;
        }

        public void setDepositSuccess(DepositSuccess depositSuccess) {
            this.depositSuccess = depositSuccess;
        }

        public WithdrawSubmitted getWithdrawSubmitted() {
            return withdrawSubmitted;
        }

        public void setWithdrawSubmitted(WithdrawSubmitted withdrawSubmitted) {
            this.withdrawSubmitted = withdrawSubmitted;
        }

        public WithdrawSuccess getWithdrawSuccess() {
            return withdrawSuccess;
        }

        public void setWithdrawSuccess(WithdrawSuccess withdrawSuccess) {
            this.withdrawSuccess = withdrawSuccess;
        }

        public WithdrawFailed getWithdrawFailed() {
            return withdrawFailed;
        }

        public void setWithdrawFailed(WithdrawFailed withdrawFailed) {
            this.withdrawFailed = withdrawFailed;
        }

        public String getMessageCategory() {
            return messageCategory;
        }

        public void setMessageCategory(String messageCategory) {
            this.messageCategory = messageCategory;
        }

        public LiquidationAlert getLiquidationAlert() {
            return liquidationAlert;
        }

        public void setLiquidationAlert(LiquidationAlert liquidationAlert) {
            this.liquidationAlert = liquidationAlert;
        }

        public LiquidatedNotify getLiquidatedNotify() {
            return liquidatedNotify;
        }

        public void setLiquidatedNotify(LiquidatedNotify liquidatedNotify) {
            this.liquidatedNotify = liquidatedNotify;
        }

        public AdlNotify getAdlNotify() {
            return adlNotify;
        }

        public void setAdlNotify(AdlNotify adlNotify) {
            this.adlNotify = adlNotify;
        }
    }

    /**
     * Pairs a key and a value with a sort position. A MessageItem holds a list of these.
     */
    public static class MessageParam implements Serializable {
        private String key;
        /**
         * Defaults to 0, so two entries whose sortOrder was never set tie. Sorting by this field
         * alone then leaves their relative order to the sort algorithm used.
         */
        private int sortOrder;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Returns the raw position as set. There is no range check, so negative values pass
         * through.
         */
        public int getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /** 充值到账 notice / 结构化：depositSuccess */
    public static class DepositSuccess implements Serializable {
        /**
         * address and addressTag are stored side by side. addressTag can be null when none was
         * sent, and nothing here merges the two.
         */
        private String address;
        private String addressTag;
        private String chain;
        /**
         * confirmNum and targetConfirmNum are primitive ints that default to 0, while
         * confirmProgress is a separate string. With confirmNum 3 and targetConfirmNum 12,
         * confirmProgress is still only the text that was set; nothing here computes it from the
         * two counts.
         */
        private int confirmNum;
        private String confirmProgress;
        /** 充值完成入金记账时间（毫秒） */
        private String creditedTimeMs;
        /**
         * Like creditedTimeMs, depositEventTimeMs holds a millisecond time as text. A caller
         * parsing it with Long.parseLong gets NumberFormatException on null or non-digit text.
         */
        private String depositEventTimeMs;
        private String depositRecordId;
        private String depositStatusType;
        /**
         * The amount is kept as text so its decimal digits stay exactly as received. Turning it
         * into a double would round values such as 0.1.
         */
        private String qtyStr;
        /**
         * receiptAccountType and depositStatusType are free strings, with no enum or check behind
         * them here.
         */
        private String receiptAccountType;
        private int targetConfirmNum;
        private String tokenId;
        private String tokenName;
        /**
         * The transaction id is stored as given, and an empty or null value is not rejected.
         */
        private String txId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddressTag() {
            return addressTag;
        }

        public void setAddressTag(String addressTag) {
            this.addressTag = addressTag;
        }

        public String getChain() {
            return chain;
        }

        public void setChain(String chain) {
            this.chain = chain;
        }

        /**
         * Returns 0 both when no confirmation has been counted and when the value was never set.
         */
        public int getConfirmNum() {
            return confirmNum;
        }

        public void setConfirmNum(int confirmNum) {
            this.confirmNum = confirmNum;
        }

        public String getConfirmProgress() {
            return confirmProgress;
        }

        public void setConfirmProgress(String confirmProgress) {
            this.confirmProgress = confirmProgress;
        }

        /**
         * Returns the raw millisecond text, or null. No conversion to a date happens here.
         */
        public String getCreditedTimeMs() {
            return creditedTimeMs;
        }

        public void setCreditedTimeMs(String creditedTimeMs) {
            this.creditedTimeMs = creditedTimeMs;
        }

        public String getDepositEventTimeMs() {
            return depositEventTimeMs;
        }

        public void setDepositEventTimeMs(String depositEventTimeMs) {
            this.depositEventTimeMs = depositEventTimeMs;
        }

        public String getDepositRecordId() {
            return depositRecordId;
        }

        public void setDepositRecordId(String depositRecordId) {
            this.depositRecordId = depositRecordId;
        }

        public String getDepositStatusType() {
            return depositStatusType;
        }

        public void setDepositStatusType(String depositStatusType) {
            this.depositStatusType = depositStatusType;
        }

        public String getQtyStr() {
            return qtyStr;
        }

        public void setQtyStr(String qtyStr) {
            this.qtyStr = qtyStr;
        }

        public String getReceiptAccountType() {
            return receiptAccountType;
        }

        public void setReceiptAccountType(String receiptAccountType) {
            this.receiptAccountType = receiptAccountType;
        }

        /**
         * A 0 result can mean the target was never set. Dividing confirmNum by it in int
         * arithmetic without a check throws ArithmeticException.
         */
        public int getTargetConfirmNum() {
            return targetConfirmNum;
        }

        public void setTargetConfirmNum(int targetConfirmNum) {
            this.targetConfirmNum = targetConfirmNum;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public String getTxId() {
            return txId;
        }

        public void setTxId(String txId) {
            this.txId = txId;
        }
    }

    /** 提现受理 notice / 结构化：withdrawSubmitted */
    public static class WithdrawSubmitted implements Serializable {
        /**
         * Describes one accepted withdrawal. address, chain, tokenId and tokenName repeat names
         * used in DepositSuccess, but they are separate fields with no shared type.
         */
        private String address;
        /**
         * applyTimeMs and expectedArrivalTimeMs are millisecond times held as text. Nothing here
         * checks that arrival comes after apply.
         */
        private String applyTimeMs;
        /**
         * arrStr, feeStr and qtyStr are amounts as text, and no code here derives any one of them
         * from the others.
         */
        private String arrStr;
        private String chain;
        /**
         * clientOrderId and orderId are both kept, so a caller can match the notice by either id.
         * Neither is checked for null.
         */
        private String clientOrderId;
        private String expectedArrivalTimeMs;
        private String feeStr;
        private String orderId;
        private String qtyStr;
        private String tokenId;
        private String tokenName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getApplyTimeMs() {
            return applyTimeMs;
        }

        public void setApplyTimeMs(String applyTimeMs) {
            this.applyTimeMs = applyTimeMs;
        }

        public String getArrStr() {
            return arrStr;
        }

        public void setArrStr(String arrStr) {
            this.arrStr = arrStr;
        }

        public String getChain() {
            return chain;
        }

        public void setChain(String chain) {
            this.chain = chain;
        }

        public String getClientOrderId() {
            return clientOrderId;
        }

        public void setClientOrderId(String clientOrderId) {
            this.clientOrderId = clientOrderId;
        }

        /**
         * Returns the expected arrival time text unchanged, or null when it was never set.
         */
        public String getExpectedArrivalTimeMs() {
            return expectedArrivalTimeMs;
        }

        public void setExpectedArrivalTimeMs(String expectedArrivalTimeMs) {
            this.expectedArrivalTimeMs = expectedArrivalTimeMs;
        }

        public String getFeeStr() {
            return feeStr;
        }

        public void setFeeStr(String feeStr) {
            this.feeStr = feeStr;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getQtyStr() {
            return qtyStr;
        }

        public void setQtyStr(String qtyStr) {
            this.qtyStr = qtyStr;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }
    }

    /** 提现完成 notice / 结构化：withdrawSuccess */
    public static class WithdrawSuccess implements Serializable {
        /**
         * address, chain and the token fields follow the same string pattern as the other
         * withdrawal classes.
         */
        private String address;
        /**
         * arriveStr, feeStr and totalQtyStr are separate texts. With totalQtyStr 10 and feeStr
         * 0.5, arriveStr is still only what was set, because no subtraction takes place in this
         * class.
         */
        private String arriveStr;
        private String chain;
        private String feeStr;
        /**
         * finishedTimeMs holds a millisecond time as text, unparsed.
         */
        private String finishedTimeMs;
        /**
         * This is a primitive boolean, so an instance whose onChain was never set reads false.
         */
        private boolean onChain;
        private String tokenId;
        private String tokenName;
        private String totalQtyStr;
        /**
         * The explorer link is kept as a plain string. Nothing here checks it or builds it from
         * txId.
         */
        private String txExploreUrl;
        private String txId;
        /**
         * This class names its order id withdrawalOrderId, while WithdrawSubmitted and
         * WithdrawFailed use orderId, so code matching notices about one order must read each
         * class through its own getter.
         */
        private String withdrawalOrderId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getArriveStr() {
            return arriveStr;
        }

        public void setArriveStr(String arriveStr) {
            this.arriveStr = arriveStr;
        }

        public String getChain() {
            return chain;
        }

        public void setChain(String chain) {
            this.chain = chain;
        }

        public String getFeeStr() {
            return feeStr;
        }

        public void setFeeStr(String feeStr) {
            this.feeStr = feeStr;
        }

        public String getFinishedTimeMs() {
            return finishedTimeMs;
        }

        public void setFinishedTimeMs(String finishedTimeMs) {
            this.finishedTimeMs = finishedTimeMs;
        }

        /**
         * The is prefix follows the JavaBeans rule for boolean properties, so bean-based tools see
         * this as the property onChain.
         */
        public boolean isOnChain() {
            return onChain;
        }

        public void setOnChain(boolean onChain) {
            this.onChain = onChain;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        public String getTokenName() {
            return tokenName;
        }

        public void setTokenName(String tokenName) {
            this.tokenName = tokenName;
        }

        public String getTotalQtyStr() {
            return totalQtyStr;
        }

        public void setTotalQtyStr(String totalQtyStr) {
            this.totalQtyStr = totalQtyStr;
        }

        public String getTxExploreUrl() {
            return txExploreUrl;
        }

        public void setTxExploreUrl(String txExploreUrl) {
            this.txExploreUrl = txExploreUrl;
        }

        public String getTxId() {
            return txId;
        }

        public void setTxId(String txId) {
            this.txId = txId;
        }

        public String getWithdrawalOrderId() {
            return withdrawalOrderId;
        }

        public void setWithdrawalOrderId(String withdrawalOrderId) {
            this.withdrawalOrderId = withdrawalOrderId;
        }
    }

    /** 提现失败 notice / 结构化：withdrawFailed */
    public static class WithdrawFailed implements Serializable {
        /**
         * Shares most field names with WithdrawSubmitted and adds failedTimeMs and the two failure
         * fields. The classes have no common supertype, so shared fields must be read one by one.
         */
        private String address;
        private String chain;
        private String clientOrderId;
        private String failedTimeMs;
        /**
         * failureReason is text and failureReasonCode is a separate string, and no code here maps
         * one to the other.
         */
        private String failureReason;
        private String failureReasonCode;
        private String feeStr;
        private String orderId;
        private String qtyStr;
        private String tokenId;
        private String tokenName;

        /**
         * The accessors below are written one per line but behave like the others: getters return
         * the field, and setters store the argument unchanged.
         */
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public String getChain() { return chain; }
        public void setChain(String chain) { this.chain = chain; }
        public String getClientOrderId() { return clientOrderId; }
        public void setClientOrderId(String clientOrderId) { this.clientOrderId = clientOrderId; }
        public String getFailedTimeMs() { return failedTimeMs; }
        public void setFailedTimeMs(String failedTimeMs) { this.failedTimeMs = failedTimeMs; }
        public String getFailureReason() { return failureReason; }
        public void setFailureReason(String failureReason) { this.failureReason = failureReason; }
        public String getFailureReasonCode() { return failureReasonCode; }
        public void setFailureReasonCode(String failureReasonCode) { this.failureReasonCode = failureReasonCode; }
        public String getFeeStr() { return feeStr; }
        public void setFeeStr(String feeStr) { this.feeStr = feeStr; }
        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
        public String getQtyStr() { return qtyStr; }
        public void setQtyStr(String qtyStr) { this.qtyStr = qtyStr; }
        public String getTokenId() { return tokenId; }
        public void setTokenId(String tokenId) { this.tokenId = tokenId; }
        public String getTokenName() { return tokenName; }
        public void setTokenName(String tokenName) { this.tokenName = tokenName; }
    }

    /**
     * 保证金率预警类通知的详情。
     */
    public static class LiquidationAlert implements Serializable {
        /**
         * alertLevel and alertLevelSeverityEn are two strings about the same alert, and nothing
         * here keeps them consistent.
         */
        private String alertLevel;
        private String alertLevelSeverityEn;
        private String baseCurrency;
        /** 合约描述文本片段 */
        private List<String> contractDescriptorSegments;
        /**
         * dataTimeMs is a millisecond time as text, unparsed.
         */
        private String dataTimeMs;
        private String entryStr;
        /**
         * highestTriggeredMarginRatePercent, maintainMarginAlertThresholdPercent and
         * marginRatePercent are all strings. This class compares none of them, so any alert logic
         * must parse them first.
         */
        private String highestTriggeredMarginRatePercent;
        private String maintainMarginAlertThresholdPercent;
        /**
         * maintenanceHint is free text stored as given.
         */
        private String maintenanceHint;
        /**
         * marginModeType and positionSideType are free strings, with no enum or check limiting
         * their values.
         */
        private String marginModeType;
        private String marginRatePercent;
        private String markStr;
        /**
         * Leverage appears twice: nominalLeverage as a string, and positionLeverage as a primitive
         * int that reads 0 if never set. Nothing here keeps the two in step.
         */
        private String nominalLeverage;
        private int positionLeverage;
        private String positionSideType;
        /**
         * qtyStr, entryStr, markStr and upnlStr are amounts and prices as text, kept exactly as
         * received.
         */
        private String qtyStr;
        private String quoteCurrency;
        /**
         * sourceMessageId is a separate string id. Nothing here checks it against the id of the
         * MessageItem that holds this detail.
         */
        private String sourceMessageId;
        /**
         * symbolDisplayName, symbolId and symbolName are three separate strings, and the class
         * does not derive one from another.
         */
        private String symbolDisplayName;
        private String symbolId;
        private String symbolName;
        private String upnlStr;

        public String getAlertLevel() {
            return alertLevel;
        }

        public void setAlertLevel(String alertLevel) {
            this.alertLevel = alertLevel;
        }

        public String getAlertLevelSeverityEn() {
            return alertLevelSeverityEn;
        }

        public void setAlertLevelSeverityEn(String alertLevelSeverityEn) {
            this.alertLevelSeverityEn = alertLevelSeverityEn;
        }

        public String getBaseCurrency() {
            return baseCurrency;
        }

        public void setBaseCurrency(String baseCurrency) {
            this.baseCurrency = baseCurrency;
        }

        /**
         * Returns the stored list itself, or null. The setter below shares the caller's list in
         * the same way.
         */
        public List<String> getContractDescriptorSegments() {
            return contractDescriptorSegments;
        }

        public void setContractDescriptorSegments(List<String> contractDescriptorSegments) {
            this.contractDescriptorSegments = contractDescriptorSegments;
        }

        public String getDataTimeMs() {
            return dataTimeMs;
        }

        public void setDataTimeMs(String dataTimeMs) {
            this.dataTimeMs = dataTimeMs;
        }

        public String getEntryStr() {
            return entryStr;
        }

        public void setEntryStr(String entryStr) {
            this.entryStr = entryStr;
        }

        public String getHighestTriggeredMarginRatePercent() {
            return highestTriggeredMarginRatePercent;
        }

        public void setHighestTriggeredMarginRatePercent(String highestTriggeredMarginRatePercent) {
            this.highestTriggeredMarginRatePercent = highestTriggeredMarginRatePercent;
        }

        public String getMaintainMarginAlertThresholdPercent() {
            return maintainMarginAlertThresholdPercent;
        }

        public void setMaintainMarginAlertThresholdPercent(String maintainMarginAlertThresholdPercent) {
            this.maintainMarginAlertThresholdPercent = maintainMarginAlertThresholdPercent;
        }

        public String getMaintenanceHint() {
            return maintenanceHint;
        }

        public void setMaintenanceHint(String maintenanceHint) {
            this.maintenanceHint = maintenanceHint;
        }

        public String getMarginModeType() {
            return marginModeType;
        }

        public void setMarginModeType(String marginModeType) {
            this.marginModeType = marginModeType;
        }

        public String getMarginRatePercent() {
            return marginRatePercent;
        }

        public void setMarginRatePercent(String marginRatePercent) {
            this.marginRatePercent = marginRatePercent;
        }

        public String getMarkStr() {
            return markStr;
        }

        public void setMarkStr(String markStr) {
            this.markStr = markStr;
        }

        public String getNominalLeverage() {
            return nominalLeverage;
        }

        public void setNominalLeverage(String nominalLeverage) {
            this.nominalLeverage = nominalLeverage;
        }

        /**
         * Returns 0 when leverage was never set, which a caller cannot tell apart from a stored 0.
         */
        public int getPositionLeverage() {
            return positionLeverage;
        }

        public void setPositionLeverage(int positionLeverage) {
            this.positionLeverage = positionLeverage;
        }

        public String getPositionSideType() {
            return positionSideType;
        }

        public void setPositionSideType(String positionSideType) {
            this.positionSideType = positionSideType;
        }

        public String getQtyStr() {
            return qtyStr;
        }

        public void setQtyStr(String qtyStr) {
            this.qtyStr = qtyStr;
        }

        public String getQuoteCurrency() {
            return quoteCurrency;
        }

        public void setQuoteCurrency(String quoteCurrency) {
            this.quoteCurrency = quoteCurrency;
        }

        public String getSourceMessageId() {
            return sourceMessageId;
        }

        public void setSourceMessageId(String sourceMessageId) {
            this.sourceMessageId = sourceMessageId;
        }

        public String getSymbolDisplayName() {
            return symbolDisplayName;
        }

        public void setSymbolDisplayName(String symbolDisplayName) {
            this.symbolDisplayName = symbolDisplayName;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }

        public String getUpnlStr() {
            return upnlStr;
        }

        public void setUpnlStr(String upnlStr) {
            this.upnlStr = upnlStr;
        }
    }

    /** 仓位被强平后通知 */
    public static class LiquidatedNotify implements Serializable {
        /**
         * avgStr, feeStr, fillQtyStr and pnlStr are amounts and prices as text, with no arithmetic
         * between them here.
         */
        private String avgStr;
        private String baseCurrency;
        /**
         * closeSideActionType and marginModeType are free strings without checks.
         */
        private String closeSideActionType;
        /**
         * This uses the same field name as LiquidationAlert, so both are read through
         * getContractDescriptorSegments. The list is held by reference.
         */
        private List<String> contractDescriptorSegments;
        /**
         * engineRef is stored as an opaque string, as given.
         */
        private String engineRef;
        private String feeStr;
        private String fillQtyStr;
        /**
         * fillTimeMs holds a millisecond time as text.
         */
        private String fillTimeMs;
        private String marginModeType;
        private String marginRatePercent;
        private String pnlStr;
        private String quoteCurrency;
        /**
         * sourceMessageId and the three symbol fields follow the same pattern as in
         * LiquidationAlert, but they are separate fields in an unrelated class.
         */
        private String sourceMessageId;
        private String symbolDisplayName;
        private String symbolId;
        private String symbolName;

        public String getAvgStr() {
            return avgStr;
        }

        public void setAvgStr(String avgStr) {
            this.avgStr = avgStr;
        }

        public String getBaseCurrency() {
            return baseCurrency;
        }

        public void setBaseCurrency(String baseCurrency) {
            this.baseCurrency = baseCurrency;
        }

        public String getCloseSideActionType() {
            return closeSideActionType;
        }

        public void setCloseSideActionType(String closeSideActionType) {
            this.closeSideActionType = closeSideActionType;
        }

        public List<String> getContractDescriptorSegments() {
            return contractDescriptorSegments;
        }

        public void setContractDescriptorSegments(List<String> contractDescriptorSegments) {
            this.contractDescriptorSegments = contractDescriptorSegments;
        }

        public String getEngineRef() {
            return engineRef;
        }

        public void setEngineRef(String engineRef) {
            this.engineRef = engineRef;
        }

        public String getFeeStr() {
            return feeStr;
        }

        public void setFeeStr(String feeStr) {
            this.feeStr = feeStr;
        }

        public String getFillQtyStr() {
            return fillQtyStr;
        }

        public void setFillQtyStr(String fillQtyStr) {
            this.fillQtyStr = fillQtyStr;
        }

        public String getFillTimeMs() {
            return fillTimeMs;
        }

        public void setFillTimeMs(String fillTimeMs) {
            this.fillTimeMs = fillTimeMs;
        }

        public String getMarginModeType() {
            return marginModeType;
        }

        public void setMarginModeType(String marginModeType) {
            this.marginModeType = marginModeType;
        }

        public String getMarginRatePercent() {
            return marginRatePercent;
        }

        public void setMarginRatePercent(String marginRatePercent) {
            this.marginRatePercent = marginRatePercent;
        }

        public String getPnlStr() {
            return pnlStr;
        }

        public void setPnlStr(String pnlStr) {
            this.pnlStr = pnlStr;
        }

        public String getQuoteCurrency() {
            return quoteCurrency;
        }

        public void setQuoteCurrency(String quoteCurrency) {
            this.quoteCurrency = quoteCurrency;
        }

        public String getSourceMessageId() {
            return sourceMessageId;
        }

        public void setSourceMessageId(String sourceMessageId) {
            this.sourceMessageId = sourceMessageId;
        }

        public String getSymbolDisplayName() {
            return symbolDisplayName;
        }

        public void setSymbolDisplayName(String symbolDisplayName) {
            this.symbolDisplayName = symbolDisplayName;
        }

        public String getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }
    }

    /** ADL 自动减仓通知 */
    public static class AdlNotify implements Serializable {
        /**
         * adlEventKind is a free string, and no code here branches on it.
         */
        private String adlEventKind;
        /**
         * adlTsMs and occurTimeMs are two millisecond times as text. Nothing here checks which is
         * earlier or whether they match.
         */
        private String adlTsMs;
        private String avgStr;
        private String baseCurrency;
        private String baseTokenId;
        /**
         * This list is named differently from contractDescriptorSegments in LiquidationAlert and
         * LiquidatedNotify, so code handling all three must use this class's own getter.
         */
        private List<String> derivativeDescriptorSegments;
        /**
         * derivativeDurationType, derivativeMarginStyleType and derivativeProductType are free
         * strings.
         */
        private String derivativeDurationType;
        private String derivativeMarginStyleType;
        private String derivativeProductType;
        /**
         * evRef and exRef are stored as given, as opaque strings.
         */
        private String evRef;
        private String exRef;
        /**
         * leverage is a primitive int here, unlike the string nominalLeverage in LiquidationAlert,
         * and it reads 0 when never set.
         */
        private int leverage;
        /**
         * marginMode is an int and marginModeType is a string. Both are stored independently, so
         * nothing keeps them in step.
         */
        private int marginMode;
        private String marginModeType;
        private String markStr;
        /**
         * notionStr, reduceStr, avgStr and markStr hold amounts and prices as text.
         */
        private String notionStr;
        private String occurTimeMs;
        private String positionSideType;
        /**
         * queuePositionIndex and queuePositionTotal are ints that default to 0, with no range
         * check. An index of 2 with a total of 5 is stored as given, and so would be 7 with 5, so
         * code showing the position must check the pair itself.
         */
        private int queuePositionIndex;
        private int queuePositionTotal;
        private String quoteCurrency;
        /**
         * quoteM is stored as given next to quoteCurrency, and neither is derived from the other.
         */
        private String quoteM;
        private String reduceStr;
        /**
         * sideEnShort is a string kept separately from positionSideType.
         */
        private String sideEnShort;
        private String sourceMessageId;
        private String symbolDisplayName;
        private String symbolId;
        private String symbolName;

        public String getAdlEventKind() {
            return adlEventKind;
        }

        public void setAdlEventKind(String adlEventKind) {
            this.adlEventKind = adlEventKind;
        }

        public String getAdlTsMs() {
            return adlTsMs;
        }

        public void setAdlTsMs(String adlTsMs) {
            this.adlTsMs = adlTsMs;
        }

        public String getAvgStr() {
            return avgStr;
        }

        public void setAvgStr(String avgStr) {
            this.avgStr = avgStr;
        }

        public String getBaseCurrency() {
            return baseCurrency;
        }

        public void setBaseCurrency(String baseCurrency) {
            this.baseCurrency = baseCurrency;
        }

        public String getBaseTokenId() {
            return baseTokenId;
        }

        public void setBaseTokenId(String baseTokenId) {
            this.baseTokenId = baseTokenId;
        }

        public List<String> getDerivativeDescriptorSegments() {
            return derivativeDescriptorSegments;
        }

        public void setDerivativeDescriptorSegments(List<String> derivativeDescriptorSegments) {
            this.derivativeDescriptorSegments = derivativeDescriptorSegments;
        }

        public String getDerivativeDurationType() {
            return derivativeDurationType;
        }

        public void setDerivativeDurationType(String derivativeDurationType) {
            this.derivativeDurationType = derivativeDurationType;
        }

        public String getDerivativeMarginStyleType() {
            return derivativeMarginStyleType;
        }

        public void setDerivativeMarginStyleType(String derivativeMarginStyleType) {
            this.derivativeMarginStyleType = derivativeMarginStyleType;
        }

        public String getDerivativeProductType() {
            return derivativeProductType;
        }

        public void setDerivativeProductType(String derivativeProductType) {
            this.derivativeProductType = derivativeProductType;
        }

        public String getEvRef() {
            return evRef;
        }

        public void setEvRef(String evRef) {
            this.evRef = evRef;
        }

        public String getExRef() {
            return exRef;
        }

        public void setExRef(String exRef) {
            this.exRef = exRef;
        }

        /**
         * Returns 0 both for a stored 0 and for a leverage that was never set.
         */
        public int getLeverage() {
            return leverage;
        }

        public void setLeverage(int leverage) {
            this.leverage = leverage;
        }

        public int getMarginMode() {
            return marginMode;
        }

        public void setMarginMode(int marginMode) {
            this.marginMode = marginMode;
        }

        public String getMarginModeType() {
            return marginModeType;
        }

        public void setMarginModeType(String marginModeType) {
            this.marginModeType = marginModeType;
        }

        public String getMarkStr() {
            return markStr;
        }

        public void setMarkStr(String markStr) {
            this.markStr = markStr;
        }

        public String getNotionStr() {
            return notionStr;
        }

        public void setNotionStr(String notionStr) {
            this.notionStr = notionStr;
        }

        public String getOccurTimeMs() {
            return occurTimeMs;
        }

        public void setOccurTimeMs(String occurTimeMs) {
            this.occurTimeMs = occurTimeMs;
        }

        public String getPositionSideType() {
            return positionSideType;
        }

        public void setPositionSideType(String positionSideType) {
            this.positionSideType = positionSideType;
        }

        /**
         * Returns the raw index. A caller dividing by getQueuePositionTotal() must first check
         * that the total is not 0, because int division by zero throws ArithmeticException.
         */
        public int getQueuePositionIndex() {
            return queuePositionIndex;
        }

        public void setQueuePositionIndex(int queuePositionIndex) {
            this.queuePositionIndex = queuePositionIndex;
        }

        public int getQueuePositionTotal() {
            return queuePositionTotal;
        }

        public void setQueuePositionTotal(int queuePositionTotal) {
            this.queuePositionTotal = queuePositionTotal;
        }

        public String getQuoteCurrency() {
            return quoteCurrency;
        }

        public void setQuoteCurrency(String quoteCurrency) {
            this.quoteCurrency = quoteCurrency;
        }

        public String getQuoteM() {
            return quoteM;
        }

        public void setQuoteM(String quoteM) {
            this.quoteM = quoteM;
        }

        public String getReduceStr() {
            return reduceStr;
        }

        public void setReduceStr(String reduceStr) {
            this.reduceStr = reduceStr;
        }

        public String getSideEnShort() {
            return sideEnShort;
        }

        public void setSideEnShort(String sideEnShort) {
            this.sideEnShort = sideEnShort;
        }

        public String getSourceMessageId() {
            return sourceMessageId;
        }

        public void setSourceMessageId(String sourceMessageId) {
            this.sourceMessageId = sourceMessageId;
        }

        public String getSymbolDisplayName() {
            return symbolDisplayName;
        }

        public void setSymbolDisplayName(String symbolDisplayName) {
            this.symbolDisplayName = symbolDisplayName;
        }

        /**
         * Returns the raw string as set, with no lookup against other data.
         */
        public String getSymbolId() {
            return symbolId;
        }

        public void setSymbolId(String symbolId) {
            this.symbolId = symbolId;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public void setSymbolName(String symbolName) {
            this.symbolName = symbolName;
        }
    }
}
