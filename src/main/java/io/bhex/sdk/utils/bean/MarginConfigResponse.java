/*
 * Wraps one MarginSettings object whose five link fields are text; the outer class has a getter
 * and a setter, while MarginSettings offers getters only.
 */
package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class MarginConfigResponse extends BaseResponse {
    private MarginSettings marginSettings;

    public MarginSettings getMarginSettings() {
        return this.marginSettings;
    }

    public void setMarginSettings(MarginSettings marginSettings) {
        this.marginSettings = marginSettings;
    }

    /** The help page links of the margin screens, one per action. */
    public static class MarginSettings {
        /**
         * There are no setters, so these fields are filled only by code that writes fields
         * directly, such as reflection; otherwise each getter returns null. The snake_case names
         * carry over into the getter names.
         */
        private String margin_fee_app;
        private String margin_loan_app;
        private String margin_repay_app;
        private String margin_trade_app;
        private String margin_transfer_app;

        public String getMargin_fee_app() {
            return margin_fee_app;
        }

        public String getMargin_loan_app() {
            return margin_loan_app;
        }

        public String getMargin_repay_app() {
            return margin_repay_app;
        }

        public String getMargin_trade_app() {
            return margin_trade_app;
        }

        public String getMargin_transfer_app() {
            return margin_transfer_app;
        }
    }
}
