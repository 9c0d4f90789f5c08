/*
 * Holds the invite code and the share title, text and URL in a BaseResponse. Each is a string
 * stored and returned as given, with no checks, so a caller building a share message must handle
 * null or empty values itself.
 */
package io.bhex.sdk.invite.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class InviteResponse extends BaseResponse {
    private String inviteCode;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getInviteCode() {
        return this.inviteCode;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
