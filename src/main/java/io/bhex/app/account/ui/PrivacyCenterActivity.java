/*
 * A privacy settings screen with two rows, where the activity listens for its own clicks. Its
 * presenter is an AccountTaskPresenter built with code 22. Tapping the terms row opens WebActivity
 * on the user agreement page, but only when indexConfig is set and holds a non-empty agreement
 * path.
 */
package io.bhex.app.account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.callback.AccountTaskPresenter;
import io.bhex.app.account.presenter.PrivacyCenterView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.config.bean.IndexConfigBean;

public class PrivacyCenterActivity extends BaseActivity<AccountTaskPresenter, PrivacyCenterView> implements PrivacyCenterView, View.OnClickListener {

    /**
     * While this is null, tapping the terms row does nothing.
     */
    public IndexConfigBean indexConfig;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(22);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onInitViews() {
        setTitle(R.string.string_privacy_center);
        TopBar topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.privacy_terms_rela).setOnClickListener(this);
        viewFinder.findView(R.id.account_cancel_rela).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_privacy_center_layout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.privacy_terms_rela) {
            if (indexConfig != null) {
                String userAgreement = indexConfig.getUserAgreement();
                if (!TextUtils.isEmpty(userAgreement)) {
                    String title = getString(R.string.string_agreement_terms);
                    // The agreement value is turned into a full URL with AppUtils.getFullUrl
                    // before it is handed to the web screen.
                    String url = AppUtils.getFullUrl(userAgreement);
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    // The web screen is asked to use the same title style as this screen's top
                    // bar.
                    intent.putExtra("title_text_appearance", R.style.XpSettingsNavTitle);
                    startActivity(intent);
                }
            }
        }
    }

}
