/*
 * Describes one token by ID, short and full names, icon URL and precision; the strings default to
 * null, and the precision is a primitive int that reads 0 when unset.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class TokenInfo implements Serializable {
    /**
     * Stored as a plain string; nothing here parses or loads it.
     */
    private String icon_url;
    private String token_full_name;
    private String token_id;
    private String token_name;
    /**
     * No range check; a negative value passed to the setter is stored as is.
     */
    private int token_precision;

    public final String getIcon_url() {
        return this.icon_url;
    }

    public final String getToken_full_name() {
        return this.token_full_name;
    }

    public final String getToken_id() {
        return this.token_id;
    }

    public final String getToken_name() {
        return this.token_name;
    }

    public final int getToken_precision() {
        return this.token_precision;
    }

    public final void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public final void setToken_full_name(String token_full_name) {
        this.token_full_name = token_full_name;
    }

    public final void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public final void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public final void setToken_precision(int token_precision) {
        this.token_precision = token_precision;
    }
}
