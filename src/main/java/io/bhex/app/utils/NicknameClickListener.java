/*
 * Handles the confirm button of a nickname dialog. It reads and checks the entered name and shows
 * a toast for the first rule it breaks. Otherwise it posts the name to the OTC set-nickname
 * endpoint with an observer built on the activity's presenter. The host's target must be an
 * OtcSettingsActivity, as it is cast without a check.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.otc.ui.OtcSettingsActivity;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;

import java.util.regex.Pattern;

import app.network.NetworkClient;
import app.network.ToastUtils;
import app.otc.presenter.OtcSettingsObserver;
import app.otc.presenter.NetworkCheckPresenter;
import util.StringUtils;
/**
 * Validates the entered nickname and submits it for the OTC settings screen.
 */
public final class NicknameClickListener implements View.OnClickListener {

        public final TextView nicknameView;
        public final EditText inputView;
        public final AlertDialog dialog;
        public final ActionRouter host;

        public NicknameClickListener(TextView nicknameView,
                                     EditText inputView,
                                     AlertDialog dialog,
                                     ActionRouter host) {
            this.nicknameView = nicknameView;

            this.inputView = inputView;

            this.dialog = dialog;
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            // A disabled nickname view makes the click do nothing and leaves the dialog open.
            if (nicknameView.isEnabled()) {
                String newNickname = StringUtils.getText(inputView);
                // The dialog closes before validation, so a rejected name shows its toast with the
                // dialog already gone.
                dialog.dismiss();
                ActionRouter r = this.host;
                OtcSettingsActivity activity = (OtcSettingsActivity) r.target;
                if (TextUtils.isEmpty(newNickname)) {
                    ToastUtils.showToast(activity, activity.getString(R.string.string_input_nickname_hint));
                    return;
                }
                // Whitespace anywhere rejects the name, not only at the ends; "ab cd" fails here.
                if (Pattern.compile("\\s+").matcher(newNickname).find()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.string_nickname_reg));
                    return;
                }
                int length = newNickname.length();
                // Length counts UTF-16 chars and must be 2 to 16 inclusive: "a" and a 17-character
                // name are rejected.
                if (length < 2 || length > 16) {
                    ToastUtils.showToast(activity, activity.getString(R.string.string_nick_length_tips));
                    return;
                }
                NetworkCheckPresenter presenter = activity.presenter;
                // When not logged in, a valid name is dropped silently, with no request and no
                // toast.
                if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                    OtcSettingsObserver observer = new OtcSettingsObserver(presenter, 3);
                    PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                    builder.url = com.bumptech.glide.OtcFinanceApi.otcSetNickName;
                    builder.addParam(newNickname, "nickName");
                    PostParams params = builder.build();
                    NetworkClient.getInstance().enqueue(params, ResultResponse.class, observer);
                }
            }
        }
    }
