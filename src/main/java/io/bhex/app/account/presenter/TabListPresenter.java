/*
 * Loads one tab of a voucher list through VoucherApi.fetchVoucherList, 20 items per page. The
 * tab's status is read from the host fragment's arguments when the UI becomes ready. A fresh load
 * resets page to 1, while a load-more reuses the current page value. The reply goes to
 * CouponListCallback together with the load-more flag.
 */
package io.bhex.app.account.presenter;

import android.os.BaseBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ie.exchange.R;

import app.network.ToastUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import base.mvp.BaseListFragment;
import base.mvp.BaseListView;
import base.mvp.ListPresenter;
import app.base.fragment.ActiveCheckable;
import app.api.VoucherApi;

import java.util.ArrayList;

public final class TabListPresenter extends ListPresenter {
    public ArrayList items;
    /**
     * Value of the tab_position argument, 0 when the argument is absent.
     */
    public int tabPosition;
    /**
     * Value of the tab_status argument, -1 when it is absent; it is passed as the first argument
     * to fetchVoucherList.
     */
    public int status;
    /**
     * Page number starting at 1; this class only resets it to 1 and never advances it.
     */
    public int page;

    @Override
    public final void loadData(boolean z) {
        if (!z) {
            this.page = 1;
        }
        AppCompatActivity activity = (BaseCoreActivity) this.activity;
        // Without an activity and its resources nothing happens, and a pending load-more is not
        // finished either.
        if (activity != null && activity.getResources() != null) {
            // When AppGlobals.isLoggedIn() is false a fresh load does nothing, and only a load-more is finished so
            // its loading state ends.
            if (!com.bumptech.glide.AppGlobals.isLoggedIn()) {
                if (z) {
                    ((BaseListFragment) (TabListView) getUI()).finishLoadMore();
                    return;
                }
            } else {
                // Offline, a toast is shown and then a pending load-more is finished so that its
                // loading state ends.
                if (!AppUtils.isNetworkAvailable((BaseCoreActivity) this.activity)) {
                    BaseCoreActivity baseCoreActivity = (BaseCoreActivity) this.activity;
                    ToastUtils.showToast(baseCoreActivity, R.string.hint_network_not_connect, baseCoreActivity);
                    if (z) {
                        ((BaseListFragment) (TabListView) getUI()).finishLoadMore();
                    }
                    return;
                }
                VoucherApi.fetchVoucherList(this.status, this.page, 20, new CouponListCallback(this, z));
            }
        }
    }

    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, BaseListView baseListView) {
        TabListView listView = (TabListView) baseListView;
        BaseBundle arguments = host.getArguments();
        // Arguments come from the host fragment's arguments; missing keys default to tab 0 and
        // status -1.
        if (arguments != null) {
            this.tabPosition = arguments.getInt("tab_position", 0);
            this.status = arguments.getInt("tab_status", -1);
        }
        super.onUIReady(baseCoreActivity, listView);
    }

    /**
     * Both onUIReady overloads read the arguments in the same way, so tabPosition and status are
     * set before the base class runs, whichever path is taken.
     */
    @Override
    public final void onUIReady(BaseCoreActivity baseCoreActivity, ActiveCheckable activeCheckable) {
        TabListView listView = (TabListView) activeCheckable;
        BaseBundle arguments = host.getArguments();
        if (arguments != null) {
            this.tabPosition = arguments.getInt("tab_position", 0);
            this.status = arguments.getInt("tab_status", -1);
        }
        super.onUIReady(baseCoreActivity, listView);
    }
}
