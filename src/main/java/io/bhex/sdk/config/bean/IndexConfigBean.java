/*
 * Server response carrying two agreement texts, the privacy one and the user one, on top of the
 * base response fields.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class IndexConfigBean extends BaseResponse {
    /**
     * Either field stays null when it is not set.
     */
    private String privacyAgreement;
    private String userAgreement;

    public String getPrivacyAgreement() {
        return this.privacyAgreement;
    }

    public String getUserAgreement() {
        return this.userAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
}
