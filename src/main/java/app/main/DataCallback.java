/*
 * One callback class serves four home-screen requests, chosen by the type passed to the
 * constructor: 0 for index modules, 1 for banners, 2 for the coin-pair list and any other value
 * for a voucher check. Each success branch validates the response through AppHelper, writes the
 * result into the cache or the presenter's shared fields, and pushes it to the MainView obtained
 * from the presenter. The coin-pair branch also replaces the presenter's items and paramMap and
 * resubscribes realtime market updates. The start, finish and error callbacks do nothing.
 */
package app.main;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.chars.AppHelper;
import app.common.AppUtils;
import app.socket.MarketSubscriptions;
import request.JsonParseCallback;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.sdk.config.bean.IndexMudulesResponse;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.CoinPairListBean;
import io.bhex.sdk.trade.bean.VoucherCheckResponse;
import io.bhex.sdk.utils.bean.BannerResponse;
import io.bhex.sdk.utils.bean.PopBanner;
import config.IndexModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DataCallback extends JsonParseCallback {
    public final  HomePresenter presenter;
    /**
     * Selects the branch in onSuccess and so decides which response class obj is cast to; a
     * mismatched type throws ClassCastException.
     */
    public final int type;

    public DataCallback(HomePresenter presenter,int _type){
        this.presenter=presenter;
        type=_type;
    }
    @Override
    public void onStart() {
        // Every case is empty; the switch only mirrors the onSuccess branches.
        switch (type){
            case 0:break;
            case 1:break;
            case 2:break;
            case 3:break;
            default:break;
        }
    }

    @Override
    public void onFinish() {
        switch (type){
            case 0:break;
            case 1:break;
            case 2:break;
            case 3:break;
            default:break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (type){
            case 0:
                IndexMudulesResponse indexMudulesResponse=(IndexMudulesResponse)obj;
                if (AppHelper.checkResponse(indexMudulesResponse, true)) {
                    // Caching happens before any checks on the module lists, so every response
                    // that passes checkResponse is stored.
                    AppUtils.saveJsonToCache(indexMudulesResponse, "indexMoudles_" + io.bhex.app.utils.AppUtils.getCacheKeySuffix());
                    ArrayList<IndexModule> arrayList1 = indexMudulesResponse.getType1();
                    if (arrayList1 != null) {
                        ((MainView) this.presenter.getUI()).showMenus(arrayList1);
                    }
                    ArrayList<IndexModule> array = indexMudulesResponse.getType4();
                    // Only the first type-4 module is used, as the logo source; a missing or empty
                    // list returns here without calling showLogo.
                    if (array==null||array.size()<=0) {
                        return;
                    }
                    IndexModule indexMudulesBean = array.get(0);
                    if (indexMudulesBean == null) {
                        return;
                    }
                    String logoUrl = indexMudulesBean.getDefaultIcon();
                    // An empty URL is not stored, so any previously saved home_logo_url stays in
                    // place, but showLogo is still called with the empty value.
                    if (!TextUtils.isEmpty(logoUrl)) {
                        ((MMKV) SettingsManager.getInstance().storage).encode("home_logo_url", logoUrl);
                    }
                    ((MainView) this.presenter.getUI()).showLogo(logoUrl);
                    return;
                }
                break;
            case 1:
                BannerResponse bannerResponse=(BannerResponse)obj;
                if (AppHelper.isSuccessResponse(bannerResponse)) {
                    List<PopBanner> banners = bannerResponse.getBanners();
                    // An empty banner list still counts as success: the banner_v1 cache entry is
                    // written with null and the view receives an empty list.
                    if (banners == null || banners.size() <= 0) {
                        AppUtils.saveJsonToCache(null, "banner_v1");
                        ((MainView) this.presenter.getUI()).showBanners(new ArrayList());
                        return;
                    }
                    AppUtils.saveJsonToCache(bannerResponse, "banner_v1");
                    ((MainView) this.presenter.getUI()).showBanners(banners);
                    return;
                }
                return;
            case 2:
                CoinPairListBean coinPairListBean=(CoinPairListBean)obj;
                if (AppHelper.checkResponse(coinPairListBean, true)) {
                    List<CoinPairBean> list = coinPairListBean.getArray();
                    if (list != null && list.size() > 0) {
                        String coinPairId = presenter.joinCoinPairIds(list);
                        String str = presenter.joinCoinPairIds(this.presenter.items);
                        // The list is applied only when its joined symbol ids differ from those of
                        // the current presenter.items, so an identical list causes no
                        // showCoinPairs call.
                        if (!coinPairId.equals(str)) {
                            for (CoinPairBean bean : list) {
                                if (bean != null) {
                                    // Category 1 sets COIN_TYPE_BB, 3 sets COIN_TYPE_OPTION and 4
                                    // sets COIN_TYPE_PERPETUAL_CONTRACT; any other category leaves
                                    // the coin type unchanged.
                                    int category = bean.getCategory();
                                    if (category == 1) {
                                        bean.setCoinType(COIN_TYPE.COIN_TYPE_BB.getCoinType());
                                    } else if (category == 3) {
                                        bean.setCoinType(COIN_TYPE.COIN_TYPE_OPTION.getCoinType());
                                    } else if (category == 4) {
                                        bean.setCoinType(COIN_TYPE.COIN_TYPE_PERPETUAL_CONTRACT.getCoinType());
                                    }
                                }
                            }
                            this.presenter.items = list;
                            if (list.size() > 0) {
                                // paramMap is rebuilt from scratch and keyed by symbol id, so a
                                // later bean with the same symbol id replaces an earlier one.
                                HashMap<String, CoinPairBean> map =  this.presenter.paramMap;
                                map.clear();
                                for (CoinPairBean coinPairBean : list) {
                                    map.put(coinPairBean.getSymbolId(), coinPairBean);
                                }
                            }
                            ((MainView) this.presenter.getUI()).showCoinPairs(list);
                        }
                    }

                    // This also runs when the fetched list was empty or unchanged, so realtime
                    // updates are resubscribed for whatever items the presenter already holds.
                    if (this.presenter.items != null && this.presenter.items.size() > 0) {
                        List listCoinPair = this.presenter.items;
                        if (listCoinPair != null && listCoinPair.size() > 0) {
                            String coinPairIds = this.presenter.joinCoinPairIds(listCoinPair);
                            // Locking the presenter keeps the cancel-and-subscribe pair from
                            // interleaving with other blocks synchronized on the same presenter.
                            synchronized (this.presenter) {
                                if (!TextUtils.isEmpty(coinPairIds)) {
                                    if (this.presenter.items.size() > 0) {
                                        // Existing realtime subscriptions are cancelled first so
                                        // the new one replaces them. The MultiTypeHandler built
                                        // with 23 is given the presenter.
                                        MarketSubscriptions.cancelRealtimes();
                                    }
                                    MarketSubscriptions.subscribeRealtimes(coinPairIds, new MultiTypeHandler(23, this.presenter));
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Any type other than 0 to 2 is treated as a voucher check response.
            default:
                VoucherCheckResponse voucherCheckResponse=(VoucherCheckResponse)obj;
                if (AppHelper.checkResponse(voucherCheckResponse, true)) {
                        ((MainView) this.presenter.getUI()).showVoucherCheck(voucherCheckResponse);
                }
                return;
        }
    }

    @Override
    public void onError(Throwable th) {

    }
}
