/*
 * Carries a list of OTC messages in a response built on BaseResponse, each message held as a
 * MessageBean with an account id, a creation date, its text and two integer codes.
 */
package io.bhex.sdk.otc.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;

public class OtcMessageResponse extends BaseResponse {
    /**
     * There is a getter but no setter, so this is filled only by code that writes the private
     * field directly; getArray hands back this same list, not a copy, and returns null until it is
     * filled.
     */
    private java.util.List<OtcMessageResponse.MessageBean> array;

    public java.util.List<OtcMessageResponse.MessageBean> getArray() {
        return this.array;
    }

    /**
     * Serializable, so a message can travel whole wherever Java serialization is used; msgCode and
     * msgType read 0 when never set, and createDate stays the text it was given.
     */
    public static class MessageBean implements Serializable {
        private String accountId;
        private String createDate;
        private String message;
        private int msgCode;
        private int msgType;

        public String getAccountId() {
            return this.accountId;
        }

        public String getCreateDate() {
            return this.createDate;
        }

        public String getMessage() {
            return this.message;
        }

        public int getMsgCode() {
            return this.msgCode;
        }

        public int getMsgType() {
            return this.msgType;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsgCode(int msgCode) {
            this.msgCode = msgCode;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }
    }
}
