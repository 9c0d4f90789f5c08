/*
 * Loads the user's ads for one status in pages of 20 and takes single ads offline. Both are POST
 * requests through NetworkClient, and the replies go to AdsListCallback or AdOfflineCallback.
 * onUIReady reads the status from the host's "orderStatus" argument, and every onUIResume reloads
 * from page 1. page, status and adsList are public because the callbacks read and change them.
 */
package app.otc.presenter;

import android.os.BaseBundle;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import java.util.List;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import app.network.NetworkClient;

public final class AdsListPresenter extends FragmentCallbacks {

    /**
     * Next page to request: loadAds resets it to 1 for a fresh load, and AdsListCallback adds one
     * after each page that has items.
     */
    public int page;
    public int status;
    /**
     * Null until the first page arrives; a fresh load replaces it and a load-more appends to it.
     */
    public List adsList;
    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable view){
        super.onUIReady(activity, (OrderView) view);
        BaseBundle arguments = host.getArguments();
        // Without arguments no status is read and no first load starts here.
        if(arguments != null){
            status = arguments.getInt("orderStatus");
            loadAds(status, false);
        }
    }

    public void loadAds(int status, boolean loadMore) {
        if (!loadMore) {
            page = 1;
        }
        // With loadMore true, page keeps the value the callback left, so the request asks for the
        // page after the last one received.
        int page = this.page;
        AdsListCallback observer = new AdsListCallback(this, loadMore);
        // 构建并执行 POST 请求
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcItemPersonalList;
        builder.addParam(status, "status");
        builder.addParam(page, "page");
        // Must match the page-size check in AdsListCallback, which decides whether more pages
        // remain.
        builder.addParam(20, "size");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, OtcAdsListResponse.class, observer);
    }

    public void takeAdOffline(final OtcAdsListResponse.AdBean ad, boolean publish) {
        String adId = ad.getId();
        AdOfflineCallback observer = new AdOfflineCallback(this, publish, ad);
        // 构建并执行 POST 请求
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcItemCancel;
        // Only the ad's id is sent; the whole bean stays in the callback for the publish screen.
        builder.addParam(adId, "itemId");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, observer);
    }

    @Override
    public void onUIResume() {
        // Each resume reloads from page 1 with the stored status, discarding any extra pages
        // loaded before.
        loadAds(status, false);
    }
}
