/*
 * Pairs a method string with a masked target string, both null until set; any masking is already
 * in the stored text, since nothing here alters it.
 */
package io.bhex.app.account.bean.transfer;

import java.io.Serializable;

public final class AvailableMethod implements Serializable {
    private String masked_target;
    private String method;

    public final String getMasked_target() {
        return this.masked_target;
    }

    public final String getMethod() {
        return this.method;
    }

    public final void setMasked_target(String masked_target) {
        this.masked_target = masked_target;
    }

    public final void setMethod(String method) {
        this.method = method;
    }
}
