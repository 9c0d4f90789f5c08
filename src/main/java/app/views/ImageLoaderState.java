/*
 * Keeps ten values in untyped fields, filled either with views from a transfer confirm screen or
 * with image-loading state. That state is a synchronized cache, a weak cache, three flags starting
 * false, a lock object, the config's two executors and a cached thread pool. The getters cast
 * fields to view types, so they need an object built with views.
 */
package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import io.bhex.app.view.TopBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageLoaderState {
    public final Object cache;
    public final Object weakCache;
    public final Object paused;
    public final Object cancelled;
    public final Object loading;
    public Object taskExecutor;
    public Object taskExecutorForCachedImages;
    public final Object threadPool;
    public final Object lock;
    public final Object config;

    /**
     * topBar is not stored, and firstText and secondText go to fields that no getter returns.
     */
    public ImageLoaderState(TextView firstText, TextView secondText, LinearLayout layout, TopBar topBar, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText) {
        this.config = firstText;
        this.taskExecutor = secondText;
        this.lock = layout;
        this.taskExecutorForCachedImages = thirdText;
        this.threadPool = fourthText;
        this.cache = fifthText;
        this.weakCache = sixthText;
        this.paused = seventhText;
        this.cancelled = eighthText;
        this.loading = ninthText;
    }

    public ImageLoaderState(com.nostra13.universalimageloader.core.ImageLoaderExecutors config) {
        // Single calls on this map are synchronized, but iterating over it still needs a lock on
        // the map itself.
        this.cache = Collections.synchronizedMap(new HashMap());
        // Entries vanish once their keys are no longer strongly referenced, and this map is not
        // synchronized.
        this.weakCache = new WeakHashMap();
        this.paused = new AtomicBoolean(false);
        this.cancelled = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
        this.lock = new Object();
        this.config = config;
        this.taskExecutor = config.taskExecutor;
        this.taskExecutorForCachedImages = config.taskExecutorForCachedImages;
        // The cached pool starts threads on demand and reuses idle ones, creating them through the
        // given factory.
        this.threadPool = Executors.newCachedThreadPool(new com.nostra13.universalimageloader.core.DefaultThreadFactory(5, "uil-pool-d-"));
    }

    // The inner transfer confirm screen's views, as the eleven-view constructor stores them.
    public TextView getTvReceiver() {
        // On an object built from a config this cast throws, since the field then holds an
        // AtomicBoolean.
        return (TextView) cancelled;
    }

    public TextView getTvReceiverName() {
        return (TextView) loading;
    }

    public TextView getTvAmount() {
        return (TextView) taskExecutorForCachedImages;
    }

    public TextView getTvCoin() {
        return (TextView) threadPool;
    }

    public TextView getTvFee() {
        return (TextView) cache;
    }

    public TextView getTvMemo() {
        return (TextView) weakCache;
    }

    public TextView getTvReceiveAmount() {
        return (TextView) paused;
    }

    public LinearLayout getLlMemo() {
        return (LinearLayout) lock;
    }
}
