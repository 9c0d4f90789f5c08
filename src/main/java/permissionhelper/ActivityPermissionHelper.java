/*
 * Routes a helper's calls to its activity: getContext returns the activity, and the rationale
 * check and the permission request go through ActivityCompat with it. The base class also gets the
 * activity as its host, so a cancelled rationale is reported there.
 */
package permissionhelper;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * Permission requests made by a plain activity; the result arrives in its
 * onRequestPermissionsResult.
 */
public class ActivityPermissionHelper extends PermissionHelper {
    public final Activity activity;

    public ActivityPermissionHelper(int kind, Activity activity) {
        super(kind, activity);
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, perm);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        ActivityCompat.requestPermissions(this.activity, perms, requestCode);
    }
}
