/*
 * Offers a static helper that hands a presenter's UI, cast to SiteMessageView, to a Kotlin
 * callback unless the UI is missing or inactive.
 */
package io.bhex.app.account.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.bhex.baselib.mvp.BaseCoreActivity;
import app.base.fragment.BaseAppCompatActivity;

public final class ActivityGuardPresenter extends BaseAppCompatActivity {
    // Runs the callback only while the attached activity is still active.
    public static void runIfAttached(ActivityGuardPresenter presenter, Function1<? super SiteMessageView, Unit> callback) {
        SiteMessageView view = (SiteMessageView) presenter.getUI();

        // Null is tested first, so a detached presenter never reaches the BaseCoreActivity cast.
        if (view != null && ((BaseCoreActivity) view).isActive())
            callback.invoke(view);
    }

}
