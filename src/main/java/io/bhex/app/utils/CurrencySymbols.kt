/*
 * Turns currency codes into display symbols. symbolFor handles CNY and JPY itself, sends eight
 * listed codes to lookupSymbol, and returns every other code unchanged, without changing its case.
 * lookupSymbol upper-cases the code, reads SYMBOLS, and falls back to the upper-cased code.
 */
package io.bhex.app.utils

import java.util.Locale

object CurrencySymbols {

    /**
     * Keys are upper-case codes. Some symbols are shared, such as "kr" for SEK, NOK and DKK, and
     * MYR and CHF map to their own code.
     */
    val SYMBOLS: Map<String, String> = mapOf(
        "USD" to "$",
        "USDT" to "$",
        "USDC" to "$",
        "CNY" to "¥",
        "CNH" to "¥",
        "HKD" to "HK$",
        "TWD" to "NT$",
        "JPY" to "¥",
        "KRW" to "₩",
        "EUR" to "€",
        "GBP" to "£",
        "VND" to "₫",
        "THB" to "฿",
        "IDR" to "Rp",
        "INR" to "₹",
        "MYR" to "MYR",
        "PHP" to "₱",
        "SGD" to "S$",
        "AUD" to "A$",
        "NZD" to "NZ$",
        "CAD" to "C$",
        "BRL" to "R$",
        "TRY" to "₺",
        "RUB" to "₽",
        "AED" to "د.إ",
        "SAR" to "﷼",
        "NGN" to "₦",
        "ZAR" to "R",
        "KES" to "KSh",
        "GHS" to "₵",
        "MXN" to "MX$",
        "ARS" to "AR$",
        "CLP" to "CLP$",
        "COP" to "COL$",
        "PEN" to "S/",
        "CHF" to "CHF",
        "SEK" to "kr",
        "NOK" to "kr",
        "DKK" to "kr",
        "PLN" to "zł",
        "CZK" to "Kč",
        "HUF" to "Ft",
        "ILS" to "₪",
        "PKR" to "₨",
        "UAH" to "₴",
        "BDT" to "৳",
        "LKR" to "Rs",
        "KHR" to "៛",
        "MMK" to "K",
        "KZT" to "₸",
    )

    /**
     * Null gives "". "usd" becomes "USD" and lookupSymbol returns "$". "cny" gives the full-width
     * yen sign. "hkd" comes back as "hkd", even though the table has an entry for HKD.
     */
    fun symbolFor(currency: String?): String {
        if (currency == null) return ""
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        val upper = currency.uppercase(java.util.Locale.ROOT)
        return when (upper) {
            // CNY and JPY use the full-width yen sign
            "CNY", "JPY" -> "\uffe5"
            "EUR", "GBP", "INR", "KHR", "KRW", "THB", "USD", "VND" -> lookupSymbol(currency)
            else -> currency
        }
    }

    fun lookupSymbol(currency: String?): String {
        if (currency.isNullOrBlank()) return ""
        val upper = currency.uppercase(Locale.US)
        // An unknown code such as "xyz" falls back to "XYZ".
        return SYMBOLS[upper] ?: upper
    }
}
