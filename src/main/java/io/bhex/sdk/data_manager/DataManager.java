package io.bhex.sdk.data_manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.common.AppUtils;
import app.net.callback.RequestCallback;
import app.network.NetworkClient;

import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.config.bean.FunctionsBean;
import io.bhex.sdk.quote.bean.ChainType;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.FavoriteItem;
import io.bhex.sdk.quote.bean.FavoriteListResponse;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.quote.bean.OptionCategoryBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.trade.margin.bean.MarginTokenConfigResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide holder of the exchange's symbol and token lists, favourites and margin token config.
 * runRequest loads the list from the server; CoinPairListCallback stores it here and notifies the
 * listener lists.
 */
public final class DataManager {

    public static DataManager instance;

    private static final String PREFS = "data_manager";

    public final Handler handler = new androidx.media.MessageDispatcher(this, Looper.getMainLooper());
    public final AtomicBoolean loading = new AtomicBoolean(false);
    // Plain key/value values; "newSymbols" holds the last list as JSON.
    public final HashMap<String, String> cache = new HashMap<>();

    public String orgId = "";
    public String checksum = "";
    public String realtimeInterval;
    public boolean pending;

    public NewCoinPairListBean latestBean;
    // The spot list as first received, and the default pair of each market.
    public ArrayList<CoinPairBean> symbols;
    public CoinPairBean marginSymbol;
    public CoinPairBean optionSymbol;
    public CoinPairBean futuresSymbol;
    // The pair the trade screen shows now.
    public CoinPairBean currentSymbol;

    // Every pair by symbol id; futures and option pairs also by kind.
    public final HashMap<String, CoinPairBean> symbolMap = new HashMap<>();
    public final LinkedHashMap<String, CoinPairBean> futuresSymbolMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, CoinPairBean> optionSymbolMap = new LinkedHashMap<>();
    public final HashMap<String, QuoteTokensBean.TokenItem> tokenMap = new HashMap<>();
    public final HashMap<String, String> tokenNameMap = new HashMap<>();
    public final HashMap<String, OptionCategoryBean> optionCategories = new HashMap<>();
    public final HashMap<String, MarginTokenConfigResponse.MarginTokenItem> marginTokenMap = new HashMap<>();
    public final LinkedHashMap<String, FavoriteItem> favoriteMap = new LinkedHashMap<>();
    // Digits by symbol id + token id: price digits for the quote token, amount digits for the base.
    private final HashMap<String, Integer> digits = new HashMap<>();
    private final HashMap<String, Integer> totalDigits = new HashMap<>();

