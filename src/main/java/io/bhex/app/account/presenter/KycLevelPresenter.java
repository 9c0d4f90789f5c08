/*
 * On every resume, requests both the user's verification info and the KYC level list. Each reply
 * goes to its own KycLevelsCallback, created with 1 for the verification info and 0 for the
 * levels.
 */
package io.bhex.app.account.presenter;

import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.GetParams;
import io.bhex.baselib.network.params.GetParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycLevelsResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import task.TaskScheduler;

/**
 * Loads the KYC levels whenever the screen resumes.
 */
public final class KycLevelPresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIResume() {
        TaskScheduler.fetchUserVerifyInfo(new KycLevelsCallback(this, 1));
        // The level list is a GET to the kycLevel endpoint with no parameters, parsed as
        // KycLevelsResponse.
        KycLevelsCallback callback = new KycLevelsCallback(this, 0);
        GetParamsBuilder builder = com.bumptech.glide.CommonHelper.newGetParams();
        builder.url = app.common.AppUtils.kycLevel;
        GetParams params = new GetParams(builder);
        NetworkClient.getInstance().enqueue(params, KycLevelsResponse.class, callback);
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        // The view must be a KycLevelsView; any other type fails this cast.
        super.onUIReady(baseCoreActivity, (KycLevelsView) activeCheckable);
    }
}
