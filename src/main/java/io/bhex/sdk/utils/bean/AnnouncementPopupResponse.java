/*
 * The outer response declares no fields of its own. The announcement list lives in the nested
 * UnreadListResponse, which is itself a separate BaseResponse. Its items are Serializable
 * AnnouncementItem records holding an id, title, detail and link.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class AnnouncementPopupResponse extends BaseResponse {

    /**
     * All four fields are text and null until set; nothing checks that linkUrl is a well-formed
     * URL.
     */
    public static class AnnouncementItem implements Serializable {
        private String announcementId;
        private String linkUrl;
        private String title;
        private String detail;

        public String getAnnouncementId() {
            return this.announcementId;
        }

        public String getLinkUrl() {
            return this.linkUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public String getDetail() {
            return this.detail;
        }

        public void setAnnouncementId(String announcementId) {
            this.announcementId = announcementId;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    /**
     * Static, so it can be built without an AnnouncementPopupResponse instance; list is null until
     * setList is called.
     */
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
