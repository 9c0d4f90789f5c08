/*
 * Handles the three requests of the KYC questionnaire. Types 0 and 1 fill the presenter's primary
 * and secondary dictionary lists with the items that filterValidItems keeps, then ask
 * renderWhenReady to draw. Once the presenter has shown an error, a dictionary reply is ignored.
 * The submit request closes the questionnaire with RESULT_OK when the result reports success. Only
 * type 2 shows and hides a loading hint, and only a failed dictionary request calls
 * showEmptyOrError.
 */
package io.bhex.app.account.presenter;

import android.app.Activity;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.account.ui.KycQuestionnaireActivity;
import io.bhex.app.base.BaseActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.account.bean.kyc.KycDictionaryResponse;

import java.util.ArrayList;

import request.JsonParseCallback;
import app.chars.AppHelper;
public final class KycCallback extends JsonParseCallback {

    // 0: primary dictionary, 1: secondary dictionary, otherwise: questionnaire submit
    public final int type;
    public final KycQuestionnairePresenter presenter;

    public KycCallback(KycQuestionnairePresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 2:
                // getUI() can be null here, and then no hint is shown.
                if (presenter.getUI() != null) {
                    ((BaseActivity) presenter.getUI()).showLoadingHint("");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish() {
        switch (type) {
            case 2:
                if (presenter.getUI() != null) {
                    ((BaseActivity) presenter.getUI()).hideLoading();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {

        switch (type) {
            case 0: {
                KycDictionaryResponse dictionary = (KycDictionaryResponse) result;

                if (!presenter.errorShown) {
                    ArrayList items = presenter.primaryItems;
                    // Clearing first means a repeated reply replaces the items rather than
                    // appending to them.
                    items.clear();
                    items.addAll(KycQuestionnairePresenter.filterValidItems(presenter, dictionary));
                    // renderWhenReady runs after each dictionary arrives; it draws once both have
                    // come (pendingRequests counts them down).
                    KycQuestionnairePresenter.renderWhenReady(presenter);
                }
                return;
            }
            case 1: {
                KycDictionaryResponse dictionary = (KycDictionaryResponse) result;

                if (!presenter.errorShown) {
                    ArrayList items = presenter.secondaryItems;
                    items.clear();
                    items.addAll(KycQuestionnairePresenter.filterValidItems(presenter, dictionary));
                    KycQuestionnairePresenter.renderWhenReady(presenter);
                }
                return;
            }
            default: {
                ResultResponse submitResult = (ResultResponse) result;

                if (AppHelper.checkResponse(submitResult, true)) {
                    // Passing checkResponse is not enough: the result's isSuccess flag decides
                    // between closing the screen and showing a submit-failed toast.
                    if (submitResult.isSuccess()) {
                        // The activity is finished only while it is present and alive, so a reply
                        // that arrives once it is gone does nothing.
                        if ((presenter.getUI() != null) && (((BaseCoreActivity) presenter.getUI()).isAlive())) {
                            Activity activity = (KycQuestionnaireActivity) presenter.getUI();
                            // The caller sees a completed questionnaire.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    } else {
                        ToastUtils.showToast(presenter.getString(R.string.string_submit_failed));
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Either dictionary failing shows the error state through showEmptyOrError(false); submit
        // errors get no handling here.
        switch (type) {
            case 0:
                presenter.showEmptyOrError(false);
                return;
            case 1:
                presenter.showEmptyOrError(false);
                return;
            default:
                return;
        }
    }
}
