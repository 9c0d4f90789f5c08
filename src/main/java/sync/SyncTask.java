package sync;

import org.greenrobot.eventbus.EventBus;

import app.model.flags.ZalmeVikConfigUpdatedEvent;
import app.support.UserManager;
import app.tls.TradeViewHelper;
import io.bhex.app.trade.ui.zalmevik.FollowAccountCallback;
import io.bhex.app.trade.ui.zalmevik.LeaderBalanceCallback;

/**
 * Background sync run after an update; kind selects what it syncs.
 * 1: after the copy-trade config arrives, the copy-trade account balances are asked for, so the
 * follow and leader funded flags in TradeViewHelper are up to date. A flag that flips posts
 * ZalmeVikConfigUpdatedEvent, so open screens re-read their tabs. The run is kept in
 * TradeViewHelper's isRunning, isCompleted and isDisabled flags.
 */
public final class SyncTask implements Runnable {
    public final int kind;

    public SyncTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        // Both balances belong to the logged-in user; without one the sync waits for the next
        // config update.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        TradeViewHelper.isRunning = true;
        try {
            Runnable notifyChanged = new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ZalmeVikConfigUpdatedEvent());
                }
            };
            app.tls.AppUtils.fetchFollowAccount(new FollowAccountCallback(notifyChanged));
            app.tls.AppUtils.fetchLeaderOverview(null, new LeaderBalanceCallback(notifyChanged));
            TradeViewHelper.isCompleted = true;
        } catch (RuntimeException e) {
            // A sync that cannot send its requests is turned off for this run of the app.
            TradeViewHelper.isDisabled = true;
        } finally {
            TradeViewHelper.isRunning = false;
        }
    }
}
