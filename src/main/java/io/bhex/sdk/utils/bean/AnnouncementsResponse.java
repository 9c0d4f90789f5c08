package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class AnnouncementsResponse extends BaseResponse {

    public static class AnnounceBean implements Serializable {
        private String publishTime;
        private String subtitle;
        private String title;

        public String getPublishTime() {
            return this.publishTime;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public String getTitle() {
            return this.title;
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
