/*
 * Turns site-message items into localized title and body text for display. getTitle and getContent
 * both call isUnknownMessage first: unknown items fall back to the text the item already carries.
 * Copy-trade items, as detected by isZalmeVik, are routed by the key from getZalmeVikNoticeKey.
 * All other items are routed by businessType to a string-resource template. Helpers pick the first
 * non-blank of several fields, reformat numbers through BigDecimal or AppUtils, and put a shared
 * placeholder string in place of missing values. The object holds no mutable state, only the fixed
 * set of supported business types.
 */
package io.bhex.app.utils

import com.ie.exchange.R
import io.bhex.app.app.BHexApplication
import io.bhex.baselib.core.CApplication
import io.bhex.sdk.utils.bean.SiteMessageResponse
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale

/**
 * Stateless singleton; every function reads only its arguments and application resources, so it
 * can be called from any screen without setup.
 */
object SiteMessageTextFormatter {

    /**
     * Read only by isUnknownMessage, which matches these exact, case-sensitive values; a
     * non-copy-trade item whose businessType is not listed here is shown with its raw title and
     * content.
     */
    private val supportedBusinessTypes = linkedSetOf(
        "DEPOSIT_SUCCESS",
        "WITHDRAW_SUCCESS_WITH_DETAIL",
        "WITHDRAW_SUBMITTED_INBOX",
        "LIQUIDATION_ALERT",
        "LIQUIDATED_NOTIFY",
        "ADL_NOTIFY",
        "WITHDRAW_FAILED_INBOX"
    )

    /**
     * Strips trailing zeros but always keeps at least one decimal digit: "1.2300" gives "1.23" and
     * "5.000" gives "5.0". Input that does not parse is returned unchanged, so "abc" stays "abc".
     */
    private fun formatTrimmedDecimal(raw: String?): String {
        // Null or blank input yields the placeholder string rather than an empty value.
        if (raw.isNullOrBlank()) return placeholderIfBlank(null)
        return runCatching {
            val decimal = BigDecimal(raw.trim())
            // Zero is rebuilt with scale 0 so any zero such as "0.000" prints as "0" and then
            // becomes "0.0". Older JDKs leave the scale of zero untouched in stripTrailingZeros.
            // toPlainString also avoids exponent output, so "1E+3" prints as "1000.0".
            val plain = (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros())
                .toPlainString()
            // A whole number gets ".0" appended so that prices always show a decimal part.
            if (!plain.contains(".")) plain + ".0" else plain
        }.getOrDefault(raw)
    }

    /**
     * Truncates toward zero to exactly two places rather than rounding: "-12.349" gives "-12.34"
     * and "3" gives "3.00". Unparseable input is returned as given.
     */
    private fun formatTwoDecimals(raw: String?): String {
        if (raw.isNullOrBlank()) return placeholderIfBlank(null)
        return runCatching {
            BigDecimal(raw.trim()).setScale(2, RoundingMode.DOWN).toPlainString().removePrefix("+")
        }.getOrDefault(raw)
    }

    /**
     * The placeholder is read through CApplication.instance, while templates go through the
     * localized context in getFormattedString. Callers that compare against the placeholder rely
     * on both reads returning the same text.
     */
    fun placeholderIfBlank(value: String?): String =
        if (!value.isNullOrBlank()) value else CApplication.instance.getString(R.string.string_placeholder)

    /**
     * Returns the first argument that is neither null nor blank, or null when all are; argument
     * order sets the priority.
     */
    fun firstNonBlank(vararg values: String?): String? = values.firstOrNull { !it.isNullOrBlank() }

    /**
     * A blank result from AppUtils.formatDate, for example for missing input, is shown as the
     * placeholder.
     */
    fun formatDateTime(dateTime: String?): String {
        val raw = AppUtils.formatDate(dateTime, "yyyy/MM/dd HH:mm:ss")
        return placeholderIfBlank(raw)
    }

    /**
     * Matching is case-insensitive, and a null mode fails both checks, so null, blank and unknown
     * modes all give the placeholder.
     */
    fun getMarginModeText(marginMode: String?): String = when {
        marginMode.equals("ISOLATED", ignoreCase = true) -> getFormattedString(R.string.string_each_account)
        marginMode.equals("CROSS", ignoreCase = true) -> getFormattedString(R.string.string_msg_margin_mode_cross)
        else -> placeholderIfBlank(null)
    }

