/*
 * Lists the three contract display units, each carrying its own constant name as code.
 */
package io.bhex.app.utils;

public enum ContractUnitConverter$ContractDisplayUnit {

    LOT("LOT"),
    USDT("USDT"),
    COIN("COIN");

    public final String code;

    ContractUnitConverter$ContractDisplayUnit(String code) {
        this.code = code;
    }

}
