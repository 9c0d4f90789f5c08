/*
 * Activity that lists the user's receipt channels through ReceiptChannelPresenter. onInitViews
 * sets up the top bar with a back action and a right-hand text action, then inflates an
 * empty-state view with an add-payment button and finds the list. The top-bar action and the
 * empty-view button both use ReceiptChannelClickListener, told apart by code 0 and code 1.
 */
package io.bhex.app.otc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcReceiptChannelAdapter;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.otc.bean.OtcPayChannelListResponse;
import app.otc.presenter.ReceiptChannelPresenter;
import app.otc.presenter.ReceiptChannelView;

import java.util.HashMap;
import java.util.List;

public class ReceiptChannelActivity extends BaseActivity<ReceiptChannelPresenter, ReceiptChannelView>
        implements ReceiptChannelView {

    public TopBar topBar;
    public static final int initialTab = 0;

    public RecyclerView recyclerView;
    public OtcReceiptChannelAdapter channelAdapter;
    public OtcPayChannelListResponse channelResponse;
    public List channels;

    public boolean loaded = false;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;
    public final HashMap channelMap = new HashMap();

    @Override
    public final ReceiptChannelPresenter createPresenter() {
        return new ReceiptChannelPresenter();
    }

    @Override
    public final ReceiptChannelView createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_receipt_channel_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        initTopBarBack(topBar);
        // The right-hand text is recoloured before its listener is attached. Code 0 identifies
        // this top-bar action.
        topBar.getRightTextView().setTextColor(getResources().getColor(R.color.ui_primary_xp));
        topBar.getRightTextView().setOnClickListener(
                new ReceiptChannelClickListener(this, 0));

        refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);

        // The refresh layout supplies layout params only; the empty view is not attached here.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_payment_layout,
                (ViewGroup) refreshLayout, false);

        TextView addPaymentBtn = emptyView.findViewById(R.id.btn_add_payment);

        // The empty view's add-payment button gets its listener now, so it responds whenever that
        // view is later shown. Code 1 distinguishes it from the top-bar action.
        addPaymentBtn.setOnClickListener(new ReceiptChannelClickListener(this, 1));

        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);
    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }
}
