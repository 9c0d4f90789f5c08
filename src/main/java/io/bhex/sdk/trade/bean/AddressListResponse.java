/*
 * Adds a list of AddressBean entries, held in the field named array, to BaseResponse. Each
 * AddressBean holds six String fields, and each is set and read back unchanged. getArray returns
 * the stored list itself, so a change made through it changes this response, and it is null until
 * set.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class AddressListResponse extends BaseResponse {
    private List<AddressListResponse.AddressBean> array;

    public List<AddressListResponse.AddressBean> getArray() {
        return this.array;
    }

    public void setArray(List<AddressListResponse.AddressBean> array) {
        this.array = array;
    }

    /**
     * Static and Serializable, so an entry needs no enclosing response instance and can be
     * serialized on its own; all six fields are null until set.
     */
    public static class AddressBean implements Serializable {
        private String address;
        private String addressExt;
        private String chainType;
        /**
         * id is a String, so compare entries with equals, not ==.
         */
        private String id;
        private String remark;
        private String tokenId;

        public String getAddress() {
            return this.address;
        }

        public String getAddressExt() {
            return this.addressExt;
        }

        public String getChainType() {
            return this.chainType;
        }

        public String getId() {
            return this.id;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getTokenId() {
            return this.tokenId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressExt(String addressExt) {
            this.addressExt = addressExt;
        }

        public void setChainType(String chainType) {
            this.chainType = chainType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }
    }
}
