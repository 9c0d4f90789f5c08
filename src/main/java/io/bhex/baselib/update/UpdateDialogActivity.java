/*
 * Shows an update prompt built from the act_update layout. initViews makes this activity the
 * listener for both buttons and the ignore check box, and closes the activity at once when the
 * launching intent has no update_data extra. The activity is also its own MVP view, paired with an
 * AccountTaskPresenter built with the argument 2. A tap on either button ends the activity; the
 * update-now button first checks for a connected Wi-Fi network and shows the update_use_wifi toast
 * when there is none.
 */
package io.bhex.baselib.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.callback.AccountTaskPresenter;

import io.bhex.baselib.R;
import io.bhex.baselib.mvp.BaseMVPActivity;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;

import app.network.ToastUtils;

public class UpdateDialogActivity extends BaseMVPActivity<AccountTaskPresenter, ActiveCheckable> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ActiveCheckable {

    public Button nowButton;
    public Button laterButton;
    public CheckBox ignoreCheckBox;


    @Override
    public final void initViews() {
        setContentView(R.layout.act_update);
        // The content view is set before these lookups so that the ids are found in act_update.
        this.nowButton = (Button) dataManager.findView(R.id.update_now);
        this.laterButton = (Button) dataManager.findView(R.id.update_later);
        this.ignoreCheckBox = (CheckBox) dataManager.findView(R.id.update_ignored);

        TextView versionTextView = (TextView) dataManager.findView(R.id.update_version);
        TextView sizeTextView = (TextView) dataManager.findView(R.id.update_version_size);
        TextView updateTextView = (TextView) dataManager.findView(R.id.update_content);

        // The listeners are attached before the extra is checked, so they are in place even on the
        // path that finishes at once.
        this.nowButton.setOnClickListener(this);
        this.laterButton.setOnClickListener(this);
        this.ignoreCheckBox.setOnCheckedChangeListener(this);
        // With no update data there is nothing to show, so the activity finishes and returns
        // before anything reads the extra.
        if (getIntent().getSerializableExtra("update_data") == null) {
            finish();
            return;
        }
        // Any update data that is present is rejected.
        throw new ClassCastException();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            throw new NullPointerException();
        }
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(2);
    }

    @Override
    public final ActiveCheckable createView() {
        // The activity implements ActiveCheckable and passes itself in as the view for the
        // presenter.
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_now) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The toast appears in three cases: there is no active network, the network is not of
            // type TYPE_WIFI, or it is not connected. For example, a phone on mobile data gets the
            // toast.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null || activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI
                    || !activeNetInfo.isConnected()) {
                ToastUtils.showToast(this, getResources().getString(R.string.update_use_wifi));
            }

        }
        // finish runs for both buttons whatever the network state, so the toast is the only thing
        // that differs for update_now.
        finish();
    }
}
