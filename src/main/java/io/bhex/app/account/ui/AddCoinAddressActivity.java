/*
 * Lets the user add a withdrawal address for one token. onInitViews reads the token, its icon and
 * an optional preset chain from the launching intent. It shows a chain picker only when
 * DataManager lists chain types for that token. Tapping confirm checks the address, remark, chain
 * and network, then requests user info through AddCoinAddressCallback. A verification result with
 * request code 6 checks the fields again and posts the address with the verification data, and a
 * scanner result with code 7 fills the address field. onContentViewSet reads addressEdit and
 * remarkEdit, so onInitViews must run before it.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ie.exchange.R;

import app.alertview.AlertButtonAdapter;
import app.alertview.AlertView;
import app.di.DensityUtils;
import bean.AddAddressRequest;
import app.net.callback.CallbackWrapper;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.handler.CallbackDispatcher;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import support.ImageDecoder;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.support.UserManager;

import io.bhex.app.account.presenter.AddCoinAddressView;
import io.bhex.app.account.presenter.AddCoinAddressCallback;
import io.bhex.app.account.presenter.AddCoinAddressPresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.ParamsBuilder;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.UserInfoBean;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.ChainType;
import io.bhex.sdk.trade.bean.TwoVerifyBean;

import java.util.ArrayList;
import java.util.List;

public class AddCoinAddressActivity extends BaseActivity<AddCoinAddressPresenter, AddCoinAddressView> implements AddCoinAddressView, View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;
    public TopBar topBar;

    public UserInfoBean userInfo;
    public String mobile;
    public String email;

    public boolean gaBound = false;
    public boolean mobileBound = false;
    public boolean emailBound = false;
    public boolean legacyAccountMode = true;

    public String tokenId = "";
    public String tokenName = "";
    public String iconUrl = "";
    public Boolean isEos = false;

    public EditText addressEdit;
    public EditText remarkEdit;
    public EditText tagEdit;
    public String chainType = "";
    public TextView chainText;
    public LinearLayout chainLayout;
    /**
     * True only when the token has at least one chain type. Confirm, the verification submit and
     * updateConfirmButton all then require a chosen chainType.
     */
    public boolean hasChains = false;
    /**
     * Raw list whose elements are cast to ChainType when the picker is built.
     */
    public List chainTypes;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AddCoinAddressPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.find(R.id.btn_sure).setOnClickListener(this);
        viewFinder.find(R.id.btn_scan).setOnClickListener(this);
        viewFinder.find(R.id.et_chain).setOnClickListener(this);

        EditText addressET = (EditText) viewFinder.find(R.id.address_et);
        // The same listener class serves both fields and is told them apart by index, 0 for the
        // address and 1 for the tag.
        addressET.setOnLongClickListener(new AddressLongClickListener(this, 0));
        EditText eosET = (EditText) viewFinder.find(R.id.address_eostag_et);
        eosET.setOnLongClickListener(new AddressLongClickListener(this, 1));

        // The watchers use indexes 0 and 1 to tell the address field from the remark field.
        addressEdit.addTextChangedListener(new CoinAddressTextWatcher(this, 0));
        remarkEdit.addTextChangedListener(new CoinAddressTextWatcher(this, 1));
        // Sets the button's look before anything is typed, so a blank form starts dimmed.
        updateConfirmButton();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_coin_address_layout;
    }

    @Override
    public final void onInitViews() {
        topBar = (TopBar) viewFinder.find(R.id.topBar);

        int[] labelIds = new int[]{R.id.withdrawAddressLabel, R.id.withdrawRemarkLabel};
        for (int i = 0; i < labelIds.length; i++) {
            TextView textView = (TextView) viewFinder.find(labelIds[i]);
            com.bumptech.glide.CommonHelper.keepLineHeight(20.0F, textView);
        }

        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        this.userInfo = userInfoBean;
        if (userInfoBean != null) {
            this.gaBound = this.userInfo.isBindGA();
            this.mobile = this.userInfo.getMobile();
            this.email = this.userInfo.getEmail();
            // A mobile counts as bound only when it is non-empty and the register type is not 1.
            // The email check below does the same with type 2.
            this.mobileBound = !TextUtils.isEmpty(this.mobile) && this.userInfo.getRegisterType() != 1;
            this.emailBound = !TextUtils.isEmpty(this.email) && this.userInfo.getRegisterType() != 2;
            // Stores the negation of the stored flag, so a preference of true gives false here.
            this.legacyAccountMode = !com.bumptech.glide.AppGlobals.getBooleanPref("user_account_mode", true);
        }

        Intent intent = getIntent();
        if (null != intent) {
            this.tokenId = intent.getStringExtra("tokenId");
            this.chainType = intent.getStringExtra("chainType");
            this.tokenName = intent.getStringExtra("tokenName");
            intent.getStringExtra("tokenFullName");
            this.iconUrl = intent.getStringExtra("icon");
            // The title and token label use the raw tokenName extra, which may be null if the
            // caller left it out.
            topBar.setTitle(getString(R.string.string_add_address_format, tokenName));
            TextView tokenTextView = (TextView) viewFinder.find(R.id.token_name);
            tokenTextView.setText(tokenName);
            ImageView coinLogo = (ImageView) viewFinder.find(R.id.coinLogo);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(AddCoinAddressActivity.this)
                    .load(this.iconUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .error(R.drawable.circle_usdt_bg))
                    .into(coinLogo);

            this.isEos = intent.getBooleanExtra("isEOS", false);

            String tokenId = this.tokenId;
            chainText = (TextView) viewFinder.find(R.id.et_chain);
            chainLayout = (LinearLayout) viewFinder.find(R.id.ll_chain);

            // The chain label is filled only when the caller passed a preset chain; otherwise it
            // keeps its layout text.
            if (!TextUtils.isEmpty(chainType)) {
                chainText.setText(chainType);
            }

            // Looked up by the tokenId from the intent. A null or empty result hides the chain row
            // and clears hasChains.
            chainTypes = DataManager.getInstance().getChainTypes(tokenId);

            if (chainTypes != null && chainTypes.size() > 0) {
                hasChains = true;
                chainLayout.setVisibility(View.VISIBLE);
            } else {
                hasChains = false;
                chainLayout.setVisibility(View.GONE);
            }
        }

        this.addressEdit = (EditText) viewFinder.find(R.id.address_et);
        this.remarkEdit = (EditText) viewFinder.find(R.id.address_remark_et);
        this.tagEdit = (EditText) viewFinder.find(R.id.address_eostag_et);

        // The tag row is visible only for tokens flagged isEOS.
        if (isEos) {
            viewFinder.find(R.id.ll_tag).setVisibility(View.VISIBLE);
        } else {
            viewFinder.find(R.id.ll_tag).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 carries the verification result in the "twoVerify" extra. A missing bean
        // shows a retry message and sends nothing.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            // 二次认证回调
            if (data != null) {
                TwoVerifyBean verifyBean = (TwoVerifyBean) data.getSerializableExtra("twoVerify");
                if (verifyBean == null) {
                    ToastUtils.show(this, getString(R.string.string_wait_retry));
                    return;
                }
                // The inputs are checked again because the request is built from the fields as
                // they are now, not from values taken at confirm time.
                String address = this.addressEdit.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show((BaseCoreActivity) presenter.ui, presenter.getString(R.string.input_address));
                    return;
                }
                String remark = AppUtils.getTrimmedText(this.remarkEdit);
                if (TextUtils.isEmpty(remark)) {
                    ToastUtils.show((BaseCoreActivity) presenter.ui, presenter.getString(R.string.input_remark));
                    return;
                }
                if (this.hasChains && TextUtils.isEmpty(this.chainType)) {
                    ToastUtils.show((BaseCoreActivity) presenter.ui, presenter.getString(R.string.hint_select_chain_please));
                    return;
                }
                AddAddressRequest request = new AddAddressRequest();
                request.tokenId = this.tokenId;
                request.address = address;
                request.addressRemark = remark;
                // The tag is sent only when it is non-empty, which is what the address_ext check
                // below tests for.
                if (!TextUtils.isEmpty(this.tagEdit.getText().toString())) {
                    request.address_ext = this.tagEdit.getText().toString();
                }
                // A fresh TwoVerifyBean is filled with only the auth type, order id and code taken
                // from the returned bean.
                request.verifyBean = new TwoVerifyBean();
                request.verifyBean.setAuth_type(verifyBean.getAuth_type());
                request.verifyBean.setOrder_id(verifyBean.getOrder_id());
                request.verifyBean.setVerify_code(verifyBean.getVerify_code());
                request.chainType = this.chainType;
                // This callback uses mode 1, while the confirm path in onClick uses mode 0.
                CallbackWrapper listener = CallbackWrapper.wrap(presenter.getUI(), new AddCoinAddressCallback(presenter, 1));
                if (request.verifyBean != null) {
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = app.common.AppUtils.addWithdrawalAddress;
                    builder.addParam(request.tokenId, "token_id");
                    builder.addParam(request.address, "address");
                    builder.addParam(request.addressRemark, "remark");
                    builder.addParam(request.verifyBean.getAuth_type(), "auth_type");
                    builder.addParam(request.verifyBean.getOrder_id(), "order_id");
                    builder.addParam(request.verifyBean.getVerify_code(), "verify_code");
                    // chain_type is always added, so a token without chains sends whatever
                    // chainType holds, which may be empty.
                    builder.addParam(request.chainType, "chain_type");
                    if (!TextUtils.isEmpty(request.address_ext)) {
                        builder.addParam(request.address_ext, "address_ext");
                    }
                    NetworkClient.getInstance().enqueue(builder.build(), ResultResponse.class, listener);
                }
            }
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    this.addressEdit.setText(result);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sure) {
            // The checks run in a fixed order: address, remark, chain, then network. Only the
            // first failure is shown, and nothing is sent.
            if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.input_address));
                return;
            }
            if (TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
                ToastUtils.show(this, getString(R.string.input_remark));
                return;
            }
            if (hasChains && TextUtils.isEmpty(chainType)) {
                ToastUtils.show(this, getString(R.string.hint_select_chain_please));
                return;
            }

            if (!AppUtils.isNetworkAvailable((BaseCoreActivity) presenter.ui)) {
                BaseCoreActivity activity = (BaseCoreActivity) presenter.ui;
                ToastUtils.showToast(activity, R.string.hint_network_not_connect, activity);
                return;
            }
            // Passing every check does not post the address. It only requests user info, and the
            // address is submitted later from onActivityResult.
            com.bumptech.glide.CommonHelper.requestUserInfo(new AddCoinAddressCallback(presenter, 0));
        } else if (id == R.id.et_chain) {
            ArrayList<String> items = new ArrayList<>();
            // items holds at most the current chain type and is empty when none is chosen.
            // valuesList holds every chain type for the token, in DataManager's order.
            if (!TextUtils.isEmpty(chainType))
                items.add(chainType);

            ArrayList<String> valuesList = new ArrayList<>();
            for (Object o : chainTypes) {
                valuesList.add(((ChainType) o).getChainType());
            }

            AlertView alertView = new AlertView(getString(R.string.string_select_network_v2), null, items, valuesList, AddCoinAddressActivity.this,
                    AlertView$Style.ActionSheet, new CallbackDispatcher(this, valuesList, 11, false));
            alertView.dismissCallback = new ImageDecoder(8);
            // Action sheet: add top/bottom margins and size the button list to its items
            if (alertView.ctxRef.get() != null && alertView.style == AlertView$Style.ActionSheet) {
                View contentContainer = alertView.contentContainer;
                if (contentContainer != null) {
                    ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
                    containerParams.topMargin = DensityUtils.dp2px(16.0F);
                    alertView.contentContainer.setLayoutParams(containerParams);
                    ListView listView = (ListView) alertView.contentContainer.findViewById(R.id.alertButtonListView);
                    ViewGroup.MarginLayoutParams listParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
                    int size = alertView.itemCatalog.size();
                    // Each entry gets a fixed 56dp row. With three entries in itemCatalog the list
                    // is 3 × 56 = 168dp, so it is not sized by content.
                    listParams.height = DensityUtils.dp2px(56.0F) * size;
                    listParams.bottomMargin = DensityUtils.dp2px(16.0F);
                    listView.setLayoutParams(listParams);
                    AlertButtonAdapter adapter = alertView.itemAdapter;
                    if (adapter != null) {
                        // The adapter's tall flag changes on an adapter that is already bound, so
                        // notifyDataSetChanged is called to make the rows redraw.
                        adapter.tall = true;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            alertView.show();

        } else if (id == R.id.btn_scan) {
            // Opens the scanner with request code 7, which onActivityResult handles.
            NavigationUtils.openScanner(this, 7);
        }
    }

    /**
     * Only sets the button's transparency and never disables it; onClick still checks every input
     * on each tap.
     */
    public final void updateConfirmButton() {
        boolean isAddressEmpty = TextUtils.isEmpty(addressEdit.getText().toString().trim());
        boolean isRemarkEmpty = TextUtils.isEmpty(remarkEdit.getText().toString().trim());

        // Holds 0 when a chain is required but unset, and 1 otherwise.
        int isEmpty = (hasChains && TextUtils.isEmpty(chainType)) ? 0 : 1;

        // Example: address "abc", remark "x", hasChains true and chainType "" give alpha 0.12;
        // once a chain is set, alpha becomes 1.
        viewFinder.find(R.id.btn_sure).setAlpha((isAddressEmpty || isRemarkEmpty || isEmpty == 0) ? 0.12f : 1f);
    }
}
