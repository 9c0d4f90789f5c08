/*
 * Supported fiat currencies, each with its currency code, a name from string resources, a symbol
 * and a priceToUSD value. CNY and JPY share "¥", so the symbol alone does not identify a currency.
 */
package io.bhex.sdk.data_manager;

import io.bhex.baselib.R;
import io.bhex.baselib.core.CApplication;

public enum RateAndLocalManager$RateKind
{
      /**
       * Names are read from string resources once, when the enum class loads.
       * CApplication.baseContext must therefore be set before any constant is first touched.
       */
      CNY("CNY", CApplication.baseContext.getString(R.string.string_cny), "¥")
    , USD("USD", CApplication.baseContext.getString(R.string.string_usd), "$")
    , KRW("KRW", CApplication.baseContext.getString(R.string.string_krw), "₩")
    , JPY("JPY", CApplication.baseContext.getString(R.string.string_jpy), "¥")
    , VND("VND", CApplication.baseContext.getString(R.string.string_vnd), "₫")
    ;

    RateAndLocalManager$RateKind(String c, String n, String s)
    {
        code = c;
        name = n;
        symbol = s;
    }

    public String code, name, symbol;
    /**
     * Not set by the constructor, so it is null until a caller assigns it.
     */
    public String priceToUSD;

    /**
     * Reads all five names again through GeneralHelper.appContext, replacing the values captured
     * at class load. The names then match what that context's resources resolve to at the time of
     * the call.
     */
    public static void setRateLocaKind()
    {
        RateAndLocalManager$RateKind.CNY.name = GeneralHelper.appContext.getString(R.string.string_cny);
        RateAndLocalManager$RateKind.USD.name = GeneralHelper.appContext.getString(R.string.string_usd);
        RateAndLocalManager$RateKind.KRW.name = GeneralHelper.appContext.getString(R.string.string_krw);
        RateAndLocalManager$RateKind.JPY.name = GeneralHelper.appContext.getString(R.string.string_jpy);
        RateAndLocalManager$RateKind.VND.name = GeneralHelper.appContext.getString(R.string.string_vnd);
    }
}
