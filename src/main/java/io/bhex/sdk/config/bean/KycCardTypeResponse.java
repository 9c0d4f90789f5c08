/*
 * Server response carrying a list of card types, each a number key paired with a text value.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class KycCardTypeResponse extends BaseResponse {
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<KycCardTypeResponse.CardTypeBean> array;

    public List<KycCardTypeResponse.CardTypeBean> getArray() {
        return this.array;
    }

    public void setArray(List<KycCardTypeResponse.CardTypeBean> array) {
        this.array = array;
    }

    /**
     * Has no fields or methods; the list holds CardTypeBean items.
     */
    public static class CardType implements Serializable {
    }

    public static class CardTypeBean implements Serializable {
        /**
         * A primitive int, so a key that is never set reads as 0.
         */
        private int key;
        private String value;

        public int getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
