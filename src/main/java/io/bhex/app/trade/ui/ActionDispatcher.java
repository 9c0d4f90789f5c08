/*
 * Acts as one callback object for many unrelated listener interfaces. The int kind, fixed at
 * construction, selects the branch in the methods that switch on it: onConfirm, onCancel2,
 * onItemSelected, onMessage and toString. target holds the object each branch casts to and acts
 * on. The other methods assume a single target type whatever kind is, so each instance must be
 * built with the target that matches the interface it is registered for, or the cast throws
 * ClassCastException. showCaptchaDialog and the BaseActivity constructor both rebind the static
 * TaggedTradeCallback.fallbackInstance to their activity. isTimeoutError and joinUrl are static
 * and use no instance state.
 */
package io.bhex.app.trade.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.ie.exchange.R;

import app.captcha2.CaptchaDialogFragment;
import app.ui.clicks.ClickHandler;
import events.ActionListener;
import app.account.callback.FavoriteListener;
import util.StringUtils;
import io.bhex.app.account.presenter.AssetBalanceCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.kline.ui.KlineActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.share.ui.ContractShareProfitActivity;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikSharePosterActivity;
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import io.bhex.sdk.enums.COIN_TYPE;
import io.bhex.sdk.quote.bean.DepthDataBean;
import io.bhex.sdk.quote.bean.DepthSocketResponse;
import io.bhex.sdk.trade.margin.bean.MarginAccountAssetResponse;
import io.bhex.sdk.trade.margin.bean.MarginSafetyResponse;
import app.callback5.LoadCallback;
import app.uri.UriListener;
import app.connectivity.ConnectivityProvider;
import app.kline.glue.OrderBookFragment;
import app.quote.KlinePresenter;
import app.alertview.OnItemSelectedListener;
import socket.SocketListener;
import tasks.TaskListener;
import app.network.ToastUtils;
import app.captcha.CaptchaCallback;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.google.android.material.behavior.SwipeDismissAccess;

