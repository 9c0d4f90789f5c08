/*
 * Presenter for the home screen. When the UI attaches, it shows cached banners, menus and logo,
 * then, for a logged-in user whose popup timer allows it, asks for unread announcements. Each time
 * the screen becomes visible it sends the banner, recommended-symbol and module requests, plus
 * voucher and user-info requests when logged in. While hidden, it cancels realtime market
 * subscriptions. requestId is handed to each callback as a generation number, and userId and
 * region hold the session captured at request time. onResume bumps requestId and clears both
 * fields, so isReadyToShow stays false until the next announcement request captures the session
 * again.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.api.VoucherApi;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.base.fragment.MvpFragment;
import config.IndexModule;
import app.cookie2.CookieSession;
import app.network.NetworkClient;
import app.socket.MarketSubscriptions;
import app.support.UserManager;
import io.bhex.app.account.presenter.ResponseHandler;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.config.bean.IndexMudulesResponse;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.CoinPairListBean;
import io.bhex.sdk.utils.bean.AnnouncementPopupResponse;
import io.bhex.sdk.utils.bean.BannerResponse;
import io.bhex.sdk.utils.bean.PopBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class HomePresenter extends FragmentCallbacks {
    /**
     * Incremented for each announcement request and at each view teardown; callbacks get the value
     * current when they were made.
     */
    public int requestId;
    public String userId = "";

    /**
     * Holds the CookieSession auth token captured when the announcement request was sent.
     */
    public String region = "";

    public final HashMap paramMap;
    public List items;

    public HomePresenter() {
        new ArrayList();
        this.paramMap = new HashMap();
    }

    // The popup may show when it was never shown, the clock went back, or a minute has passed.
    public static boolean shouldShowAnnouncement() {
        // The key includes the user id, so each user has a separate last-shown time. MMKV returns
        // 0 for a missing key, which counts as never shown. Example: last shown at 1,000,000 ms
        // and now 1,030,000 ms gives 30,000 ms, under 60,000, so the popup is not shown.
        String string = "announcement_popup_last_shown_" + UserManager.getInstance().getUserId();
        long lastShownTime = ((MMKV) SettingsManager.getInstance().storage).decodeLong(string);
        long currentTime = System.currentTimeMillis();
        return lastShownTime <= 0 || currentTime < lastShownTime || currentTime - lastShownTime >= 60000;
    }

    /**
     * Joins non-null pairs as "exchangeId.symbolId" with commas, so two pairs on exchange 301 give
     * "301.BTCUSDT,301.ETHUSDT". A null or empty list gives "".
     */
    public static String joinCoinPairIds(List list) {
        StringBuffer ids = new StringBuffer();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                CoinPairBean pair = (CoinPairBean) it.next();
                if (pair != null) {
                    String i = pair.getExchangeId() + "." + pair.getSymbolId();
                    // A non-empty buffer means an id is already in it, so only the first id goes
                    // in without a leading comma.
                    if (ids.toString().length() > 0) {
                        ids.append("," + i);
                    } else {
                        ids.append(i);
                    }
                }
            }
        }
        return ids.toString();
    }

    public final boolean isReadyToShow() {
        // Also requires the user and auth token captured for the announcement request to be
        // unchanged. After onResume clears userId, this stays false.
        return getUI() != null && ((MvpFragment) getUI()).isActive() && com.bumptech.glide.AppGlobals.isLoggedIn() && !TextUtils.isEmpty(this.userId) && TextUtils.equals(this.userId, UserManager.getInstance().getUserId()) && TextUtils.equals(this.region, CookieSession.getInstance().authToken);
    }

    public final void markAnnouncementShown(String popupId) {
        if (!TextUtils.isEmpty(popupId) && isReadyToShow()) {
            // The callback gets the generation and popup id in force at send time.
            int offsetId = this.requestId;
            ResultCallback callback = new ResultCallback(this, offsetId, popupId);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.announcements + popupId + "/mark_shown";
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
        }
    }

    public final void loadHomeData() {
        // The tags 1, 2, 0 and 3 tell the shared callback class whether a banner, symbol, module
        // or voucher response arrives. The requests are queued without waiting on each other.
        DataCallback bannerCallback = new DataCallback(this, 1);
        PostParamsBuilder bannerBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        bannerBuilder.url = app.common.AppUtils.banners;
        PostParams bannerParams = bannerBuilder.build();
        NetworkClient.getInstance().enqueue(bannerParams, BannerResponse.class, bannerCallback);
        DataCallback coinPairCallback = new DataCallback(this, 2);
        PostParamsBuilder coinPairBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        coinPairBuilder.url = app.common.AppUtils.recommendSymbols;
        PostParams coinPairParams = coinPairBuilder.build();
        NetworkClient.getInstance().enqueue(coinPairParams, CoinPairListBean.class, coinPairCallback);
        // lightModel is 1 in day mode and 0 in night mode.
        int isLight = !AppUtils.isNightMode() ? 1 : 0;
        DataCallback moudleCallback = new DataCallback(this, 0);
        PostParamsBuilder moudleBuilder = com.bumptech.glide.CommonHelper.newPostParams();
        moudleBuilder.url = app.common.AppUtils.indexModules;
        moudleBuilder.addParam("1,2,4", "moduleTypes");
        moudleBuilder.addParam(isLight, "lightModel");
        PostParams moudleParams = moudleBuilder.build();
        NetworkClient.getInstance().enqueue(moudleParams, IndexMudulesResponse.class, moudleCallback);
        // The voucher check and the user-info request test login through two different checks,
        // AppGlobals and UserManager.
        if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
            VoucherApi.fetchVoucherCheck(new DataCallback(this, 3));
        }
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        com.bumptech.glide.CommonHelper.requestUserInfo(new ResponseHandler(12));
    }

    public final void onStart() {
    }


    // MvpFragment calls this hook when the fragment's view is destroyed.
    @Override
    public final void onResume() {
        // Bumping the generation and clearing the captured session make isReadyToShow return false
        // until a new announcement request runs.
        this.requestId++;
        this.userId = "";
        this.region = "";
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public final void loadLocalData() {
        String logo = "";
        BannerResponse object = (BannerResponse) app.common.AppUtils.getCachedObject("banner_v1", BannerResponse.class);
        if (object != null) {
            List<PopBanner> banners = object.getBanners();
            if (banners != null) {
                ((MainView) getUI()).showBanners(banners);
            }
        }
        // The module cache key includes the night-mode flag, so day and night themes keep separate
        // cached modules, such as "indexMoudles_true".
        IndexMudulesResponse bean = (IndexMudulesResponse) app.common.AppUtils.getCachedObject("indexMoudles_" + AppUtils.isNightMode(), IndexMudulesResponse.class);
        if (bean != null) {
            ArrayList<IndexModule> type1List = bean.getType1();
            if (type1List != null) {
                ((MainView) getUI()).showMenus(type1List);
            }
            ArrayList<IndexModule> type4List = bean.getType4();
            if (type4List != null && type4List.size() > 0) {
                IndexModule item = type4List.get(0);
                // A null first logo module returns before showLogo runs. When no logo module
                // exists, showLogo is called with "".
                if (item == null) {
                    return;
                }
                logo = item.getDefaultIcon();
            }
        }
        ((MainView) getUI()).showLogo(logo);
    }

    public final void onResume2() {
    }

    public final void onPause2() {
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Every time the screen becomes visible, all home requests are sent again; nothing is
        // skipped when data is already loaded.
        if (visible) {
            loadHomeData();
        } else {
            MarketSubscriptions.cancelRealtimes();
        }
    }

    @Override
    public final void onUIReady(BaseCoreActivity v, ActiveCheckable present) {
        super.onUIReady(v, (MainView) present);
        // Cached banners and modules show at once, before the network answers.
        loadLocalData();
        Intent intent = v.getIntent();
        // Removing the extra means the popup is skipped only for this attach; a later attach with
        // the same intent goes on to the checks.
        if (intent != null && intent.getBooleanExtra("extra_skip_announcement_popup", false)) {
            intent.removeExtra("extra_skip_announcement_popup");
            return;
        }
        if (!com.bumptech.glide.AppGlobals.isLoggedIn() || !shouldShowAnnouncement()) {
            return;
        }
        // Captured before sending, so isReadyToShow can later confirm that the same user and token
        // are still active.
        this.userId = UserManager.getInstance().getUserId();
        this.region = CookieSession.getInstance().authToken;
        // Each announcement request starts a new generation, and its callback carries that number.
        int i = this.requestId + 1;
        this.requestId = i;

        AnnouncementCallback callback = new AnnouncementCallback(this, i);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.announcementsUnread;
        // The unread list is requested for platform "mobile" and site "kh".
        builder.addParam("mobile", "platform");
        builder.addParam("kh", "site");
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, AnnouncementPopupResponse.UnreadListResponse.class, callback);
    }
}
