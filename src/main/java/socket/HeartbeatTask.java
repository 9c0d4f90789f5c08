package socket;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.TimerTask;

import io.bhex.app.otc.api.OtcOrderApi;
import app.compat.SocketHub;
import app.finance.callbacks.TimedDialogHolder;
import app.otc.presenter.OrderEntryForm;
import app.otc.presenter.OrderListPresenter;
import app.otc.presenter.OtcOrderPresenter;
import app.otc.presenter.OtcSellPresenter;
import io.bhex.app.account.ui.NetworkLineActivity;
import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.sdk.data_manager.ConfigDataManager;
import io.bhex.sdk.data_manager.RateManager;
import io.bhex.sdk.socket.WebSocketBaseBean;

/**
 * The repeating timer job of one owner, picked by kind; each tick runs on the Timer's thread.
 * The target must be the type its kind casts to.
 */
public final class HeartbeatTask extends TimerTask {
    public final int kind;
    public final Object target;

    public HeartbeatTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Quote socket watchdog: a socket that is neither open nor opening is opened again.
                WebSocketManager manager = (WebSocketManager) ((SocketHub) target).getCallback();
                if (manager != null) {
                    manager.sendText("");
                }
                return;
            }
            case 1: {
                // Keep-alive ping on the open socket; the server answers with a pong.
                WebSocketBaseBean ping = new WebSocketBaseBean();
                ping.ping = String.valueOf(System.currentTimeMillis());
                ((WebSocketManager) target).sendText(JSON.toJSONString(ping));
                return;
            }
            case 2: {
                // Dialog countdown, one second a tick: the seconds left, then the final step.
                TimedDialogHolder holder = (TimedDialogHolder) target;
                holder.retryCount--;
                if (holder.retryCount > 0) {
                    holder.mediaSession.obtainMessage(1, holder.retryCount).sendToTarget();
                } else {
                    cancel();
                    holder.mediaSession.sendEmptyMessage(2);
                }
                return;
            }
            case 3: {
                // Line check: every backup line's API and socket are measured again.
                NetworkLineActivity activity = (NetworkLineActivity) target;
                List lines = activity.getLines();
                if (lines != null) {
                    for (Object line : lines) {
                        activity.testApi((app.bean.CookieDomainSource) line);
                        activity.testWs((app.bean.CookieDomainSource) line);
                    }
                }
                return;
            }
            case 7:
                ((ConfigDataManager) target).fetchAssets();
                return;
            case 8:
                ((RateManager) target).requestRates();
                return;
            case 10: {
                OtcOrderPresenter presenter = (OtcOrderPresenter) target;
                if (presenter.orderId != null && !presenter.orderId.isEmpty()) {
                    OtcOrderApi.requestOrder(presenter.orderId, new OrderEntryForm(presenter, false));
                    // The chat follows the order's messages on the same beat.
                    api.OtcApi.loadMessages(presenter.orderId, new app.otc.presenter.OtcMessageListCallback(presenter));
                }
                return;
            }
            case 11: {
                OrderListPresenter presenter = (OrderListPresenter) target;
                presenter.loadOrders(presenter.orderStatus, false);
                return;
            }
            case 12: {
                OtcSellPresenter presenter = (OtcSellPresenter) target;
                presenter.loadOrder(presenter.orderId, false);
                return;
            }
            case 13: {
                // Option exercise point, redrawn on the UI thread.
                KlineActivity activity = (KlineActivity) target;
                activity.runOnUiThread(() -> KlineActivity.updateExercisePoint(activity));
                return;
            }
            case 14: {
                KlineExtActivity activity = (KlineExtActivity) target;
                activity.runOnUiThread(() -> KlineExtActivity.refreshExercisePoint(activity));
                return;
            }
            default:
        }
    }
}
