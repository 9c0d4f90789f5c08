package io.bhex.app.account.ui;

/**
 * Asks whether the user leads a copy-trade project; the answer is checked and applied by
 * LeaderStatusCallback against the request index, user id and auth token captured here.
 */
public final class FetchLeaderTask implements Runnable {
    public final MyAssetFragment fragment;
    public final int requestIndex;
    public final String userId;
    public final String authToken;

    public FetchLeaderTask(MyAssetFragment fragment, int requestIndex, String userId, String authToken) {
        this.fragment = fragment;
        this.requestIndex = requestIndex;
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public void run() {
        app.tls.AppUtils.fetchIsLeader(new LeaderStatusCallback(fragment, requestIndex, userId, authToken));
    }
}
