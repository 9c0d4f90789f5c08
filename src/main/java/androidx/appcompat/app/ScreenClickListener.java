/*
 * Turns a tap into one of several screen actions chosen by kind: closing a screen (finish, go back
 * or dismiss the gesture check), starting API key creation, copying an order id to the clipboard,
 * putting the book's average price into the trade form, or opening the bill page behind a login
 * check. Any kind without a case leaves onClick doing nothing.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.view.View;

import com.ie.exchange.R;

import app.finance.callbacks.ActionTask;
import app.ui.gesture.GestureVerifyFragment;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.account.ui.AnnouncementDetailActivity;
import io.bhex.app.account.ui.ApiKeyListActivity;
import io.bhex.app.account.ui.MarginOrderDetailActivity;
import io.bhex.app.account.ui.OrderDetailActivity;
import io.bhex.app.account.ui.ResetPasswdActivity;
import io.bhex.app.finance.ui.CoinPlusOrdersActivity;
import io.bhex.app.finance.ui.FinanceListActivity;
import io.bhex.app.finance.ui.StakingPurchaseResultActivity;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.view.BookListView;
import io.bhex.app.view.TopBar;

/**
 * One click listener for several screens: kind picks the action and target is the screen or view
 * it acts on. target must be of the type its case casts to.
 */
public final class ScreenClickListener implements View.OnClickListener {

    /**
     * The kinds handled are 9, 10, 11, 12, 14, 15, 18, 19, 20, 23, 27 and 28; any other value
     * makes a tap a no-op.
     */
    public final int kind;
    /**
     * target is cast again on each click, so a target of the wrong type fails with a
     * ClassCastException only when tapped, not when the listener is built.
     */
    public final Object target;

    public ScreenClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 9:
                ((CoinPlusOrdersActivity) target).finish();
                return;
            case 10:
                // The bill page opens only after the login check; ActionTask 1 reads this listener.
                com.bumptech.glide.AppGlobals.requestLogin((FinanceListActivity) target, new ActionTask(1, this));
                return;
            case 11:
                NavigationUtils.goBack((StakingPurchaseResultActivity) target);
                return;
            case 12: {
                // Tapping the latest price puts it into the trade form's price input
                BookListView bookListView = (BookListView) target;
                // With no item listener the tap is ignored; the price text is read at tap time, so
                // it is whatever averagePriceView shows at that moment.
                if (bookListView.itemListener != null) {
                    ((BaseTradeFragment) bookListView.itemListener)
                            .setPriceText(bookListView.averagePriceView.getText().toString());
                }
                return;
            }
            case 14:
                ((Activity) ((TopBar) target).getContext()).finish();
                return;
            case 15:
                ((GestureVerifyFragment) target).dismiss();
                return;
            case 18:
                ((AllOrdersActivity) target).finish();
                return;
            case 19:
                ((AnnouncementDetailActivity) target).finish();
                return;
            case 20:
                ((ApiKeyListActivity) target).createApiKey();
                return;
            // Cases 23 and 27 do the same for two detail screens: the shown order id is copied and
            // the success text is taken from that activity's resources.
            case 23: {
                MarginOrderDetailActivity activity = (MarginOrderDetailActivity) target;
                AppUtils.copyToClipboard(activity, activity.orderIdView.getText().toString(),
                        activity.getString(R.string.string_copy_success));
                return;
            }
            case 27: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                AppUtils.copyToClipboard(activity, activity.orderIdView.getText().toString(),
                        activity.getString(R.string.string_copy_success));
                return;
            }
            case 28:
                ((ResetPasswdActivity) target).finish();
                return;
        }
    }
}
