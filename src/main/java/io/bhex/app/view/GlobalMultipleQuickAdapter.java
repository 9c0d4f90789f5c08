package io.bhex.app.view;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

/**
 * Base of the app's multi-layout list adapters: each row type is drawn by a registered provider.
 */
public abstract class GlobalMultipleQuickAdapter<T, V extends BaseViewHolder> extends MultipleItemRvAdapter<T, V> {

    public GlobalMultipleQuickAdapter(List<T> data) {
        super(data);
    }
}
