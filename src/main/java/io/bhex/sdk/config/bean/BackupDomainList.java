/*
 * Response body that adds to BaseResponse a single list of CookieDomainSource entries under the
 * key normal, null until setNormal is called.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

import app.bean.CookieDomainSource;
public class BackupDomainList extends BaseResponse {
    private List<CookieDomainSource> normal;

    public List<CookieDomainSource> getNormal() {
        return normal;
    }

    public void setNormal(List<CookieDomainSource> normal) {
        this.normal = normal;
    }
}
