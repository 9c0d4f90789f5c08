/*
 * Shows the saved withdrawal addresses for one token and lets the user add or delete them. The
 * token and chain come from the launching intent. onResume reloads the list through the presenter
 * each time the screen comes back, including after returning from AddCoinAddressActivity. Adding
 * goes through startAddCoinAddress, from the top bar or the empty-view button. Deleting waits for
 * a verification result with request code 5 and then posts the id of selectedAddress with the
 * verification fields.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import app.net.callback.CallbackWrapper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import refresh.RefreshListener;
import app.support.UserManager;

import io.bhex.app.account.presenter.AccountViewContract;
import io.bhex.app.account.presenter.DeleteAddressCallback;
import io.bhex.app.account.presenter.OrderActionPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.XpGlobalRefreshLayout;
import io.bhex.baselib.network.params.ParamsBuilder;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.trade.bean.AddressListResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

public class AddressListActivity extends BaseActivity<OrderActionPresenter, AccountViewContract> implements AccountViewContract, View.OnClickListener,
        RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public TopBar topBar;
    public RecyclerView recyclerView;
    public AddressListAdapter adapter;
    public XpGlobalRefreshLayout refreshLayout;
    public View emptyView;
    public UserInfoBean userInfo;
    public String mobile;
    public String email;

    /**
     * Must hold the address to delete when the result for request code 5 arrives; while it is
     * null, deletion shows a retry message instead.
     */
    public AddressListResponse.AddressBean selectedAddress = null;

    public String tokenId = "";
    public String tokenName = "";
    public String tokenFullName = "";
    public String iconUrl = "";
    public String from = "";
    public Boolean isEos = false;
    public String chainType = "";

    /**
     * Does nothing when tokenId is empty. Otherwise it forwards the token extras under the same
     * keys AddCoinAddressActivity.onInitViews reads. The chainType it passes becomes that screen's
     * preset chain.
     */
    public static void startAddCoinAddress(AddressListActivity activity) {
        if (!TextUtils.isEmpty(activity.tokenId)) {
            Intent intent = new Intent();
            intent.setClass(activity, AddCoinAddressActivity.class);
            intent.putExtra("tokenId", activity.tokenId);
            intent.putExtra("chainType", activity.chainType);
            intent.putExtra("tokenName", activity.tokenName);
            intent.putExtra("icon", activity.iconUrl);
            intent.putExtra("tokenFullName", activity.tokenFullName);
            intent.putExtra("isEOS", activity.isEos.booleanValue());
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onRefresh() {
        // A refresh posts AddressListRunnable with index 1 and no delay, while load-more uses
        // index 0 after 500 ms.
        refreshLayout.post(new AddressListRunnable(this, 1));
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new OrderActionPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_quota_token_list_activity;
    }

    @Override
    public final void onInitViews() {
        this.topBar = (TopBar) viewFinder.find(R.id.topBar);
        this.topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand text uses the app accent color and opens the add-address screen.
        this.topBar.setRightTextColor(io.bhex.app.utils.AppUtils.getAccentColor(AddressListActivity.this));
        this.topBar.setRightOnClickListener((View view) -> {
            if (TextUtils.isEmpty(tokenId)) {
                return;
            }

            AddressListActivity.startAddCoinAddress(AddressListActivity.this);
        });

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        this.userInfo = userInfoBean;

        if (userInfoBean != null) {
            this.userInfo.isBindGA();
            this.mobile = this.userInfo.getMobile();
            this.email = this.userInfo.getEmail();
            if (!TextUtils.isEmpty(this.mobile)) {
                this.userInfo.getRegisterType();
            }
            if (!TextUtils.isEmpty(this.email)) {
                this.userInfo.getRegisterType();
            }
            com.bumptech.glide.AppGlobals.getBooleanPref("user_account_mode", true);
        }

        Intent intent = getIntent();
        if (null != intent) {
            this.tokenId = intent.getStringExtra("tokenId");
            this.tokenName = intent.getStringExtra("tokenName");
            // The chain type is kept both to filter the list request in onResume and to preset the
            // chain on the add-address screen.
            this.chainType = intent.getStringExtra("chainType");
            this.tokenFullName = intent.getStringExtra("tokenFullName");
            this.isEos = intent.getBooleanExtra("isEOS", false);
            this.iconUrl = intent.getStringExtra("icon");
            this.from = intent.getStringExtra("from");
            this.topBar.setTitle(getString(R.string.string_title_address_manage_format, tokenName));
        }

        refreshLayout = (XpGlobalRefreshLayout) viewFinder.find(R.id.swipeRefresh);
        // The refresh layout starts disabled, so the screen does not begin a pull-to-refresh on
        // its own.
        refreshLayout.setEnabled(false);
        recyclerView = (RecyclerView) viewFinder.find(R.id.recyclerView);
        // Inflated against refreshLayout with attachToRoot false, so its layout params come from
        // that parent without the view being added to it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_btn_layout, refreshLayout, false);

        // The button on the empty view leads to the same add-address flow as the top bar.
        emptyView.findViewById(R.id.empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.startAddCoinAddress(AddressListActivity.this);
            }
        });
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // 二次认证回调
            if (null != data) {
                TwoVerifyBean verifyBean = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
                AddressListResponse.AddressBean addressBean = selectedAddress;
                // The request is sent only when both an address is selected and a verification
                // bean came back; otherwise the retry message is shown.
                if (addressBean != null && verifyBean != null) {
                    String id = addressBean.getId();
                    // The callback receives the deleted bean itself as well as the presenter.
                    CallbackWrapper listener = CallbackWrapper.wrap(presenter.getUI(), new DeleteAddressCallback(presenter, addressBean));
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.deleteWithdrawalAddress;
                    builder.addParam(id, "address_id");
                    builder.addParam(verifyBean.getAuth_type(), "auth_type");
                    builder.addParam(verifyBean.getOrder_id(), "order_id");
                    builder.addParam(verifyBean.getVerify_code(), "verify_code");
                    // Unlike adding, deletion sends no chain type, only the address id and the
                    // three verification values.
                    PostParams params = builder.build();
                    NetworkClient.getInstance().enqueue(params, ResultResponse.class, listener);
                    return;
                }
                ToastUtils.show(AddressListActivity.this, getString(R.string.string_wait_retry));
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onLoadMoreRequested() {
        // The 500 ms delay is used only for load-more; a refresh posts its task at once.
        refreshLayout.postDelayed(new AddressListRunnable(this, 0), 500L);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loading needs both a token id and a logged-in user, so an empty tokenId or a logged-out
        // session leaves the list as it was.
        if (!TextUtils.isEmpty(tokenId) && com.bumptech.glide.AppGlobals.isLoggedIn()) {
            presenter.submitOrderAction(tokenId, chainType);
        }
    }
}
