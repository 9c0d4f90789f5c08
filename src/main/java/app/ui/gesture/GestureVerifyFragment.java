/*
 * Full-screen dialog that asks the user to draw the stored gesture pattern. On creation it shows a
 * label and builds a GestureView from the saved pattern and the trace preference. The label is the
 * mobile with its middle digits masked, and on resume it is the email when the register type is
 * not 1. Tapping forget password, or onAttemptsExhausted, calls resetGesturePassword. That method
 * erases the gesture, clears user info and cookies, opens login and finishes the host activity.
 * The dialog cannot be cancelled; Back is handled by BackKeyListener instead.
 */
package app.ui.gesture;

import app.dispatch2.ViewDispatcher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.AppGlobals;
import com.ie.exchange.R;

import io.bhex.app.gesture.view.GestureView;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.account.bean.UserInfoBean;

import app.support.UserManager;
import app.cookie2.CookieSession;

/**
 * 验证手势密码
 *
 */
public class GestureVerifyFragment extends DialogFragment implements View.OnClickListener {

    public int errorCount = 0;

    public FrameLayout gestureContainer;
    public GestureView gestureView;
    public TextView tipView;
    public TextView forgetPasswdText;
    public TextView usernameText;

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Applies a no-title full-screen theme before showing. The tag passed in is ignored and
        // "dialog" is always used.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        super.show(manager, "dialog");
    }

    public final void resetGesturePassword() {
        // Emptying the stored pattern under "gesturepwdkey" drops the gesture lock.
        AppGlobals.putStringPref("gesturepwdkey", "");
        UserManager.getInstance().clearUserInfo();
        // Session cookies are cleared with the host activity, which must still be attached, before
        // navigation and finishing.
        CookieSession.getInstance().clear2(getActivity());
        NavigationUtils.toLogin(getActivity(), null);
        dismiss();
        getActivity().finish();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        TopBar topBar = v.findViewById(R.id.topBar);
        topBar.setLeftOnClickListener(new androidx.appcompat.app.ScreenClickListener(15, this));

        usernameText = v.findViewById(R.id.username);
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            String phoneNumber = userInfoBean.getMobile();
            // 手机号中间四位打码
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                // Keeps characters 0-2 and 7-10, e.g. "12345678901" gives "123****8901". Shorter
                // or empty numbers show nothing.
                phoneNumber = phoneNumber.subSequence(0, 3) + "****" + phoneNumber.subSequence(7, 11);
            } else {
                phoneNumber = "";
            }
            usernameText.setText(phoneNumber);
        }
        tipView = v.findViewById(R.id.text_tip);
        gestureContainer = v.findViewById(R.id.gesture_container);
        forgetPasswdText = v.findViewById(R.id.tvForgetPasswd);

        String gesturePassword = AppGlobals.getStringPrefOrEmpty("gesturepwdkey");
        // The GestureView receives the saved pattern, which may be empty, and a dispatcher bound
        // to this fragment.
        gestureView = new GestureView(
                this.getActivity(),
                true,
                gesturePassword,
                new ViewDispatcher(26, this));
        // Pattern lines are drawn unless the "gesture_trace_key" preference was set to false; the
        // default is true.
        gestureView.showLines = AppGlobals.getBooleanPref("gesture_trace_key", true);
        gestureView.setParentView(gestureContainer);

        forgetPasswdText.setOnClickListener(this);
        BackKeyListener listener = new BackKeyListener(this);
        // The key listener is set on the dialog because setCancelable(false) blocks the default
        // Back dismissal.
        getDialog().setOnKeyListener(listener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Non-cancelable, so touches outside and Back do not close the dialog on their own.
        setCancelable(false);
        return inflater.inflate(R.layout.gesture_verify_layout, container, false);
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tvForgetPasswd: {
                // 忘记密码，那么清楚密码，所有的数据
                resetGesturePassword();
                break;
            }
            default:
                break;
        }
    }

    /**
     * On resume the label is set again from user info: the mobile when registerType is 1, the
     * email otherwise. The mobile is shown masked as in onViewCreated; the email as stored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        if (userInfoBean != null) {
            int registerType = userInfoBean.getRegisterType();
            String userIdentify;
            if (registerType == 1) {
                userIdentify = userInfoBean.getMobile();
                if (!TextUtils.isEmpty(userIdentify) && userIdentify.length() >= 11) {
                    // Same masking rule as in onViewCreated, e.g. "98765432100" gives
                    // "987****2100".
                    userIdentify = userIdentify.subSequence(0, 3) + "****" + userIdentify.subSequence(7, 11);
                } else {
                    userIdentify = "";
                }
                usernameText.setText(userIdentify);
            } else {
                // The email is shown unmasked; a null email sets no text.
                userIdentify = userInfoBean.getEmail();
                usernameText.setText(userIdentify);
            }
        }
    }

    /** The fifth wrong pattern: the gesture and the session are dropped and the user logs in again. */
    public final void onAttemptsExhausted() {
        resetGesturePassword();
    }
}
