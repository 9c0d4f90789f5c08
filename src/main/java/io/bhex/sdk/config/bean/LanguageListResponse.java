/*
 * Models a server reply that carries invite settings: a rule URL and title picture URLs for app
 * and PC. A JSON mapper or a caller fills it through the setters. Data wraps one InviteConfig
 * under the field list, so the rule URL is read with
 * getData().getList().getInvite_activity_rule_url().
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class LanguageListResponse extends BaseResponse {

    private Data data;
    /**
     * Plain status fields that are stored and returned as given; nothing in this class checks or
     * derives them.
     */
    private int responseCode;
    private boolean success;

    public Data getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Despite the field name list, this holds a single InviteConfig object, not a collection.
     */
    public static class Data {

        private InviteConfig list;

        public InviteConfig getList() {
            return list;
        }

        public void setList(InviteConfig list) {
            this.list = list;
        }

        public static class InviteConfig {
            /**
             * Each value is null until its setter runs, and getters return exactly what was last
             * stored, with no defaults.
             */
            private String invite_activity_rule_url;
            private String invite_title_pic_app;
            private String invite_title_pic_pc;

            public String getInvite_activity_rule_url() {
                return invite_activity_rule_url;
            }

            public String getInvite_title_pic_app() {
                return invite_title_pic_app;
            }

            public String getInvite_title_pic_pc() {
                return invite_title_pic_pc;
            }

            public void setInvite_activity_rule_url( String invite_activity_rule_url ) {
                this.invite_activity_rule_url = invite_activity_rule_url;
            }

            public void setInvite_title_pic_app( String invite_title_pic_app ) {
                this.invite_title_pic_app = invite_title_pic_app;
            }

            public void setInvite_title_pic_pc( String invite_title_pic_pc ) {
                this.invite_title_pic_pc = invite_title_pic_pc;
            }
        }
    }
}
