package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import app.di.DensityUtils;
import app.ui.preview.FileLoadListener;
import io.bhex.app.trade.ui.DelayedTask;
import request.JsonParseCallback;

/**
 * Runs one of several posted tasks: a picks the task, b and c are what it works on. b and c must
 * be of the types its case casts to. Kinds without a case do nothing.
 */
public final class c0_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public c0_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** The same task with the two objects given first; the flag is not kept. */
    public c0_2(Object b, Object c, int a, boolean unused) {
        this(a, b, c);
    }

    @Override
    public final void run() {
        switch (a) {
            case 6:
                // A cache that failed to parse is reported on the handler's thread
                ((JsonParseCallback) b).onError((Throwable) c);
                return;
            case 9:
            case 11: {
                // Once the tabs exist they lose their side padding and sit 16dp apart, the first
                // one flush with the start of the strip
                ViewGroup tabStrip = (ViewGroup) ((ViewGroup) c).getChildAt(0);
                if (tabStrip != null) {
                    int spacing = DensityUtils.dpToPx(16);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tab = tabStrip.getChildAt(i);
                        tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
                        ViewGroup.MarginLayoutParams layoutParams =
                                (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                        layoutParams.setMarginStart(i == 0 ? 0 : spacing);
                        layoutParams.setMarginEnd(0);
                        tab.setLayoutParams(layoutParams);
                    }
                    tabStrip.requestLayout();
                }
                return;
            }
            case 10:
                ((View) c).setVisibility(View.VISIBLE);
                return;
            case 15: {
                // The downloaded file is shown from its local path; a failed download only drops
                // the progress bar
                FileLoadListener listener = (FileLoadListener) ((DelayedTask) b).getTarget();
                File file = (File) c;
                if (file != null) {
                    listener.owner.showLocalImage(file.getAbsolutePath(), listener.subsamplingView,
                            listener.photoView, listener.progressBar);
                } else {
                    listener.progressBar.setVisibility(View.GONE);
                }
                return;
            }
            case 29:
                // The recreated activity's token, handed to its lifecycle check on the main thread
                ((corecompat.ActivityLifecycleCallback) b).currentToken = c;
                return;
        }
    }
}
