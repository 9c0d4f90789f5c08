/*
 * Handles the reply to one announcement page request made by AnnouncePresenter. A reply is applied
 * only if its requestId still matches the presenter's, the presenter is still loading and the
 * activity is active, so replies to superseded requests are dropped. A valid page moves the
 * presenter's next page past it, works out hasMore, and either appends to or replaces the
 * activity's adapter data. Each outcome past that guard, and each error, is reported through
 * onPageLoaded with a success flag.
 */
package io.bhex.app.account.presenter;

import com.ie.exchange.R;

import request.JsonParseCallback;
import io.bhex.app.account.ui.AnnounceActivity;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.utils.bean.AnnouncementsPageResponse;
import io.bhex.sdk.utils.bean.AnnouncementsResponse;
import app.chars.AppHelper;
import java.util.List;

public final class AnnouncePageCallback extends JsonParseCallback {
    public final boolean append;
    public final AnnouncePresenter presenter;
    public final int requestId;
    public final int page;

    public AnnouncePageCallback(AnnouncePresenter announcementsPresenter, int requestId, int page, boolean append) {
        this.presenter = announcementsPresenter;
        this.requestId = requestId;
        this.page = page;
        this.append = append;
    }

    @Override
    public final void onSuccess(Object obj) {
        AnnouncementsPageResponse announcementsPageResponse = (AnnouncementsPageResponse) obj;
        AnnouncePresenter announcementsPresenter = this.presenter;
        // If any guard fails, the reply is ignored and onPageLoaded is not called.
        if (requestId == announcementsPresenter.requestId && announcementsPresenter.loading && announcementsPresenter.getUI() != null
                && ((BaseCoreActivity) (AnnounceView) announcementsPresenter.getUI()).isActive()) {
            boolean checkResponse = AppHelper.checkResponse(announcementsPageResponse, true);
            boolean append = this.append;
            // The page number must match the one requested, so a reply for another page counts as
            // a failure.
            if (checkResponse && announcementsPageResponse.getList() != null && announcementsPageResponse.getPage() == page
                    && announcementsPageResponse.getPageSize() > 0 && announcementsPageResponse.getTotal() >= 0L) {
                List<AnnouncementsResponse.AnnounceBean> list = announcementsPageResponse.getList();
                announcementsPresenter.page = announcementsPageResponse.getPage() + 1;
                // Example: page 2 with pageSize 20 and total 45 gives 40 < 45, so hasMore is true;
                // with total 40 it is false. An empty list always ends paging.
                announcementsPresenter.hasMore = !list.isEmpty() && ((long) announcementsPageResponse.getPage()) * announcementsPageResponse.getPageSize() < announcementsPageResponse.getTotal();
                AnnounceActivity activity = (AnnounceActivity) (AnnounceView) announcementsPresenter.getUI();
                activity.emptyText.setText(R.string.string_site_message_empty);
                if (append) {
                    activity.adapter.addData(list);
                } else {
                    activity.adapter.setNewData(list);
                    activity.recyclerView.scrollToPosition(0);
                }
                announcementsPresenter.onPageLoaded(requestId, append, true);
                return;
            }
            announcementsPresenter.onPageLoaded(requestId, append, false);
        }
    }

    @Override
    public final void onError(Throwable th) {
        boolean append = this.append;
        presenter.onPageLoaded(requestId, append, false);
    }
}
