/*
 * Creates a sub-account from a type picked in an action sheet and a name typed by the user. The
 * type row builds the sheet from the names in accountTypeList and hands the pick to MultiCallback
 * with kind 0. The create button needs both a selected type and a non-blank name, then posts them,
 * and CreateSubAccountCallback with kind 1 receives the response through the presenter.
 */
package io.bhex.app.account.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import app.alertview.AlertView;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.model2.AccountInfo;
import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountTypesPresenter;
import io.bhex.app.account.presenter.CreateSubAccountCallback;
import io.bhex.app.account.presenter.CreateSubAccountView;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.SubAccountBean;

import java.util.ArrayList;

/**
 * Creates a sub-account: the presenter loads the supported account types on attach, the user
 * picks one and names the account, and a successful create closes the screen.
 */
public class CreateSubAccountActivity extends BaseActivity<AccountTypesPresenter, CreateSubAccountView> implements CreateSubAccountView, View.OnClickListener {

    /**
     * A raw list; onClick casts every entry to AccountInfo, so anything else placed here throws
     * ClassCastException when the type row is tapped.
     */
    public final ArrayList accountTypeList = new ArrayList();
    /**
     * Null until a type is picked; the create button refuses to send while it is null.
     */
    public AccountInfo selectedAccount;
    public TextView accountTypeView;
    public EditText accountNameInput;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTypesPresenter();
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_sub_account_layout;
    }

    @Override
    public final void onInitViews() {
        accountTypeView = (TextView) findViewById(R.id.account_type);
        accountNameInput = (EditText) findViewById(R.id.account_name_et);
    }

    @Override
    public final void onContentViewSet() {
        accountTypeView.setOnClickListener(this);
        findViewById(R.id.btn_create).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.account_type) {
            // Names are added in list order, so position i in the sheet matches entry i of
            // accountTypeList.
            ArrayList<String> names = new ArrayList<>();
            for (Object item : accountTypeList) {
                names.add(((AccountInfo) item).getAccountName());
            }
            AlertView.showActionSheet(this, null, names, getString(R.string.string_select_account), getString(R.string.string_cancel), new MultiCallback(0, this));
        } else if (id == R.id.btn_create) {
            // Trimmed first, so a name of only spaces becomes "" and is refused like an empty one.
            String name = accountNameInput.getText().toString().trim();
            if (selectedAccount == null || TextUtils.isEmpty(name)) {
                // The same toast covers both a missing type and a blank name.
                ToastUtils.showToast(this, getString(R.string.string_wait_retry));
                return;
            }
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.createSubAccount;
            // addParam takes the value first and the key second, here and in the next line.
            builder.addParam(selectedAccount.getAccountType(), "account_type");
            builder.addParam(name, "account_name");
            NetworkClient.getInstance().enqueue(builder.build(), SubAccountBean.class,
                    new CreateSubAccountCallback(presenter, 1));
        }
    }
}
