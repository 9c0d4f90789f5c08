/*
 * Drives the 60-second lockout on "get code" controls across the account screens, as a
 * CountDownTimer with a 60000 ms span and a 1000 ms tick. The type value picks which screen and
 * control to update. Each tick writes the remaining whole seconds into that control, and onFinish
 * re-enables it and restores a resend label. Only the two constructor values are held, so the
 * caller creates one instance per countdown and calls start(). Every branch casts objInfo with an
 * unchecked "as", so a value of the wrong class for its type throws ClassCastException at the
 * first callback.
 */
package io.bhex.app.account.presenter

import android.os.CountDownTimer
import android.widget.TextView
import com.ie.exchange.R
import io.bhex.app.account.ui.AntiPhishingCodeActivity
import io.bhex.app.account.ui.BindGAActivity
import io.bhex.app.account.ui.ChangeGAActivity
import io.bhex.app.account.ui.FinancePasswdActivity
import io.bhex.app.account.ui.FindPwd2FAActivity
import io.bhex.app.account.ui.ForgetPasswdActivity
import io.bhex.app.account.ui.LoginActivity
import io.bhex.app.account.ui.SetLoginPasswdActivity
import io.bhex.app.account.ui.SignUpActivity
import io.bhex.app.account.ui.TwoVerificaionActivity
import io.bhex.app.account.ui.WithdrawCoinActivity
import io.bhex.app.account.ui.WithdrawCoinV2Activity
import io.bhex.app.account.ui.transfer.InnerTransferVerifyActivity
import io.bhex.app.utils.AppUtils
import io.bhex.baselib.mvp.BaseCoreActivity
import androidx.core.content.ContextCompat

// Verification-code countdown: type picks the screen, objInfo is its presenter (0-9) or activity (10 and up)
class AccountInfoModel(val type: Int, val objInfo: Any) :CountDownTimer(60000L,1000L){

