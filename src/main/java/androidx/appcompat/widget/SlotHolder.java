/*
 * Keeps seven untyped slots, a to g, that each constructor and setter fills with different types,
 * and each method casts them back to the types it needs. The view constructor fills them for
 * setUpTabs and selectKind, which color k-line time and kind tabs, attach click listeners and mark
 * the current selections. The no-argument constructor plus setRegistrationStatus feeds build(),
 * which checks three required slots before creating an InstallationEntry. As a Provider, get()
 * treats the slots as providers and assembles an Uploader, and the image constructor stores image
 * load parameters. A method used on a holder filled for another purpose fails on its casts or null
 * slots.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import androidx.core.content.ContextCompat;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import app.installations.InstallationEntry;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import app.kline.model.KLineSettings;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import tabs.KindClickListener;
import tabs.TabClickListener;
import util.StringUtils;

import com.ralvevio.kline.widget.tab.TabTextView;
import com.google.firebase.installations.local.PersistedInstallation;
import com.ie.exchange.R;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import io.bhex.app.kline.ui.BaseKlineActivity;
import io.bhex.sdk.data_manager.SettingsManager;

import java.util.concurrent.Executor;

public final class SlotHolder implements Provider {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /**
     * Stores every view argument except the layout, in order, in slots a to g; setUpTabs and
     * selectKind then read a as the kind-tab LinearLayout, b as the BaseKlineActivity and d as the
     * RelativeLayout holding the time tabs.
     */
    public SlotHolder(LinearLayout layout, TextView titleView, EditText editText, ImageView leftIcon, ImageView rightIcon,
            View dividerView, TextView startLabel, TextView endLabel) {
        a = titleView;
        b = editText;
        c = leftIcon;
        d = rightIcon;
        e = dividerView;
        f = startLabel;
        g = endLabel;
    }

    /** Builds the installation entry, failing when a required property is missing. */
    public InstallationEntry build() {
        String missing;
        // Each missing name starts with a space, so with c null and e set the message begins
        // "Missing required properties: registrationStatus".
        if ((PersistedInstallation.RegistrationStatus) c == null) {
            missing = " registrationStatus";
        } else {
            missing = "";
        }
        if ((Long) e == null) {
            missing = missing.concat(" expiresInSecs");
        }
        if ((Long) f == null) {
            missing = StringUtils.concat(missing, " tokenCreationEpochInSecs");
        }
        // Only c, e and f are required; a, b, d and g go to the entry as they are, null included.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new InstallationEntry((String) b, (PersistedInstallation.RegistrationStatus) c, (String) a,
                (String) d, (Long) e, (Long) f, (String) g);
    }

    /** Colors the tabs, wires their click listeners and marks the selected ones. */
    public void setUpTabs() {
        // The first child of d is the time-tab strip; every child of it is cast to TabTextView, so
        // any other view type there throws.
        ViewGroup tabStrip = (LinearLayout) ((RelativeLayout) d).getChildAt(0);
        int index = 0;
        BaseKlineActivity activity;
        while (true) {
            int childCount = tabStrip.getChildCount();
            // Read before the bound check so activity is assigned after the loop, even for an
            // empty strip, for use with the kind tabs.
            activity = (BaseKlineActivity) b;
            if (index >= childCount) {
                break;
            }
            TabTextView tab = (TabTextView) tabStrip.getChildAt(index);
            tab.setSelectColor(ContextCompat.getColor(activity, R.color.xp_ds_text_primary));
            tab.setNormalColor(ContextCompat.getColor(activity, R.color.xp_ds_text_secondary));
            // Untagged tabs are colored but get no listener and keep their selection state.
            if (tab.getTag() != null) {
                String tag = tab.getTag().toString();
                tab.setOnClickListener(new TabClickListener(this, tag, index));
                // A tab is selected only when its tag equals KLineSettings.timeKind, and cleared
                // otherwise.
                if (tag.equals(KLineSettings.timeKind)) {
                    tab.setSelected(true);
                } else {
                    tab.setSelected(false);
                }
            }
            index++;
        }
        for (int i = 0; i < ((LinearLayout) a).getChildCount(); i++) {
            View child = ((LinearLayout) a).getChildAt(i);
            // Only TabTextView children are colored, but any tagged child gets a listener when its
            // tag has a known prefix.
            if (child instanceof TabTextView) {
                TabTextView kindTab = (TabTextView) child;
                kindTab.setSelectColor(ContextCompat.getColor(activity, R.color.xp_ds_text_primary));
                kindTab.setNormalColor(ContextCompat.getColor(activity, R.color.xp_ds_text_secondary));
            }
            if (child.getTag() != null) {
                String tag = child.getTag().toString();
                // A "kind_m_" tag wires group 0 and is compared with mainKind, a "kind_s_" tag
                // wires group 1 and is compared with subKind; tagged children with neither prefix
                // are left as they are.
                if (tag.startsWith("kind_m_")) {
                    child.setOnClickListener(new KindClickListener(this, child, 0));
                    if (tag.equals(activity.klineController.mainKind)) {
                        child.setSelected(true);
                    } else {
                        child.setSelected(false);
                    }
                } else if (child.getTag().toString().startsWith("kind_s_")) {
                    child.setOnClickListener(new KindClickListener(this, child, 1));
                    if (tag.equals(activity.klineController.subKind)) {
                        child.setSelected(true);
                    } else {
                        child.setSelected(false);
                    }
                }
            }
        }
    }

    public void setRegistrationStatus(PersistedInstallation.RegistrationStatus status) {
        // Null is rejected here rather than surfacing later as a missing property in build().
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        c = status;
    }

    /** Selects the kind tab with the given tag, clearing the others of the same group. */
    public void selectKind(int type, String tag) {
        // Type 2 clears the "kind_m_" group and type 3 the "kind_s_" group; any other type clears
        // nothing. The child whose tag equals the given tag is selected in either group, after its
        // own clearing in the same pass, so it ends selected.
        for (int i = 0; i < ((LinearLayout) a).getChildCount(); i++) {
            View child = ((LinearLayout) a).getChildAt(i);
            if (child.getTag() != null) {
                String childTag = child.getTag().toString();
                if (type == 2 && childTag.startsWith("kind_m_")) {
                    child.setSelected(false);
                } else if (type == 3 && childTag.startsWith("kind_s_")) {
                    child.setSelected(false);
                }
                if (tag.equals(childTag)) {
                    child.setSelected(true);
                }
            }
        }
        // The tag is saved through SettingsManager before the controller switches the indicator,
        // with the same type and tag.
        SettingsManager.getInstance().setKlineKind(tag);
        ((BaseKlineActivity) b).klineController.switchIndicator(type, tag);
    }

    @Override
    public Object get() {
        // Here slot a holds the event store provider and slot d the work scheduler factory, unlike in the view
        // and image constructors.
        Context context = (Context) ((Provider) b).get();
        BackendRegistry backendRegistry = (BackendRegistry) ((Provider) c).get();
        EventStore eventStore = (EventStore) ((Provider) this.a).get();
        WorkScheduler scheduler = (WorkScheduler) ((Provider) d).get();
        Executor executor = (Executor) ((Provider) e).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((Provider) f).get();
        // New wall and uptime clocks are created on each call; only the slotted dependencies come
        // from the providers.
        WallTimeClock action = new WallTimeClock();
        UptimeClock function = new UptimeClock();
        // Providers are queried in the order b, c, a, d, e, f, g, each once per call, and the
        // results become the Uploader arguments in that order, with the two clocks placed before
        // the health store.
        ClientHealthMetricsStore healthStore = (ClientHealthMetricsStore) ((Provider) g).get();
        return new Uploader(context, backendRegistry, eventStore, scheduler, executor, guard, action, function,
                healthStore);
    }

    /**
     * Fills b with the key, c with the uri, a with the size, e with the view scale type and f with
     * the downloader; d and g come from the display options.
     */
    public SlotHolder(String key, String uri, com.nostra13.universalimageloader.core.assist.ImageSize size, ViewScaleType scaleType,
            ImageDownloader downloader, com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions) {
        b = key;
        c = uri;
        this.a = size;
        // Of the display options, only the image scale type and a copy of the decoding options are kept.
        d = displayOptions.getImageScaleType();
        this.e = scaleType;
        this.f = downloader;
        // Copy of the decoding options so later changes do not affect the source
        BitmapFactory.Options options = new BitmapFactory.Options();
        g = options;
        BitmapFactory.Options source = displayOptions.getDecodingOptions();
        // Fields are copied one by one; inTempStorage and inBitmap are references, so the copy
        // shares those objects with the source options.
        options.inDensity = source.inDensity;
        options.inDither = source.inDither;
        options.inInputShareable = source.inInputShareable;
        options.inJustDecodeBounds = source.inJustDecodeBounds;
        options.inPreferredConfig = source.inPreferredConfig;
        options.inPurgeable = source.inPurgeable;
        options.inSampleSize = source.inSampleSize;
        options.inScaled = source.inScaled;
        options.inScreenDensity = source.inScreenDensity;
        options.inTargetDensity = source.inTargetDensity;
        options.inTempStorage = source.inTempStorage;
        options.inPreferQualityOverSpeed = source.inPreferQualityOverSpeed;
        options.inBitmap = source.inBitmap;
        options.inMutable = source.inMutable;
    }

    /**
     * Leaves every slot null, so build() throws listing all three required properties until they
     * are set.
     */
    public SlotHolder() {}
}
