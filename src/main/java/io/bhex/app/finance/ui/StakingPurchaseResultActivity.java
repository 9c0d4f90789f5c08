/*
 * Shows the result of a staking purchase, identified by the "productId" and "transferId" extras,
 * inside a pull-to-refresh layout. Each onResume sets the scroll background for night or day mode,
 * then, if a productId exists and the user is logged in, requests the purchase result from
 * OtcFinanceApi. The reply goes to a ResponseCallback bound to the presenter and the product id.
 * Pulling to refresh sends the same request for a logged-in user and closes the indicator after
 * one second. The back key routes through NavigationUtils.goBack, and the activity joins
 * ActivityStack on create and leaves it on destroy.
 */
package io.bhex.app.finance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ScreenClickListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.AppGlobals;
import com.bumptech.glide.OtcFinanceApi;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.di.DensityUtils;
import app.callback2.OrderListView;
import app.callback2.PlaceholderPresenter;
import app.callback2.ResponseCallback;
import app.refresh.LoadListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.finance.adapter.RepaymentScheduleAdapter;
import io.bhex.app.utils.ActivityStack;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;

public class StakingPurchaseResultActivity extends BaseActivity<PlaceholderPresenter, OrderListView> implements OrderListView, View.OnClickListener, LoadListener {
    public TopBar topBar;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public String productId;
    public String transferId;
    public RepaymentScheduleAdapter scheduleAdapter;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // refreshLayout is assigned in onInitViews, so that method must already have run.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_staking_purchase_result_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        topBar.setTitleGravity();

        Intent intent=getIntent();
        if (intent!=null){
            productId = intent.getStringExtra("productId");
            transferId = intent.getStringExtra("transferId");
        }
        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);
        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        // Taps on the top bar's right side go to a ScreenClickListener bound to this activity.
        topBar.setRightOnClickListener(new ScreenClickListener(11, this));

        // Inflating against refreshLayout without attaching gives the view layout params from that
        // parent, so getLayoutParams below is not null.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, refreshLayout, false);
        final ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        // 200 dp converted to pixels for the screen's density.
        params.height = DensityUtils.dpToPx(200.0F);
        emptyView.setLayoutParams(params);
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on each resume, so a change between night and day mode shows when the screen
        // returns.
        viewFinder.findView(R.id.nestedScrollView).setBackgroundResource(AppUtils.isNightMode() ? R.color.purchase_result_bg_night :
                R.color.purchase_result_bg);

        // The request is sent only with a productId and only when AppGlobals.isLoggedIn() is true.
        if (!TextUtils.isEmpty(productId)) {
            PlaceholderPresenter presenter = this.presenter;
            if (AppGlobals.isLoggedIn()) {
                OtcFinanceApi.requestStakingPurchaseResult(productId, transferId, new ResponseCallback(3, presenter, productId));
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and handled by NavigationUtils.goBack; returning true keeps the
                // default back handling from running.
                NavigationUtils.goBack(this);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRefresh(RefreshLayout refreshContent) {
        PlaceholderPresenter presenter = this.presenter;
        if (AppGlobals.isLoggedIn()) {
            // The refresh indicator closes after 1000 ms and is marked successful whether or not a
            // request was sent or has answered.
            OtcFinanceApi.requestStakingPurchaseResult(productId, transferId, new ResponseCallback(3, presenter, productId));
        }
        ((SmartRefreshLayout) refreshContent).finishRefresh(1000, true);
    }
}
