/*
 * Adds a list of RiskConfigItem entries, in array, to BaseResponse. RiskConfigItem adds nothing to
 * RiskConfig, so each entry carries RiskConfig's four line values as Strings. Those are
 * appendLine, stopLine, warnLine and withdrawLine.
 */
package io.bhex.sdk.trade.margin.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class MarginRiskConfigRespone extends BaseResponse {
    /**
     * The list is typed by the subclass, so its entries are RiskConfigItem, and any code that
     * takes a RiskConfig still accepts them.
     */
    private List<RiskConfigItem> array;

    public List<RiskConfigItem> getArray() {
        return this.array;
    }

    public void setArray(List<RiskConfigItem> array) {
        this.array = array;
    }

    public static class MarginRiskItem implements Serializable {
    }

    /**
     * The four lines are text with plain accessors. Nothing here orders them or checks that one
     * lies above another, so callers must parse them before comparing.
     */
    public static class RiskConfig implements Serializable {
        private String appendLine;
        private String stopLine;
        private String warnLine;
        private String withdrawLine;

        public String getAppendLine() {
            return this.appendLine;
        }

        public String getStopLine() {
            return this.stopLine;
        }

        public String getWarnLine() {
            return this.warnLine;
        }

        public String getWithdrawLine() {
            return this.withdrawLine;
        }

        public void setAppendLine(String appendLine) {
            this.appendLine = appendLine;
        }

        public void setStopLine(String stopLine) {
            this.stopLine = stopLine;
        }

        public void setWarnLine(String warnLine) {
            this.warnLine = warnLine;
        }

        public void setWithdrawLine(String withdrawLine) {
            this.withdrawLine = withdrawLine;
        }
    }

    /** An entry of the list: the lines of RiskConfig, which callers read it as. */
    public static class RiskConfigItem extends RiskConfig {
    }
}
