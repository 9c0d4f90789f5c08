package app.clicks;

import book.BookEntry;
/**
 * 选择监听器接口
 */
public interface SelectionListener {

    /**
     * Called when the entry's selection changes; isSelect is the new state.
     */
    void onSelectionChanged(BookEntry entry, boolean isSelect);
}
