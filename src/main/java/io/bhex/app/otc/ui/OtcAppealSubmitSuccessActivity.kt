/*
 * Shows the screen that follows a submitted appeal, with a back button and a complete button.
 * onInitViews binds both buttons, and onContentViewSet then attaches an
 * OtcAppealSuccessClickListener to each, with action 0 for back and 1 for complete. The presenter
 * is a SharePresenter built with 7, and the activity serves as its own view.
 */
package io.bhex.app.otc.ui

import app.base.fragment.ActiveCheckable
import android.view.View
import app.otc.presenter.SharePresenter
import com.ie.exchange.R
import io.bhex.app.base.BaseActivity

class OtcAppealSubmitSuccessActivity :
    BaseActivity<SharePresenter?, ActiveCheckable?>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var backButton: View
    lateinit var completeButton: View

    override fun createPresenter(): SharePresenter {
        return SharePresenter(7)
    }

    override fun createView(): ActiveCheckable {
        return this
    }

    override fun onInitViews() {
        backButton = findViewById(R.id.ivBack)
        completeButton = findViewById(R.id.btnComplete)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_otc_appeal_submit_success
    }

    override fun onContentViewSet() {
        // This needs onInitViews to have run first, since both lateinit buttons are read here.
        backButton.setOnClickListener(OtcAppealSuccessClickListener(this, 0))
        completeButton.setOnClickListener(OtcAppealSuccessClickListener(this, 1))
    }
}
