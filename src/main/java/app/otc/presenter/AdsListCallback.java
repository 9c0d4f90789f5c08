/*
 * Takes each page of the user's ads that AdsListPresenter.loadAds requests. It writes the page
 * into the presenter's page and adsList, then shows it in OtcAdsFragment's RecyclerView. A first
 * load (loadMore false) shows the loading message, later dismisses it, and replaces the list; a
 * load-more appends to it. The first page that succeeds builds the adapter, layout manager,
 * decoration, empty view and item click listener, and later pages only call setNewData. The failed
 * flag carries an error or a rejected reply over to onFinish.
 */
package app.otc.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.bhex.app.otc.adapter.OtcAdsListAdapter;
import io.bhex.app.otc.ui.OtcAdsFragment;
import io.bhex.app.otc.ui.OtcAdsItemClickListener;
import io.bhex.sdk.otc.bean.OtcAdsListResponse;

import java.util.List;

import app.di.DensityUtils;
import request.JsonParseCallback;
import app.chars.AppHelper;
import util.StringUtils;
import base.mvp.BaseMvpFragment;

public final class AdsListCallback extends JsonParseCallback {

    public final AdsListPresenter presenter;
    public final boolean loadMore;
    /**
     * Set by onError or by a rejected reply; onFinish reads it and then skips loadMoreComplete so
     * the adapter keeps its loadMoreFail state.
     */
    private boolean failed;

    public AdsListCallback(AdsListPresenter presenter, boolean loadMore) {
        this.presenter = presenter;
        this.loadMore = loadMore;
    }

    @Override
    public void onStart() {
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).showMessage("");
        }
    }

    @Override
    public void onError(Throwable e) {
        failed = true;
        BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
        // The adapter exists only after a first page has succeeded, so a failing first load has no
        // adapter to mark.
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(Object objects) {
        OtcAdsListResponse response = (OtcAdsListResponse) objects;
        if (!AppHelper.checkResponse(response, true)) {
            failed = true;
            BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return;
        }

        List<OtcAdsListResponse.AdBean> ads = response.getItems();
        if (ads != null) {
            // page advances only when items is non-null, so the next load-more requests the
            // following page; a null list leaves page and adsList unchanged.
            presenter.page++;
            if (loadMore) {
                presenter.adsList.addAll(ads);
            } else {
                // A fresh load swaps in the response's list object, and later addAll calls grow
                // that same list.
                presenter.adsList = ads;
            }

            OtcAdsFragment fragment = (OtcAdsFragment) presenter.getUI();
            List adsList = presenter.adsList;
            boolean hasAds = adsList != null && !adsList.isEmpty();
            // top padding only when the list has items
            View recyclerView = fragment.recyclerView;
            // Example: with at least one ad the top padding is 12 dp converted to pixels; with an
            // empty or null list it is 0.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), hasAds ? DensityUtils.dp2px(12.0F) : 0,
                    fragment.recyclerView.getPaddingRight(), fragment.recyclerView.getPaddingBottom());
            // With clipping off, items scroll through the top padding instead of being cut off at
            // its edge.
            fragment.recyclerView.setClipToPadding(false);
            BaseQuickAdapter currentAdapter = fragment.adapter;
            // The first successful page wires the whole RecyclerView once; later pages reuse the
            // adapter.
            if (currentAdapter == null) {
                OtcAdsListAdapter listAdapter = new OtcAdsListAdapter(adsList);
                listAdapter.finishInitialize();
                fragment.adapter = listAdapter;
                listAdapter.isFirstOnly(false);
                // The fragment is the load-more listener, so reaching the end of the list calls
                // back into it for the next page.
                fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
                StringUtils.initLayoutManager(fragment.recyclerView, 1);
                StringUtils.addItemDecoration(fragment.recyclerView);
                fragment.adapter.setEmptyView(fragment.emptyView);
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.adapter.setOnItemChildClickListener(new OtcAdsItemClickListener(fragment));
            } else {
                currentAdapter.setNewData(adsList);
            }

            // 20 is the size loadAds sends. Example: a page of 7 items means no further page, so
            // loadMoreEnd(true) stops load-more and hides the end footer; a full page of 20 allows
            // another request.
            if (ads.size() < 20) {
                BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreEnd(true);
                }
            } else {
                BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
                if (adapter != null) {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A null item list completes the load-more without touching page or adsList.
            BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
            if (adapter != null) {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFinish() {
        if (!loadMore) {
            ((BaseMvpFragment) presenter.getUI()).dismissLoading();
        }
        BaseQuickAdapter adapter = ((OtcAdsFragment) presenter.getUI()).adapter;
        // Skipped after a failure so that this call does not undo the loadMoreFail state.
        if (adapter != null && !failed) {
            adapter.loadMoreComplete();
        }
    }
}
