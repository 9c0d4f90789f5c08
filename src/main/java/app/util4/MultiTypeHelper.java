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
 * kind 17 is the avatar picker of the copy-trade project screens: primary the screen, secondary
 * the ClickRouter told of the uploaded avatar.
 */
public final class MultiTypeHelper implements com.youth.banner.listener.OnBannerListener, app.image.ImageCallback {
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
                    ((io.bhex.app.trade.ui.zalmevik.ZalmeVikBannerCallback2) secondary).fragment.getContext();
            if (context != null && !android.text.TextUtils.isEmpty(banner.getPageUrl())) {
                io.bhex.app.utils.NavigationUtils.openUrl(context, banner.getPageUrl());
            }
            return;
        }
        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) secondary;
        io.bhex.app.main.bean.DeepLinkRouter.handleDeepLink(fragment.getActivity(),
                (io.bhex.sdk.utils.bean.PopBanner) banners.get(position));
    }

    /** Whether the picked avatar is cropped first (kind 17). */
    public boolean crop;

    /** kind 17: the avatar picker of a project screen; the router hears of the upload. */
    public MultiTypeHelper(Object activity, Object listener, int kind, boolean crop) {
        this.kind = kind;
        this.preferences = null;
        this.primary = activity;
        this.secondary = listener;
        this.crop = crop;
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
        options.crop = crop;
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
