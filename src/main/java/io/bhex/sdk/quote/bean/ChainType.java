/*
 * Describes one blockchain network a token can use: deposit and withdraw permissions, name and
 * protocol, estimated time, minimum deposit, required confirmations and a select flag. Besides the
 * no-argument constructor, a copy constructor builds an independent instance, so one copy, for
 * example its select flag, can change without changing the entry it came from. All other members
 * are plain accessors with no checks.
 */
package io.bhex.sdk.quote.bean;

import java.io.Serializable;

public class ChainType implements Serializable {
    private boolean allowDeposit;
    private boolean allowWithdraw;
    private String chainType;
    private String estimatedTime;
    private String minDepositQuantity;
    private String network;
    private String networkName;
    private String networkProtocol;
    /**
     * Kept as String, like minDepositQuantity, so callers parse it before comparing numbers.
     */
    private String requiredConfirmNum;
    /**
     * Not derived from any other field; it holds only what setSelect last stored or what the copy
     * source held.
     */
    private boolean select;

    /**
     * Leaves every boolean false and every String null, so a fresh ChainType allows neither
     * deposit nor withdraw.
     */
    public ChainType() {
    }

    /** A copy of other, so a network can be adjusted without touching the shared entry. */
    public ChainType(ChainType other) {
        // Copies all ten fields one by one; the strings are immutable, so this shallow copy shares
        // nothing that can change. A field added to the class must also be copied here, or copies
        // silently lose it. Passing null throws NullPointerException at this first read.
        this.allowDeposit = other.allowDeposit;
        this.allowWithdraw = other.allowWithdraw;
        this.chainType = other.chainType;
        this.estimatedTime = other.estimatedTime;
        this.minDepositQuantity = other.minDepositQuantity;
        this.network = other.network;
        this.networkName = other.networkName;
        this.networkProtocol = other.networkProtocol;
        this.requiredConfirmNum = other.requiredConfirmNum;
        this.select = other.select;
    }

    public boolean isAllowDeposit() {
        return this.allowDeposit;
    }

    public boolean isAllowWithdraw() {
        return this.allowWithdraw;
    }

    public String getChainType() {
        return this.chainType;
    }

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    public String getMinDepositQuantity() {
        return this.minDepositQuantity;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getNetworkName() {
        return this.networkName;
    }

    public String getNetworkProtocol() {
        return this.networkProtocol;
    }

    public String getRequiredConfirmNum() {
        return this.requiredConfirmNum;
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

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setMinDepositQuantity(String minDepositQuantity) {
        this.minDepositQuantity = minDepositQuantity;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setNetworkProtocol(String networkProtocol) {
        this.networkProtocol = networkProtocol;
    }

    public void setRequiredConfirmNum(String requiredConfirmNum) {
        this.requiredConfirmNum = requiredConfirmNum;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
