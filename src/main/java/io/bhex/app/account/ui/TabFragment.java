/*
 * Paged list fragment whose presenter starts at page 1 with status -1 and an empty item list, and
 * whose list and empty view fill the parent's height. Its arguments carry the tab position and
 * status, and the hosting activity is kept as a TabHostListener while attached. Each
 * TabRefreshEvent makes the presenter load again with false.
 */
package io.bhex.app.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import base.mvp.BaseListFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.TabRefreshEvent;
import io.bhex.app.account.presenter.TabListPresenter;
import io.bhex.app.account.presenter.TabListView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.FragmentCallbacks;
import android.app.Activity;

/**
 * Paged list tab. It registers on the event bus in onStart and unregisters in onStop, so the two
 * calls must stay paired.
 */
public class TabFragment extends BaseListFragment<TabListPresenter, TabListView> implements TabListView {
    public TabHostListener host;

    /**
     * Use this factory so the arguments exist before the fragment is attached; a fragment
     * recreated by the system gets the same bundle back.
     */
    public static TabFragment newInstance(int position, int status) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_position", position);
        bundle.putInt("tab_status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final FragmentCallbacks createPresenter() {
        TabListPresenter tabPresenter = new TabListPresenter();
        tabPresenter.items = new ArrayList<>();
        tabPresenter.status = -1;
        tabPresenter.page = 1;
        return tabPresenter;
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void initViews2() {
        super.initViews2();
        // The height is forced to MATCH_PARENT after the base setup, overriding whatever it set.
        ViewGroup.LayoutParams listParams = recyclerView.getLayoutParams();
        listParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(listParams);

        // Inflated with refreshLayout as parent but not attached, so it gets layout params that
        // can be changed below.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_coupon_center_layout, refreshLayout, false);
        ViewGroup.LayoutParams emptyParams = emptyView.getLayoutParams();
        emptyParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        emptyView.setLayoutParams(emptyParams);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement TabHostListener leaves host null, so any use of host
        // must check for null.
        if (activity instanceof TabHostListener) {
            host = (TabHostListener) activity;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to an activity it has left.
        host = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TabRefreshEvent event) {
        // Delivered on the main thread, as the Subscribe annotation asks.
        presenter.loadData(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
}
