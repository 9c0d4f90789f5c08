/*
 * Response body that adds to BaseResponse four separate lists of IndexModule, kept under the keys
 * type1 to type4 as received. Getters return the stored ArrayList itself, and each list stays null
 * until its setter is called; nothing here merges or orders the four lists.
 */
package io.bhex.sdk.config.bean;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.ArrayList;

import config.IndexModule;

public class IndexMudulesResponse extends BaseResponse {

    private ArrayList<IndexModule> type1;
    private ArrayList<IndexModule> type2;
    private ArrayList<IndexModule> type3;
    private ArrayList<IndexModule> type4;

    public ArrayList<IndexModule> getType1() {
        return type1;
    }

    public ArrayList<IndexModule> getType2() {
        return type2;
    }

    public ArrayList<IndexModule> getType3() {
        return type3;
    }

    public ArrayList<IndexModule> getType4() {
        return type4;
    }

    public void setType1(ArrayList<IndexModule> type1) {
        this.type1 = type1;
    }

    public void setType2(ArrayList<IndexModule> type2) {
        this.type2 = type2;
    }

    public void setType3(ArrayList<IndexModule> type3) {
        this.type3 = type3;
    }

    public void setType4(ArrayList<IndexModule> type4) {
        this.type4 = type4;
    }
}
