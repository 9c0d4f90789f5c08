/*
 * Shows the signed-in user's account name and formatted UID under a collapsing toolbar and lets
 * the user copy that UID. onInitViews styles the toolbar, enables the up arrow and fills the text
 * from the user info cached in UserManager through initContent. Tapping the UID or its copy icon
 * copies the text shown, and the home arrow closes the screen.
 */
package io.bhex.app.account.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ie.exchange.R;

import app.callback.AccountTaskPresenter;
import io.bhex.app.account.presenter.SpotBalanceView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.support.UserManager;
import io.bhex.sdk.account.bean.UserInfoBean;

public class UserDetailActivity extends BaseActivity<AccountTaskPresenter, SpotBalanceView> implements SpotBalanceView, View.OnClickListener {
    public boolean isPersonalAccount;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(25);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.account_uid).setOnClickListener(this);
        dataManager.findView(R.id.uid_copy).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_user_detail_layout;
    }

    @Override
    public final void onInitViews() {
        // The title, collapsed and expanded colours all use the same primary text colour, so the
        // title does not change colour as the bar collapses.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(AppUtils.getPrimaryTextColor(this));
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setCollapsedTitleTextColor(AppUtils.getPrimaryTextColor(this));
        collapsingToolbar.setExpandedTitleColor(AppUtils.getPrimaryTextColor(this));
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // for the up arrow.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        initContent();

        ((TextView) dataManager.findView(R.id.account_not_verify))
                .setText(getString(R.string.string_pc_identify, getString(R.string.app_name)));
    }

    // Until the detail request answers, the account and UID known from login are shown.
    public final void initContent() {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Without cached user info the layout's own text stays. A register type of 1 shows the
        // mobile number, and any other type shows the email.
        if (userInfo != null) {
            ((TextView) dataManager.findView(R.id.account_name)).setText(userInfo.getRegisterType() == 1 ? userInfo.getMobile() : userInfo.getEmail());
            ((TextView) dataManager.findView(R.id.account_uid)).setText(AppUtils.formatUid(userInfo));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both targets copy whatever the UID view currently displays, so the formatted UID,
            // not a raw id, goes to the clipboard.
            case R.id.account_uid:
            case R.id.uid_copy:
                TextView copy = (TextView) dataManager.findView(R.id.account_uid);
                AppUtils.copyToClipboard(this, copy.getText().toString(), false, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow finishes the screen, and the call still falls through to super for
            // its return value.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
