/*
 * Handles three requests on the mobile-binding screen, with type choosing the handling. Types 0
 * and 1 expect an OrderIdParamResponse, and any other value expects a plain ResultResponse for the
 * final bind. Every type shows a loading hint in onStart and hides it in onFinish on the screen's
 * BaseActivity. A good order-id response is saved on the AccountState presenter and starts that
 * type's own timer. A good bind result shows a toast and closes the activity. Only the bind type
 * reports an error to the user.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.security.bean.OrderIdParamResponse;
import app.network.ToastUtils;
import app.chars.AppHelper;
public final class BindMobileCallback extends JsonParseCallback {
    public final int type;
    /**
     * Its getUI() must be a BindMobileActivity; the callback writes order ids onto it, and its
     * timers must exist before a success arrives.
     */
    public final AccountState view;
    
    public BindMobileCallback(final AccountState view, final int type) {
        this.type = type;
        this.view = view;
    }
    
    private final void onVerifyCodeError(final Throwable e) {}
    
    private final void onMobileCodeError(final Throwable e) {}
    
    @Override
    public final void onStart() {
        // Types 0 and 1 show the localized loading text, and every other type shows the hint with
        // empty text.
        switch (this.type) {
            case 0: {
                final androidx.appcompat.app.BasePresenter presenter = this.view;
                final AssetDetailView bindMobileView = (AssetDetailView)presenter.getUI();
                final String hint = presenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity)bindMobileView).showLoadingHint(hint);
                return;
            }
            case 1: {
                final androidx.appcompat.app.BasePresenter presenter = this.view;
                final AssetDetailView bindMobileView = (AssetDetailView)presenter.getUI();
                final String hint = presenter.getString(R.string.string_loading_hint_text);
                ((BaseActivity)bindMobileView).showLoadingHint(hint);
                return;
            }
            default: {
                ((BaseActivity)(AssetDetailView)this.view.getUI()).showLoadingHint("");
                return;
            }
        }
    }
    
    @Override
    public final void onFinish() {
        // All three branches do the same thing, and their structure only mirrors onStart.
        switch (this.type) {
            case 0: {
                ((BaseActivity)(AssetDetailView)this.view.getUI()).hideLoading();
                return;
            }
            case 1: {
                ((BaseActivity)(AssetDetailView)this.view.getUI()).hideLoading();
                return;
            }
            default: {
                ((BaseActivity)(AssetDetailView)this.view.getUI()).hideLoading();
                return;
            }
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        switch (this.type) {
            case 0: {
                final OrderIdParamResponse orderIdParamResponse = (OrderIdParamResponse)o;
                if (AppHelper.checkResponse(orderIdParamResponse, true)) {
                    final String orderId = orderIdParamResponse.getOrderId();
                    final AccountState view = this.view;
                    // Type 0 fills mobileOrderId and starts secondTimer. Type 1 fills orderId and
                    // starts firstTimer, so the two requests never share a field or a timer.
                    view.mobileOrderId = orderId;
                    ((BindMobileActivity)(AssetDetailView)view.getUI()).setVerifyButtonEnabled(false, false);
                    view.secondTimer.start();
                }
                return;
            }
            case 1: {
                final OrderIdParamResponse orderIdParamResponse2 = (OrderIdParamResponse)o;
                if (AppHelper.checkResponse(orderIdParamResponse2, true)) {
                    final String orderId = orderIdParamResponse2.getOrderId();
                    final AccountState view = this.view;
                    view.orderId = orderId;
                    ((BindMobileActivity)(AssetDetailView)view.getUI()).setVerifyButtonEnabled(true, false);
                    // Type 1 enables the button with first argument true, where type 0 passes
                    // false; in both types the button is updated before the timer starts.
                    view.firstTimer.start();
                }
                return;
            }
            default: {
                // On a failed check the screen stays open, and nothing else happens here.
                if (AppHelper.checkResponse((ResultResponse)o, true)) {
                    final androidx.appcompat.app.BasePresenter presenter = this.view;
                    ToastUtils.showMessage((BaseCoreActivity)presenter.activity, presenter.getString(R.string.string_bind_mobile_success));
                    ((BaseCoreActivity)presenter.activity).finish();
                }
                return;
            }
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        switch (this.type) {
            // Failures of the order-id requests show no message from this callback.
            case 0:
            case 1: {
                break;
            }
            default: {
                final androidx.appcompat.app.BasePresenter presenter = this.view;
                ToastUtils.showMessage((BaseCoreActivity)presenter.activity, presenter.getString(R.string.string_bind_mobile_error));
                break;
            }
        }
    }
}
