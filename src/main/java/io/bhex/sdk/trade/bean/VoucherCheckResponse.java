/*
 * Reports voucher flags, a last check time and a new voucher count using boxed types, so each
 * value can be null when absent and must be checked before unboxing.
 */
package io.bhex.sdk.trade.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class VoucherCheckResponse extends BaseResponse {

    /**
     * Boolean rather than boolean: a missing flag reads as null, and testing it directly in an if
     * statement throws NullPointerException.
     */
    private Boolean hasActivatable;
    private Boolean hasNew;
    private Boolean hasReceivable;
    private Boolean hasUsable;
    /**
     * lastCheckTime is a Long and newVoucherCount is an Integer; unboxing either while it is null
     * throws, for example when adding 1 to a null count.
     */
    private Long lastCheckTime;
    private Integer newVoucherCount;

    public Boolean getHasActivatable() {
        return hasActivatable;
    }

    public Boolean getHasNew() {
        return hasNew;
    }

    public Boolean getHasReceivable() {
        return hasReceivable;
    }

    public Boolean getHasUsable() {
        return hasUsable;
    }

    public Long getLastCheckTime() {
        return lastCheckTime;
    }

    public Integer getNewVoucherCount() {
        return newVoucherCount;
    }

    public void setHasActivatable(Boolean hasActivatable) {
        this.hasActivatable = hasActivatable;
    }

    public void setHasNew(Boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setHasReceivable(Boolean hasReceivable) {
        this.hasReceivable = hasReceivable;
    }

    public void setHasUsable(Boolean hasUsable) {
        this.hasUsable = hasUsable;
    }

    public void setLastCheckTime(Long lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    public void setNewVoucherCount(Integer newVoucherCount) {
        this.newVoucherCount = newVoucherCount;
    }


}