    /**
     * The token comes from the submitted, then success, then failed withdrawal details, with
     * tokenId tried before tokenName at each step, and summaryTokenId last.
     */
    fun formatWithdrawAmount(item: SiteMessageResponse.MessageItem, amount: String?): String {
        val token = firstNonBlank(
            item.withdrawSubmitted?.tokenId,
            item.withdrawSubmitted?.tokenName,
            item.withdrawSuccess?.tokenId,
            item.withdrawSuccess?.tokenName,
            item.withdrawFailed?.tokenId,
            item.withdrawFailed?.tokenName,
            item.summaryTokenId
        )
        // A missing amount returns the bare placeholder without the token, even when a token was
        // found.
        if (amount.isNullOrBlank()) return placeholderIfBlank(null)
        val formatted = AppUtils.formatAmount(8, amount)
        // The token is joined with one space, so an amount of 1.5 with token USDT reads as
        // "<formatted> USDT".
        return if (!token.isNullOrBlank()) "$formatted $token" else formatted
    }

    fun getTitle(item: SiteMessageResponse.MessageItem): String {
        // Unknown items show their own title, or an empty string when it is null.
        if (isUnknownMessage(item)) return item.title.orEmpty()
        val placeholder = CApplication.instance.getString(R.string.string_placeholder)
        val businessType = item.businessType.orEmpty()
        return when {
            // By this point isUnknownMessage has confirmed a title resource exists for the notice
            // key, so the empty-string fallback only covers a null from that lookup.
            isZalmeVik(item) -> getZalmeVikTitleRes(item)?.let { getFormattedString(it) }.orEmpty()
            // Non-copy-trade items that reach this point have a businessType from
            // supportedBusinessTypes, so each of these contains checks picks exactly one branch.
            businessType.contains("DEPOSIT_SUCCESS") -> {
                // The deposit title template takes two arguments: the localized success label and
                // the token, which is the placeholder when no token field is set.
                val token = placeholderIfBlank(firstNonBlank(item.depositSuccess?.tokenId, item.depositSuccess?.tokenName, item.summaryTokenId))
                getFormattedString(R.string.string_msg_title_deposit_credited_with_token, getFormattedString(R.string.string_recharge_success), token)
            }
            businessType.contains("WITHDRAW_SUCCESS_WITH_DETAIL") -> getFormattedString(
                R.string.string_msg_title_withdraw_success_with_token,
                placeholderIfBlank(firstNonBlank(item.withdrawSuccess?.tokenId, item.withdrawSuccess?.tokenName, item.summaryTokenId))
            )
            businessType.contains("WITHDRAW_SUBMITTED_INBOX") -> getFormattedString(R.string.string_msg_title_withdraw_submitted)
            businessType.contains("LIQUIDATION_ALERT") -> {
                val symbolName = getLiquidationAlertSymbolText(item)
                getFormattedString(R.string.string_msg_title_liquidation_alert_with_symbol, symbolName)
            }
            businessType.contains("LIQUIDATED_NOTIFY") -> {
                val symbolName = getLiquidatedSymbolText(item)
                getFormattedString(R.string.string_msg_title_liquidated_with_symbol, symbolName)
            }
            businessType.contains("ADL_NOTIFY") -> {
                val symbolName = getAdlSymbolText(item)
                getFormattedString(R.string.string_msg_title_adl_with_symbol, symbolName)
            }
            businessType.contains("WITHDRAW_FAILED_INBOX") -> {
                val token = placeholderIfBlank(firstNonBlank(item.withdrawFailed?.tokenId, item.withdrawFailed?.tokenName, item.summaryTokenId))
                getFormattedString(R.string.string_msg_title_withdraw_failed_with_token, token)
            }
            else -> placeholder
        }
    }

