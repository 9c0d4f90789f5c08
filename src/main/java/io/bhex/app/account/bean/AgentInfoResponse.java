/*
 * Holds an agent's rate settings, level and a flag, with no list or paging data. Every member is a
 * plain getter or setter over a primitive field.
 */
package io.bhex.app.account.bean;

import io.bhex.baselib.network.response.BaseResponse;

public class AgentInfoResponse extends BaseResponse {

    /**
     * All six fields are primitives, so a value that is never set reads 0 or 0.0 rather than null.
     * A real zero rate cannot be told apart from an unset one.
     */
    private double childrenDefaultRate;
    private double coinRate;
    private double contractChildrenDefaultRate;
    private double contractRate;
    private int isAbs;
    private int level;

    public double getChildrenDefaultRate() {
        return childrenDefaultRate;
    }

    public double getCoinRate() {
        return coinRate;
    }

    public double getContractChildrenDefaultRate() {
        return contractChildrenDefaultRate;
    }

    public double getContractRate() {
        return contractRate;
    }

    public int getIsAbs() {
        return isAbs;
    }

    public int getLevel() {
        return level;
    }

    public void setChildrenDefaultRate(double childrenDefaultRate) {
        this.childrenDefaultRate = childrenDefaultRate;
    }

    public void setCoinRate(double coinRate) {
        this.coinRate = coinRate;
    }

    public void setContractChildrenDefaultRate(double contractChildrenDefaultRate) {
        this.contractChildrenDefaultRate = contractChildrenDefaultRate;
    }

    public void setContractRate(double contractRate) {
        this.contractRate = contractRate;
    }

    public void setIsAbs(int isAbs) {
        this.isAbs = isAbs;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
