/*
 * Orders banners by ascending integer rank; Integer.compare returns negative, zero or positive
 * without the overflow that subtracting two ranks could cause.
 */
package io.bhex.app.trade.ui.zalmevik;

import io.bhex.sdk.trade.zalmevik.bean.BannerResponse;

import java.util.Comparator;

public final class BannerRankComparator implements Comparator<BannerResponse.ZalmeVikBanner> {
    @Override
    public int compare(BannerResponse.ZalmeVikBanner o1, BannerResponse.ZalmeVikBanner o2) {
        return Integer.compare(o1.getRank(), o2.getRank());
    }
}
