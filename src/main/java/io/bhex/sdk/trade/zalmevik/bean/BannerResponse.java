/*
 * Wraps a list of banners inside a data object, each banner carrying an id, a light and a dark
 * image link, a target page link, a rank and a title. The classes only store and return these
 * values; reaching a banner takes getData then getList, and either can return null.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class BannerResponse extends BaseResponse {

    private BannerData data;

    public BannerData getData() {
        return data;
    }

    public void setData(BannerData data) {
        this.data = data;
    }

    public static class BannerData {

        private List<ZalmeVikBanner> list;

        public List<ZalmeVikBanner> getList() {
            return list;
        }

        public void setList(List<ZalmeVikBanner> list) {
            this.list = list;
        }
    }

    /**
     * Rank is stored as an int alongside the other fields; nothing here sorts the list by it, so
     * list order is the order it was set in.
     */
    public static class ZalmeVikBanner {

        private long bannerId;
        private String darkImageUrl;
        private String imageUrl;
        private String pageUrl;
        private int rank;
        private String title;

        public long getBannerId() {
            return bannerId;
        }

        /**
         * Returned separately from imageUrl; neither link falls back to the other when null.
         */
        public String getDarkImageUrl() {
            return darkImageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getRank() {
            return rank;
        }

        public String getTitle() {
            return title;
        }

        public void setBannerId(long bannerId) {
            this.bannerId = bannerId;
        }

        public void setDarkImageUrl(String darkImageUrl) {
            this.darkImageUrl = darkImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
