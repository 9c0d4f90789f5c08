/*
 * Keeps a per-token table of conversion rates and uses it to turn token amounts into the user's
 * primary legal currency, into a given currency, or into BTC. The single instance is built on
 * first use: it starts a timer that runs refreshTask every five seconds and reloads the JSON
 * stored under "rates". requestRates posts the token and legal coin lists to the rates endpoint
 * with a ResponseRouter on this manager as callback. updateRates swaps in a new table from a
 * response and copies the primary token's rates into each RateAndLocalManager$RateKind. The
 * convert methods return an empty string whenever the table gives no answer.
 */
package io.bhex.sdk.data_manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import app.common.AppUtils;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.quote.bean.NewRatesResponse;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TokenRates;
import app.network.NetworkClient;
import util.StringUtils;
import socket.HeartbeatTask;
import app.chars.AppHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * 根据用户的偏好，进行汇率转换
 */
public final class RateManager {
    /**
     * Created by getInstance on first call. Constructing it starts the timer, so each extra
     * instance would start its own timer.
     */
    public static RateManager instance;
    /**
     * Two coin ids read from DataManager under "keyB" and "keyS", each preceded by a comma so the
     * suffix can be appended straight to the legal coin list; values A and B give ",A,B".
     */
    public final String legalCoinSuffix;
    /**
     * Maps a token id to a HashMap from currency code to rate string. It stays null until a cached
     * or fetched response is applied, and the convert methods check for that.
     */
    public HashMap rates;
    public final Timer timer;
    public final HeartbeatTask refreshTask;

