/*
 * Serves two detail screens, chosen by the constructor's mode. In mode 0, onUIReady reads the
 * intent, shows either the record layout or the order layout on FinanceRecodeDetailActivity,
 * copies the seven-year rate when not opened from the order page, and keeps the record id.
 * onUIResume then fetches that record for a logged-in user through ResponseHandler. In any other
 * mode, onUIReady keeps the serialized order from the intent, and onUIResume requests that order's
 * appeal messages through OtcMessageCallback. onUIReady must run before onUIResume, because the
 * request depends on what it stored in data.
 */
package app.callback2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ie.exchange.R;

import app.callback.ResponseHandler;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.NetworkClient;
import app.otc.presenter.OtcMessageCallback;
import app.otc.presenter.OtcMessageView;
import io.bhex.app.finance.ui.FinanceRecodeDetailActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.finance.bean.RecordBeanResponse;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.io.Serializable;

public final class FinanceRecordDetailPresenter extends BaseAppCompatActivity {
    /**
     * 0 selects the finance record flow; every other value selects the order appeal-message flow,
     * and also decides which view type onUIReady casts to.
     */
    public final int mode;
    /**
     * Holds the record id String in mode 0 and an OtcOrderInfoResponse otherwise; onUIReady fills it
     * from the intent and onUIResume casts it by mode.
     */
    public Serializable data;
    public FinanceRecordDetailPresenter(final int mode) {
        this.mode = mode;
    }

    @Override
    public void onUIResume() {
        switch (mode) {
            case 0: {

                // No request is made until onUIReady has stored a non-empty record id.
                if (!TextUtils.isEmpty((String) data)) {

                    String recordId = (String) data;
                    // Logged-out users get no request, and nothing on screen reports the skip.
                    if (com.bumptech.glide.AppGlobals.isLoggedIn()) {
                        ResponseHandler callback = new ResponseHandler(4, this);
                        PostParamsBuilder params = com.bumptech.glide.CommonHelper.newPostParams();
                        params.url = com.bumptech.glide.OtcFinanceApi.financingRecordSimple;
                        params.addParam(recordId, "recordId");
                        NetworkClient.getInstance().enqueue(params.build(), RecordBeanResponse.class, callback);
                    }
                }
                break;
            }
            default: {

                OtcOrderInfoResponse infoResponse = (OtcOrderInfoResponse) data;
                // A missing order, or one whose id is null or empty, ends the method without any
                // request.
                if (infoResponse == null) {
                    return;
                }
                String orderId = infoResponse.getId();
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }
                OtcMessageCallback callback = new OtcMessageCallback(this);
                PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
                builder.url = com.bumptech.glide.OtcFinanceApi.otcMessageAppealList;
                builder.addParam(orderId, "orderId");
                NetworkClient.getInstance().enqueue(builder.build(), OtcMessageResponse.class, callback);
                break;
            }
        }
    }

    @Override
    public void onUIReady(BaseCoreActivity activity, ActiveCheckable activeCheckable) {
        switch (mode) {
            case 0: {

                super.onUIReady(activity, (FinanceRecordDetailView) activeCheckable);
                // The intent comes from this.activity, which is read only after super.onUIReady
                // has run with the passed activity.
                Intent intent = ((BaseCoreActivity) this.activity).getIntent();
                if (intent != null) {
                    // The extra defaults to true, so an intent without isFromOrderPage shows the
                    // record layout and hides the view-assets button.
                    boolean isFromRecord = intent.getBooleanExtra("isFromOrderPage", true);
                    FinanceRecodeDetailActivity detailActivity = (FinanceRecodeDetailActivity) getUI();
                    detailActivity.fromOrderPage = isFromRecord;
                    if (isFromRecord) {
                        detailActivity.orderDetailLayout.setVisibility(View.GONE);
                        detailActivity.recordDetailLayout.setVisibility(View.VISIBLE);
                        detailActivity.viewFinder.find(R.id.btn_view_assets).setVisibility(View.GONE);
                    } else {
                        detailActivity.orderDetailLayout.setVisibility(View.VISIBLE);
                        detailActivity.recordDetailLayout.setVisibility(View.GONE);
                        detailActivity.viewFinder.find(R.id.btn_view_assets).setVisibility(View.VISIBLE);
                    }

                    // The rate is copied only in the order-layout case; in the record case the
                    // activity's sevenYearRate keeps its previous value.
                    if (!isFromRecord) {
                        String sevenYearRate = intent.getStringExtra("sevenYearRate");
                        ((FinanceRecodeDetailActivity) getUI()).sevenYearRate = sevenYearRate;
                    }

                    // May be null when the intent has no recordId; onUIResume then makes no
                    // request.
                    data = intent.getStringExtra("recordId");
                }
                break;
            }
            default: {

                // In this mode the view must be an OtcMessageView, because casting to
                // FinanceRecordDetailView would not match.
                super.onUIReady(activity, (OtcMessageView) activeCheckable);
                Intent orderIntent = ((BaseCoreActivity) this.activity).getIntent();
                // Without an intent, data keeps its previous value, which is null for a new
                // presenter, and onUIResume then returns early.
                if (orderIntent != null) {
                    // Stored even when null; onUIResume then skips the request.
                    data = (OtcOrderInfoResponse) orderIntent.getSerializableExtra("order");
                }

                break;
            }
        }
    }
}