    /**
     * Unknown items show content, then summary, and an empty string when both are blank.
     */
    fun getContent(item: SiteMessageResponse.MessageItem): String {
        if (isUnknownMessage(item)) return firstNonBlank(item.content, item.summary).orEmpty()
        val placeholder = CApplication.instance.getString(R.string.string_placeholder)
        val businessType = item.businessType.orEmpty()
        return when {
            isZalmeVik(item) -> {
                // getParamValue returns null for a missing or blank parameter, so either case
                // falls back to the default project label.
                val projectName = getParamValue(item, "project_name")
                    ?: getFormattedString(R.string.string_copy_trade_default_project)
                // The keys handled here match those with title resources in getZalmeVikTitleRes.
                // The trade-result notices use getSymbolWithoutSwap, while the margin, liquidation
                // and ADL notices use getSymbolBaseCoins. For "BTC-SWAP-USDT" the first gives
                // "BTC-USDT" and the second gives "BTCUSDT".
                when (getZalmeVikNoticeKey(item)) {
                    "follow_ok" -> getFormattedString(
                        R.string.string_copy_trade_n01_content,
                        getSymbolWithoutSwap(item),
                        getParamValue(item, "op_type").let { opType ->
                            when {
                                // Only the two open directions are mapped; any other op_type,
                                // including a missing one, shows the placeholder.
                                opType.equals("OPEN_LONG", ignoreCase = true) -> getFormattedString(R.string.string_copy_trade_direction_open_long)
                                opType.equals("OPEN_SHORT", ignoreCase = true) -> getFormattedString(R.string.string_copy_trade_direction_open_short)
                                else -> placeholder
                            }
                        },
                        formatTrimmedDecimal(getParamValue(item, "open_price_usdt")),
                        projectName
                    )
                    "follow_close_ok" -> getFormattedString(
                        R.string.string_copy_trade_n02_content,
                        getSymbolWithoutSwap(item),
                        formatTrimmedDecimal(getParamValue(item, "close_price_usdt")),
                        formatTwoDecimals(getParamValue(item, "pnl_usdt")),
                        projectName
                    )
                    "follow_skip" -> getFormattedString(R.string.string_copy_trade_n03_content, projectName)
                    "follow_scaled" -> getFormattedString(R.string.string_copy_trade_n04_content, projectName)
                    "stop_loss" -> getFormattedString(
                        R.string.string_copy_trade_n06_content,
                        formatTwoDecimals(getParamValue(item, "pnl_usdt")),
                        projectName
                    )
                    "project_closed" -> getFormattedString(
                        R.string.string_copy_trade_n07_content,
                        formatTwoDecimals(getParamValue(item, "settlement_net_usdt")),
                        projectName
                    )
                    "audit_approved" -> getFormattedString(R.string.string_copy_trade_n08_content, projectName)
                    "audit_rejected" -> getFormattedString(
                        R.string.string_copy_trade_n09_content,
                        getParamValue(item, "reject_reason").let { rejectReason ->
                            when {
                                // Known reject codes map to localized text; any other code is
                                // shown as sent, and a missing one as the placeholder.
                                rejectReason.equals("VIOLATION", ignoreCase = true) -> getFormattedString(R.string.string_copy_trade_reject_violation)
                                rejectReason.equals("OTHER", ignoreCase = true) -> getFormattedString(R.string.string_copy_trade_reject_other)
                                else -> placeholderIfBlank(rejectReason)
                            }
                        },
                        projectName
                    )
                    "follow_close_incomplete" -> getFormattedString(
                        R.string.string_copy_trade_n10_content,
                        getSymbolWithoutSwap(item),
                        projectName
                    )
                    "leader_maint_margin_warn" -> getFormattedString(
                        R.string.string_copy_trade_n13_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "leader_liquidated" -> getFormattedString(
                        R.string.string_copy_trade_n15_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "follow_liquidated" -> getFormattedString(
                        R.string.string_copy_trade_n14_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "follow_leader_liq_sync" -> getFormattedString(
                        R.string.string_copy_trade_n16_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "leader_adl" -> getFormattedString(
                        R.string.string_copy_trade_n18_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "follow_adl" -> getFormattedString(
                        R.string.string_copy_trade_n17_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    "follow_maint_margin_warn" -> getFormattedString(
                        R.string.string_copy_trade_n05_content,
                        getSymbolBaseCoins(item),
                        projectName
                    )
                    else -> placeholder
                }
            }
            // An empty qtyStr does not match the regex in normalizeQuantityText and comes back as
            // "", which placeholderIfBlank then turns into the placeholder.
            businessType.contains("DEPOSIT_SUCCESS") -> {
                val amount = placeholderIfBlank(normalizeQuantityText(item.depositSuccess?.qtyStr.orEmpty()))
                val token = placeholderIfBlank(
                    firstNonBlank(item.depositSuccess?.tokenId, item.depositSuccess?.tokenName, item.summaryTokenId)
                )
                getFormattedString(R.string.string_msg_content_deposit_success, amount, token)
            }
            // The template takes the order id, the arrived amount from arriveStr, and the token,
            // in that order; each is the placeholder when missing.
            businessType.contains("WITHDRAW_SUCCESS_WITH_DETAIL") -> {
                val orderId = placeholderIfBlank(item.withdrawSuccess?.withdrawalOrderId)
                val amount = placeholderIfBlank(normalizeQuantityText(item.withdrawSuccess?.arriveStr.orEmpty()))
                val token = placeholderIfBlank(
                    firstNonBlank(item.withdrawSuccess?.tokenId, item.withdrawSuccess?.tokenName, item.summaryTokenId)
                )
                getFormattedString(R.string.string_msg_content_withdraw_success, orderId, amount, token)
            }
            businessType.contains("WITHDRAW_SUBMITTED_INBOX") -> {
                val amount = placeholderIfBlank(normalizeQuantityText(item.withdrawSubmitted?.qtyStr.orEmpty()))
                val token = placeholderIfBlank(
                    firstNonBlank(item.withdrawSubmitted?.tokenId, item.withdrawSubmitted?.tokenName, item.summaryTokenId)
                )
                getFormattedString(R.string.string_msg_content_withdraw_submitted, amount, token)
            }
            // The margin rate is passed through as received, with no number formatting.
            businessType.contains("LIQUIDATION_ALERT") -> {
                val rate = placeholderIfBlank(item.liquidationAlert?.marginRatePercent)
                getFormattedString(R.string.string_msg_content_liquidation_alert, rate)
            }
            // getLiquidatedSymbolText already returns the placeholder for missing names, so this
            // wrap leaves non-blank text unchanged.
            businessType.contains("LIQUIDATED_NOTIFY") -> {
                val symbol = placeholderIfBlank(getLiquidatedSymbolText(item))
                getFormattedString(R.string.string_msg_content_liquidated, symbol)
            }
            businessType.contains("ADL_NOTIFY") -> {
                val adl = item.adlNotify
                val margin = placeholderIfBlank(adl?.quoteM)
                // positionSideType wins when it says LONG or SHORT; sideEnShort is consulted only
                // as a fallback, and neither matching gives the placeholder.
                val positionSide = when {
                    adl?.positionSideType.equals("LONG", ignoreCase = true) -> getFormattedString(R.string.string_futures_position_long)
                    adl?.positionSideType.equals("SHORT", ignoreCase = true) -> getFormattedString(R.string.string_futures_position_short)
                    adl?.sideEnShort.equals("Long", ignoreCase = true) -> getFormattedString(R.string.string_futures_position_long)
                    adl?.sideEnShort.equals("Short", ignoreCase = true) -> getFormattedString(R.string.string_futures_position_short)
                    else -> placeholder
                }
                // Both quantity and notional take quoteCurrency as their unit, which is appended
                // only when the normalized text does not already contain it.
                val qty = formatQuantityWithUnit(adl?.reduceStr, adl?.quoteCurrency)
                val notional = formatQuantityWithUnit(adl?.notionStr, adl?.quoteCurrency)
                // The placeholder is kept as is. Any other notional has all spaces removed and a
                // leading "约" dropped, so "<n> USDT" becomes "<n>USDT". The equality test holds
                // because formatQuantityWithUnit builds its placeholder from the same resource.
                val displayNotional = if (notional == placeholder) placeholder else notional.replace(" ", "").removePrefix("约")
                getFormattedString(R.string.string_msg_content_adl, margin, positionSide, qty, displayNotional)
            }
            businessType.contains("WITHDRAW_FAILED_INBOX") -> {
                // failureReason is preferred over failureReasonCode; with neither, the bare
                // placeholder is shown instead of the template.
                val reason = firstNonBlank(item.withdrawFailed?.failureReason, item.withdrawFailed?.failureReasonCode)
                if (reason.isNullOrBlank()) placeholder else getFormattedString(R.string.string_msg_content_withdraw_failed, reason)
            }
            else -> placeholder
        }
    }

    // Reformats the leading number of a quantity such as "1.5 USDT" and keeps the optional unit after it.
    fun normalizeQuantityText(raw: String): String {
        // The whole trimmed text must be a decimal with optional sign, optional whitespace and an
        // optional single word. "1.50 USDT" matches; "1e5" or "1.5 USDT fee" do not and are
        // returned untouched, as is "".
        val match = Regex("^([-+]?\\d+(?:\\.\\d+)?)\\s*(\\w+)?$").find(raw.trim()) ?: return raw
        val number = match.groupValues[1]
        // An absent unit group yields an empty string, not null, which the isNotEmpty check below
        // relies on.
        val unit = match.groupValues[2]
        // The number is scaled to 8 places, stripped of trailing zeros, and then formatted for
        // display by AppUtils, in that order.
        var result: String = AppUtils.formatDisplay(AppUtils.stripTrailingZeros(AppUtils.scaleNumber(8, number)))
        if (unit.isNotEmpty()) {
            result = "$result $unit"
        }
        return result
    }

    /**
     * Missing input gives the placeholder; otherwise the unit is added only if the normalized text
     * does not already contain it as a substring. "2" with USDT gives "2 USDT", and "2 BTC" with
     * BTC stays "2 BTC".
     */
    fun formatQuantityWithUnit(raw: String?, unit: String?): String {
        if (raw.isNullOrBlank()) return placeholderIfBlank(null)
        val quantity = normalizeQuantityText(raw)
        return if (!unit.isNullOrBlank() && !quantity.contains(unit)) "$quantity $unit" else quantity
    }

    /**
     * Formats through the localized context, so templates follow the in-app language; the
     * arguments fill the resource's format specifiers in order.
     */
    fun getFormattedString(resId: Int, vararg args: Any?): String {
        return BHexApplication.getLocalizedContext().resources.getString(resId, *args)
    }

    fun isUnknownMessage(item: SiteMessageResponse.MessageItem): Boolean {
        return when {
            // A copy-trade message counts as known only when its key has a title resource. The key
            // lists in getZalmeVikTitleRes and getContent must stay in step.
            isZalmeVik(item) -> getZalmeVikTitleRes(item) == null
            else -> item.businessType !in supportedBusinessTypes
        }
    }

    private fun getParamValue(item: SiteMessageResponse.MessageItem, key: String): String? {
        // The key match is case-insensitive and only the first matching parameter is used. If that
        // first match has a blank value the result is null, even when a later duplicate has a
        // value.
        val param = item.params?.firstOrNull { (it.key ?: "").equals(key, ignoreCase = true) } ?: return null
        val value = param.value
        return if (!value.isNullOrBlank()) value else null
    }

    // Joins the parts of the symbol, leaving out the contract-type parts.
    private fun getSymbolBaseCoins(item: SiteMessageResponse.MessageItem): String {
        // The "symbol" parameter takes priority over summarySymbolId.
        val symbol = firstNonBlank(getParamValue(item, "symbol"), item.summarySymbolId)
        if (symbol.isNullOrBlank()) return placeholderIfBlank(null)
        // Splits on '-', drops parts equal to SWAP, PERP or PERPETUAL in any case, and joins the
        // rest with no separator: "BTC-USDT-SWAP" gives "BTCUSDT". A symbol made only of such
        // parts joins to "", which becomes the placeholder.
        return placeholderIfBlank(
            symbol.split('-').filter {
                !it.equals("SWAP", ignoreCase = true) &&
                    !it.equals("PERP", ignoreCase = true) &&
                    !it.equals("PERPETUAL", ignoreCase = true)
            }.joinToString("")
        )
    }

    private fun getSymbolWithoutSwap(item: SiteMessageResponse.MessageItem): String {
        val symbol = firstNonBlank(getParamValue(item, "symbol"), item.summarySymbolId)
        if (symbol.isNullOrBlank()) return placeholderIfBlank(null)
        // Only a "-SWAP-" between two parts is collapsed, so "BTC-SWAP-USDT" gives "BTC-USDT"
        // while "BTC-USDT-SWAP" is returned unchanged.
        return symbol.replace("-SWAP-", "-")
    }

    fun getAdlSymbolText(item: SiteMessageResponse.MessageItem): String =
        placeholderIfBlank(firstNonBlank(item.adlNotify?.symbolDisplayName, item.adlNotify?.symbolName))

    fun getLiquidatedSymbolText(item: SiteMessageResponse.MessageItem): String =
        placeholderIfBlank(firstNonBlank(item.liquidatedNotify?.symbolDisplayName, item.liquidatedNotify?.symbolName))

    fun getLiquidationAlertSymbolText(item: SiteMessageResponse.MessageItem): String =
        placeholderIfBlank(
            firstNonBlank(item.liquidationAlert?.symbolDisplayName, item.liquidationAlert?.symbolName)
        )

    // Risk notices only count when the business type is empty or matches the notice; other notice types pass through as sent.
    private fun getZalmeVikNoticeKey(item: SiteMessageResponse.MessageItem): String {
        // The key is trimmed and lowercased only for the risk notices below. Other notice types
        // are returned exactly as sent, so "FOLLOW_OK" will not match "follow_ok" in the key
        // tables.
        val noticeKey = item.noticeType.orEmpty().trim().lowercase(Locale.ROOT)
        return when (noticeKey) {
            "follow_maint_margin_warn",
            "follow_adl",
            "leader_liquidated",
            "follow_liquidated",
            "follow_leader_liq_sync",
            "leader_adl",
            "leader_maint_margin_warn" -> {
                val businessType = item.businessType.orEmpty().trim()
                // The business type is compared case-insensitively with "COPY_TRADE_" plus the
                // lowercased key. noticeType "Leader_ADL" with businessType
                // "COPY_TRADE_LEADER_ADL" gives "leader_adl". With "COPY_TRADE_OTHER" it gives "",
                // which has no title resource, so the item is treated as unknown.
                if (businessType.isEmpty() || businessType.equals("COPY_TRADE_$noticeKey", ignoreCase = true)) noticeKey else ""
            }
            else -> item.noticeType.orEmpty()
        }
    }

    /**
     * True when the business type contains COPY_TRADE anywhere, in any case, or when the category
     * is exactly COPY_TRADE ignoring case; this check runs before every business-type branch in
     * getTitle and getContent.
     */
    fun isZalmeVik(item: SiteMessageResponse.MessageItem): Boolean =
        item.businessType.orEmpty().contains("COPY_TRADE", ignoreCase = true) ||
            item.messageCategory.orEmpty().equals("COPY_TRADE", ignoreCase = true)

    /**
     * A null result marks the key as unsupported; isUnknownMessage relies on it to send such items
     * to the raw-text fallback.
     */
    private fun getZalmeVikTitleRes(item: SiteMessageResponse.MessageItem): Int? =
        when (getZalmeVikNoticeKey(item)) {
            "follow_maint_margin_warn" -> R.string.string_copy_trade_n05_title
            "follow_adl" -> R.string.string_copy_trade_n17_title
            "audit_approved" -> R.string.string_copy_trade_n08_title
            "follow_close_incomplete" -> R.string.string_copy_trade_n10_title
            "leader_liquidated" -> R.string.string_copy_trade_n15_title
            "follow_close_ok" -> R.string.string_copy_trade_n02_title
            "follow_liquidated" -> R.string.string_copy_trade_n14_title
            "project_closed" -> R.string.string_copy_trade_n07_title
            "follow_ok" -> R.string.string_copy_trade_n01_title
            "follow_leader_liq_sync" -> R.string.string_copy_trade_n16_title
            "follow_scaled" -> R.string.string_copy_trade_n04_title
            "audit_rejected" -> R.string.string_copy_trade_n09_title
            "leader_adl" -> R.string.string_copy_trade_n18_title
            "leader_maint_margin_warn" -> R.string.string_copy_trade_n13_title
            "follow_skip" -> R.string.string_copy_trade_n03_title
            "stop_loss" -> R.string.string_copy_trade_n06_title
            else -> null
        }

    // Reads a String property of the notification through its getter by reflection.
    fun getAdlFieldValue(notify: SiteMessageResponse.AdlNotify, fieldName: String): String? = runCatching {
        // The first character is uppercased to build a bean getter name, so "quoteM" looks up
        // "getQuoteM".
        val getterName = "get" + fieldName.replaceFirstChar { it.uppercaseChar() }
        // Class.methods lists only public methods, including inherited ones, and the filter keeps
        // a no-argument getter only.
        val getter = notify.javaClass.methods.firstOrNull { it.name == getterName && it.parameterTypes.isEmpty() }
        // A missing getter, a result that is not a String, or any exception thrown during lookup
        // or invocation all end as null.
        getter?.invoke(notify) as? String
    }.getOrNull()

}
