/*
 * Base for fragments that show a pull-to-refresh, load-more list driven by a ListPresenter. Both
 * pull-to-refresh and load-more call the presenter's loadData, with false for a fresh load and
 * true for the next page. The finishLoadMore methods end the load-more state of whatever adapter a
 * subclass has stored. initViews2 finds the refresh layout and recycler view in base_list_layout
 * and prepares an empty view.
 */
package base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.di.DensityUtils;
import app.refresh.LoadListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class BaseListFragment<P extends ListPresenter, V extends BaseListView> extends BaseMvpFragment<P, V> implements BaseListView, BaseQuickAdapter.RequestLoadMoreListener, LoadListener {
    /**
     * Set by subclasses; while it is null the finishLoadMore methods do nothing.
     */
    public BaseQuickAdapter adapter;
    public View emptyView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public int getEmptyLayoutId() {
        return R.layout.empty_layout;
    }

    /**
     * In dp, converted to pixels when the empty view is built; subclasses may override this and
     * the layout id.
     */
    public int getEmptyViewHeight() {
        return 200;
    }

    /**
     * The refresh indicator closes after 1000 ms as a success, whether or not loadData has
     * finished.
     */
    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        ((ListPresenter) this.presenter).loadData(false);
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.base_list_layout, null, false);
    }

    @Override
    public void onDataInit() {
    }

    @Override
    public void initViews2() {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.statusLayout.findView(R.id.swipeRefresh);
        this.refreshLayout = smartRefreshLayout;
        // Registers this fragment as the refresh listener.
        smartRefreshLayout.setOnRefreshListener(this);
        this.recyclerView = (RecyclerView) this.statusLayout.findView(R.id.recyclerView);
        // Inflated against refreshLayout without attaching, so it gets layout params that can be
        // resized.
        View inflate = LayoutInflater.from(getActivity()).inflate(getEmptyLayoutId(), this.refreshLayout, false);
        this.emptyView = inflate;
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(getEmptyViewHeight());
        this.emptyView.setLayoutParams(layoutParams);
    }

    public final void finishLoadMoreWithNoMoreData() {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreEnd();
        }
    }

    public final void finishLoadMore() {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreComplete();
        }
    }

    public final void finishLoadMoreWithFail() {
        BaseQuickAdapter baseQuickAdapter = this.adapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreFail();
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        ((ListPresenter) this.presenter).loadData(true);
    }
}
