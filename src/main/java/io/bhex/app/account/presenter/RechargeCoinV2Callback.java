package io.bhex.app.account.presenter;

import request.JsonParseCallback;

import io.bhex.sdk.trade.bean.DepositPageInfoResponse;
import app.chars.AppHelper;
/**
 * One callback serves three requests. requestType 0 is createDepositAddress, 1 is
 * getDepositPageInfo, and any other value is setDefaultAddress.
 */
public class RechargeCoinV2Callback extends JsonParseCallback {

    public final int requestSeq;
    public final int requestType;
    public final RechargeCoinV2Presenter presenter;

    public RechargeCoinV2Callback(RechargeCoinV2Presenter presenter, int requestSeq, int requestType) {
        this.requestType = requestType;
        this.presenter = presenter;
        this.requestSeq = requestSeq;
    }

    @Override
    public void onBefore() {
        // The pre-request action runs with no requestSeq check. It still only reaches the view
        // while the view is active.
        switch (requestType) {
            case 0:
                presenter.runWhenAttached(RechargeCoinV2Presenter$createDepositAddress$1$onBefore$1.INSTANCE);
                break;
            case 1:
                presenter.runWhenAttached(RechargeCoinV2Presenter$getDepositPageInfo$1$onBefore$1.INSTANCE);
                break;
            default:
                presenter.runWhenAttached(RechargeCoinV2Presenter$setDefaultAddress$1$onBefore$1.INSTANCE);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Responses of requests superseded by a newer one are ignored
        switch (requestType) {
            case 0:
                DepositPageInfoResponse response = (DepositPageInfoResponse) result;
                // Results count only while requestSeq equals presenter.requestCounter. For
                // example, a request tagged 3 is dropped once onDetach has raised the counter to
                // 4.
                if (requestSeq == presenter.requestCounter) {
                    // A null result, or one failing checkResponse, goes to the onSuccess$2 action
                    // with the response as it is, which may be null.
                    if (response != null && AppHelper.checkResponse(response, true)) {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$createDepositAddress$1$onSuccess$1(response));
                    } else {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$createDepositAddress$1$onSuccess$2(response));
                    }
                }
                break;
            case 1:
                DepositPageInfoResponse response1 = (DepositPageInfoResponse) result;
                if (requestSeq == presenter.requestCounter) {
                    if (response1 != null && AppHelper.checkResponse(response1, true)) {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$getDepositPageInfo$1$onSuccess$1(response1));
                    } else {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$getDepositPageInfo$1$onSuccess$2(response1));
                    }
                }
                break;
            default:
                DepositPageInfoResponse response2 = (DepositPageInfoResponse) result;
                if (requestSeq == presenter.requestCounter) {
                    if (response2 != null && AppHelper.checkResponse(response2, true)) {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$setDefaultAddress$1$onSuccess$1(response2));
                    } else {
                        presenter.runWhenAttached(new RechargeCoinV2Presenter$setDefaultAddress$1$onSuccess$2(response2));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (requestType) {
            case 0:
                // For createDepositAddress an error runs its own error step before the shared
                // error display. The other request types only show the shared error.
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(RechargeCoinV2Presenter$createDepositAddress$1$onError$1.INSTANCE);
                    presenter.runWhenAttached(new RechargeCoinV2Presenter$showRequestError$1(error));
                }
                break;
            case 1:
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(new RechargeCoinV2Presenter$showRequestError$1(error));
                }
                break;
            default:
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(new RechargeCoinV2Presenter$showRequestError$1(error));
                }
                break;
        }
    }
}
