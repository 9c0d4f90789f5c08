/*
 * Response body that carries a list of symbol and price string pairs, which is read and replaced
 * as a whole through its getter and setter.
 */
package io.bhex.sdk.quote.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

public class EtfNetValueResponse extends BaseResponse {

    private ArrayList<SymbolPrice> array;

    public ArrayList<SymbolPrice> getArray() {
        return array;
    }

    public void setArray(ArrayList<SymbolPrice> array) {
        this.array = array;
    }
}
