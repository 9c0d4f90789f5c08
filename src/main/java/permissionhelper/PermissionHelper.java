package permissionhelper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import app.chars.AppHelper;

/**
 * Asks for runtime permissions on behalf of a host (an activity or a fragment) and reports to it.
 * kind says what the host is: 0 an activity, 1 a fragment.
 */
public abstract class PermissionHelper {
    public final int kind;
    public final Object host;

    public PermissionHelper(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    public abstract Context getContext();

    public abstract boolean shouldShowRationale(String perm);

    public abstract void requestPermissions(int requestCode, String... perms);

    /**
     * Shows the rationale; OK goes on to ask for the permissions, cancel reports them all as
     * denied to the host.
     */
    public void showRationale(String rationale, int requestCode, String... perms) {
        new AlertDialog.Builder(getContext())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(requestCode, perms))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    int[] grantResults = new int[perms.length];
                    for (int i = 0; i < perms.length; i++) {
                        grantResults[i] = PackageManager.PERMISSION_DENIED;
                    }
                    AppHelper.dispatchPermissionResult(requestCode, perms, grantResults, host);
                })
                .show();
    }
}
