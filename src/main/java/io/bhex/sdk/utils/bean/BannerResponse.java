/*
 * Wraps a list of PopBanner items; banners stays null until setBanners is called and is stored and
 * returned by reference.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

public class BannerResponse extends BaseResponse {
    private List<PopBanner> banners;

    public List<PopBanner> getBanners() {
        return this.banners;
    }

    public void setBanners(List<PopBanner> banners) {
        this.banners = banners;
    }
}
