package permissionhelper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Permission requests made by an AppCompatActivity; they go through the same activity calls.
 */
public final class AppCompatPermissionHelper extends ActivityPermissionHelper {

    public AppCompatPermissionHelper(int kind, AppCompatActivity activity) {
        super(kind, activity);
    }
}
