/*
 * One class serves many callback interfaces, and the int type chosen at construction matters only
 * to onCancel2 and to onConfirm through it. It also keeps a lazily built singleton of type 0 and a
 * shared BasicFunctionsConfig. It sets bitmaps into weakly held views and supplies new empty
 * collections to Gson and to an object pool.
 */
package app.image2;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.manager.m_2;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.internal.ObjectConstructor;

import app.alertview.OnDismissListener;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.bhex.app.utils.ActionCallback;
import io.bhex.sdk.config.bean.BasicFunctionsConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.WeakHashMap;

import app.support.Dispatcher;

import app.cookie2.GsonHolder;

import app.network.ToastUtils;

import events.ActionListener;

import com.bumptech.glide.util.pool.FactoryPools;

public class MultiTypeHelper implements m_2, ObjectConstructor, OnDismissListener,
        ActionCallback, ActionListener, ViewUtils.OnApplyWindowInsetsListener, FactoryPools.Factory {

    public static volatile MultiTypeHelper instance;
    public static BasicFunctionsConfig basicFunctionsConfig;
    public final int type;

    public MultiTypeHelper(int type) {
        this.type = type;
    }
    /**
     * Works only on the main looper; elsewhere it logs the message with level 5 and returns.
     * task.target must hold a WeakReference to an ImageView, and a view already collected is
     * skipped without notice.
     */
    public static void setBitmapOnView(Bitmap bitmap, Dispatcher task) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ToastUtils.log(5, null, "Can't set a bitmap into view. You should call ImageLoader on UI thread for it.");
            return;
        }
        View targetView = (View) ((WeakReference) task.target).get();
        if (targetView != null) {
            ((ImageView) targetView).setImageBitmap(bitmap);
        }
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. basicFunctionsConfig
     * is filled only if still null, so a value set earlier is kept. Gson reads the single-quoted
     * JSON because it parses leniently, and a null result falls back to a default-constructed
     * config.
     */
    public static MultiTypeHelper getInstance() {
        if (instance == null) {
            synchronized (MultiTypeHelper.class) {
                if (instance == null) {
                    var helper = new MultiTypeHelper(0);
                    if (basicFunctionsConfig == null) {
                        basicFunctionsConfig =
                                GsonHolder.gson.fromJson("{'guild':true,'vol':true,'loan':true,'activity':true,'coupon':true,'explore':true,'future':false,'margin':true,'bonus':true,'staking':true,'pointcard':true,'exchange':false,'otc':false,'option':true,'invite':false,'novice':false,'customer_service':false,'customer_work_order':false,'h5_link':false}",
                                        BasicFunctionsConfig.class);
                    }
                    if (basicFunctionsConfig == null) {
                        basicFunctionsConfig = new BasicFunctionsConfig();
                    }
                    instance = helper;
                }
            }
        }
        return instance;
    }

    private final void skip() {}

    private final void idle() {}

    private final void ignore() {}

    private final void noop() {}

    private final void rest() {}

    @Override
    public void a() {
        int type = this.type;
    }

    @Override
    public void onDismiss() {
        int type = this.type;
    }

    @Override
    public Object construct() {
        return new TreeSet();
    }

    @Override
    public void onCancel2() {
        // Type 9 does nothing. Every other type passes "isFirstOtcBuy" and false to AppGlobals.putBooleanPref.
        switch (this.type) {
            case 9:
                break;
            default:
                com.bumptech.glide.AppGlobals.putBooleanPref("isFirstOtcBuy", false);
                break;
        }
    }

    /**
     * Answers false for every input, including null or empty.
     */
    public boolean isEmptySequence(CharSequence str) {
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets,
            ViewUtils.RelativePadding relativePadding) {
        // The system bottom inset is added to the stored bottom padding. The sums are written back
        // into relativePadding before being applied, so the object ends up holding the applied
        // values.
        int bottom = relativePadding.bottom;
        relativePadding.bottom = insets.getSystemWindowInsetBottom() + bottom;
        int direction = ViewCompat.getLayoutDirection(view);
        // 1 means right-to-left, where start and end insets swap
        int rtl = 1;
        if (direction != 1) {
            rtl = 0;
        }
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        // In right-to-left layouts start takes the right inset. With left 10, right 20 and start =
        // end = 5, LTR gives start 15 and end 25, while RTL gives start 25 and end 15.
        int start = relativePadding.start += rtl != 0 ? right : left;
        int end = relativePadding.end += rtl == 0 ? right : left;
        ViewCompat.setPaddingRelative(view, start, relativePadding.top, end, relativePadding.bottom);
        return insets;
    }

    @Override
    public Object create() {
        return new ArrayList();
    }

    /** The two objects a kind works on (for kind 12: the order and its click listener). */
    public Object item1;
    public Object item2;

    public MultiTypeHelper(int type, Object first, Object second) {
        this.type = type;
        this.item1 = first;
        this.item2 = second;
    }

    /** The objects come in the order (item1, item2), then the kind; the flag is not kept. */
    public MultiTypeHelper(Object first, Object second, int type, boolean flag) {
        this(type, first, second);
    }

    /** The one-button tip's button counts as acknowledging it, like a dismissal. */
    @Override
    public void onConfirm() {
        onCancel2();
    }
}
