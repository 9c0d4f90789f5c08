package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class ChainType implements Serializable {
    private boolean allowDeposit;
    private boolean allowWithdraw;
    private String chainType;
    private boolean select;

    public boolean isAllowDeposit() {
        return this.allowDeposit;
    }

    public boolean isAllowWithdraw() {
        return this.allowWithdraw;
    }

    public String getChainType() {
        return this.chainType;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setAllowDeposit(boolean allowDeposit) {
        this.allowDeposit = allowDeposit;
    }

    public void setAllowWithdraw(boolean allowWithdraw) {
        this.allowWithdraw = allowWithdraw;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
