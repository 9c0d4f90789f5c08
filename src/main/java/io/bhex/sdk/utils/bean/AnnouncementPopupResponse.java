package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class AnnouncementPopupResponse extends BaseResponse {

    public static class AnnouncementItem implements Serializable {
        private String announcementId;
        private String linkUrl;

        public String getAnnouncementId() {
            return this.announcementId;
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }
    }

    public static class UnreadListResponse extends BaseResponse {
        private List<AnnouncementItem> list;

        public List<AnnouncementItem> getList() {
            return this.list;
        }

        public void setList(List<AnnouncementItem> list) {
            this.list = list;
        }
    }
}
