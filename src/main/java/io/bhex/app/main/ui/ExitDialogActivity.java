/*
 * Shows a single one-button dialog as soon as its views are set up, using the pinning tips text as
 * the message and the logout text for the button.
 */
package io.bhex.app.main.ui;

import com.ie.exchange.R;

import callbacks.DialogCallback;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import app.otc.presenter.SharePresenter;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.utils.DialogHelper;

public class ExitDialogActivity extends BaseActivity<SharePresenter, Object> {
    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new SharePresenter(4);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_exit_app_layout;
    }

    @Override
    public final void onInitViews() {
        // The title is empty, and the button's action comes from a DialogCallback rather than from
        // this activity.
        DialogHelper.showOneButtonDialog(this, "",
                getResources().getString(R.string.string_pinning_tips), getResources().getString(R.string.string_logout),
                false, new DialogCallback(10));
    }
}
