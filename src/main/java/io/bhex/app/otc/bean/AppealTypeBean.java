package io.bhex.app.otc.bean;

import java.io.Serializable;

/**
 * A type to pick from a list: its code and the text shown for it.
 */
public class AppealTypeBean implements Serializable {
    private int appealType;
    private String appealTheme;

    public int getAppealType() {
        return this.appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public String getAppealTheme() {
        return this.appealTheme;
    }

    public void setAppealTheme(String appealTheme) {
        this.appealTheme = appealTheme;
    }
}
