/*
 * Asks the user to confirm their identity by fingerprint and shows the account's mobile number or
 * email. The screen has a retry button, a back button and, unless opened by the security caller, a
 * switch to password login. Each onResume and each press of the fingerprint button runs
 * authenticate. authenticate checks permission, hardware, a secure lock screen and enrolled
 * fingerprints, then starts a request with cancelHolder and authCallback; onDestroy cancels that
 * signal and clears active. showError swaps in failure styling and schedules resetHintRunnable,
 * while showLoading and dismissLoading share a counter around one lazily built dialog. The static
 * completeLogin and handleFailure receive the activity as an argument.
 */
package io.bhex.app.safe.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.ie.exchange.R;

import app.cookie2.CookieSession;
import app.di.DensityUtils;
import app.dispatch3.DispatchListener;
import app.network.NetworkClient;
import app.network.ToastUtils;
import app.support.DelegatingCallback;
import app.support.UserManager;

import app.callback.ActivityCallback;

import androidx.core.os.CancellationSignal;

import io.bhex.app.trade.ui.DelayedTask;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.LoginResultCarrier;
import io.bhex.sdk.account.bean.UserInfoBean;

import app.drawable.LoadingDrawable;
import androidx.core.content.ContextCompat;

public class FingerActivity extends Activity implements View.OnClickListener {
    /**
     * The only request code onActivityResult reacts to; all other codes are ignored.
     */
    public static final int DEFAULT_CODE = 0;

    public TextView usernameView;
    public TextView descriptionView;
    public ImageView iconView;

    /**
     * Overwritten from the intent in onCreate. Compared with "finger_caller_security" to hide the
     * password button and to choose handleFailure's message.
     */
    public String loginCaller = "";
    public LoginResultCarrier loginCallback;

    /**
     * One signal for the activity's lifetime. Every authenticate call passes this same instance,
     * and onDestroy cancels it.
     */
    public final CancellationSignal cancelHolder = new CancellationSignal();
    /**
     * Cleared in onDestroy, after which showLoading and dismissLoading return early.
     */
    public boolean active = true;

    public KeyguardManager keyguardManager;
    public DispatchListener authHelper;
    //指纹按钮
    public TextView fingerButton;

    public final TaggedTradeCallback authCallback = new TaggedTradeCallback(28, this);
    public final DelayedTask resetHintRunnable = new DelayedTask(22, this);

