/*
 * The outer class adds no fields; it holds AnnounceBean, the Serializable announcement record that
 * AnnouncementsPageResponse lists.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class AnnouncementsResponse extends BaseResponse {

    public static class AnnounceBean implements Serializable {
        private String detail;
        /**
         * directUrl is text with no format check; isDirect is kept separately and is not derived
         * from whether directUrl is set.
         */
        private String directUrl;
        /**
         * Because the field is named isDirect, its accessors are isIsDirect and setIsDirect, and
         * JavaBeans introspection sees the property as isDirect.
         */
        private boolean isDirect;
        private String publishTime;
        private String subtitle;
        private String title;

        public String getDetail() {
            return this.detail;
        }

        public String getDirectUrl() {
            return this.directUrl;
        }

        public boolean isIsDirect() {
            return this.isDirect;
        }

        public String getPublishTime() {
            return this.publishTime;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDirectUrl(String directUrl) {
            this.directUrl = directUrl;
        }

        public void setIsDirect(boolean isDirect) {
            this.isDirect = isDirect;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
