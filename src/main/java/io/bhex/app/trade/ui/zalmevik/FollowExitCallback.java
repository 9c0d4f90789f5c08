/*
 * Handles the reply to a request that ends the follow of one project, found by projectId. A
 * loading dialog is shown in onStart and dismissed in onFinish. On code "0" the matching record in
 * the presenter's activeList is flagged as exiting, and the active list fragment receives the
 * updated list. The follower account is then fetched again and two events are posted over
 * EventBus. Any other reply shows the server message, and an error shows the network error toast.
 */
package io.bhex.app.trade.ui.zalmevik;

import com.ie.exchange.R;

import app.zalmevik.FollowRecord;
import app.model.flags.FollowChangedEvent;
import app.model.flags.FollowExitEvent;
import request.JsonParseCallback;
import io.bhex.app.trade.presenter.ZalmeVikPresenter;
import io.bhex.app.trade.presenter.FollowerAssetsCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.trade.zalmevik.bean.FollowExitResponse;

import java.util.Iterator;

public final class FollowExitCallback extends JsonParseCallback {

    /**
     * Despite its name this holds the follower dashboard fragment; that fragment's own presenter
     * field supplies the shared activeList.
     */
    public final FollowerDashboardFragment presenter;
    public final long projectId;

    public FollowExitCallback(FollowerDashboardFragment presenter, long projectId) {
        this.presenter = presenter;
        this.projectId = projectId;
    }

    @Override
    public void onStart() {
        presenter.showLoading("");
    }

    @Override
    public void onFinish() {
        presenter.dismissLoading();
    }

    @Override
    public void onSuccess(Object obj) {
        FollowExitResponse response = (FollowExitResponse) obj;
        if (response != null && "0".equals(response.getCode())) {
            ZalmeVikPresenter tradePresenter = presenter.presenter;
            Iterator<FollowRecord> it = tradePresenter.activeList.iterator();
            while (it.hasNext()) {
                FollowRecord record = it.next();
                // Only the first record with this projectId is flagged; the loop stops there.
                if (record.getProjectId() == projectId) {
                    record.setExitInProgress(true);
                    break;
                }
            }
            if (tradePresenter.getUI() != null) {
                ZalmeVikFollowerListFragment listFragment = ((FollowerDashboardFragment) tradePresenter.getUI()).activeListFragment;
                if (listFragment != null) {
                    // While the fragment has no adapter, the list is parked in pendingList instead
                    // of being set directly.
                    if (listFragment.adapter == null) {
                        listFragment.pendingList = tradePresenter.activeList;
                    } else {
                        listFragment.setFollowerList(tradePresenter.activeList);
                    }
                }
            }
            // The account refresh starts before FollowExitEvent and FollowChangedEvent are handed
            // to EventBus.post.
            app.tls.AppUtils.fetchFollowAccount(new FollowerAssetsCallback(tradePresenter));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FollowExitEvent());
            org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent());
            return;
        }
        // Falls back to the generic network error text when there is no response, or when its
        // message is null or empty.
        String msg = (response == null || response.getMsg() == null || response.getMsg().isEmpty())
                ? presenter.getString(R.string.string_net_error)
                : response.getMsg();
        AppUtils.showMessage(presenter.getContext(), msg);
    }

    @Override
    public void onError(Throwable t) {
        AppUtils.showToast(presenter.getContext(), R.string.string_net_error);
    }
}
