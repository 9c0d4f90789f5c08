package app.util4;

import android.content.Context;
import android.database.DataSetObservable;

import java.util.ArrayList;

/**
 * kind 0 is the skin preference store: preferences holds the SharedPreferences that keep the saved
 * "skin-name" and "skin-strategy". SkinManager creates it once as instance. kind 25 is the K-line
 * chart's adapter: dataList holds the candles, observable tells the chart they changed. kind 27 is
 * an image shared from a web page: primary the bitmap, secondary the page's fragment. kind 13 is
 * the home banner's click listener: primary the banners, secondary the home fragment; kind 8 the
 * copy-trade square's banner click listener: primary the banners, secondary their load callback.
 * As a socket listener: kind 14 hands the lead-trading page's depth pushes of one symbol (primary)
 * to its presenter (secondary); kind 15 shows the index price of one index token (primary) on the
 * perpetual page's last-price row (secondary the presenter).
 * kind 17 is the avatar picker of the copy-trade project screens: primary the screen, secondary
 * the ClickRouter told of the uploaded avatar, flag whether the picked image is cropped first.
 */
public final class MultiTypeHelper implements com.youth.banner.listener.OnBannerListener, socket.SocketListener, app.image.ImageCallback {
    public static volatile MultiTypeHelper instance;
    public final int kind;
    public final Object preferences;

    public MultiTypeHelper(Context context, int kind) {
        this.kind = kind;
        this.preferences = context.getSharedPreferences("skin", Context.MODE_PRIVATE);
    }

    public final ArrayList dataList = new ArrayList();
    public final DataSetObservable observable = new DataSetObservable();

    public MultiTypeHelper(int kind) {
        this.kind = kind;
        this.preferences = null;
    }

    /** Puts the text on the clipboard and says it was copied. */
    public static void copyContent(Context context, String text) {
        io.bhex.app.utils.AppUtils.copyText(context, text, false, 0);
    }

    public Object primary;
    public Object secondary;

    /** The objects come in the order (secondary, primary). */
    public MultiTypeHelper(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.preferences = null;
        this.secondary = secondary;
        this.primary = primary;
    }

