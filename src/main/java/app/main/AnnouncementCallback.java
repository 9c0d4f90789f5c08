/*
 * Handles the unread-announcement response for HomePresenter. The list goes to the MainView only
 * while this callback's request id still equals the presenter's and the presenter is ready to
 * show; errors are ignored.
 */
package app.main;

import app.chars.AppHelper;
import request.JsonParseCallback;
import io.bhex.sdk.utils.bean.AnnouncementPopupResponse;

public final class AnnouncementCallback extends JsonParseCallback {
    public final int requestId;
    public final  HomePresenter presenter;

    public AnnouncementCallback(HomePresenter homePresenter, int requestIds) {
        presenter=homePresenter;
        requestId = requestIds;
    }


    @Override
    public void onSuccess(Object obj) {
        AnnouncementPopupResponse.UnreadListResponse response = (AnnouncementPopupResponse.UnreadListResponse) obj;
        int requestIdA=this.presenter.requestId;
        // If presenter.requestId differs from the id captured at construction, this reply is stale
        // and is dropped.
        if(this.requestId==requestIdA){
            if (this.presenter.isReadyToShow() && AppHelper.checkResponse(response, true) && response.getList() != null) {
                ((MainView) this.presenter.getUI()).showAnnouncements(response.getList());
            }
        }
    }

    @Override
    public void onError(Throwable th) {
    }
}
