/*
 * One class plays many unrelated callback roles, each chosen by the int kind and by the object
 * stored in target, which each method casts to whatever its role needs. Constructors fix the kind:
 * 11 holds a read-only copy of builder entries, 15 a view group's overlay, 23 an LRU cache of key
 * digests, 27 a gesture detector, and other single-int kinds an empty deque used as a pool. Kind
 * 10 turns Rx ticks into APK download progress, 18 feeds socket tickers into token lists, 19 runs
 * a stored Runnable on confirmation, and getInstance lazily builds a shared instance holding a
 * concurrent map. A call whose role does not match target's runtime type fails with a
 * ClassCastException.
 */
package app.support;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.DispatchingSocketListener;
import androidx.appcompat.widget.h1;
import androidx.appcompat.widget.p3_2;
import androidx.appcompat.widget.BaselineSetter;
import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import accessibility.AccessibilityListener;
import app.queue.ContextProvider;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;
import androidx.core.content.ContextCompat;
import app.network.ToastUtils;
import app.compat.SocketHub;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.callback.BaseTokenListPresenter;
import app.callback.CoinPairTabState;
import app.callback.TokenListPresenter;
import app.callback.TokenListView;
import di.scope.ScopedProviderDelegate;
import io.reactivex.disposables.Disposable;
import entries.EntriesBuilder;
import com.google.android.material.resources.CancelableFontCallback;
import app.base.fragment.MvpFragment;
import app.gesture.GestureCallback;
import app.util.ViewFinder;
import imageloader.StreamDownloader;
import app.imagestream.ImageStreamFetcher;
import com.bumptech.glide.load.Key;
import market.BaseMarketTabFragment;
import market.FavoriteFragment;
import notify.NotificationBuilder;
import androidx.core.util.ObjectsCompat;
import pool.PoolEntry;
import io.reactivex.Observer;
import socket.SocketListener;
import app.socket.MarketSubscriptions;

