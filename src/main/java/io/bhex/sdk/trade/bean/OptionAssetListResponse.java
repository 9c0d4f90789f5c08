/*
 * Adds a public list, array, of OptionAssetBean entries to BaseResponse. Each entry exposes five
 * public String fields with no accessors.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class OptionAssetListResponse extends BaseResponse {
    public List<OptionAssetListResponse.OptionAssetBean> array;

    public static class OptionAssetBean implements Serializable {
        public String available;
        public String locked;
        public String margin;
        public String tokenId;
        public String tokenName;
    }
}
