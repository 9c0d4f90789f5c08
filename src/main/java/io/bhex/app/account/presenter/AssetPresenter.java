/*
 * Holds the asset data behind the account screen and pushes it into MyAssetFragment. Server lists
 * for spot, margin, futures and options are merged into token-keyed LinkedHashMaps, flattened into
 * lists in insertion order, then filtered or passed straight to the fragment's adapters. Futures
 * position updates are coalesced through a 300 ms delayed task and compared by a text signature,
 * so the adapter is rebuilt only when something shown has changed. Login state decides whether
 * data is fetched or the views are cleared. Every UI call assumes getUI() returns a
 * MyAssetFragment.
 */
package io.bhex.app.account.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.api.FuturesApi;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.dispatch2.ViewDispatcher;
import app.dispatch3.DispatchListener;
import staking.StakingAsset;
import app.margin.MarginApi;
import app.network.NetworkClient;
import app.support.Dispatcher;
import app.support.UserManager;
import util.StringUtils;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.app.account.ui.MyAssetLayoutRunnable;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.AssetCache;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;
import io.bhex.sdk.trade.bean.AssetListResponse;
import io.bhex.sdk.trade.bean.CoinplusAssetResponse;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class AssetPresenter extends FragmentCallbacks {

    public AssetListResponse spotAsset;
    public OptionAssetListResponse optionAsset;
    public MarginAccountAssetResponse marginAsset;
    public FuturesAssetListResponse futuresAsset;
    public boolean spotHideSmall;
    public boolean marginHideSmall;
    public boolean initialized;
    /**
     * True while a delayed position refresh is queued on mainHandler. Only updatePositionView and
     * onResume clear it, and the refreshData logged-out path clears it too.
     */
    public boolean refreshPending;
    public int retryCount;

    public String spotKeyword = "";
    public String marginKeyword = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on mainHandler by onPositionsReceived. It is removed by onResume and by the
     * logged-out paths of refreshData.
     */
    public final androidx.activity.UiTask refreshRunnable = new androidx.activity.UiTask(13, this);
    public ArrayList<FuturesPositionOrder> positionOrders = new ArrayList<>();
    /**
     * Signature of the last positions seen by updatePositionView. It starts empty, so the first
     * call with even zero positions ("0") counts as a change.
     */
    public String lastPositionsSignature = "";

    /**
     * Maps keyed by tokenId keep their first insertion order even when a key is put again, so the
     * lists built from them keep a stable row order across updates.
     */
    public final LinkedHashMap<String, AssetListResponse.BalanceBean> spotBalanceMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, FuturesAssetListResponse.FuturesAssetBean> futuresAssetMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, OptionAssetListResponse.OptionAssetBean> optionAssetMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, OptionHoldOrderResponse.OptionHoldOrderBean> optionHoldMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, MarginAccountAssetResponse.DataBean> marginAssetMap = new LinkedHashMap<>();
    public final ArrayList<AssetListResponse.BalanceBean> spotBalanceList = new ArrayList<>();
    public final ArrayList<FuturesAssetListResponse.FuturesAssetBean> futuresAssetList = new ArrayList<>();
    public final ArrayList<OptionAssetListResponse.OptionAssetBean> optionAssetList = new ArrayList<>();
    public List<OptionHoldOrderResponse.OptionHoldOrderBean> optionHoldList = new ArrayList<>();
    public List<CoinplusAssetResponse.ProductBalance> coinplusAssetList = new ArrayList<>();
    public final ArrayList<StakingAsset> earnAssetList = new ArrayList<>();
    public final ArrayList<MarginAccountAssetResponse.DataBean> marginAssetList = new ArrayList<>();
    /**
     * The fragment is given these same list objects, not copies, so clearing and refilling them
     * here also changes what the fragment holds.
     */
    public final ArrayList<AssetListResponse.BalanceBean> filteredSpotList = new ArrayList<>();
    public final ArrayList<MarginAccountAssetResponse.DataBean> filteredMarginList = new ArrayList<>();

    /**
     * Replaces the stored positions on every call but schedules at most one refresh per 300 ms
     * window. Updates that arrive while one is queued only overwrite positionOrders, and the
     * queued refresh then shows the latest list.
     */
    public static void onPositionsReceived(AssetPresenter presenter, List<FuturesPositionOrder> positions) {
        presenter.positionOrders = filterNonNullOrders(positions);
        // Coalesce rapid position updates into a single delayed view refresh.
        if (presenter.refreshPending) {
            return;
        }
        presenter.refreshPending = true;
        presenter.mainHandler.postDelayed(presenter.refreshRunnable, 300L);
    }

    /**
     * Builds the earn list from coinplus balances, each mapped field by field into a StakingAsset
     * of type 1, followed by the existing entries of earnAssetList. The result is a new list, and
     * both sources are read without being changed.
     */
    public static void showEarnAssets(AssetPresenter presenter) {
        ArrayList<StakingAsset> assets = new ArrayList<>();
        List<CoinplusAssetResponse.ProductBalance> coinplusAssets = presenter.coinplusAssetList;
        if (coinplusAssets != null) {
            for (CoinplusAssetResponse.ProductBalance balance : coinplusAssets) {
                StakingAsset asset = new StakingAsset();
                asset.setType(1);
                asset.setProductName(balance.productName);
                asset.setTotalAmount(balance.total);
                asset.setId(balance.id);
                asset.setOrgId(balance.orgId);
                asset.setUserId(balance.userId);
                asset.setAccountId(balance.accountId);
                asset.setProductId(balance.productId);
                asset.setTokenName(balance.token);
                asset.setLastProfit(balance.lastProfit);
                asset.setTotalProfit(balance.totalProfit);
                asset.setWeeklyApr(balance.sevenYearRate);
                asset.setAllowPurchase(balance.allowPurchase);
                asset.setAllowRedeem(balance.allowRedeem);
                assets.add(asset);
            }
        }
        ArrayList<StakingAsset> earnAssets = presenter.earnAssetList;
        if (earnAssets != null) {
            assets.addAll(earnAssets);
        }
        ((MyAssetFragment) presenter.getUI()).setEarnAssets(assets);
    }

    /**
     * Always returns a new list, never null. A null input gives an empty list, and the non-null
     * entries keep their order.
     */
    public static ArrayList<FuturesPositionOrder> filterNonNullOrders(List<FuturesPositionOrder> positions) {
        ArrayList<FuturesPositionOrder> filtered = new ArrayList<>();
        if (positions != null) {
            for (int i = 0; i < positions.size(); i++) {
                FuturesPositionOrder order = positions.get(i);
                if (order != null) {
                    filtered.add(order);
                }
            }
        }
        return filtered;
    }

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable activeCheckable) {
        super.onUIReady(activity, (AccountContractA) activeCheckable);
        // Seeds the placeholder futures entry as soon as the UI is attached, before any futures
        // data has arrived.
        addDefaultFuturesAsset();
    }

    /**
     * Does nothing until spotAsset has been set. Only tokens already in spotBalanceMap are
     * updated: the new bean takes over the old bean's icon, full name and deposit, withdraw and
     * tag flags, then replaces it. Tokens not yet in the map are ignored.
     */
    public final void setSpotBalances(List<AssetListResponse.BalanceBean> balances) {
        if (spotAsset == null || balances == null) {
            return;
        }
        Iterator<AssetListResponse.BalanceBean> it = balances.iterator();
        while (it.hasNext()) {
            AssetListResponse.BalanceBean bean = it.next();
            String tokenId = bean.getTokenId();
            AssetListResponse.BalanceBean old = spotBalanceMap.get(tokenId);
            if (old != null) {
                bean.setIconUrl(old.getIconUrl());
                bean.setTokenFullName(old.getTokenFullName());
                bean.setAllowWithdraw(old.isAllowWithdraw());
                bean.setAllowDeposit(old.isAllowDeposit());
                bean.setNeedAddressTag(old.isNeedAddressTag());
                spotBalanceMap.put(tokenId, bean);
            }
        }
        // The list keeps only positive totals, but the BTC sum covers every map entry. For
        // example, btcValues "0.5" and "0.25" give "0.75", and an empty btcValue adds nothing.
        spotBalanceList.clear();
        BigDecimal totalBtc = new BigDecimal("0");
        for (String key : spotBalanceMap.keySet()) {
            AssetListResponse.BalanceBean bean = spotBalanceMap.get(key);
            if (AppUtils.isPositive(bean.getTotal())) {
                spotBalanceList.add(bean);
            }
            String total = bean.getBtcValue();
            if (!TextUtils.isEmpty(total)) {
                totalBtc = totalBtc.add(new BigDecimal(total));
            }
        }
        spotAsset.setBtcValue(totalBtc.toPlainString());
        spotAsset.setBalance(spotBalanceList);
        // Reapplies the last keyword and hide-small choice so the fragment's list stays filtered
        // after new data arrives.
        filterSpotAssets(spotKeyword, spotHideSmall);
    }

    /**
     * Unlike spot, every incoming token is put into the map, so new tokens are added. The icon is
     * copied from the spot entry of the same token when one exists.
     */
    public final void setFuturesAssets(List<FuturesAssetListResponse.FuturesAssetBean> assets) {
        if (futuresAsset == null || assets == null) {
            return;
        }
        Iterator<FuturesAssetListResponse.FuturesAssetBean> it = assets.iterator();
        while (it.hasNext()) {
            FuturesAssetListResponse.FuturesAssetBean bean = it.next();
            String tokenId = bean.tokenId;
            AssetListResponse.BalanceBean old = spotBalanceMap.get(tokenId);
            if (old != null) {
                bean.setIconUrl(old.getIconUrl());
            }
            // Putting a key that already exists, such as the USDT placeholder from
            // addDefaultFuturesAsset, replaces the value but keeps its original position in the
            // list.
            futuresAssetMap.put(tokenId, bean);
        }
        futuresAssetList.clear();
        for (String key : futuresAssetMap.keySet()) {
            FuturesAssetListResponse.FuturesAssetBean bean = futuresAssetMap.get(key);
            futuresAssetList.add(bean);
        }
        ((MyAssetFragment) getUI()).setFuturesPositions(futuresAssetList);
    }

    /**
     * Same merge rule as spot: only tokens already in marginAssetMap are replaced, and unseen
     * tokens are dropped.
     */
    public final void setMarginAssets(List<MarginAccountAssetResponse.DataBean> assets) {
        if (marginAsset == null || assets == null) {
            return;
        }
        Iterator<MarginAccountAssetResponse.DataBean> it = assets.iterator();
        while (it.hasNext()) {
            MarginAccountAssetResponse.DataBean bean = it.next();
            String tokenId = bean.getTokenId();
            MarginAccountAssetResponse.DataBean old = marginAssetMap.get(tokenId);
            if (old != null) {
                marginAssetMap.put(tokenId, bean);
            }
        }
        marginAssetList.clear();
        BigDecimal totalBtc = new BigDecimal("0");
        for (String key : marginAssetMap.keySet()) {
            MarginAccountAssetResponse.DataBean bean = marginAssetMap.get(key);
            marginAssetList.add(bean);
            String total = bean.getBtcValue();
            if (!TextUtils.isEmpty(total)) {
                totalBtc = totalBtc.add(new BigDecimal(total));
            }
        }
        // Rows reach the fragment only through this filter, which uses the stored keyword and
        // hide-small flag.
        filterMarginAssets(marginKeyword, marginHideSmall);
    }

    /**
     * The map is never cleared here, so tokens from earlier calls stay listed alongside the new
     * ones.
     */
    public final void setOptionAssets(List<OptionAssetListResponse.OptionAssetBean> assets) {
        if (optionAsset == null || assets == null) {
            return;
        }
        Iterator<OptionAssetListResponse.OptionAssetBean> it = assets.iterator();
        while (it.hasNext()) {
            OptionAssetListResponse.OptionAssetBean bean = it.next();
            String tokenId = bean.tokenId;
            optionAssetMap.put(tokenId, bean);
        }
        optionAssetList.clear();
        for (String key : optionAssetMap.keySet()) {
            OptionAssetListResponse.OptionAssetBean bean = optionAssetMap.get(key);
            optionAssetList.add(bean);
        }
        MyAssetFragment fragment = (MyAssetFragment) getUI();
        fragment.optionList = optionAssetList;
        fragment.optionAdapter.setNewData(optionAssetList);
    }

    /**
     * Rebuilds the holdings from scratch on each non-null call. Entries with a duplicate balanceId
     * collapse to the last bean, placed where the first one stood.
     */
    public final void setOptionHoldOrders(List<OptionHoldOrderResponse.OptionHoldOrderBean> holdOrders) {
        if (holdOrders == null) {
            return;
        }
        optionHoldMap.clear();
        for (OptionHoldOrderResponse.OptionHoldOrderBean bean : holdOrders) {
            optionHoldMap.put(bean.balanceId, bean);
        }
        // optionHoldList may be the same object the fragment received on an earlier call, so it is
        // cleared in place before being refilled.
        optionHoldList.clear();
        for (String key : optionHoldMap.keySet()) {
            OptionHoldOrderResponse.OptionHoldOrderBean bean = optionHoldMap.get(key);
            optionHoldList.add(bean);
        }
        MyAssetFragment fragment = (MyAssetFragment) getUI();
        fragment.optionHoldList = optionHoldList;
        fragment.optionHoldAdapter.setHoldOrders(optionHoldList);
    }

    /**
     * Clearing refreshPending first lets the next incoming update schedule a new refresh. The
     * method works on a copy of positionOrders, so a replacement arriving meanwhile does not
     * affect this pass.
     */
    public final void updatePositionView() {
        refreshPending = false;
        ArrayList<FuturesPositionOrder> positionOrders1 = new ArrayList<>(positionOrders);
        // Signature of the displayed positions, used to skip redundant view updates.
        StringBuilder sb = new StringBuilder();
        sb.append(positionOrders1.size());
        for (int i = 0; i < positionOrders1.size(); i++) {
            FuturesPositionOrder positionOrders2 = positionOrders1.get(i);
            sb.append('|');
            String positionId = positionOrders2.getPositionId();
            if (positionId == null) {
                positionId = "";
            }
            sb.append(positionId);
            sb.append(',');
            String symbolId = positionOrders2.getSymbolId();
            if (symbolId == null) {
                symbolId = "";
            }
            sb.append(symbolId);
            sb.append(',');
            sb.append(positionOrders2.getDisplayMarginType());
            sb.append(',');
            String leverage = positionOrders2.getLeverage();
            if (leverage == null) {
                leverage = "";
            }
            sb.append(leverage);
            sb.append(',');
            String nominalLeverage = positionOrders2.getNominalLeverage();
            if (nominalLeverage == null) {
                nominalLeverage = "";
            }
            sb.append(nominalLeverage);
            sb.append(',');
            String avgPrice = positionOrders2.getAvgPrice();
            if (avgPrice == null) {
                avgPrice = "";
            }
            sb.append(avgPrice);
            sb.append(',');
            String liquidationPrice = positionOrders2.getLiquidationPrice();
            if (liquidationPrice == null) {
                liquidationPrice = "";
            }
            sb.append(liquidationPrice);
            sb.append(',');
            String profitRate = positionOrders2.getProfitRate();
            if (profitRate == null) {
                profitRate = "";
            }
            sb.append(profitRate);
            sb.append(',');
            String margin = positionOrders2.getMargin();
            if (margin == null) {
                margin = "";
            }
            sb.append(margin);
            sb.append(',');
            String unit = positionOrders2.getUnit();
            if (unit == null) {
                unit = "";
            }
            sb.append(unit);
            sb.append(',');
            String total = positionOrders2.getTotal();
            if (total == null) {
                total = "";
            }
            sb.append(total);
            sb.append(',');
            String unrealisedPnl = positionOrders2.getUnrealisedPnl();
            if (unrealisedPnl == null) {
                unrealisedPnl = "";
            }
            sb.append(unrealisedPnl);
            sb.append(',');
            String markPrice = positionOrders2.getMarkPrice();
            if (markPrice == null) {
                markPrice = "";
            }
            sb.append(markPrice);
            sb.append(',');
            String marginRate = positionOrders2.getMarginRate();
            if (marginRate == null) {
                marginRate = "";
            }
            sb.append(marginRate);
        }
        String sig = sb.toString();
        // A position change in any listed field changes the signature. An unchanged signature
        // skips all fragment work.
        if (!sig.equals(lastPositionsSignature)) {
            lastPositionsSignature = sig;
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            // Nothing is shown before the fragment has created its adapter. lastPositionsSignature
            // is still updated, so the same data will not be pushed again once the adapter exists.
            if (fragment.futuresPositionAdapter != null) {
                ArrayList<FuturesPositionOrder> nonNullOrders = new ArrayList<>();
                for (FuturesPositionOrder order : positionOrders1) {
                    if (order != null) {
                        nonNullOrders.add(order);
                    }
                }
                // Builds the same signature over the non-null orders and compares it with the one
                // the fragment last stored, so the adapter is rebuilt only when the fragment's own
                // view is out of date.
                StringBuilder sb2 = new StringBuilder();
                sb2.append(nonNullOrders.size());
                for (int i = 0; i < nonNullOrders.size(); i++) {
                    FuturesPositionOrder order = nonNullOrders.get(i);
                    sb2.append('|');
                    String positionId = order.getPositionId();
                    if (positionId == null) {
                        positionId = "";
                    }
                    sb2.append(positionId);
                    sb2.append(',');
                    String symbolId = order.getSymbolId();
                    if (symbolId == null) {
                        symbolId = "";
                    }
                    sb2.append(symbolId);
                    sb2.append(',');
                    sb2.append(order.getDisplayMarginType());
                    sb2.append(',');
                    String leverage = order.getLeverage();
                    if (leverage == null) {
                        leverage = "";
                    }
                    sb2.append(leverage);
                    sb2.append(',');
                    String nominalLeverage = order.getNominalLeverage();
                    if (nominalLeverage == null) {
                        nominalLeverage = "";
                    }
                    sb2.append(nominalLeverage);
                    sb2.append(',');
                    String avgPrice = order.getAvgPrice();
                    if (avgPrice == null) {
                        avgPrice = "";
                    }
                    sb2.append(avgPrice);
                    sb2.append(',');
                    String liquidationPrice = order.getLiquidationPrice();
                    if (liquidationPrice == null) {
                        liquidationPrice = "";
                    }
                    sb2.append(liquidationPrice);
                    sb2.append(',');
                    String profitRate = order.getProfitRate();
                    if (profitRate == null) {
                        profitRate = "";
                    }
                    sb2.append(profitRate);
                    sb2.append(',');
                    String margin = order.getMargin();
                    if (margin == null) {
                        margin = "";
                    }
                    sb2.append(margin);
                    sb2.append(',');
                    String unit = order.getUnit();
                    if (unit == null) {
                        unit = "";
                    }
                    sb2.append(unit);
                    sb2.append(',');
                    String total = order.getTotal();
                    if (total == null) {
                        total = "";
                    }
                    sb2.append(total);
                    sb2.append(',');
                    String unrealisedPnl = order.getUnrealisedPnl();
                    if (unrealisedPnl == null) {
                        unrealisedPnl = "";
                    }
                    sb2.append(unrealisedPnl);
                    sb2.append(',');
                    String markPrice = order.getMarkPrice();
                    if (markPrice == null) {
                        markPrice = "";
                    }
                    sb2.append(markPrice);
                    sb2.append(',');
                    String marginRate = order.getMarginRate();
                    if (marginRate == null) {
                        marginRate = "";
                    }
                    sb2.append(marginRate);
                }
                String fragmentSig = sb2.toString();
                if (!TextUtils.equals(fragment.positionSignature, fragmentSig)) {
                    fragment.positionSignature = fragmentSig;
                    ArrayList<FuturesPositionOrder> shownOrders = fragment.futuresPositionList;
                    // The size is compared before shownOrders is cleared and refilled; after the
                    // refill the sizes would always match.
                    boolean sizeChanged = shownOrders.size() != nonNullOrders.size();
                    // The adapter gets its own copy, while the fragment's futuresPositionList is
                    // refilled in place.
                    fragment.futuresPositionAdapter.setNewData(new ArrayList<>(nonNullOrders));
                    shownOrders.clear();
                    shownOrders.addAll(nonNullOrders);
                    // The root view is posted to only when the row count changes, not when values
                    // within rows change.
                    if (sizeChanged) {
                        View rootView = fragment.rootView;
                        if (rootView != null) {
                            rootView.post(new MyAssetLayoutRunnable(fragment, 1));
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the keyword and flag for later reuse by setMarginAssets. With an empty
     * marginAssetList it returns without touching the fragment, which keeps whatever it showed
     * before.
     */
    public final void filterMarginAssets(String keyword, boolean hideSmall) {
        this.marginKeyword = keyword;
        this.marginHideSmall = hideSmall;
        if (!marginAssetList.isEmpty()) {
            filteredMarginList.clear();
            Iterator<MarginAccountAssetResponse.DataBean> it = marginAssetList.iterator();
            while (it.hasNext()) {
                MarginAccountAssetResponse.DataBean bean = it.next();
                try {
                    if (!TextUtils.isEmpty(keyword)) {
                        String tokenId = bean.getTokenId();
                        String tokenName = bean.getTokenName();
                        // The match is case-sensitive against the keyword as typed and against its
                        // upper-case form. For example, "usdt" matches tokenId "USDT" through
                        // toUpperCase, while "Usdt" matches neither form.
                        if (!tokenId.contains(keyword) && !tokenId.contains(keyword.toUpperCase())
                                && !tokenName.contains(keyword) && !tokenName.contains(keyword.toUpperCase())) {
                            continue;
                        }
                    }
                    // Rows with an empty USDT value are hidden, and so are rows worth 10 or less:
                    // "10" is dropped and "10.01" is kept.
                    if (hideSmall) {
                        String usdtValue = bean.getUsdtValue();
                        if (TextUtils.isEmpty(usdtValue)) {
                            continue;
                        }
                        if (Double.valueOf(usdtValue) <= 10) {
                            continue;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                filteredMarginList.add(bean);
            }
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            fragment.marginList = filteredMarginList;
            if (filteredMarginList != null) {
                fragment.marginAdapter.setNewData(filteredMarginList);
            }
        }
    }

    /**
     * Same rules as filterMarginAssets, except the fragment is always updated, even with an empty
     * list.
     */
    public final void filterSpotAssets(String keyword, boolean hideSmall) {
        this.spotKeyword = keyword;
        this.spotHideSmall = hideSmall;
        filteredSpotList.clear();
        if (!spotBalanceList.isEmpty()) {
            Iterator<AssetListResponse.BalanceBean> it = spotBalanceList.iterator();
            while (it.hasNext()) {
                AssetListResponse.BalanceBean bean = it.next();
                try {
                    if (!TextUtils.isEmpty(keyword)) {
                        String tokenId = bean.getTokenId();
                        String tokenName = bean.getTokenName();
                        if (!tokenId.contains(keyword) && !tokenId.contains(keyword.toUpperCase())
                                && !tokenName.contains(keyword) && !tokenName.contains(keyword.toUpperCase())) {
                            continue;
                        }
                    }
                    if (hideSmall) {
                        String usdtValue = bean.getUsdtValue();
                        if (TextUtils.isEmpty(usdtValue)) {
                            continue;
                        }
                        if (Double.valueOf(usdtValue) <= 10) {
                            continue;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                filteredSpotList.add(bean);
            }
        }
        MyAssetFragment fragment = (MyAssetFragment) getUI();
        fragment.bbList = filteredSpotList;
        fragment.bbAdapter.setNewData(filteredSpotList);
    }

    /**
     * Starts from an empty futures map with only the placeholder entry, so tokens that are no
     * longer reported disappear. Without a login nothing is requested and only the placeholder
     * remains.
     */
    public final void loadAssets() {
        this.futuresAssetMap.clear();
        addDefaultFuturesAsset();
        AssetListCallback callback3 = new AssetListCallback(this);
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            AssetCache.getInstance().subscribeFuturesBalance(new DispatchListener(27, callback3),
                    new Dispatcher(26, callback3));
        }
        // The same callback receives both the cached futures balance and the response from the
        // contract endpoint, which is queried with the user's account id.
        AssetDataCallback callback = new AssetDataCallback(this, 8);
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            AssetCache.getInstance().requestFuturesBalance(callback);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.contractAvailable;
            builder.addParam(UserManager.getInstance().getAccountId(), "account_id");
            PostParams postParams = builder.build();
            NetworkClient.getInstance().enqueue(postParams, FuturesAssetListResponse.class, callback);
        }
    }

    /**
     * A missing user, or one without margin enabled, gets an empty margin list in the fragment.
     * Only users with margin enabled trigger a token-config query.
     */
    public final void refreshMarginAssets() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean == null) {
            marginAssetList.clear();
            marginAssetMap.clear();
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            fragment.marginList = marginAssetList;
            if (marginAssetList != null) {
                fragment.marginAdapter.setNewData(marginAssetList);
            }
        }
        else if (userInfoBean.isOpenMargin()) {
            MarginApi.queryTokenConfig("", new MarginTokenCallback(this));
        }
        else {
            marginAssetList.clear();
            marginAssetMap.clear();
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            fragment.marginList = marginAssetList;
            if (marginAssetList != null) {
                fragment.marginAdapter.setNewData(marginAssetList);
            }
        }
    }

    /**
     * The fragment's margin safety is cleared and redrawn when logged out, when there is no user
     * info, or when the safety feature is disabled. Otherwise the presenter both subscribes to
     * updates and makes a one-off query.
     */
    public final void refreshAccountData() {
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            fragment.marginSafety = null;
            fragment.updateMarginRisk();
            return;
        }
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean == null || !StringUtils.isMarginSafetyEnabled()) {
            MyAssetFragment fragment = (MyAssetFragment) getUI();
            fragment.marginSafety = null;
            fragment.updateMarginRisk();
            return;
        }
        MarginApi.subscribeMarginSafety(new ViewDispatcher(28, this));
        MarginApi.queryMarginSafety(new AssetDataCallback(this, 1));
    }

    /**
     * Only a token named exactly "USDT" in the latest coin-pair data gets a placeholder with empty
     * amounts. If that data or its futures token list is missing or empty, nothing is added.
     */
    public final void addDefaultFuturesAsset() {
        NewCoinPairListBean newCoinPairListBean = DataManager.getInstance().latestBean;
        List<String> list = null;
        if (newCoinPairListBean != null) {
            list = newCoinPairListBean.futuresCoinToken;
        }
        if (list != null && list.size() > 0) {
            for (String str : list) {
                if ("USDT".equals(str)) {
                    FuturesAssetListResponse.FuturesAssetBean futuresAssetBean = new FuturesAssetListResponse.FuturesAssetBean();
                    futuresAssetBean.tokenId = str;
                    futuresAssetBean.tokenName = str;
                    futuresAssetBean.availableMargin = "";
                    futuresAssetBean.orderMargin = "";
                    futuresAssetBean.positionMargin = "";
                    futuresAssetBean.total = "";
                    futuresAssetMap.put(str, futuresAssetBean);
                }
            }
        }
    }

    /**
     * The position subscription is made only on the first call. A logged-out first call instead
     * clears the positions at once, and the block below then clears them again.
     */
    public final void refreshData() {
        if (!initialized) {
            if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
                positionOrders = filterNonNullOrders(new ArrayList<>());
                refreshPending = false;
                mainHandler.removeCallbacks(refreshRunnable);
                updatePositionView();
            } else {
                FuturesApi.subscribeFuturesPosition(new AssetDataCallback(this, 6));
            }
            initialized = true;
        }
        // Logged out, any queued refresh is cancelled and an empty list is shown straight away, so
        // old positions are not drawn after logout.
        if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
            positionOrders = filterNonNullOrders(new ArrayList<>());
            refreshPending = false;
            mainHandler.removeCallbacks(refreshRunnable);
            updatePositionView();
            return;
        }
        FuturesApi.fetchPositionOrders("", 200, 0L, new AssetDataCallback(this, 5));
    }

    @Override
    public final void onResume() {
        // Drops any queued position refresh. The next incoming update will schedule a fresh one.
        refreshPending = false;
        mainHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final void onUIDestroy() {
    }

    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser) {
        AppUtils.updateVisibleState();
    }
}
