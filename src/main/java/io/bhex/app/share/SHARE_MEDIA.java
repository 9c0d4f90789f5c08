package io.bhex.app.share;

/**
 * Share targets: a WeChat chat or the WeChat moments timeline.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE;

    public String getName() {
        return name();
    }
}
