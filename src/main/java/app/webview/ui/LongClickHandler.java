/*
 * Long-click listener with two behaviours chosen by type. For type 0 the target is a
 * BGASwipeItemLayout, and the press is passed to the enclosing AdapterView as an item long press.
 * For any other type the target is a WebFragment. If the press hit an image, its URL is loaded on
 * an IO thread through SubscribeTask and the result is handed to a BitmapObserver on the main
 * thread. The return value tells Android whether the press was consumed.
 */
package app.webview.ui;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.chars.AppHelper;
import app.task.SubscribeTask;
import app.web.BitmapObserver;
import app.web.WebFragment;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.ie.exchange.R;


import java.lang.reflect.Method;

public final class LongClickHandler implements View.OnLongClickListener {

    public final Object target;
    public final int type;

    public LongClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object target = this.target;
        switch (this.type) {
            case 0:
                // The target's runtime class must match the type given to the constructor, or this
                // cast throws.
                BGASwipeItemLayout itemLayout = (BGASwipeItemLayout) target;
                ViewParent parent = itemLayout.getParent();
                // Only list parents are handled; with any other parent nothing happens, but the
                // press still counts as consumed.
                if (parent instanceof AdapterView) {
                    AdapterView adapterView = (AdapterView) parent;
                    int positionForView = adapterView.getPositionForView(itemLayout);
                    // INVALID_POSITION means the item is not currently attached to the list.
                    if (positionForView != AdapterView.INVALID_POSITION) {
                        long itemIdAtPosition = adapterView.getItemIdAtPosition(positionForView);
                        try {
                            // Let the list perform its own long press through the hidden AbsListView method
                            Method declaredMethod = AbsListView.class.getDeclaredMethod("performLongPress", new Class[]{View.class, Integer.TYPE, Long.TYPE});
                            declaredMethod.setAccessible(true);
                            ((Boolean) declaredMethod.invoke(adapterView, new Object[]{itemLayout, Integer.valueOf(positionForView), Long.valueOf(itemIdAtPosition)})).booleanValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the reflective call fails, the item long-click listener is called
                            // directly. Haptic feedback fires only when that listener returns
                            // true.
                            if (adapterView.getOnItemLongClickListener() != null ? adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, itemLayout, positionForView, itemIdAtPosition) : false) {
                                adapterView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            }
                        }
                    }
                }
                // Returning true also keeps the item layout's own long-click handling from
                // running.
                return true;
            default:
                WebFragment webFragment = (WebFragment) target;
                WebView.HitTestResult result = webFragment.webView.getHitTestResult();
                if (result != null) {
                    int hitType = result.getType();
                    // Only image presses start a save.
                    if (hitType == WebView.HitTestResult.IMAGE_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        String[] permissions = new String[0];
                        if (!AppHelper.hasPermissions(webFragment.getActivity(), permissions)) {
                            AppHelper.requestPermissions(webFragment.getActivity(), webFragment.getString(R.string.file_read_write_permission_hint), 3, permissions);
                            return true;
                        }
                        // For image hit types, getExtra holds the image's source URL.
                        String extra = result.getExtra();
                        SubscribeTask callbackObservable = new SubscribeTask(webFragment, extra, 27, false);
                        // Work is subscribed on the RxJava IO scheduler and observed on the
                        // Android main thread, so the observer can touch the UI.
                        io.reactivex.Observable.create(callbackObservable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BitmapObserver(webFragment, 0));
                        return true;
                    }
                }
                // Returning false leaves non-image presses, and a null hit result, to the
                // WebView's default long-press handling.
                return false;
        }
    }
}
