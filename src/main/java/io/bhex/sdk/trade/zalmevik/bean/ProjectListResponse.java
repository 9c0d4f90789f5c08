/*
 * Wraps one page of LeaderCard items and a total count under data. total is an int that reads 0
 * when unset, and it is stored apart from the list, so it need not equal the list size. getList
 * returns the stored reference.
 */
package io.bhex.sdk.trade.zalmevik.bean;

import zalmevik.LeaderCard;

import io.bhex.baselib.network.response.BaseResponse;

import java.util.List;

public class ProjectListResponse extends BaseResponse {

    private ProjectPage data;

    public ProjectPage getData() { return data; }
    public void setData(ProjectPage data) { this.data = data; }

    public static class ProjectPage {
        private List<LeaderCard> list;
        private int total;

        public List<LeaderCard> getList() { return list; }
        public int getTotal() { return total; }

        public void setList(List<LeaderCard> list) { this.list = list; }
        public void setTotal(int total) { this.total = total; }
    }
}