public final class ActionDispatcher implements ValidityChecker, SocketListener, OnItemSelectedListener, TradeModeListener,
        ActionCallback, TradeViewCallback, UriListener, ActionListener, AccessibilityViewCommand, FavoriteListener,
        TaskListener, CaptchaCallback, OnApplyWindowInsetsListener {

    /**
     * Chooses the branch in the switching methods. Values used here: 1, 3, 5 and 8 pick branches,
     * 21 marks a String target for toString, and the constructors set 7, 17 and 22 themselves.
     */
    public final int kind;

    /**
     * Untyped and public, so callers may assign it after construction. Each method casts it to the
     * type that method expects.
     */
    public Object target;

    /**
     * Leaves target null. It must be assigned before any callback that dereferences it.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Returns true only when canSwipeDismissView accepts the child. The view is then moved off by its full width and
     * made fully transparent.
     */
    @Override
    public boolean perform(View child, AccessibilityViewCommand.CommandArguments arguments) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        if (swipeDismissBehavior.canSwipeDismissView(child)) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
            // Worked cases: direction 0 in a right-to-left layout, or direction 1 in a
            // left-to-right one, moves the view by -width. Any other pairing, including direction
            // 0 in left-to-right, moves it by +width.
            int swipeDirection = SwipeDismissAccess.swipeDirection(swipeDismissBehavior);
            // Slide the view out towards the side it would have been swiped to
            child.offsetLeftAndRight(swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl
                    ? -child.getWidth() : child.getWidth());
            // The view is not moved back here; it stays offset and invisible.
            child.setAlpha(0.0F);
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the pager's current page is the option tab, the page of the fragment this
     * dispatcher is set on. If that tab is not in fragmentTabs, indexOf gives -1 and the result is
     * false.
     */
    @Override
    public boolean isCurrentTabSelected() {
        ContractTradeFragment contractTradeFragment = (ContractTradeFragment) target;
        contractTradeFragment.viewPager.getCurrentItem();
        contractTradeFragment.fragmentTabs.indexOf(contractTradeFragment.optionTab);
        return contractTradeFragment.viewPager.getCurrentItem() == contractTradeFragment.fragmentTabs.indexOf(contractTradeFragment.optionTab);
    }

    /**
     * Both branches show the share-failed toast and finish the activity: kind 5 for the poster
     * activity, any other kind for ContractShareProfitActivity. onCancel2 does the same, so
     * confirm and cancel end the same way.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 5:
                ZalmeVikSharePosterActivity zalmeVikSharePosterActivity = (ZalmeVikSharePosterActivity) target;
                ToastUtils.showShort(zalmeVikSharePosterActivity.getString(R.string.string_share_failed));
                zalmeVikSharePosterActivity.finish();
                break;
            default:
                ContractShareProfitActivity contractShareProfitActivity = (ContractShareProfitActivity) target;
                ToastUtils.showShort(contractShareProfitActivity.getString(R.string.string_share_failed));
                contractShareProfitActivity.finish();
                break;
        }
    }

    /**
     * Pull-to-refresh goes to loadData on the fragment, and load-more goes to its loadMore.
     */
    @Override
    public void onRefresh() {
        ((FollowTradeSignalsFragment) target).loadData(
                "");
    }

    @Override
    public void onLoadMore() {
        ((FollowTradeSignalsFragment) target).loadMore();
    }

    /**
     * Passes each changed Uri straight to the activity's screenshot query.
     */
    @Override
    public void onUriChanged(Uri address) {
        ((KlineExtActivity) target).queryLatestScreenshot(address);
    }

    /**
     * Only kind 21 treats target as a String and wraps it in angle brackets, so "abc" prints as
     * "<abc>". A non-String target with kind 21 throws ClassCastException.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 21:
                return "<" + (String) target + ">";
            default:
                return super.toString();
        }
    }

    /**
     * The error goes to the callback only if one is set. dismiss() runs either way, so the
     * fragment is handled the same with or without a listener.
     */
    @Override
    public void onCaptchaFail(String failReason) {
        CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) target;
        LoadCallback callback = captchaDialogFragment.callback;
        if (callback != null) {
            // failReason becomes the message of the Exception passed to onError2.
            callback.onError2(new Exception(failReason));
        }
        captchaDialogFragment.dismiss();
    }

    /**
     * Same order as the failure path: report the token first, then call dismiss().
     */
    @Override
    public void onCaptchaSuccess(String token) {
        CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) target;
        LoadCallback callback = captchaDialogFragment.callback;
        if (callback != null) {
            callback.onSuccess(token);
        }
        captchaDialogFragment.dismiss();
    }

    /**
     * Writes the layout's last insets and status-bar flag through CoordinatorAccess, then lets
     * child behaviors react to the insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        // Nothing is stored and no layout is requested when ObjectsCompat.equals(lastInsets, insets) returns true.
        if (!ObjectsCompat.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            app.access.CoordinatorAccess.setLastInsets(coordinatorLayout, insets);
            // True for any positive top inset, for example a 24 px status bar. A top inset of 0
            // gives false.
            boolean z = insets.getSystemWindowInsetTop() > 0;
            app.access.CoordinatorAccess.setDrawStatusBarBackground(coordinatorLayout, z);
            // The layout must draw whenever drawStatusBarBackground is set (a top inset above zero) or a background
            // exists. Otherwise it may skip drawing.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);

            // Each qualifying child's behavior gets the insets returned by the previous behavior.
            // The loop is skipped when the incoming insets are already consumed, and it stops at
            // the first behavior that consumes them.
            WindowInsetsCompat impl = insets;
            if (!impl.isConsumed()) {
                final int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    // Only children that fit system windows and have a behavior take part. The
                    // others are passed over with impl unchanged.
                    if (ViewCompat.getFitsSystemWindows(child)
                            && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null
                            && (impl = ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior()
                                    .onApplyWindowInsets(coordinatorLayout, child, impl)).isConsumed()) {
                        break;
                    }
                }
            }
            // Requested only after lastInsets and drawStatusBarBackground are stored, so the next pass sees the new values.
            coordinatorLayout.requestLayout();
        }
        // Returns the incoming insets even when a behavior consumed them, so the result of the
        // child loop stays internal.
        return insets;
    }

    /**
     * Position 0 selects cumulative mode and position 1 selects the plain mode. Any other position
     * changes nothing. Kind 3 targets MarginTradeFragment and every other kind targets
     * OrderBookFragment.
     */
    @Override
    public void onItemSelected(int position) {
        switch (kind) {
            case 3:
                // The choice is persisted per coin type through SettingsManager, after the label and
                // presenter data are refreshed.
                MarginTradeFragment marginTradeFragment = (MarginTradeFragment) target;

                if (position == 0) {
                    marginTradeFragment.cumulativeQuantityMode = true;
                    marginTradeFragment.refreshAmountLabel();
                    marginTradeFragment.presenter.refreshData();
                    SettingsManager.getInstance().setAmountFirst(
                            COIN_TYPE.COIN_TYPE_MARGIN.getCoinType(), marginTradeFragment.cumulativeQuantityMode);
                } else if (position == 1) {
                    marginTradeFragment.cumulativeQuantityMode = false;
                    marginTradeFragment.refreshAmountLabel();
                    marginTradeFragment.presenter.refreshData();
                    SettingsManager.getInstance().setAmountFirst(
                            COIN_TYPE.COIN_TYPE_MARGIN.getCoinType(), marginTradeFragment.cumulativeQuantityMode);
                }
                break;
            default:
                // In the order book, the setting is stored under the fragment's own coin type
                // before titles are refreshed.
                OrderBookFragment orderBookFragment = (OrderBookFragment) target;

                if (position == 0) {
                    boolean previous = orderBookFragment.cumulative;
                    orderBookFragment.cumulative = true;
                    SettingsManager.getInstance().setAmountFirst(orderBookFragment.coinType, orderBookFragment.cumulative);
                    orderBookFragment.refreshTitles();
                    List buySellList = orderBookFragment.buySellList;
                    // Rows are redrawn only when data exists. A null or empty list leaves only the
                    // titles refreshed.
                    if (buySellList != null && buySellList.size() > 0) {
                        orderBookFragment.buySellList.size();
                        orderBookFragment.renderRows();
                    }
                } else if (position == 1) {
                    boolean previous = orderBookFragment.cumulative;
                    orderBookFragment.cumulative = false;
                    SettingsManager.getInstance().setAmountFirst(orderBookFragment.coinType, orderBookFragment.cumulative);
                    orderBookFragment.refreshTitles();
                    List buySellList = orderBookFragment.buySellList;
                    if (buySellList != null && buySellList.size() > 0) {
                        orderBookFragment.buySellList.size();
                        orderBookFragment.renderRows();
                    }
                }
                break;
        }
    }

    @Override
    public void onCancel2() {
        switch (kind) {
            case 5:
                ZalmeVikSharePosterActivity zalmeVikSharePosterActivity = (ZalmeVikSharePosterActivity) target;
                ToastUtils.showShort(zalmeVikSharePosterActivity.getString(R.string.string_share_failed));
                zalmeVikSharePosterActivity.finish();
                break;
            default:
                ContractShareProfitActivity contractShareProfitActivity = (ContractShareProfitActivity) target;
                ToastUtils.showShort(contractShareProfitActivity.getString(R.string.string_share_failed));
                contractShareProfitActivity.finish();
                break;
        }
    }

    /**
     * Target is a ClickHandler whose target is the KlineActivity and whose payload is the favorite
     * ImageView.
     */
    @Override
    public void onFavoriteChanged() {
        ClickHandler clickHandler = (ClickHandler) target;
        KlineActivity activity = (KlineActivity) clickHandler.target;
        // Toggles the flag first. The new value is then written to the activity's pair, to
        // DataManager, to the pair DataManager holds for symbolId and to the icon's selected
        // state, and finally it is broadcast.
        activity.isFavorite = !activity.isFavorite;
        activity.coinPair.setFavorite(activity.isFavorite);
        DataManager.getInstance().updateFavorite(activity.coinPair);
        DataManager.getInstance().getCoinPair(activity.symbolId).setFavorite(activity.isFavorite);
        ((ImageView) clickHandler.payload).setSelected(activity.isFavorite);
        AppUtils.notifyFavoriteChanged(activity.coinPair);
    }

    /**
     * Kind 1 updates the margin safety panel, kind 8 forwards margin asset data, and any other
     * kind handles order-book depth pushes.
     */
    @Override
    public void onMessage(Object message) {
        switch (kind) {
            case 1:
                MarginSafetyResponse marginSafetyResponse = (MarginSafetyResponse) message;
                MarginSafetyPanel marginSafetyPanel = (MarginSafetyPanel) target;
                // Updates are applied only while the panel's dialog is showing. A message that
                // arrives while it is hidden, or a null message, is dropped.
                if (marginSafetyPanel.dialog.isShowing()) {
                    if (marginSafetyResponse != null) {
                        marginSafetyPanel.safetyResponse = marginSafetyResponse;
                        marginSafetyPanel.updateSafety();
                    }
                }
                break;
            case 8:
                MarginAccountAssetResponse accountAssetResponse = ((MarginAccountAssetResponse) message);
                // Forwards only the array. A null response or a null array is ignored.
                if (accountAssetResponse != null && accountAssetResponse.getArray() != null) {
                    ((AssetBalanceCallback) target).onMessage(accountAssetResponse.getArray());
                }
                break;
            default:
                DepthSocketResponse response = (DepthSocketResponse) message;
                KlinePresenter klinePresenter = (KlinePresenter) target;
                // The depth is published only when a UI is attached, its activity is alive and the
                // first entry exists. Otherwise the push is dropped.
                if (klinePresenter.getUI() != null) {
                    boolean isAlive = ((BaseCoreActivity) klinePresenter.getUI()).isAlive();
                    if (isAlive) {
                        if (response != null) {
                            List<DepthDataBean> depthDataBeans = response.data;
                            if (depthDataBeans != null && depthDataBeans.size() > 0 && response.data.get(
                                    0) != null) {
                                // The response-level flag is copied onto the first entry,
                                // defaulting to true when it is null. For example, f == null gives
                                // entry.f = true. Only that first entry is posted on the EventBus.
                                Boolean flag = response.f;
                                boolean value = flag != null ? flag.booleanValue() : true;
                                response.data.get(0).f = value;
                                org.greenrobot.eventbus.EventBus.getDefault().post(
                                        response.data.get(0));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * No kind acts on socket errors; the message is dropped.
     */
    @Override
    public void onError(String message) {
        int current = kind;
    }

    /**
     * Returns true for SocketTimeoutException or for a message that matches one of the fixed
     * fragments. A null or empty message gives false. e itself must be non-null, because
     * getMessage is called on it.
     */
    public static boolean isTimeoutError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return true;
        }
        String message = e.getMessage();
        if (!TextUtils.isEmpty(message)) {
            // Matching is case-insensitive for the Latin fragments. "Read Timed Out" lowercases to
            // "read timed out" and matches. The escaped literal is checked against the original
            // message.
            String lowerCase = message.toLowerCase();
            if (lowerCase.contains(
                    "timeout"
            ) || lowerCase.contains(
                    "timed out"
            ) || message.contains(
                    "\u8d85\u65f6"
            ) || lowerCase.contains(
                    "net::err_"
            )) {
                return true;
            }
        }
        return false;
    }

    /**
     * Target must be an AbstractResolvableFuture. The error is wrapped as a failure value, and
     * complete is called only when casValue from null to that value returns true.
     */
    public void error(Exception error) {
        androidx.concurrent.futures.AbstractResolvableFuture settableFuture = (androidx.concurrent.futures.AbstractResolvableFuture) target;
        Object failure = app.access.FutureAccess.failure(error);
        if (app.access.FutureAccess.casValue(settableFuture, null, failure)) {
            app.access.FutureAccess.complete(settableFuture);
        }
    }

    /**
     * Ignores captchaType and reports success at once with an empty token, without showing any
     * dialog.
     */
    public void sendEmptyCaptchaToken(String captchaType, LoadCallback callback) {
        callback.onSuccess("");
    }

    /**
     * With skip set, this succeeds at once with an empty token. Otherwise target must be a
     * BaseActivity.
     */
    public void showCaptchaDialog(String captchaType, LoadCallback callback, boolean skip) {
        if (skip) {
            callback.onSuccess("");
            return;
        }
        BaseActivity activity = (BaseActivity) target;
        TaggedTradeCallback tradeCallback = TaggedTradeCallback.fallbackInstance;
        // Rebinds the shared static fallbackInstance when it is missing or belongs to another
        // activity. After this check it always wraps the current activity.
        if (tradeCallback == null || !((BaseActivity) tradeCallback.target).equals(activity)) {
            TaggedTradeCallback.fallbackInstance = new TaggedTradeCallback(29, activity);
        }
        TaggedTradeCallback launcher = TaggedTradeCallback.fallbackInstance;
        CaptchaDialogFragment captchaDialogFragment = new CaptchaDialogFragment();
        // Not cancelable, so the callback is reached only through the dialog's own outcome. The
        // scene is the captcha type and the fragment tag is "BhexRecaptcha".
        captchaDialogFragment.setCancelable(false);
        captchaDialogFragment.callback = callback;
        captchaDialogFragment.scene = captchaType;
        captchaDialogFragment.show(((BaseActivity) launcher.target).getSupportFragmentManager(), "BhexRecaptcha");
    }

    private void noOpFirst(String value) {}

    private void noOpSecond(String value) {}

    private void noOpThird(String value) {}

    /**
     * Sets kind 22 and performs the same fallbackInstance rebinding as showCaptchaDialog, so
     * constructing the dispatcher already binds the shared instance to this activity.
     */
    public ActionDispatcher(BaseActivity target) {
        this.kind = 22;
        this.target = target;

        TaggedTradeCallback tradeCallback = TaggedTradeCallback.fallbackInstance;
        if (tradeCallback == null || !((BaseActivity) tradeCallback.target).equals(target)) {
            TaggedTradeCallback.fallbackInstance = new TaggedTradeCallback(29, target);
        }
    }

    /**
     * Kind 7 wraps an accessibility CollectionItemInfo. The heading argument is always false, and
     * the four position values and selected are passed through unchanged.
     */
    public static ActionDispatcher obtainCollectionItem(
            int rowIndex,
            int rowSpan,
            int columnIndex,
            int columnSpan,
            boolean selected) {
        return new ActionDispatcher(
                7,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * A null or empty path gives "" even when absolute is true. An absolute path is returned
     * unchanged. Otherwise base, with a null or empty base replaced by "", is concatenated ahead
     * of path through StringUtils.concat.
     */
    public static String joinUrl(String base, String path, boolean absolute) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (absolute) {
            return path;
        }
        return StringUtils.concat(new StringBuilder(), TextUtils.isEmpty(base) ? "" : base, path);
    }

    /**
     * General form: both kind and target are supplied by the caller.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17 holds an insertion-ordered LinkedHashSet as its target.
     */
    public ActionDispatcher() {
        this.kind = 17;
        this.target = new LinkedHashSet<>();
    }

    /**
     * Kind 23 wraps a ConnectivityProvider. Every other kind opens the
     * "com.google.android.gms.appid" preferences in private mode (0) and checks for a marker file
     * in the directory returned by ContextCompat.getNoBackupFilesDir.
     */
    public ActionDispatcher(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 23:
                this.target = new ConnectivityProvider(context);
                break;
            default:
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
                this.target = sharedPreferences;
                // The marker sits in the no-backup directory, which Android excludes from backup.
                // A marker that is absent while preferences exist leads to clearing.
                File c = ContextCompat.getNoBackupFilesDir(context);
                File file = new File(c, "com.google.android.gms.appid-no-backup");
                // On the first creation of the marker file, stale preferences are cleared
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only when this call created the file. If the
                        // file appeared in the meantime, clearing is skipped, so it runs at most
                        // once per marker.
                        if (file.createNewFile()) {
                            boolean isEmpty;
                            synchronized (this) {
                                isEmpty = sharedPreferences.getAll().isEmpty();
                            }
                            if (!isEmpty) {
                                synchronized (this) {
                                    // commit writes synchronously, so the clear is done before the
                                    // constructor returns.
                                    sharedPreferences.edit().clear().commit();
                                }
                            }
                        }
                    } catch (IOException e) {
                        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                            e.getMessage();
                        }
                    }
                }
                break;
        }
    }
}
