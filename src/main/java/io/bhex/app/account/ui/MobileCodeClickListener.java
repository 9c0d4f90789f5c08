/*
 * When a row in the mobile code list is clicked, returns that row's MobileCodeBean to the calling
 * screen and closes the list.
 */
package io.bhex.app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.bhex.sdk.account.bean.MobileCodeListBean;

public final class MobileCodeClickListener implements View.OnClickListener {
    public final MobileCodeAdapter adapter;
    public final MobileCodeListBean.MobileCodeBean mobileCode;

    public MobileCodeClickListener(MobileCodeAdapter mobileCodeAdapter, MobileCodeListBean.MobileCodeBean mobileCodeBean) {
        this.adapter = mobileCodeAdapter;
        this.mobileCode = mobileCodeBean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("mobileCode", this.mobileCode);
        MobileCodeAdapter mobileCodeAdapter = this.adapter;
        // The result, with the bean under "mobileCode", is set before finish so that the caller
        // receives RESULT_OK along with it.
        mobileCodeAdapter.activity.setResult(Activity.RESULT_OK, intent);
        mobileCodeAdapter.activity.finish();
    }
}
