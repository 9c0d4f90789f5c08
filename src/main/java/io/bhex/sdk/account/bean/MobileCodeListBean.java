/*
 * Response listing MobileCodeBean entries in its array field. Each entry mixes private strings
 * reached through getters and setters with four public int fields that are read and written
 * directly.
 */
package io.bhex.sdk.account.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MobileCodeListBean extends BaseResponse {
    /**
     * Stays null unless set; nothing here creates an empty list.
     */
    private List<MobileCodeBean> array;

    public List<MobileCodeBean> getArray() {
        return this.array;
    }

    public void setArray(List<MobileCodeBean> array) {
        this.array = array;
    }

    /**
     * Serializable on its own, so one entry can be passed without the enclosing response.
     */
    public static class MobileCodeBean implements Serializable {
        private String countryName;
        private String indexName;
        private String nationalCode;
        private String shortName;
        /**
         * The four allow fields are public ints with no accessors. This class gives no meaning to
         * any of their numbers, and an unset one reads 0.
         */
        public int allowBindMobile;
        public int allowKyc;
        public int allowLogin;
        public int allowRegister;

        public String getCountryName() {
            return this.countryName;
        }

        public String getIndexName() {
            return this.indexName;
        }

        public String getNationalCode() {
            return this.nationalCode;
        }

        public String getShortName() {
            return this.shortName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public void setNationalCode(String nationalCode) {
            this.nationalCode = nationalCode;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
