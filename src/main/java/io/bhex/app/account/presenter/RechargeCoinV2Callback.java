/*
 * Routes the deposit page's three request kinds to view actions, chosen by requestType: 0 creates
 * an address, 1 loads the deposit page, and any other value sets the default address. Each kind
 * shows its own loading action on start, then renders or shows an error on success, and shows the
 * error message on failure. Results are delivered only when requestSeq still equals the
 * presenter's requestCounter. Every action goes through runWhenAttached, so nothing touches an
 * inactive view.
 */
package io.bhex.app.account.presenter;

import request.JsonParseCallback;

import io.bhex.sdk.trade.bean.DepositPageInfoResponse;
import app.chars.AppHelper;
public class RechargeCoinV2Callback extends JsonParseCallback {

    /**
     * Sequence number the request was tagged with, compared with presenter.requestCounter when the
     * result arrives. For a callback with seq 3, onUIDestroy raises the counter to 4, so a late
     * response fails 3 == 4 and is dropped.
     */
    public final int requestSeq;
    public final int requestType;
    public final RechargeCoinV2Presenter presenter;

    public RechargeCoinV2Callback(RechargeCoinV2Presenter presenter, int requestSeq, int requestType) {
        this.requestType = requestType;
        this.presenter = presenter;
        this.requestSeq = requestSeq;
    }

    @Override
    public void onStart() {
        // Loading actions are not checked against requestCounter, so they run for any request
        // while the view is active.
        switch (requestType) {
            case 0:
                presenter.runWhenAttached(CreateAddressShowLoading.INSTANCE);
                break;
            case 1:
                presenter.runWhenAttached(DepositPageShowLoading.INSTANCE);
                break;
            default:
                presenter.runWhenAttached(SetDefaultAddressShowLoading.INSTANCE);
                break;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Responses of requests superseded by a newer one are ignored
        switch (requestType) {
            case 0:
                // All three kinds parse the same DepositPageInfoResponse type; only the render and
                // error actions differ.
                DepositPageInfoResponse response = (DepositPageInfoResponse) result;
                if (requestSeq == presenter.requestCounter) {
                    // A null result, or one failing checkResponse, goes to the error action
                    // with the response as it is, which may be null.
                    if (response != null && AppHelper.checkResponse(response, true)) {
                        presenter.runWhenAttached(new CreateAddressRenderPage(response));
                    } else {
                        presenter.runWhenAttached(new CreateAddressShowError(response));
                    }
                }
                break;
            case 1:
                DepositPageInfoResponse response1 = (DepositPageInfoResponse) result;
                if (requestSeq == presenter.requestCounter) {
                    if (response1 != null && AppHelper.checkResponse(response1, true)) {
                        presenter.runWhenAttached(new DepositPageRender(response1));
                    } else {
                        presenter.runWhenAttached(new DepositPageShowError(response1));
                    }
                }
                break;
            default:
                DepositPageInfoResponse response2 = (DepositPageInfoResponse) result;
                if (requestSeq == presenter.requestCounter) {
                    if (response2 != null && AppHelper.checkResponse(response2, true)) {
                        presenter.runWhenAttached(new SetDefaultAddressRender(response2));
                    } else {
                        presenter.runWhenAttached(new SetDefaultAddressShowError(response2));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        switch (requestType) {
            case 0:
                // A failed address creation runs CreateAddressShowCreatedState before the error
                // message is shown.
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(CreateAddressShowCreatedState.INSTANCE);
                    presenter.runWhenAttached(new ShowRequestErrorMessage(error));
                }
                break;
            case 1:
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(new ShowRequestErrorMessage(error));
                }
                break;
            default:
                if (requestSeq == presenter.requestCounter) {
                    presenter.runWhenAttached(new ShowRequestErrorMessage(error));
                }
                break;
        }
    }
}
