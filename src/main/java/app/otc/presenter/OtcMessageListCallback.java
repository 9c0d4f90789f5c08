/*
 * Stores the polled chat messages on the order presenter and passes the same list to the view.
 */
package app.otc.presenter;

import java.util.ArrayList;

import app.chars.AppHelper;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import request.JsonParseCallback;

/**
 * The order's chat messages, polled with the order; the chat screen shows them.
 */
public final class OtcMessageListCallback extends JsonParseCallback {
    public final OtcOrderPresenter presenter;

    public OtcMessageListCallback(OtcOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object o) {
        OtcMessageResponse response = (OtcMessageResponse) o;
        // A failed check or a null array returns early, so the last message list stays on screen
        // instead of being cleared.
        if (!AppHelper.checkResponse(response, false) || response.getArray() == null) {
            return;
        }
        // The presenter's list is a new copy of the reply's array.
        presenter.messageList = new ArrayList(response.getArray());
        ((OtcOrderView) presenter.getUI()).onDataLoaded(presenter.messageList);
    }

    @Override
    public final void onError(Throwable th) {
    }
}