import app.access.MaterialAccess;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;
import com.ie.exchange.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import io.bhex.app.account.presenter.AssetListCallback;
import io.bhex.app.account.presenter.ListCallback;
import io.bhex.app.account.ui.AccountActivity;
import io.bhex.app.account.ui.WithdrawalCoinListActivity;
import io.bhex.app.account.ui.transfer.TransferStepListener;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.download.ApkDownLoadService;
import io.bhex.app.gesture.lock.GestureEditActivity;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.QuoteTokensBean;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;
import io.bhex.sdk.trade.bean.FuturesAssetListResponse;
import io.bhex.sdk.trade.bean.OptionAssetListResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Dispatcher
    implements h1,
    p3_2,
    BaselineSetter,
    AccessibilityViewCommand,
    Observer,
    OnApplyWindowInsetsListener,
    ViewUtils.OnApplyWindowInsetsListener,
    CancelableFontCallback.ApplyFont,
    AccessibilityListener,
    ImageStreamFetcher,
    SocketListener,
    ActionCallback,
    ScopedProviderDelegate,
    GestureCallback,
    ViewFinder,
    TransferStepListener,
    io.reactivex.functions.Consumer {
    /**
     * Written only inside getInstance's lock; volatile so that the unlocked first check sees a
     * fully built object.
     */
    public static volatile Dispatcher instance;
    /**
     * Expects target to be a WeakReference to an ImageView. Off the main thread it only logs a
     * warning. On it, a collected view also gives false; otherwise the drawable is set, an
     * AnimationDrawable is started, and true is returned.
     */
    public boolean setDrawableSafely(Drawable drawable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            final View imageView = (View) ((WeakReference) target).get();
            if (imageView != null) {
                ((ImageView) imageView).setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                return true;
            }
        } else {
            ToastUtils.log(5, (Throwable) null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        }
        return false;
    }
    /**
     * Reads a declared int field of ImageView by name through reflection. Values of zero or less,
     * and Integer.MAX_VALUE, come back as 0. For example, a field holding 120 returns 120, and one
     * holding Integer.MAX_VALUE returns 0. Any reflection failure, such as a missing field name,
     * is logged and also yields 0.
     */
    public static int getFieldInt(ImageView imageView, String s) {
        int val = 0;
        try {
            final Field f = ImageView.class.getDeclaredField(s);
            f.setAccessible(true);
            final int intValue = (int)f.get(imageView);
            return (intValue > 0 && intValue < Integer.MAX_VALUE) ? intValue : 0;
        } catch (Exception e) {
            ToastUtils.logError(e);
            return val;
        }
    }
    /**
     * Role object whose runtime type depends on the kind. It is cast at every use and stays
     * non-final because getInstance assigns it after construction.
     */
    public Object target;
    public final int type;

    public Dispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Leaves target null until the caller assigns it, as getInstance does.
     */
    public Dispatcher(int type, boolean flag) {
        this.type = type;
    }

    public Dispatcher(EntriesBuilder builder) {
        // The HashMap copy means later changes to the builder do not show through, and the wrapper
        // makes the stored map read-only.
        type = 11;
        target = Collections.unmodifiableMap(new HashMap<>(builder.entries));
    }

    public Dispatcher(ViewGroup group) {
        type = 15;
        target = group.getOverlay();
    }

    public Dispatcher(int type) {
        this.type = type;
        // Kind 23 gets the digest cache used by getCachedDigest, with a size limit of 1000. Every
        // other kind gets an empty deque that recycle fills.
        switch (type) {
            case 23:
                target = new LruCache(1000L);
                return;
            default:
                target = new ArrayDeque<>(0);
                return;
        }
    }

    public Dispatcher(Context context, GestureDetector.OnGestureListener listener) {
        type = 27;
        target = new GestureDetector(context, listener, null);
    }

    /**
     * Same WeakReference target as setDrawableSafely; returns null once the view has been
     * collected.
     */
    public ImageView getImageView() {
        return (ImageView) ((WeakReference<View>) target).get();
    }

    /**
     * Clears the entry's key and value so the pool keeps no references to them, then appends the
     * entry to the deque. The method locks this instance so concurrent returns do not interleave
     * on the deque.
     */
    public synchronized void recycle(PoolEntry entry) {
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) target).offer(entry);
    }

    /**
     * @return 应用运行上下文对象的包名
     */
    @Override
    public Object get() {
        // target must be a ContextProvider whose context is a Context. The null check turns a
        // missing package name into an immediate exception instead of a null result.
        String s = ((Context) ((ContextProvider) target).context).getPackageName();
        if (s == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return s;
    }

    @Override
    public void onNext(Object v) {
        // Kind 10 handles a download-poll tick. Every other kind treats the value as a fresh
        // favorites list for the FavoriteFragment held in target.
        switch (type) {
            case 10:
                Long progress = (Long) v;
                ApkDownLoadService dlService = (ApkDownLoadService) target;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(dlService.downloadId);
                Cursor cursor = dlService.downloadManager.query(query);
                // With no matching download row, nothing is updated and only the cursor is closed.
                if (cursor.moveToFirst()) {
                    long downloaded =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    long total =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    // On completion the progress notification is cancelled and the service is
                    // marked finished. Disposing the subscription stops further polling, and the
                    // installer is opened on the downloaded file.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // Notify download finished
                        dlService.notificationBuilder.contentText =
                            NotificationBuilder.limitCharSequenceLength(dlService.getString(R.string.update_finish));
                        dlService.notificationManager.cancel(1);//取消通知
                        dlService.finished = true;
                        if (dlService.disposable != null && !dlService.disposable.disposed) {
                            dlService.disposable.dispose();
                        }

                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_VIEW);
                        File file = new File(dlService.downloadInfo.getApkLocalPath());
                        file.getAbsolutePath();
                        // The authority string has to match a FileProvider the app declares. The
                        // read-grant flag added next lets the installer open the content URI.
                        final Uri fileUri = FileProvider.getUriForFile(
                            dlService.getApplication(), "com.ie.exchange.fileprovider",
                            file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        //存放对应的uri和type并自动读取该数据
                        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                        //跳转到系统安装界面
                        dlService.startActivity(intent);
                    } else if (status == DownloadManager.STATUS_RUNNING) {
                        // Updating progress
                        final int loadedPercent = (int) (downloaded * 100 / total);
                        dlService.notificationBuilder.progressMax = 100;
                        dlService.notificationBuilder.progress = loadedPercent;
                        dlService.notificationBuilder.contentText = NotificationBuilder
                            .limitCharSequenceLength(String.format(dlService.getString(R.string.update_progress), loadedPercent, "%"));
                        // Uses the same notification id 1 that the success branch cancels, so each
                        // tick replaces one notification.
                        dlService.notificationManager.notify(1, dlService.notificationBuilder.build());
                    }
                }
                // Closed on every path through this case, whether or not a row was found.
                cursor.close();
                break;
            default:
                List<CoinPairBean> resultCoinPair = (List<CoinPairBean>) v;
                FavoriteFragment mfa = (FavoriteFragment) target;
                // The fragment's list is replaced wholesale, before the branch on emptiness.
                mfa.favoriteList.clear();
                mfa.favoriteList.addAll(resultCoinPair);
                if (resultCoinPair != null && resultCoinPair.size() > 0) {
                    CoinPairTabState tas = mfa.tabState;
                    // Each update increments the counter. The incremented value is handed to the
                    // new socket listener together with the list it belongs to.
                    tas.tabType++;
                    int tabType = tas.tabType;
                    final HashMap coinPairsMap = tas.coinPairMap;
                    coinPairsMap.clear();
                    // Builds a comma-separated list of "exchangeId.symbolId" entries and a map
                    // keyed by symbol id, skipping null pairs. For example, pairs (301, A) and
                    // (301, B) give "301.A,301.B". A later pair with a repeated symbol id replaces
                    // the earlier one in the map.
                    StringBuffer symbols = new StringBuffer();
                    for (final CoinPairBean coinPairBean : resultCoinPair) {
                        if (coinPairBean != null) {
                            coinPairsMap.put(coinPairBean.getSymbolId(), coinPairBean);
                            final String exSymbol =
                                coinPairBean.getExchangeId() + "." + coinPairBean.getSymbolId();
                            if (symbols.toString().length() > 0) {
                                symbols.append("," + exSymbol);
                            } else {
                                symbols.append(exSymbol);
                            }
                        }
                    }
                    MarketSubscriptions.subscribeRealtimes(symbols.toString(),
                        new DispatchingSocketListener(tas, tabType, resultCoinPair));
                } else {
                    CoinPairTabState tas = mfa.tabState;
                    tas.tabType++;
                    tas.coinPairMap.clear();
                    MarketSubscriptions.cancelRealtimes();
                    mfa.updateTabs(null);
                }
                break;
        }
    }

    @Override
    public void onConfirm() {
        // Only kind 19 acts on confirmation; every other kind ignores it.
        switch (type) {
            case 0:
                break;
            case 19:
                // Confirming the close-price warning runs the stored close
                onPositiveClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void setFirstBaselineToTopHeight(int n) {

    }

    @Override
    public void onPatternComplete(String s) {
        // target must be the GestureEditActivity. The first accepted pattern is stored and shown
        // on the indicator, and the next one must equal it. A match saves the pattern to
        // preferences, shows a toast and closes the screen. A mismatch shows a red, shaking tip.
        GestureEditActivity gestureEditActivity = (GestureEditActivity) target;
        //输入的长度不能小于4个点
        if (TextUtils.isEmpty(s) || s.length() < 4) {
            gestureEditActivity.tipText.setText(gestureEditActivity.getString(R.string.string_gesture_min_points_tips));
            gestureEditActivity.tipText.setTextColor(gestureEditActivity.getResources().getColor(R.color.red));
            gestureEditActivity.gestureView.clearDelayed(0L);
            return;
        }
        if (gestureEditActivity.resetPending) {
            gestureEditActivity.firstPattern = s;
            gestureEditActivity.lockIndicator.setPath(s);
            gestureEditActivity.gestureView.clearDelayed(0L);
            gestureEditActivity.resetText.setVisibility(View.VISIBLE);
            gestureEditActivity.resetText.setClickable(true);
            gestureEditActivity.resetText.setText(gestureEditActivity.getString(R.string.string_reset_gesture_code));
            gestureEditActivity.tipText.setText(R.string.string_setup_gesture_pattern_again);
            gestureEditActivity.tipText.setTextColor(ContextCompat.getColor(gestureEditActivity,
                AppUtils.isNightMode() ? R.color.white50_night : R.color.white50));
        } else {
            if (s.equals(gestureEditActivity.firstPattern)) {
                gestureEditActivity.gestureView.clearDelayed(0L);
                com.bumptech.glide.AppGlobals.putStringPref("gesturepwdkey", s);
                ToastUtils.show(gestureEditActivity, gestureEditActivity.getString(R.string.string_gesture_set_success));
                //设置完成应该直接退出
                gestureEditActivity.finish();
            } else {
                gestureEditActivity.tipText.setText(Html.fromHtml(gestureEditActivity
                    .getString(R.string.string_gesture_two_no_match)));
                gestureEditActivity.tipText.setTextColor(gestureEditActivity.getResources().getColor(R.color.red));
                Animation shake = AnimationUtils.loadAnimation(gestureEditActivity, R.anim.shake);
                gestureEditActivity.tipText.startAnimation(shake);
                // Unlike the other paths, the clear here is passed 300 instead of 0.
                gestureEditActivity.gestureView.clearDelayed(300L);
            }
        }
        // After any accepted-length pattern, later attempts are compared against firstPattern. A
        // mismatch keeps the first pattern, so the user repeats only the confirmation.
        gestureEditActivity.resetPending = false;
    }

    @Override
    public void onPatternMatched() {

    }

    @Override
    public void setLastBaselineToBottomHeight(int n) {

    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Moves back one page only when the pager takes user input. It always reports the action as
        // handled.
        int currentItem = ((ViewPager2) view).getCurrentItem();
        // The current index comes from the view passed in, while the page change goes to the pager
        // reached through target's registry. Both must be ViewPager2 instances.
        ViewPager2 viewPager2 = (ViewPager2) ((SocketHub) target).registry;
        if (viewPager2.isUserInputEnabled()) {
            viewPager2.setCurrentItem(currentItem - 1, true);
        }
        return true;
    }

    @Override
    public void onError(String errMsg) {

    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        final AppBarLayout appBarLayout = (AppBarLayout) target;
        // Insets are kept only when the bar fits system windows; otherwise null is the value
        // compared and stored.
        WindowInsetsCompat lastInsets = ViewCompat.getFitsSystemWindows(appBarLayout) ? insets : null;
        // Work happens only when the kept insets differ from the stored ones. The bar then draws
        // only if it has a status-bar foreground and a positive top inset. The insets are always
        // returned unconsumed.
        if (!ObjectsCompat.equals(MaterialAccess.lastInsets(appBarLayout), lastInsets)) {
            MaterialAccess.setLastInsets(appBarLayout, lastInsets);
            appBarLayout.setWillNotDraw(!((appBarLayout.getStatusBarForeground() != null && MaterialAccess.topInset(appBarLayout) > 0)));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public View findViewById2(int id) {
        return ((Window) target).findViewById(id);
    }

    @Override
    public void onNegativeClick() {

    }

    /**
     * Refuses network URLs by throwing; every other scheme is read through the StreamDownloader
     * held in target.
     */
    @Override
    public InputStream openStream(String imageUrl)
        throws IOException {
        switch (ImageDownloader.Scheme.ofUri(imageUrl)) {
            case HTTP:
            case HTTPS:
                throw new IllegalStateException();
            default:
                return ((StreamDownloader) target).openStream(imageUrl);
        }
    }

    @Override
    public void onSuccess() {
        // The success, failure and cancel callbacks all act on the AccountActivity in target:
        // success opens deposit, failure opens the withdrawal coin list, and cancel opens
        // transfer.
        NavigationUtils.openDeposit((AccountActivity) target);
    }

    @Override
    public void onFailure() {
        BaseActivity activity = (AccountActivity) target;
        // A restricted activity gets no navigation at all.
        if (NavigationUtils.isRestricted(activity)) return;
        Intent intent = new Intent();
        intent.setClass(activity, WithdrawalCoinListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets,
            final ViewUtils.RelativePadding padding) {
        final BottomAppBar bottomAppBar = (BottomAppBar) target;
        boolean paddingChanged = false;
        // Each side is recorded only when the bar pads that side. The change flags compare the old
        // value with the new one before overwriting it. For example, a left inset going from 0 to
        // 48 counts as a change, and 48 to 48 does not.
        if (MaterialAccess.paddingBottomInsets(bottomAppBar)) {
            MaterialAccess.setBottomInset(bottomAppBar, insets.getSystemWindowInsetBottom());
        }
        boolean leftInsetsChanged = false;
        boolean rightInsetsChanged = false;
        if (MaterialAccess.paddingLeftInsets(bottomAppBar)) {
            leftInsetsChanged = (MaterialAccess.leftInset(bottomAppBar) != insets.getSystemWindowInsetLeft());
            MaterialAccess.setLeftInset(bottomAppBar, insets.getSystemWindowInsetLeft());
        }
        if (MaterialAccess.paddingRightInsets(bottomAppBar)) {
            rightInsetsChanged = (MaterialAccess.rightInset(bottomAppBar) != insets.getSystemWindowInsetRight());
            MaterialAccess.setRightInset(bottomAppBar, insets.getSystemWindowInsetRight());
        }
        // Only left or right changes count here. A bottom change alone updates the bottom inset and triggers
        // nothing.
        paddingChanged = (leftInsetsChanged || rightInsetsChanged);
        if (paddingChanged) {
            // Running mode and menu animators are cancelled before the cutout and action menu are
            // repositioned.
            if (MaterialAccess.modeAnimator(bottomAppBar) != null) {
                MaterialAccess.modeAnimator(bottomAppBar).cancel();
            }
            if (MaterialAccess.menuAnimator(bottomAppBar) != null) {
                MaterialAccess.menuAnimator(bottomAppBar).cancel();
            }
            MaterialAccess.setCutoutState(bottomAppBar);
            MaterialAccess.setActionMenuViewPosition(bottomAppBar);
        }
        return insets;
    }

    @Override
    public void onCancel() {
        NavigationUtils.openTransfer((AccountActivity) target);
    }

    /**
     * Requires the kind 23 cache in target. A hit returns the stored hex digest. On a miss, the
     * SHA-256 of the key's disk-cache bytes becomes 64 hex characters and is stored. The lock is
     * held only around cache access, so two threads missing the same key may both compute it and
     * store equal values. If hashing throws, the stack trace is printed and null is passed to the
     * cache and returned.
     */
    public String getCachedDigest(Key blob) {
        String digest = null;
        synchronized ((LruCache) target) {
            digest = (String) ((LruCache) target).get(blob);
        }
        if (digest == null) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
                blob.updateDiskCacheKey(messageDigest);
                digest = Util.sha256BytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            synchronized ((LruCache) target) {
                ((LruCache) target).put(blob, digest);
            }
        }
        return digest;
    }

    @Override
    public void onError(Throwable e) {
        // Errors are ignored for every kind.
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
    }

    /**
     * Lazily creates the shared instance, backed by a concurrent map.
     */
    public static Dispatcher getInstance() {
        if (Dispatcher.instance == null) {
            synchronized (Dispatcher.class) {
                if (Dispatcher.instance == null) {
                    Dispatcher instance = new Dispatcher(0, false);
                    // The map is set on the local object before the volatile write publishes it,
                    // so no reader sees the shared instance with a null target.
                    instance.target = new ConcurrentHashMap();
                    Dispatcher.instance = instance;
                }
            }
        }
        return Dispatcher.instance;
    }


    @Override
    public void onComplete() {
        // Kind 10 disposes the polling subscription when the stream ends; other kinds do nothing.
        switch (type) {
            case 10:
                ApkDownLoadService dlService = (ApkDownLoadService) target;
                if (dlService.disposable != null && !dlService.disposable.disposed) {
                    dlService.disposable.dispose();
                }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Kind 10 adds the subscription to the service's disposable container, so the dispose
        // calls in onNext and onComplete can stop it.
        switch (type) {
            case 10:
                ((ApkDownLoadService) target).disposable.add(disposable);
        }
    }

    @Override
    public void apply(Typeface typeface) {
        // The text helper is recalculated only when setting the collapsed typeface reports a
        // change.
        com.google.android.material.internal.CollapsingTextHelper textHelper = (com.google.android.material.internal.CollapsingTextHelper) target;
        if (MaterialAccess.setCollapsedTypeface(textHelper, typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public void onMessage(Object v) {
        // Kind 18 applies each pushed ticker to every favorite token whose pair map holds the
        // ticker's symbol. The token fragment is refreshed only when the updated token is the
        // currently selected one. Nothing happens while the UI is missing or inactive, or when the
        // payload is null. For example, a ticker for symbol S that is listed under the selected
        // token and one other updates both pairs but refreshes the fragment once.
        switch (type) {
            case 18:
                TickerListBean tickerLists = (TickerListBean) v;
                final BaseTokenListPresenter bp = (BaseTokenListPresenter) target;
                if (bp.getUI() != null && ((MvpFragment) bp.getUI()).isActive() && tickerLists != null) {
                    List<TickerBean> items = tickerLists.getData();
                    if (items != null) {
                        for (TickerBean item : items) {
                            // The selected token id is reread for every ticker.
                            String tokenId = ((BaseMarketTabFragment) bp.getUI()).getCurrentTokenId();
                            LinkedHashMap tokenMap = bp.favorites;
                            QuoteTokensBean.TokenItem selectedToken = (QuoteTokensBean.TokenItem) tokenMap.get(tokenId);
                            for (String symbolId : (Set<String>) tokenMap.keySet()) {
                                QuoteTokensBean.TokenItem tempToken = (QuoteTokensBean.TokenItem) tokenMap.get(symbolId);
                                if (tempToken != null) {
                                    HashMap coinPairsMap = tempToken.getCoinPairMap();
                                    if (coinPairsMap != null) {
                                        String itemId = item.getS();
                                        if (coinPairsMap.containsKey(itemId)) {
                                            CoinPairBean changePair = (CoinPairBean) coinPairsMap.get(itemId);
                                            if (changePair != null) {
                                                // Besides the key lookup, the pair's own symbol id
                                                // must equal the ticker's id.
                                                if (changePair.getSymbolId().equals(itemId)) {
                                                    changePair.setTicker(item);
                                                    if (selectedToken == tempToken) {
                                                        bp.updateTokenFragment(tokenMap);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 20:
                OptionAssetListResponse optionAssetListResponse = (OptionAssetListResponse) v;
                // Kind 20 forwards option asset lists and every other kind forwards futures asset
                // lists. A null response or a null array is dropped.
                if (optionAssetListResponse != null && optionAssetListResponse.array != null) {
                    ((ListCallback) target).onMessage(optionAssetListResponse.array);
                }
                break;
            default:
                FuturesAssetListResponse futuresAssetListResponse = (FuturesAssetListResponse) v;
                if (futuresAssetListResponse != null && futuresAssetListResponse.array != null) {
                    ((AssetListCallback) target).onMessage(futuresAssetListResponse.array);
                }
                break;
        }
    }

    @Override
    public void onPositiveClick() {
        // Kind 19 runs the stored Runnable if there is one. Every other kind clears the saved
        // recharge coin history and shows an empty history list in the TokenListActivity.
        switch (type) {
            case 19:
                Runnable r = (Runnable) target;
                if (r != null) r.run();
                break;
            default:
                final TokenListActivity activity = (TokenListActivity) target;
                final TokenListPresenter presenter = activity.presenter;
                com.bumptech.glide.AppGlobals.removePref("SP_RECHARGE_COIN_HISTORY");
                final TokenListView view = (TokenListView) presenter.getUI();
                ArrayList data = new ArrayList();
                ((TokenListActivity) view).setHistoryList(data);
                break;
        }
    }

    private void ignoreLog(String str) {
    }
    private void ignoreError(Throwable th) {
    }
    private void ignoreWarning(String str) {
    }
    private void ignoreDisposable(Disposable disposable) {
    }

    private void ignoreStart() {

    }
    private void ignoreFinish() {

    }
    private void ignoreComplete() {

    }
    private void ignoreFailure(Throwable e) {
    }

    private void ignoreMessage(String msg) {
    }

    /** Cancelling a prompt this dispatcher confirms changes nothing. */
    @Override
    public void onCancel2() {
    }

    /** A mismatch while setting a pattern needs nothing beyond what onPatternComplete shows. */
    @Override
    public void onPatternMismatched() {
    }
    /** Kind 2 holds a layout's root view (the deposit list's loading layout). */
    public Object getRoot() {
        return target;
    }

    /** As an Rx value consumer (type 10: the download poll's ticks) it does what onNext does. */
    @Override
    public void accept(Object v) {
        onNext(v);
    }
}
