/*
 * Lets the user set an OTC nickname from one input field and one confirm button. On click it
 * checks the raw, untrimmed text in order: empty, any whitespace, then a length of 2 to 16. It
 * shows a tip toast at the first failure. Text that passes is posted to the set-nickname endpoint,
 * and the reply goes to ResponseRouter with the presenter.
 */
package io.bhex.app.otc.ui;

import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.view.InputView;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.otc.presenter.OtcPresenterStub;
import app.otc.presenter.OtcSettingsView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置昵称
 */

public class OtcNickNameSetActivity extends BaseActivity<OtcPresenterStub, OtcSettingsView> implements OtcSettingsView, View.OnClickListener {

    public InputView nickNameInput;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new OtcPresenterStub();
    }

    @Override
    public final void onContentViewSet() {
        // Only the confirm button is given this listener, so onClick does not check the view id.
        viewFinder.findView(R.id.btn_sure).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_set_nick_name_layout;
    }

    @Override
    public final void onInitViews() {
        nickNameInput = (InputView) viewFinder.findView(R.id.nickName);

    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // The text is read untrimmed, so leading or trailing spaces reach the whitespace check
        // instead of being dropped.
        String nickName = nickNameInput.getInputStringNoTrim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showTipToast(this, getString(R.string.string_input_nickname_hint));
            return;
        }
        // Rejects a name containing any whitespace character anywhere; for example "a b" or " ab"
        // fail here.
        Pattern p = Pattern.compile("\\s+");
        Matcher m = p.matcher(nickName);
        boolean find = m.find();
        if (find) {
            ToastUtils.showTipToast(this, getString(R.string.string_nickname_reg));
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showTipToast(this, getString(R.string.string_input_nickname_hint));
            return;
        }
        // Length is counted in UTF-16 units, so "ab" passes, "a" fails, and a 17-character name
        // fails; a single emoji counts as 2.
        int length = nickName.length();
        if (length < 2 || length > 16) {
            ToastUtils.showToast(getString(R.string.string_nick_length_tips));
            return;
        }
        // The reply is routed to the presenter through ResponseRouter with selector 9.
        ResponseRouter callback = new ResponseRouter(9, presenter);
        PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
        builder.url = com.bumptech.glide.OtcFinanceApi.otcSetNickName;
        // The nickname is sent under the form key "nickName".
        builder.addParam(nickName, "nickName");
        PostParams params = builder.build();
        NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
    }

}