    public final ArrayList changeListeners = new ArrayList();
    public final ArrayList coinPairObservers = new ArrayList();
    public final ArrayList optionListeners = new ArrayList();
    public final ArrayList futuresListeners = new ArrayList();

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Loads the symbol and token lists. A refresh sends the last checksum, so the server answers
     * updated=false when nothing changed. The favourites of a logged-in user are loaded too.
     * Without refresh, a caller with a callback is answered from the lists already loaded.
     */
    public void runRequest(RequestCallback callback, boolean isRefresh) {
        // A caller that only wants the lists gets the ones on hand: asking the server again would
        // tell every change listener, whose reloads ask again, without end.
        if (!isRefresh && callback != null && latestBean != null) {
            callback.onSuccess(latestBean);
            callback.onFinish();
            return;
        }
        if (isRefresh) {
            // One refresh at a time.
            if (!loading.compareAndSet(false, true)) return;
        }
        pending = true;
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = AppUtils.appConfig;
        builder.addParam(isRefresh ? checksum : "", "checksum");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, NewCoinPairListBean.class, new CoinPairListCallback(this, isRefresh, callback, PREFS));
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            PostParamsBuilder favorites = com.bumptech.glide.CommonHelper.newPostParams();
            favorites.url = AppUtils.favoriteList;
            NetworkClient.getInstance().enqueue(favorites.build(), FavoriteListResponse.class, new ResponseCallback(this, 2));
        }
    }

    /**
     * Indexes a newly received list: pairs by id and kind, digits, tokens and option categories.
     */
    public void applySymbols(NewCoinPairListBean bean) {
        symbolMap.clear();
        futuresSymbolMap.clear();
        optionSymbolMap.clear();
        // A margin pair shares its id with the spot pair, which keeps it (getMarginCoinPair finds the margin one).
        indexPairs(bean.marginSymbol, null);
        indexPairs(bean.symbol, null);
        indexPairs(bean.futuresSymbol, futuresSymbolMap);
        indexPairs(bean.optionSymbol, optionSymbolMap);
        if (bean.token != null) {
            tokenMap.clear();
            for (QuoteTokensBean.TokenItem token : bean.token) {
                tokenMap.put(token.getTokenId(), token);
                tokenNameMap.put(token.getTokenName(), token.getTokenId());
            }
        }
        optionCategories.clear();
        addCategories(bean.optionUnderlying);
        addCategories(bean.futuresUnderlying);
        for (CoinPairBean pair : symbolMap.values()) {
            pair.setFavorite(favoriteMap.containsKey(pair.getSymbolId()));
        }
    }

    /**
     * Takes the server's push interval for realtime quotes, kept when the list carries none.
     */
    public void applyRealtime(NewCoinPairListBean bean) {
        if (!TextUtils.isEmpty(bean.realtimeInterval)) {
            realtimeInterval = bean.realtimeInterval;
        }
    }

    private void indexPairs(List<CoinPairBean> pairs, HashMap<String, CoinPairBean> kindMap) {
        if (pairs == null) return;
        for (CoinPairBean pair : pairs) {
            symbolMap.put(pair.getSymbolId(), pair);
            if (kindMap != null) kindMap.put(pair.getSymbolId(), pair);
            digits.put(pair.getSymbolId() + pair.getBaseTokenId(), digitsOf(pair.getBasePrecision()));
            digits.put(pair.getSymbolId() + pair.getQuoteTokenId(), digitsOf(pair.getMinPricePrecision()));
            totalDigits.put(pair.getSymbolId() + pair.getQuoteTokenId(), digitsOf(pair.getQuotePrecision()));
        }
    }

    private void addCategories(List<OptionCategoryBean> categories) {
        if (categories == null) return;
        for (OptionCategoryBean category : categories) {
            if (category.getCoinPairList() == null) category.setCoinPairList(new ArrayList());
            optionCategories.put(category.getId(), category);
        }
    }

    // "0.0001" gives 4, "1" or "10" gives 0; an empty or bad value gives 8.
    static int digitsOf(String precision) {
        if (TextUtils.isEmpty(precision)) return 8;
        try {
            return Math.max(0, new BigDecimal(precision).stripTrailingZeros().scale());
        } catch (NumberFormatException e) {
            return 8;
        }
    }

    // Symbol ids joined, so two lists can be compared by one string.
    public static String symbolsKey(List<CoinPairBean> pairs) {
        StringBuilder sb = new StringBuilder();
        if (pairs != null) {
            for (CoinPairBean pair : pairs) {
                sb.append(pair.getSymbolId()).append(',');
            }
        }
        return sb.toString();
    }

    public static ArrayList<CoinPairBean> toSymbolList(List<CoinPairBean> pairs) {
        return new ArrayList<>(pairs);
    }

    public static void saveOrgId(String cacheKey, String orgId) {
        prefs().edit().putString(cacheKey + "_orgId", orgId).apply();
    }

    // Drops the stored list, so the next load fetches everything again.
    public static void clearCache() {
        DataManager manager = getInstance();
        manager.cache.clear();
        manager.checksum = "";
    }

    /**
     * Keeps the backup domains the server sends for this org; an empty domain list keeps the old one.
     */
    public static void saveDomains(DataManager manager, String cacheKey, String orgId, String randomKey, String domains) {
        if (TextUtils.isEmpty(domains)) return;
        manager.cache.put("domains", domains);
        prefs().edit().putString(cacheKey + "_domains", domains).putString(cacheKey + "_randomKey", randomKey).apply();
        if (!TextUtils.isEmpty(orgId)) saveOrgId(cacheKey, orgId);
        // The lines ({"normal": [...]}) become the backup-domain list the line screen and the
        // cookie jar read.
        app.domain.BackupDomainManager.getInstance().saveBackupDomains(
                app.cookie2.GsonHolder.gson.fromJson(domains, io.bhex.sdk.config.bean.BackupDomainList.class));
    }

    private static android.content.SharedPreferences prefs() {
        return CApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        String value = cache.get(key);
        return value == null ? "" : value;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getRealtimeInterval() {
        return realtimeInterval;
    }

    public FunctionsBean getFunctions() {
        return latestBean == null ? null : latestBean.functions;
    }

    public CoinPairBean getCoinPair(String symbolId) {
        if (symbolId == null) return null;
        return symbolMap.get(symbolId);
    }

    // The first pair whose base token is this token.
    public CoinPairBean getCoinPairByToken(String tokenId) {
        for (CoinPairBean pair : symbolMap.values()) {
            if (TextUtils.equals(pair.getBaseTokenId(), tokenId)) return pair;
        }
        return null;
    }

    public CoinPairBean getMarginCoinPair(String symbolId) {
        if (latestBean == null || latestBean.marginSymbol == null) return null;
        for (CoinPairBean pair : latestBean.marginSymbol) {
            if (TextUtils.equals(pair.getSymbolId(), symbolId)) return pair;
        }
        return null;
    }

    public void setCurrentSymbol(CoinPairBean pair) {
        currentSymbol = pair;
    }

    // The spot default: the first spot pair received.
    public CoinPairBean getDefaultSymbol() {
        return symbols == null || symbols.isEmpty() ? null : symbols.get(0);
    }

    public int getPrecision(String key) {
        Integer value = digits.get(key);
        return value == null ? 8 : value;
    }

    public int getTotalDigits(String key) {
        Integer value = totalDigits.get(key);
        return value == null ? 8 : value;
    }

    public QuoteTokensBean.TokenItem getTokenItem(String tokenId) {
        return tokenId == null ? null : tokenMap.get(tokenId);
    }

    public List<QuoteTokensBean.TokenItem> getTokens() {
        return latestBean == null ? null : latestBean.token;
    }

    // The token list the asset and deposit screens show (the tokens endpoint serves the same list).
    public List<QuoteTokensBean.TokenItem> getQuoteTokens() {
        return latestBean == null ? null : latestBean.token;
    }

    public List<ChainType> getChainTypes(String tokenId) {
        QuoteTokensBean.TokenItem token = getTokenItem(tokenId);
        return token == null ? null : token.getChainTypes();
    }

    public void applyMarginConfig(MarginTokenConfigResponse response, boolean notify) {
        if (response.getArray() == null) return;
        marginTokenMap.clear();
        for (MarginTokenConfigResponse.MarginTokenItem item : response.getArray()) {
            marginTokenMap.put(item.getTokenId(), item);
        }
        if (notify) notifyChanged();
    }

    private void notifyChanged() {
        for (Object listener : new ArrayList(changeListeners)) {
            ((ChangeListener) listener).onChanged();
        }
    }

    public LinkedHashMap<String, FavoriteItem> getFavoriteMap() {
        return favoriteMap;
    }

    // Replaces the favourites with the server's list, in its order.
    public void updateFavorites(List<FavoriteItem> items) {
        favoriteMap.clear();
        for (FavoriteItem item : items) {
            favoriteMap.put(item.getSymbolId(), item);
        }
        for (CoinPairBean pair : symbolMap.values()) {
            pair.setFavorite(favoriteMap.containsKey(pair.getSymbolId()));
        }
    }

    public boolean isFavorite(CoinPairBean pair) {
        return pair != null && favoriteMap.containsKey(pair.getSymbolId());
    }

    // Adds the pair to the favourites, or removes it when it is one already.
    public void updateFavorite(CoinPairBean pair) {
        if (pair == null) return;
        if (favoriteMap.remove(pair.getSymbolId()) == null) {
            FavoriteItem item = new FavoriteItem();
            item.setSymbolId(pair.getSymbolId());
            item.setExchangeId(pair.getExchangeId());
            favoriteMap.put(pair.getSymbolId(), item);
        }
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            saveOptionalPairs(favoriteMap.isEmpty() ? "" : encodePairs(getOptionalPairs()));
        }
    }

    /**
     * The favourite pairs in order: the server's list when logged in, else the list saved on this
     * device.
     */
    public ArrayList<CoinPairBean> getOptionalPairs() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn() && favoriteMap.isEmpty()) {
            String saved = prefs().getString("optionalPairs", "");
            if (!TextUtils.isEmpty(saved)) {
                for (String symbolId : saved.split(",")) {
                    FavoriteItem item = new FavoriteItem();
                    item.setSymbolId(symbolId);
                    favoriteMap.put(symbolId, item);
                }
            }
        }
        ArrayList<CoinPairBean> pairs = new ArrayList<>();
        for (String symbolId : favoriteMap.keySet()) {
            CoinPairBean pair = symbolMap.get(symbolId);
            if (pair != null) pairs.add(pair);
        }
        return pairs;
    }

    public String encodePairs(ArrayList<CoinPairBean> pairs) {
        StringBuilder sb = new StringBuilder();
        for (CoinPairBean pair : pairs) {
            if (sb.length() > 0) sb.append(',');
            sb.append(pair.getSymbolId());
        }
        return sb.toString();
    }

    // Stores the device's favourites (symbol ids joined by commas) and takes them as the current ones.
    public static void saveOptionalPairs(String encoded) {
        prefs().edit().putString("optionalPairs", encoded).apply();
        DataManager manager = getInstance();
        manager.favoriteMap.clear();
        manager.getOptionalPairs();
    }

    public void saveOptionalList(ArrayList pairs) {
        saveOptionalPairs(encodePairs(pairs));
    }

    // Forgets the user's favourites, as on logout.
    public void clear() {
        favoriteMap.clear();
        for (CoinPairBean pair : symbolMap.values()) {
            pair.setFavorite(false);
        }
    }

    /** The same symbol map under the name the coin icon loader reads. */
    public final HashMap<String, CoinPairBean> coinPairs = symbolMap;

    /** The state subscribers get: the last pair list received (latestBean). */
    public NewCoinPairListBean currentState() {
        return latestBean;
    }

    /** runRequest under the name the sign-up presenter calls. */
    public void fetch(RequestCallback callback, boolean isRefresh) {
        runRequest(callback, isRefresh);
    }
}
