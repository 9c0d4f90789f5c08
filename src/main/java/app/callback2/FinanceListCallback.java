/*
 * Handles the results of two kinds of requests made by FinanceListPresenter, and the mode passed
 * in at construction picks which one: mode 0 carries staking settings, and any other mode carries
 * the finance product list. For the list, it shows a loading hint while the request runs. On the
 * first successful response it builds the adapter, the empty view and the recycler view setup on
 * the activity; later responses only put the new data into the existing adapter. For settings, it
 * shows the staking banner and writes the settings to the cache, and readCache rewrites the key
 * before passing the call to the base class. Errors change nothing on screen in either mode.
 */
package app.callback2;

import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import beans.StakingSettings;
import request.JsonParseCallback;
import app.common.AppUtils;
import app.chars.AppHelper;
import app.finance.callbacks.FinanceListItemClickListener;
import app.di.DensityUtils;
import util.StringUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.adapter.FinanceListAdapter;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.sdk.finance.bean.FinanceBean;
import io.bhex.sdk.finance.bean.FinanceListResponse;

import java.util.List;

/**
 * 理财列表与质押配置数据回调
 */
public final class FinanceListCallback extends JsonParseCallback {
    /**
     * 0 selects the staking-settings branch in every callback method; any other value selects the
     * product-list branch, which the presenter creates with 1.
     */
    public final int mode;
    /**
     * Gives access to the screen through getUI(), which is cast to BaseActivity or
     * FinanceListActivity depending on the step, so the presenter must already be attached to that
     * activity.
     */
    public final FinanceListPresenter presenter;

    public FinanceListCallback(FinanceListPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    private void reset() {
    }

    /**
     * Only list requests show a loading hint, with empty text; the settings request runs without
     * one, and onFinish hides the hint under the same mode test.
     */
    @Override
    public void onStart() {
        switch (mode) {
            case 0: {

                break;
            }
            default: {
                ((BaseActivity) presenter.getUI()).showLoadingHint("");
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0: {

                break;
            }
            default: {
                ((BaseActivity) presenter.getUI()).hideLoading();
                break;
            }
        }
    }

    private void handleFailure(Throwable throwable) {
    }

    private void handleError(Throwable throwable) {
    }

    private void release() {
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode) {
            case 0: {
                StakingSettings stakingSettings = (StakingSettings) result;
                if (stakingSettings != null) {
                    ((FinanceListActivity) presenter.getUI()).showStakingBanner(stakingSettings);
                    // Saved under the same key the presenter reads in onUIReady, so the banner can
                    // appear from the cache on the next visit before the network answers.
                    AppUtils.saveJsonToCache(stakingSettings, "cust.stakingSettings");
                }
                break;
            }
            default: {

                FinanceListResponse financeListResponse = (FinanceListResponse) result;
                // A response that fails AppHelper.checkResponse, or that carries a null array,
                // leaves the current list and adapter untouched.
                if (AppHelper.checkResponse(financeListResponse, true)) {
                    List<FinanceBean> financeBeanList = financeListResponse.getArray();
                    if (financeBeanList != null) {
                        FinanceListActivity activity = (FinanceListActivity) presenter.getUI();
                        BaseQuickAdapter adapter = activity.listAdapter;
                        // The activity's adapter is null only until the first successful list
                        // response, so the setup below runs once per activity; after that only the
                        // data changes.
                        if (adapter == null) {
                            FinanceListAdapter listAdapter = new FinanceListAdapter(R.layout.item_finance_list_item_layout,
                                    financeBeanList);
                            listAdapter.timers = new SparseArray<>();
                            activity.listAdapter = listAdapter;
                            listAdapter.isFirstOnly(false);
                            // Inflating against refreshLayout with attachToRoot false gives the
                            // empty view layout params without adding it to that parent, so
                            // getLayoutParams below is non-null and its height can be set to 400
                            // dp.
                            View emptyView = LayoutInflater.from(activity)
                                    .inflate(R.layout.empty_layout, activity.refreshLayout, false);
                            ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                            layoutParams.height = DensityUtils.dp2px(400.0F);
                            emptyView.setLayoutParams(layoutParams);
                            // The layout manager and recycler setup are applied before the adapter
                            // is attached to currentRecyclerView.
                            StringUtils.setLinearLayoutManager(activity.currentRecyclerView, 1);
                            StringUtils.setupRecyclerView(activity.currentRecyclerView);
                            activity.listAdapter.setEmptyView(emptyView);
                            activity.currentRecyclerView.setAdapter(activity.listAdapter);
                            activity.listAdapter.setOnItemChildClickListener(new FinanceListItemClickListener(activity));
                        } else {
                            // setNewData replaces the adapter's items with the received list
                            // instead of appending to them.
                            adapter.setNewData(financeBeanList);
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (mode) {
            case 0: {

                break;
            }
            default: {

                break;
            }
        }
    }

    @Override
    public Object readCache(Handler mainHandler, String cacheKey, Class clazz) {
        switch (mode) {
            case 0: {
                // 缓存中的质押配置使用不带 cust. 前缀的键
                return (StakingSettings) super.readCache(mainHandler, cacheKey.replace("cust.stakingSettings", "stakingSettings"), clazz);
            }
            default: {
                return super.readCache(mainHandler, cacheKey, clazz);
            }
        }
    }
}
