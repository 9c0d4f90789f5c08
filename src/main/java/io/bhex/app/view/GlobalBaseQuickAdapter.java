package io.bhex.app.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Base of the app's single-layout list adapters: one row layout, rows bound in convert.
 */
public abstract class GlobalBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public GlobalBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public GlobalBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public GlobalBaseQuickAdapter(List<T> data) {
        super(data);
    }

    /** The context the rows are created in; null until the first row is. */
    public android.content.Context context;

    @Override
    public K onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        context = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    /** The context an adapter's rows are created in (its subclasses' row listeners call it). */
    public static android.content.Context getAdapterContext(GlobalBaseQuickAdapter adapter) {
        return adapter.mContext;
    }
}
