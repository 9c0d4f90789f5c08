package io.bhex.sdk.enums;

/**
 * Trading kind of a symbol; spot, option and perpetual contract take the number of the server's
 * symbol category (1, 3, 4).
 */
public enum COIN_TYPE {
    COIN_TYPE_BB(1),
    COIN_TYPE_MARGIN(2),
    COIN_TYPE_OPTION(3),
    COIN_TYPE_PERPETUAL_CONTRACT(4);

    private final int coinType;

    COIN_TYPE(int coinType) {
        this.coinType = coinType;
    }

    public int getCoinType() {
        return this.coinType;
    }
}
