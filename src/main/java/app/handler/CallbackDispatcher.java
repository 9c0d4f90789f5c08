package app.handler;

import android.content.Intent;

import com.ie.exchange.R;

import java.util.List;

import app.alertview.OnItemSelectedListener;
import io.bhex.app.account.ui.AddCoinAddressActivity;
import io.bhex.app.account.ui.BindEmailActivity;
import io.bhex.app.account.ui.BindGAActivity;
import io.bhex.app.account.ui.BindInfoActivity;
import io.bhex.app.account.ui.BindMobileActivity;
import io.bhex.app.account.ui.NetworkLineActivity;

/**
 * Picks from a sheet of items, by kind: 11 sets the withdrawal address's chain, 12 opens the
 * binding screen of the verification method picked. Position -1 (cancel) does nothing.
 * Kind 13 is the API probe of one network line (items is the line's domain): its latency, or ""
 * for a failed probe, goes into the line screen's ping times under domain + "_api".
 */
public final class CallbackDispatcher implements OnItemSelectedListener, okhttp3.Callback {
    public final Object target;
    public final Object items;
    public final int kind;
    public final boolean flag;

    public CallbackDispatcher(Object target, Object items, int kind, boolean flag) {
        this.target = target;
        this.items = items;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onItemSelected(int position) {
        if (position < 0 || position >= ((List) items).size()) {
            return;
        }
        String item = (String) ((List) items).get(position);
        switch (kind) {
            case 11: {
                AddCoinAddressActivity activity = (AddCoinAddressActivity) target;
                activity.chainType = item;
                activity.chainText.setText(item);
                activity.updateConfirmButton();
                return;
            }
            case 12: {
                BindInfoActivity activity = (BindInfoActivity) target;
                Class<?> screen;
                if (item.equals(activity.getString(R.string.string_auth_ga))) {
                    screen = BindGAActivity.class;
                } else if (item.equals(activity.getString(R.string.string_auth_email))) {
                    screen = BindEmailActivity.class;
                } else {
                    screen = BindMobileActivity.class;
                }
                activity.startActivity(new Intent(activity, screen));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        if (kind == 13) {
            long cost = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
            response.close();
            reportLineProbe(String.valueOf(cost));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, java.io.IOException e) {
        if (kind == 13) {
            reportLineProbe("");
        }
    }

    /** Records the probe result of the line and asks the line screen to redraw its list. */
    private void reportLineProbe(String cost) {
        NetworkLineActivity activity = (NetworkLineActivity) target;
        activity.getPingTimes().put(items + "_api", cost);
        activity.getLineHandler().sendEmptyMessage(0);
    }
}
