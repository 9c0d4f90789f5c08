/*
 * Application-wide skin registry: a lazily created singleton holding registered skin views,
 * observers and load strategies keyed by an int. The first getInstance call also sets up the
 * MultiTypeHelper preferences and SkinLifecycleCallbacks. applySavedSkin reads the saved skin name
 * and strategy from those preferences and starts an asynchronous SkinLoadTask. It reads
 * MultiTypeHelper.instance, so getInstance must have run first.
 */
package app.skin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;

import app.skinobserver.SkinObserver;
import app.skinstrategy.SkinStrategy;
import app.skinsupport.CustomSkinView;
import app.skinsupport.SkinLifecycleCallbacks;
import app.util4.MultiTypeHelper;
import io.bhex.app.app.BHexApplication;
import skin.support.widget.SkinCompatSupportable;

import java.util.ArrayList;

public final class SkinManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile SkinManager instance;

    /**
     * addObserver keeps it free of duplicates by equals.
     */
    public final ArrayList<SkinObserver> observers = new ArrayList<>();

    public final Object lock = new Object();

    public final Context appContext;

    public boolean loaded = false;

    public final boolean useDefaultSkin = true;

    public final boolean useCache = true;

    /**
     * Subset of skinViews that are CustomSkinView; addSkinView puts such views in both lists.
     */
    public final ArrayList<CustomSkinView> customSkinViews = new ArrayList<>();

    /**
     * Every view passed to addSkinView, with no duplicate check.
     */
    public final ArrayList<SkinCompatSupportable> skinViews = new ArrayList<>();

    public final ArrayList skinListeners = new ArrayList<>();

    // Strategies, keyed by the value stored under "skin-strategy"
    public final SparseArray<SkinStrategy> strategies = new SparseArray<>();

    /**
     * Keeps only the application context, not the Application. It fills the strategy table so
     * stored keys -1, 0, 1 and 2 map to SkinStrategy arguments 2, 0, 1 and 3.
     */
    public SkinManager(Application app) {

        this.appContext = app.getApplicationContext();

        // Key -1 matches the default read by applySavedSkin, but that method returns before any
        // lookup when the stored value is -1.
        strategies.put(-1, new SkinStrategy(2));
        strategies.put(0, new SkinStrategy(0));
        strategies.put(1, new SkinStrategy(1));
        strategies.put(2, new SkinStrategy(3));
    }

    /**
     * Returns the shared SkinManager, creating it and two other singletons when first needed. Each
     * singleton uses its own class lock with a second null check inside.
     */
    public static SkinManager getInstance(BHexApplication application) {

        // Double checked locking
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {

                    instance = new SkinManager(application);
                }
            }
        }

        // MultiTypeHelper Singleton
        if (MultiTypeHelper.instance == null) {
            synchronized (MultiTypeHelper.class) {
                if (MultiTypeHelper.instance == null) {
                    // The preferences that applySavedSkin reads come from this helper.
                    MultiTypeHelper.instance = new MultiTypeHelper(application.getApplicationContext(), 0);
                }
            }
        }

        // SkinLifecycleCallbacks Singleton
        if (SkinLifecycleCallbacks.instance == null) {
            synchronized (SkinLifecycleCallbacks.class) {
                if (SkinLifecycleCallbacks.instance == null) {
                    SkinLifecycleCallbacks callbacks = new SkinLifecycleCallbacks();
                    application.registerActivityLifecycleCallbacks(callbacks);
                    try {
                        // setFactory2 throws if the inflater already has a factory. Any failure
                        // here is swallowed, and the remaining setup still runs.
                        LayoutInflater.from(application).setFactory2(callbacks.createFactory(application));
                    } catch (Throwable e) {
                        // ignored: setup continues without the inflater factory
                    }
                    // Relies on instance having been assigned earlier in this call or a previous
                    // one.
                    instance.addObserver(callbacks.createObserver(application));
                    // Assigned only after registration and observer setup have completed, which
                    // the outer null check tests.
                    SkinLifecycleCallbacks.instance = callbacks;
                }
            }
        }

        return instance;
    }

    public void addSkinView(SkinCompatSupportable skinView) {

        if (skinView instanceof CustomSkinView) {
            customSkinViews.add((CustomSkinView) skinView);
        }

        skinViews.add(skinView);
    }

    /**
     * Synchronized on this manager; an observer that is already present by equals is not added
     * twice.
     */
    public synchronized void addObserver(SkinObserver observer) {

        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Expects MultiTypeHelper.instance to be set by getInstance beforehand.
     */
    public void applySavedSkin() {

        // The empty default means nothing saved, which skips loading.
        String url = ((SharedPreferences) MultiTypeHelper.instance.preferences).getString("skin-name", "");

        int strVal = ((SharedPreferences) MultiTypeHelper.instance.preferences)
                .getInt("skin-strategy", -1);

        // Loading needs both a non-empty name and a stored strategy other than -1; for example,
        // name "x" with strategy 2 selects SkinStrategy(3).
        if (!TextUtils.isEmpty(url) && (strVal != -1)) {

            // Strategy
            final SkinStrategy skinStrategy = strategies.get(strVal);

            // Start loading
            if (skinStrategy != null) {
                // Runs on the shared AsyncTask thread pool, off the calling thread, with the saved
                // name as the task argument. An unknown strategy key makes get return null, which
                // skips loading.
                new SkinLoadTask(this, skinStrategy)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
            }
        }
    }
}