    public Dialog loadingDialog;
    /**
     * Counts showLoading calls not yet matched by dismissLoading. Two shows and one dismiss leave
     * the dialog visible; a second dismiss hides it.
     */
    public int loadingCount = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finger_layout);

        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_finger));

        authHelper = new DispatchListener(7, this);

        Intent intent = getIntent();
        if (intent != null) {
            // May be null. The back button and goToLogin both receive it as it is.
            loginCallback = intent.getParcelableExtra("login_callback");
            loginCaller = intent.getStringExtra("login_caller");
            if (loginCaller.equals("finger_caller_security")) {
                findViewById(R.id.btn_passwd_login).setVisibility(View.GONE);
            } else {
                findViewById(R.id.btn_passwd_login).setVisibility(View.VISIBLE);
            }
        }

        usernameView = findViewById(R.id.username);
        descriptionView = findViewById(R.id.fingerprint_description);
        iconView = findViewById(R.id.fingerprint_icon);

        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);


        findViewById(R.id.btn_passwd_login).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        fingerButton = findViewById(R.id.btn_finger);
        fingerButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getClass().getSimpleName().concat("------enter------");

        //取消指纹采集.
        cancelHolder.cancel();

        // Set after the cancel so that any later loading call does nothing.
        active = false;

    }

    @Override
    public final void onResume() {
        super.onResume();
        //获取当前用户信息
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();

        if (userInfo != null) {
            //显示用户名
            if (userInfo.getRegisterType() == 1) {
                usernameView.setText(userInfo.getMobile());
            } else {
                usernameView.setText(userInfo.getEmail());
            }
        }
        // Runs on every resume, so coming back to the screen restarts fingerprint capture.
        authenticate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finger:
                authenticate();
                break;
            case R.id.btn_passwd_login:
                // Switching to password login clears the gesture preference, the login state and
                // the cookies. It then enqueues an authorizeCancel GET whose response goes through
                // DelegatingCallback. The request is only enqueued, so navigation and finish do
                // not wait for it.
                com.bumptech.glide.AppGlobals.putStringPref("gesturepwdkey", "");
                UserManager.getInstance().clearLoginState();
                CookieSession.getInstance().clear2(this);
                // The user id and loggedIn value are read after clearLoginState has run.
                String tag = "fingerauth" + UserManager.getInstance().getUserId();
                ActivityCallback callback = new ActivityCallback(this, UserManager.getInstance().loggedIn, tag, 2);
                GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
                builder.url = app.common.AppUtils.authorizeCancel;
                GetParams params2 = new GetParams(builder);
                NetworkClient.getInstance().enqueue(params2, ResultResponse.class, new DelegatingCallback(callback, 1));

                NavigationUtils.goToLogin(this, loginCallback);
                finish();
                break;
            case R.id.iv_back:
                // Cancel is reported only when a callback was passed in.
                if (loginCallback != null) {
                    loginCallback.onCancel();
                }
                finish();
                break;
            default:
                break;
        }
    }

    //指纹采集方法
    public final void authenticate() {

        // Step 1: 首先校验AndroidManifest.xml是否声明 android.permission.USE_FINGERPRINT 权限.
        if (ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, this.getString(R.string.string_no_fingerprint_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 2: 检查系统是否存在指纹硬件
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from((FingerActivity) authHelper.target);
        if (!fingerprintManager.isHardwareDetected()) {
            Toast.makeText(this, getString(R.string.fingerprint_no_hardware), Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 3: 判断系统的屏幕是否加密
        if (!keyguardManager.isKeyguardSecure()) {
            Toast.makeText(this, getString(R.string.fingerprint_no_lock_screen_pwd), Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 4: 校验指纹是否存在
        FingerprintManagerCompat manager = FingerprintManagerCompat.from((FingerActivity) authHelper.target);
        if (!manager.hasEnrolledFingerprints()) {
            Toast.makeText(this, getString(R.string.fingerprint_create_finger_first_hint), Toast.LENGTH_SHORT).show();
            return;
        }

        getString(R.string.fingerprint_identify_hint);

        // Step 5: 开始验证前再次校验权限
        if (ContextCompat.checkSelfPermission(this, "android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, this.getString(R.string.string_no_fingerprint_permission), Toast.LENGTH_SHORT).show();
            return;
        }

        // Step 6: 开始验证
        DispatchListener helper = authHelper;
        // A cancelled holder cancels the request as soon as it starts.
        FingerprintManagerCompat.from((FingerActivity) helper.target).authenticate(null, 0, cancelHolder, authCallback, null);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case DEFAULT_CODE:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, getString(R.string.fingerprint_success), Toast.LENGTH_SHORT).show();
                    DensityUtils.locked = false;
                    finish();
                } else {
                    showError(getString(R.string.fingerprint_failed));
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty error skips the red styling but still reschedules the reset. Removing pending
     * callbacks first means repeated errors restart the 1600 ms delay instead of stacking: errors
     * at 0 ms and 1000 ms give a single reset at 2600 ms.
     */
    public final void showError(CharSequence error) {
        if (!TextUtils.isEmpty(error)) {
            iconView.setImageResource(R.mipmap.icon_finger_red);
            descriptionView.setText(error);
            descriptionView.setTextColor(Color.parseColor("#F6465D"));
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_finger_fail, 0, 0, 0);
        }
        descriptionView.removeCallbacks(resetHintRunnable);
        descriptionView.postDelayed(resetHintRunnable, 1600);
    }

    /**
     * The counter goes up before the is-showing check, so each nested call needs its own
     * dismissLoading. The dialog and its tinted LoadingDrawable are built once and then reused.
     */
    public final void showLoading() {
        if (!active) return;
        if (isFinishing()) {
            return;
        }
        loadingCount++;
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialogLoading);
            loadingDialog.setContentView(R.layout.loading_waiting_layout);
            LoadingDrawable drawable = new LoadingDrawable();
            ProgressBar loadingBar = (ProgressBar) loadingDialog.findViewById(R.id.bar_loading);
            int loadingDrawableColor = ContextCompat.getColor(this, (AppUtils.isNightMode()) ? (R.color.dark80_night) : (R.color.dark80));
            drawable.setColor(loadingDrawableColor);
            loadingBar.setIndeterminateDrawable(drawable);
        }
        // title and content are both empty, so neither the title branch nor the hint branch runs.
        String title = "";
        if (!TextUtils.isEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        String content = "";
        if (!TextUtils.isEmpty(content)) {
            TextView textView = (TextView) loadingDialog.findViewById(R.id.loading_hint_text);
            textView.setText(content);
        }
        loadingDialog.show();
    }

    public final void dismissLoading() {
        // When the dialog was never created, the counter is not decremented.
        if (!active || isFinishing() || loadingDialog == null) {
            return;
        }
        --loadingCount;
        if (loadingCount <= 0) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Drops the session and cookies, then opens login with the same callback so its result still
     * reaches the original caller.
     */
    public static void completeLogin(FingerActivity activity) {

        UserManager.getInstance().clearLoginState();
        CookieSession.getInstance().clear2(activity);
        NavigationUtils.goToLogin(activity, activity.loginCallback);
        activity.finish();
    }

    /**
     * The security caller only gets a failure toast. Any other caller gets a network-error toast,
     * and fingerprint capture is started again.
     */
    public static void handleFailure(FingerActivity activity) {
        if (activity.loginCaller.equals("finger_caller_security")) {
            ToastUtils.show(activity, activity.getString(R.string.string_finger_set_failed));
        } else {
            ToastUtils.show(activity, activity.getString(R.string.string_net_exception));
            activity.authenticate();
        }
    }

}
