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

/**
 * Picks from a sheet of items, by kind: 11 sets the withdrawal address's chain, 12 opens the
 * binding screen of the verification method picked. Position -1 (cancel) does nothing.
 */
public final class CallbackDispatcher implements OnItemSelectedListener {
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
}
