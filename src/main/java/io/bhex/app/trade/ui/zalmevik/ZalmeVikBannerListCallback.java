/*
 * Handles the banner-list response for the square fragment. On success it keeps only banners that
 * have an image, sorts them with BannerRankComparator, and feeds them to the carousel, its click
 * and page listeners, and the page indicator. When the response has nothing to show, it hides the
 * container instead. An error also hides the container. container and pageIndicator may be null
 * and are checked before each use; banner is used without a null check.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ie.exchange.R;
import com.youth.banner.Banner;

import request.JsonParseCallback;
import io.bhex.app.main.ui.BannerPageListener;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.BannerResponse;
import app.util4.MultiTypeHelper;
import util.StringUtils;
import java.util.ArrayList;
import java.util.Collections;

public final class ZalmeVikBannerListCallback extends JsonParseCallback {
    public final Banner banner;
    public final View container;
    public final ZalmeVikSquareFragment fragment;
    public final TextView pageIndicator;

    public ZalmeVikBannerListCallback(ZalmeVikSquareFragment fragment, View container, Banner banner, TextView pageIndicator) {
        this.fragment = fragment;
        this.container = container;
        this.banner = banner;
        this.pageIndicator = pageIndicator;
    }

    @Override
    public final void onSuccess(Object response) {
        BannerResponse bannerResponse = (BannerResponse) response;
        // Responses that arrive while isAdded() is false are dropped, and the container is left
        // unchanged.
        if (this.fragment.isAdded()) {
            // Success needs code "0" and a non-null, non-empty list. Any other response falls to
            // the else branch and hides the container.
            if (bannerResponse != null && "0".equals(bannerResponse.getCode()) && bannerResponse.getData() != null && bannerResponse.getData().getList() != null && !bannerResponse.getData().getList().isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (BannerResponse.ZalmeVikBanner zalmeVikBanner : bannerResponse.getData().getList()) {
                    // skip banners without any image
                    if (zalmeVikBanner == null || TextUtils.isEmpty(zalmeVikBanner.getImageUrl()) && TextUtils.isEmpty(zalmeVikBanner.getDarkImageUrl())) {
                        continue;
                    }
                    arrayList.add(zalmeVikBanner);
                }
                // If the server list contained only null or imageless entries, the result is the
                // same as an empty response.
                if (arrayList.isEmpty()) {
                    View view = this.container;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    View view2 = this.container;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    // The sorted list is the one given to the carousel and to the click handler,
                    // so item positions line up between the two.
                    Collections.sort(arrayList, new BannerRankComparator());
                    int size = arrayList.size();
                    // With a single banner, autoplay is off and the page indicator is hidden; with
                    // three, autoplay runs and the indicator is visible.
                    this.banner.isAutoPlay(size > 1);
                    this.banner.update(arrayList);
                    TextView textView = this.pageIndicator;
                    if (textView != null) {
                        // Page 1 is shown in the primary colour and the total in the secondary
                        // colour. Later page numbers are left to BannerPageListener, which is
                        // built with the same size.
                        AppUtils.setTwoColorText(textView, "1", StringUtils.withPrefix(size, "/"), textView.getContext().getColor(R.color.xp_ds_text_primary), textView.getContext().getColor(R.color.xp_copy_trade_banner_page_secondary));
                        textView.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                    }
                    this.banner.setOnPageChangeListener(new BannerPageListener(size, 1, this));
                    this.banner.setOnBannerListener(new MultiTypeHelper(8, this, arrayList));
                    // start is called only after the data and both listeners are in place.
                    this.banner.start();
                }
            } else {
                View view3 = this.container;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Any failure hides the banner area, the same as an empty result, but only while the
        // fragment is added.
        if (this.fragment.isAdded()) {
            View view = this.container;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
