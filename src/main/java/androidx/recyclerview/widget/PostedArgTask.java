package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import app.di.DensityUtils;
import app.ui.preview.FileLoadListener;
import io.bhex.app.trade.ui.DelayedTask;
import request.JsonParseCallback;

/**
 * Runs one of several posted tasks: kind picks the task, target and arg are what it works on.
 * target and arg must be of the types its case casts to. Kinds without a case do nothing.
 */
public final class PostedArgTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    public PostedArgTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /** The same task with the two objects given first; the flag is not kept. */
    public PostedArgTask(Object target, Object arg, int kind, boolean unused) {
        this(kind, target, arg);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                // A cache that failed to parse is reported on the handler's thread
                ((JsonParseCallback) target).onError((Throwable) arg);
                return;
            case 9:
            case 11: {
                // Once the tabs exist they lose their side padding and sit 16dp apart, the first
                // one flush with the start of the strip
                ViewGroup tabStrip = (ViewGroup) ((ViewGroup) arg).getChildAt(0);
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
                ((View) arg).setVisibility(View.VISIBLE);
                return;
            case 15: {
                // The downloaded file is shown from its local path; a failed download only drops
                // the progress bar
                FileLoadListener listener = (FileLoadListener) ((DelayedTask) target).getTarget();
                File file = (File) arg;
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
                ((corecompat.ActivityLifecycleCallback) target).currentToken = arg;
                return;
        }
    }
}