    /** kind 13: the clicked banner is routed like any banner link; positions outside the list do nothing. */
    @Override
    public void OnBannerClick(int position) {
        java.util.List<?> banners = (java.util.List<?>) primary;
        if (banners == null || position < 0 || position >= banners.size()) {
            return;
        }
        if (kind == 8) {
            // kind 8: a copy-trade square banner (secondary its load callback) opens its page; a
            // banner without a page does nothing.
            io.bhex.sdk.trade.zalmevik.bean.BannerResponse.ZalmeVikBanner banner =
                    (io.bhex.sdk.trade.zalmevik.bean.BannerResponse.ZalmeVikBanner) banners.get(position);
            android.content.Context context =
                    ((io.bhex.app.trade.ui.zalmevik.ZalmeVikBannerListCallback) secondary).fragment.getContext();
            if (context != null && !android.text.TextUtils.isEmpty(banner.getPageUrl())) {
                io.bhex.app.utils.NavigationUtils.openUrl(context, banner.getPageUrl());
            }
            return;
        }
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) secondary;
        io.bhex.app.main.bean.DeepLinkRouter.handleDeepLink(fragment.getActivity(),
                (io.bhex.sdk.utils.bean.PopBanner) banners.get(position));
    }

    public boolean flag;

    /** The objects come in the order (primary, secondary), then the kind. */
    public MultiTypeHelper(Object primary, Object secondary, int kind, boolean flag) {
        this(kind, secondary, primary);
        this.flag = flag;
    }

    @Override
    public void onMessage(Object t) {
        switch (kind) {
            case 14: {
                io.bhex.sdk.quote.bean.DepthSocketResponse response = (io.bhex.sdk.quote.bean.DepthSocketResponse) t;
                if (response == null || response.data == null) {
                    return;
                }
                io.bhex.app.trade.presenter.FollowTradeSignalsPresenter presenter = (io.bhex.app.trade.presenter.FollowTradeSignalsPresenter) secondary;
                for (io.bhex.sdk.quote.bean.DepthDataBean depth : response.data) {
                    if (depth == null) {
                        continue;
                    }
                    // A push without the flag counts as a full snapshot; rows of another symbol are skipped.
                    depth.f = response.f == null || response.f;
                    if (!android.text.TextUtils.isEmpty(response.symbol)) {
                        depth.setS(response.symbol);
                    }
                    if (depth.getS() == null || depth.getS().equalsIgnoreCase((String) primary)) {
                        presenter.onDepthUpdate(depth);
                    }
                }
                return;
            }
            case 20: {
                // AssetCache's option balance request: the reply is merged into the cache, kept as
                // its option response and handed to the asking callback, if any.
                io.bhex.sdk.trade.bean.OptionAssetListSocketResponse reply = (io.bhex.sdk.trade.bean.OptionAssetListSocketResponse) t;
                if (reply == null || reply.data == null) {
                    return;
                }
                io.bhex.sdk.data_manager.AssetCache cache = (io.bhex.sdk.data_manager.AssetCache) secondary;
                io.bhex.sdk.trade.bean.OptionAssetListResponse options = new io.bhex.sdk.trade.bean.OptionAssetListResponse();
                options.array = reply.data;
                io.bhex.sdk.data_manager.AssetCache.mergeOptionBalances(cache, reply.data);
                cache.optionAssets = options;
                if (primary != null) {
                    ((request.JsonParseCallback) primary).onSuccess(options);
                }
                return;
            }
            case 15: {
                // The REST reply maps index tokens to prices; a push lists them.
                bean.IndexPriceInfo info = null;
                if (t instanceof io.bhex.sdk.trade.bean.IndicesResponse) {
                    java.util.Map<String, bean.IndexPriceInfo> data = ((io.bhex.sdk.trade.bean.IndicesResponse) t).data;
                    info = data == null ? null : data.get((String) primary);
                } else if (t instanceof io.bhex.sdk.quote.bean.IndicesSocketResponse) {
                    java.util.List<bean.IndexPriceInfo> data = ((io.bhex.sdk.quote.bean.IndicesSocketResponse) t).getData();
                    if (data != null) {
                        for (bean.IndexPriceInfo item : data) {
                            if (item != null && ((String) primary).equals(item.getSymbol())) {
                                info = item;
                            }
                        }
                    }
                }
                io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment fragment =
                        ((io.bhex.app.trade.presenter.PerpetualContractTradePresenter) secondary).getUI();
                if (info == null || fragment == null || !fragment.isViewReady()) {
                    return;
                }
                fragment.bookItems.get(fragment.midPosition).setIndices(info.getIndex());
                if (fragment.bookAdapter != null) {
                    fragment.bookAdapter.notifyItemChanged(fragment.midPosition);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(String errMsg) {
    }

    /** The screen the avatar picker belongs to. */
    public Object getActivity() {
        return primary;
    }

    /** The router told of the uploaded avatar. */
    public Object getListener() {
        return secondary;
    }

    /** kind 17: opens the gallery; the picked image comes back through onResult. */
    public void showPicker() {
        com.bumptech.glide.manager.ImagePicker options = app.image.RequestDefaults.requestOptions;
        options.callback = this;
        options.crop = flag;
        com.bumptech.glide.manager.ImagePicker.openGallery((android.app.Activity) primary, false);
    }

    /** kind 17: the picked image is uploaded; the reply updates the screen's avatar. */
    @Override
    public void onResult(android.net.Uri uri) {
        String path = uri.getPath();
        app.api3.ApiRequests.uploadImage(path, new app.callback2.ResponseCallback(13, this, path));
    }

    /** A cancelled pick changes nothing. */
    @Override
    public void onConfirm() {
    }

    @Override
    public void onFinish() {
    }
}
