package io.bhex.sdk.utils.bean;

import io.bhex.baselib.network.response.BaseResponse;
import java.util.List;

/**
 * A paged list of announcements: the items reuse AnnouncementsResponse.AnnounceBean, and page,
 * pageSize and total are plain ints that are 0 when never set.
 */
public class AnnouncementsPageResponse extends BaseResponse {
    private List<AnnouncementsResponse.AnnounceBean> list;
    private int page;
    private int pageSize;
    /**
     * Nothing here checks total against page and pageSize; a caller that works out the page count
     * does so itself, for example total 45 with pageSize 20 gives 3 pages.
     */
    private int total;

    public List<AnnouncementsResponse.AnnounceBean> getList() {
        return this.list;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<AnnouncementsResponse.AnnounceBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
