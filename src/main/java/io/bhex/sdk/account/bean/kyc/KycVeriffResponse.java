/*
 * Response body that adds to BaseResponse a top-level status string and a nested VerificationInfo
 * record. The nested record holds an id, host, url, session token, vendor data and its own status,
 * all as raw strings with no parsing or checks. Callers reach those fields only through
 * getVerification, which returns null until setVerification is called.
 */
package io.bhex.sdk.account.bean.kyc;

import io.bhex.baselib.network.response.BaseResponse;

public class KycVeriffResponse extends BaseResponse {


    private VerificationInfo verification;
    /**
     * Top-level status, separate from the status field inside VerificationInfo; nothing here keeps
     * the two in step.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public VerificationInfo getVerification() {
        return verification;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerification(VerificationInfo verification) {
        this.verification = verification;
    }


    /**
     * Static nested class, so it can be built without an outer response instance.
     */
    public static class VerificationInfo {

        private String id;
        private String host;
        private String status;
        private String url;
        private String sessionToken;
        private String vendorData;

        public String getHost() {
            return host;
        }

        public String getId() {
            return id;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getVendorData() {
            return vendorData;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVendorData(String vendorData) {
            this.vendorData = vendorData;
        }
    }
}
