package io.bhex.sdk.utils.bean;

import java.io.Serializable;

/**
 * A banner record holding an image URL, a target URL and a boolean isDirect, all set and read
 * through plain accessors; it is Serializable so it can be passed whole.
 */
public class PopBanner implements Serializable {
    private String directUrl;
    private String imgUrl;
    /**
     * False by default; its accessors are isIsDirect and setIsDirect.
     */
    private boolean isDirect;

    public String getDirectUrl() {
        return this.directUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public boolean isIsDirect() {
        return this.isDirect;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDirect(boolean isDirect) {
        this.isDirect = isDirect;
    }
}
