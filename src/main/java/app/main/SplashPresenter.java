/*
 * Presenter for the splash screen. When the "isAgreePrivacy" flag in MMKV is unset or false, it
 * posts a ResponseRouter with code 16 through CrashReportHolder. launchNextPage opens the boot
 * page on a first launch that needs it, and otherwise opens the main activity. In both cases it
 * finishes the splash activity.
 */
package app.main;

import android.content.Intent;

import com.tencent.mmkv.MMKV;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.util5.CrashReportHolder;
import io.bhex.app.main.ui.BootPageActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.utils.AppUtils;
import io.bhex.baselib.mvp.BaseCoreActivity;
import io.bhex.sdk.data_manager.SettingsManager;

public final class SplashPresenter extends BaseAppCompatActivity {
    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (SplashView) view);
        // The privacy check runs on attach (and in loadLocalData, where called), and posts the
        // same router each time.
        if (!((MMKV) SettingsManager.getInstance().storage).decodeBool("isAgreePrivacy", false)) {
            CrashReportHolder.post(new ResponseRouter(16, this)::onStart);
        }
    }

    public final void loadLocalData() {
        if (!((MMKV) SettingsManager.getInstance().storage).decodeBool("isAgreePrivacy", false)) {
            CrashReportHolder.post(new ResponseRouter(16, this)::onStart);
        }


    }

    public final void launchNextPage() {
        // "firstlaunch" defaults to true and is cleared only when the boot page is actually shown.
        // A first launch where shouldShowBootPage is false keeps the flag, so the check runs again
        // next time.
        boolean isFirstLaunch = com.bumptech.glide.AppGlobals.getBooleanPref("firstlaunch", true);
        if (isFirstLaunch && AppUtils.shouldShowBootPage((BaseCoreActivity) this.activity)) {
            com.bumptech.glide.AppGlobals.putBooleanPref("firstlaunch", false);
            Intent guideIntent = new Intent((BaseCoreActivity) this.activity, BootPageActivity.class);
            ((BaseCoreActivity) this.activity).startActivity(guideIntent);
        } else {
            // Reached on later launches, or whenever the boot page is not needed.
            Intent mainIntent = new Intent((BaseCoreActivity) this.activity, MainActivity.class);
            ((BaseCoreActivity) this.activity).startActivity(mainIntent);
        }
        ((BaseCoreActivity) this.activity).finish();
    }
}