    public RateManager(){
        this.legalCoinSuffix = "," + DataManager.getInstance().getString("keyB")
                + "," + DataManager.getInstance().getString("keyS");

        this.timer = new Timer();
        this.refreshTask = new HeartbeatTask(8, this);
        // The first run comes 5000 ms after construction, then every 5000 ms; the timer starts
        // before the cached rates are read.
        this.timer.schedule(this.refreshTask, 5000L, 5000L);

        try {
            // Reads the string stored under "rates" in the settings MMKV storage, so conversions
            // can work before any network response.
            String lastCache = ((MMKV) SettingsManager.getInstance().storage).decodeString("rates");
            if(!TextUtils.isEmpty(lastCache)){
                NewRatesResponse response = new Gson().fromJson(lastCache, new RatesTypeToken().getType());
                updateRates(response);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    public static RateManager getInstance() {
        if(instance == null){
            instance = new RateManager();
        }
        return instance;
    }

    public final void requestRates(){
        List<QuoteTokensBean.TokenItem> tokens = DataManager.getInstance().getTokens();
        String coinIds = "";
        // Example: tokens ETH, KEY_FAVORITE and EOS give "ETH,EOS". KEY_FAVORITE is left out, and
        // a comma is added only once the buffer already holds an id.
        if(tokens != null && tokens.size() > 0){
            StringBuffer coinIdsBuffer = new StringBuffer();
            if (tokens.size() > 0) {
                for (QuoteTokensBean.TokenItem coinBean : tokens) {
                    String coinID = coinBean.getTokenId();
                    if (!coinID.equals("KEY_FAVORITE")) {
                        if (coinIdsBuffer.toString().length() > 0) {
                            coinIdsBuffer.append("," + coinID);
                        } else {
                            coinIdsBuffer.append(coinID);
                        }
                    }
                }
            }
            coinIds = coinIdsBuffer.toString();
        }

        // With no tokens, or with only KEY_FAVORITE, no request is sent.
        if(TextUtils.isEmpty(coinIds)){
            return;
        }

        GeneralHelper.getInstance(com.bumptech.glide.AppGlobals.application);
        // Every RateAndLocalManager$RateKind adds its code in enum order, then legalCoinSuffix is
        // appended; codes X and Y with suffix ",A,B" give "X,Y,A,B".
        RateAndLocalManager$RateKind[] legalCoinList = RateAndLocalManager$RateKind.values();
        String legalCoins = "";
        if (legalCoinList != null) {
            List<RateAndLocalManager$RateKind> legalCoinArray = Arrays.asList(legalCoinList);
            StringBuffer legalCoinIdsBuffer = new StringBuffer();
            if (legalCoinArray != null && legalCoinArray.size() > 0) {
                Iterator<RateAndLocalManager$RateKind> iterator = legalCoinArray.iterator();
                while (iterator.hasNext()) {
                    RateAndLocalManager$RateKind legalCoinBean = iterator.next();
                    String coinId = legalCoinBean.code;
                    if (legalCoinIdsBuffer.toString().length() > 0) {
                        legalCoinIdsBuffer.append("," + coinId);
                    } else {
                        legalCoinIdsBuffer.append(coinId);
                    }
                }
            }
            legalCoins = legalCoinIdsBuffer.toString();
        }
        legalCoins = legalCoins + legalCoinSuffix;
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.rates;
        PostParams params = StringUtils.addParamsAndBuild(builder, "tokens", coinIds, "legalCoins", legalCoins);
        // The response is parsed as NewRatesResponse and delivered to a ResponseRouter built with
        // this manager.
        NetworkClient.getInstance().enqueue(params,NewRatesResponse.class, new ResponseRouter(7, this));

    }

    /**
     * Builds a new token table from response and swaps it in whole, so tokens missing from the
     * response disappear, while a null or empty data list leaves the current table untouched. For
     * the entry whose token equals the "keyS" coin ignoring case, the rates for the five currency
     * codes are copied into each kind's priceToUSD; a code absent from that entry sets priceToUSD
     * to null.
     */
    public final void updateRates(NewRatesResponse response) {
        String primaryCoin = DataManager.getInstance().getString("keyS");
        HashMap newestRates = new HashMap();
        List<TokenRates> rates = response.getData();
        if (rates != null && !rates.isEmpty()) {
            for (TokenRates tokenRates : rates) {
                if (tokenRates != null) {
                    String token = tokenRates.getToken();
                    if (!TextUtils.isEmpty(token) && token.equalsIgnoreCase(primaryCoin)) {
                        HashMap<String, String> primaryRates = tokenRates.getRates();
                        RateAndLocalManager$RateKind.USD.priceToUSD = primaryRates.get(RateAndLocalManager$RateKind.USD.code);
                        RateAndLocalManager$RateKind.CNY.priceToUSD = primaryRates.get(RateAndLocalManager$RateKind.CNY.code);
                        RateAndLocalManager$RateKind.KRW.priceToUSD = primaryRates.get(RateAndLocalManager$RateKind.KRW.code);
                        RateAndLocalManager$RateKind.JPY.priceToUSD = primaryRates.get(RateAndLocalManager$RateKind.JPY.code);
                        RateAndLocalManager$RateKind.VND.priceToUSD = primaryRates.get(RateAndLocalManager$RateKind.VND.code);
                    }

                    // Every non-null entry is stored under its token exactly as returned,
                    // including the primary token and empty tokens. Later lookups are
                    // case-sensitive and must use the same spelling.
                    newestRates.put(token, tokenRates.getRates());
                }
            }

            this.rates = newestRates;
        }
    }

    /**
     * Converts amount of token into the primary currency held by GeneralHelper by multiplying it
     * by that rate. An empty token or amount, or the text "null", gives "". With no table yet, the
     * call starts requestRates and returns "" for now. A token missing from the table also gives
     * "". Example: amount "2" at rate "3.5" gives the string form of the product 7.
     */
    public static String convertAmount(String token, String amount) {
        RateManager manager = RateManager.getInstance();
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(amount) || "null".equals(amount)){
            return "";
        } else {
            if(manager.rates == null){
                manager.requestRates();
            } else {
                HashMap<String, String> tokenMap = (HashMap)manager.rates.get(token);
                if(tokenMap == null){
                    return "";
                } else {
                    String rate = "";
                    // Any kind not listed here uses the USD rate.
                    switch ((RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary) {
                        case CNY:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.CNY.code);
                            break;
                        case JPY:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.JPY.code);
                            break;
                        case USD:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.USD.code);
                            break;
                        case KRW:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.KRW.code);
                            break;
                        case VND:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.VND.code);
                            break;
                        default:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.USD.code);
                            break;
                    }
                    return String.valueOf(AppHelper.multiplyDecimal(amount, rate));
                }
            }
            // Reached only when rates was null and a request has just been started.
            return "";
        }
    }

    /**
     * Works like convertAmount, but the target currency comes from rateKind instead of the primary
     * setting.
     */
    public static String convertAmountForKind(String token, String amount, RateAndLocalManager$RateKind rateKind){
        RateManager manager = RateManager.getInstance();
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(amount) || "null".equals(amount)){
            return "";
        } else {
            if(manager.rates == null){
                manager.requestRates();
            } else {
                HashMap<String, String> tokenMap = (HashMap)manager.rates.get(token);
                if(tokenMap == null){
                    return "";
                } else {
                    String rate = "";
                    switch (rateKind) {
                        case CNY:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.CNY.code);
                            break;
                        case JPY:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.JPY.code);
                            break;
                        case USD:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.USD.code);
                            break;
                        case KRW:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.KRW.code);
                            break;
                        case VND:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.VND.code);
                            break;
                        default:
                            rate = tokenMap.get(RateAndLocalManager$RateKind.USD.code);
                            break;
                    }
                    return String.valueOf(AppHelper.multiplyDecimal(amount, rate));
                }
            }
            return "";
        }
    }

    /**
     * Multiplies amount by the token's "BTC" rate. Unlike the other converters it never starts a
     * request: a missing table or token just gives "".
     */
    public static String convertToBtc(String token, String amount) {
        RateManager manager = RateManager.getInstance();
        if(manager.rates == null){
            return "";
        }
        HashMap<String, String> tokenMap = (HashMap)manager.rates.get(token);
        return tokenMap == null ? "" : String.valueOf(AppHelper.multiplyDecimal(amount, tokenMap.get("BTC")));
    }

    /**
     * Picks the decimal count from the size of amount and prefixes the primary currency symbol.
     * The thresholds step down by tenths: 10 or more gets 2 decimals, 1 up to 10 gets 3, and so
     * on, down to 0.0000001 or more getting 10; smaller amounts keep the caller's precision.
     * Example: "0.05" is at least 0.01 but below 0.1, so it gets 5 decimals. An empty amount is
     * formatted as "0".
     */
    public static String formatAmount(int precision, String amount) {
        if (AppHelper.subtractDecimal(amount, "10.0") >= 0.0D) {
            precision = 2;
        } else if (AppHelper.subtractDecimal(amount, "1.0") >= 0.0D) {
            precision = 3;
        } else if (AppHelper.subtractDecimal(amount, "0.1") >= 0.0D) {
            precision = 4;
        } else if (AppHelper.subtractDecimal(amount, "0.01") >= 0.0D) {
            precision = 5;
        } else if (AppHelper.subtractDecimal(amount, "0.001") >= 0.0D) {
            precision = 6;
        } else if (AppHelper.subtractDecimal(amount, "0.0001") >= 0.0D) {
            precision = 7;
        } else if (AppHelper.subtractDecimal(amount, "0.00001") >= 0.0D) {
            precision = 8;
        } else if (AppHelper.subtractDecimal(amount, "0.000001") >= 0.0D) {
            precision = 9;
        } else if (AppHelper.subtractDecimal(amount, "0.0000001") >= 0.0D) {
            precision = 10;
        }

        if(TextUtils.isEmpty(amount)){
            amount = AppHelper.formatScaled(precision, "0");
        } else {
            amount = AppHelper.formatScaled(precision, amount);
        }
        // The symbol comes from the primary kind held by GeneralHelper, not from the token being
        // formatted.
        return StringUtils.join(new StringBuilder(),
                ((RateAndLocalManager$RateKind) GeneralHelper.getInstance(CApplication.instance).primary).symbol, amount);
    }
}
