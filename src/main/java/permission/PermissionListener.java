package permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Told the outcome of a permission request by AppHelper.dispatchPermissionResult: the granted
 * permissions and the refused ones, each only when there are any.
 */
public interface PermissionListener {

    default void onPermissionsGranted(int requestCode, ArrayList perms) {
    }

    default void onPermissionsDenied(List perms) {
    }
}
