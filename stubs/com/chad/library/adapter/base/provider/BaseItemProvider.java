// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): one row kind of a
// MultipleItemRvAdapter. It names its view type and layout, binds its items and handles taps on its rows.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Called when the row is tapped. */
    public void onClick(V helper, T data, int position) {
    }
}
