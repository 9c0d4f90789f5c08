/*
 * Shows the details of an available app update and starts its download. The version, change notes
 * and download URL come from the launching intent; the URL is kept in a field for the download to
 * use. The download starts either when an activity result with request code 1003 comes back, or
 * when a permission request with that code returns with every permission granted.
 */
package io.bhex.app.main.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.ActionClickListener;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.otc.presenter.SharePresenter;
import util.StringUtils;
import app.network.ToastUtils;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.view.TopBar;

public class VersionUpdateDetailActivity extends BaseActivity<SharePresenter, Object> {
    /**
     * Set from the intent in onInitViews; may be null when the launcher did not pass a URL.
     */
    public String downloadUrl;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(3);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_version_update_detail;
    }

    @Override
    public final void onInitViews() {
        TopBar topBar = (TopBar) dataManager.findView(R.id.topBar);
        topBar.setTitle(getString(R.string.string_version_content_title));
        topBar.setTitleAppearance(R.style.XpSettingsNavTitle);

        // A missing version shows an empty label instead of a bare "V" prefix; the content text is
        // shown as passed.
        String version = getIntent().getStringExtra("version_update_version");
        String content = getIntent().getStringExtra("version_update_content");
        downloadUrl = getIntent().getStringExtra("version_update_download_url");

        ((TextView) dataManager.findView(R.id.tv_version)).setText(TextUtils.isEmpty(version) ? "" : StringUtils.addSign("V", version));
        ((TextView) dataManager.findView(R.id.tv_update_content)).setText(content);
        TextView updateBtn = (TextView) dataManager.findView(R.id.btn_update);
        updateBtn.setText(R.string.string_version_update);
        updateBtn.setOnClickListener(new ActionClickListener(19, this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1003 starts the download, whatever the result code.
        if (requestCode == 1003) {
            AppUtils.startDownload(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request tied to the download is handled here.
        if (requestCode != 1003) {
            return;
        }

        // One denied permission is enough to show the toast and stop; an empty result array skips
        // the loop and goes on to the download.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.show(this.getString(R.string.toast_deny_permission_save_failed));
                return;
            }
        }

        AppUtils.startDownload(this);
    }
}
