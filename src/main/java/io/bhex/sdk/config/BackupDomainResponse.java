package io.bhex.sdk.config;

import io.bhex.baselib.network.response.BaseResponse;

/**
 * The org's backup domains as the server sends them, with the key that goes with them.
 */
public class BackupDomainResponse extends BaseResponse {
    private String domains;
    private String orgId;
    private String responseRandomKey;

    public String getDomains() {
        return this.domains;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getResponseRandomKey() {
        return this.responseRandomKey;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setResponseRandomKey(String responseRandomKey) {
        this.responseRandomKey = responseRandomKey;
    }
}