    /**
     * Runs once, when the full 60 s have elapsed; after cancel() it does not run. Its cases match
     * onTick's one for one. A new screen needs a case in both methods, or its type falls into else
     * and is cast to InnerTransferVerifyActivity.
     */
    override fun onFinish() {
        // The type is fixed at construction, so one instance always drives the same screen and
        // control for its whole life.
        when (type) {
            // Type 4 is listed first, but the branch order has no effect because each case is a
            // distinct constant.
            4 -> {
                // For types 0 to 9 the screen is reached through presenter.getUI() and its strings
                // through presenter.activity cast to BaseCoreActivity. Both casts must hold, or this
                // throws.
                val presenter = objInfo as AccountPresenterState
                // Inside with, "this" is the activity, so AppUtils.getEnabledTextColor(this)
                // resolves against the screen. The re-cast on the label line reaches the same
                // object as the with receiver.
                with(presenter.getUI() as FindPwd2FAActivity) {
                    codeButton.isEnabled = true
                    codeButton.setTextColor(AppUtils.getEnabledTextColor(this))
                    (presenter.getUI() as FindPwd2FAActivity).codeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            0 -> {
                val presenter = objInfo as AntiPhishingCodePresenter
                with(presenter.getUI() as AntiPhishingCodeActivity) {
                    getCodeButton.isEnabled = true
                    getCodeButton.setTextColor(AppUtils.getEnabledTextColor(this))
                    (presenter.getUI() as AntiPhishingCodeActivity).getCodeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            1 -> {
                val presenter = objInfo as BindGAPresenter
                with(presenter.getUI() as BindGAActivity) {
                    getCodeButton.isEnabled = true
                    getCodeButton.setTextColor(AppUtils.getEnabledTextColor(this))
                    (presenter.getUI() as BindGAActivity).getCodeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            // Type 2 works on getVerifyCodeView instead of a getCodeButton. It takes the same
            // three steps: enable, recolor, relabel.
            2 -> {
                val presenter = objInfo as GoogleAuthPresenter
                with(presenter.getUI() as ChangeGAActivity) {
                    getVerifyCodeView.isEnabled = true
                    getVerifyCodeView.setTextColor(AppUtils.getEnabledTextColor(this))
                    (presenter.getUI() as ChangeGAActivity).getVerifyCodeView.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            3 -> {
                val presenter = objInfo as ContextPresenter
                with(presenter.getUI() as FinancePasswdActivity) {
                    codeButton.isEnabled = true
                    codeButton.setTextColor(AppUtils.getEnabledTextColor(this))
                    (presenter.getUI() as FinancePasswdActivity).codeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            // Unlike types 0 to 4, type 5's finished color is xp_ds_brand_text, resolved through
            // ContextCompat, rather than AppUtils.getEnabledTextColor.
            5 -> {
                val presenter = objInfo as CaptchaPresenter
                with(presenter.getUI() as ForgetPasswdActivity) {
                    codeButton.isEnabled = true
                    codeButton.setTextColor(ContextCompat.getColor(this, R.color.xp_ds_brand_text))
                    (presenter.getUI() as ForgetPasswdActivity).codeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            // Type 8 leaves enabling to the activity's setVerifyCodeEnabled and only sets the
            // label here. Type 9 splits the work the same way through setSendButtonEnabled.
            8 -> {
                val presenter = objInfo as SignUpPresenter
                with(presenter.getUI() as SignUpActivity) {
                    setVerifyCodeEnabled(true)
                    (presenter.getUI() as SignUpActivity).verifyCodeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            // Types 6 and 7 restore string_get_auth_code instead of string_get_code_again. Their
            // color is R.color.blue, read through the activity's resources.getColor.
            6 -> {
                val presenter = objInfo as LoginPresenter
                with(presenter.getUI() as LoginActivity) {
                    verifyCodeButton.isEnabled = true
                    verifyCodeButton.setTextColor(resources.getColor(R.color.blue))
                    (presenter.getUI() as LoginActivity).verifyCodeButton.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_auth_code)
                }
            }
            7 -> {
                val presenter = objInfo as OrderDetailState
                with(presenter.getUI() as SetLoginPasswdActivity) {
                    mobileCodeText.isEnabled = true
                    mobileCodeText.setTextColor(resources.getColor(R.color.blue))
                    (presenter.getUI() as SetLoginPasswdActivity).mobileCodeText.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_auth_code)
                }
            }
            9 -> {
                val presenter = objInfo as OrderParamPresenter
                with(presenter.getUI() as TwoVerificaionActivity) {
                    setSendButtonEnabled(true)
                    (presenter.getUI() as TwoVerificaionActivity).sendCodeText.text = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_get_code_again)
                }
            }
            // For type 10 objInfo is the activity itself, so its resources are read directly, with
            // no presenter. The control it updates is titleText.
            10 -> {
                with(objInfo as WithdrawCoinActivity) {
                    titleText.isEnabled = true
                    titleText.setTextColor(AppUtils.getEnabledTextColor(this))
                    titleText.text = resources.getString(R.string.string_get_code_again)
                }
            }
            // codeView is nullable. When it is null, only setCodeButtonEnabled runs and no label
            // is written.
            11 -> {
                with(objInfo as WithdrawCoinV2Activity) {
                    setCodeButtonEnabled(true)
                    codeView?.text = getString(R.string.string_get_code_again)
                }
            }
            else -> {
                // Any type outside 0 to 11 ends up here, including negative values.
                with(objInfo as InnerTransferVerifyActivity) {
                    // The activity's resendTimer field is cleared before showResendButton is
                    // called, so code reached from that call already finds it null.
                    resendTimer = null
                    showResendButton()
                }
            }
        }
    }

    /**
     * Called roughly every 1000 ms while time remains, with the time left in ms. Integer division
     * by 1000 truncates, so 59,400 ms shows 59 and 1,999 ms shows 1.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Each case reads millisUntilFinished and builds its own text. Nothing is computed once
        // for all cases, so a change to the seconds format has to be made in every branch.
        when (type) {
            11 -> {
                // remainingSeconds stays a Long here and is turned into text by toString before
                // the after_second string is appended.
                val remainingSeconds = (millisUntilFinished / 1000)
                with(objInfo as WithdrawCoinV2Activity) {
                    // With 42,300 ms left, str is "42" followed by the after_second text.
                    // codeSpace gets a leading space when it is passed, so the two parts stay
                    // apart.
                    val str = remainingSeconds.toString() + getString(R.string.after_second)
                    val codeSpace = getString(R.string.string_after_get_code)
                    // let skips the whole update when codeView is null, so a tick can pass with no
                    // visible change.
                    codeView?.let { view ->
                        AppUtils.setCountdownText(view,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                    }
                }
            }
            10 -> {
                val remainingSeconds = (millisUntilFinished / 1000)
                with(objInfo as WithdrawCoinActivity) {
                    val str = remainingSeconds.toString() + resources.getString(R.string.after_second)
                    val codeSpace = resources.getString(R.string.string_after_get_code)
                    // AppUtils.setCountdownText gets the control, the counted part, the spaced
                    // suffix, then the enabled and disabled colors. Types 0 to 4, 10 and 11 take
                    // both colors from AppUtils.
                    AppUtils.setCountdownText(titleText,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            9 -> {
                val presenter = objInfo as OrderParamPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as TwoVerificaionActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    // Type 9 passes xp_ds_brand_text and xp_ds_text_tertiary, resolved by
                    // ContextCompat against the screen, instead of the AppUtils pair. Type 5 uses
                    // the same two colors.
                    AppUtils.setCountdownText(sendCodeText,str," $codeSpace",ContextCompat.getColor(this,R.color.xp_ds_brand_text),ContextCompat.getColor(this,R.color.xp_ds_text_tertiary))
                }
            }
            8 -> {
                val presenter = objInfo as SignUpPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as SignUpActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    // Colors come from resources.getColor directly, unlike the ContextCompat calls
                    // used for types 5 and 9.
                    AppUtils.setCountdownText(verifyCodeButton,str," $codeSpace",resources.getColor(R.color.xp_ds_brand_text),resources.getColor(R.color.xp_ds_text_tertiary))
                }
            }
            6 -> {
                val presenter = objInfo as LoginPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as LoginActivity) {
                    // Types 6 and 7 only rewrite the label text. Enabled state and color are left
                    // as they were when the countdown began, until onFinish sets them.
                    verifyCodeButton.text = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                }
            }
            7 -> {
                val presenter = objInfo as OrderDetailState
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as SetLoginPasswdActivity) {
                    mobileCodeText.text = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                }
            }
            5 -> {
                val presenter = objInfo as CaptchaPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as ForgetPasswdActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(codeButton,str," $codeSpace",ContextCompat.getColor(this,R.color.xp_ds_brand_text),ContextCompat.getColor(this,R.color.xp_ds_text_tertiary))
                }
            }
            // Types 0 to 4 share one pattern: the strings come from presenter.activity, and the
            // colors are resolved by AppUtils against the screen returned by getUI().
            3 -> {
                val presenter = objInfo as ContextPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as FinancePasswdActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(codeButton,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            2 -> {
                val presenter = objInfo as GoogleAuthPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as ChangeGAActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(getVerifyCodeView,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            1 -> {
                val presenter = objInfo as BindGAPresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as BindGAActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(getCodeButton,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            0 -> {
                val presenter = objInfo as AntiPhishingCodePresenter
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as AntiPhishingCodeActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(getCodeButton,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            4 -> {
                val presenter = objInfo as AccountPresenterState
                val remainingSeconds = (millisUntilFinished / 1000)
                with(presenter.getUI() as FindPwd2FAActivity) {
                    val str = remainingSeconds.toString() + (presenter.activity as BaseCoreActivity).resources.getString(R.string.after_second)
                    val codeSpace = (presenter.activity as BaseCoreActivity).resources.getString(R.string.string_after_get_code)
                    AppUtils.setCountdownText(codeButton,str, " $codeSpace", AppUtils.getEnabledTextColor(this),AppUtils.getDisabledTextColor(this))
                }
            }
            else -> {
                // The else branch converts to Int because the value is a format argument to
                // inner_verify_resend_countdown. For example, 30,500 ms left gives 30.
                val remainingSeconds = (millisUntilFinished / 1000).toInt()
                // binding.tvResend is cast to TextView. Its text goes through the activity's
                // createSizedText with 16f, and its color is set to xp_ds_text_secondary again on
                // every tick.
                with(objInfo as InnerTransferVerifyActivity){
                    (binding.tvResend as TextView).text = this.createSizedText(getString(R.string.inner_verify_resend_countdown, remainingSeconds), 16f)
                    (binding.tvResend as TextView).setTextColor(ContextCompat.getColor(this,R.color.xp_ds_text_secondary))
                }
            }
        }
    }
}
