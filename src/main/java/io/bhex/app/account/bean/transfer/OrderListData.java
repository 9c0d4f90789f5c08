/*
 * Holds one page of OrderItem entries with its page number, page size and a has_next flag; the
 * flag and numbers are primitives that read false and 0 when absent.
 */
package io.bhex.app.account.bean.transfer;

import java.util.List;

public final class OrderListData extends InnerTransferData {
    private boolean has_next;
    /**
     * Null until set; the list is stored as given, with no check that its size matches page_size.
     */
    private List<OrderItem> items;
    private int page;
    private int page_size;

    public final boolean getHas_next() {
        return this.has_next;
    }

    public final List<OrderItem> getItems() {
        return this.items;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPage_size() {
        return this.page_size;
    }

    public final void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public final void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
