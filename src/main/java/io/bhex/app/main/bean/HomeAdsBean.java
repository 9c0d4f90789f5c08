/*
 * Serializable holder for a home-screen entry that stores an access type, a local icon resource,
 * an icon URL, a jump URL, a display name and a login flag. Values are exposed through plain
 * getters and setters with no validation.
 */
package io.bhex.app.main.bean;

import java.io.Serializable;

public class HomeAdsBean implements Serializable {
    private int accessType;
    private int iconRes;
    private String iconUrl;
    private String jumpUrl;
    private String name;
    /**
     * Until set, this flag is false, the ints are 0 and the strings are null.
     */
    private boolean needLogin;


    public int getAccessType() {
        return accessType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
