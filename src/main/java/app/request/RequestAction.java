/*
 * Routes the permission helper through a fragment: context, rationale checks and the request
 * itself all go to that fragment.
 */
package app.request;

import android.content.Context;

import androidx.fragment.app.Fragment;

import permissionhelper.PermissionHelper;

/**
 * Permission requests made by a fragment (kind 1); the result arrives in its
 * onRequestPermissionsResult.
 */
public final class RequestAction extends PermissionHelper {
    public final Fragment fragment;

    public RequestAction(int kind, Fragment fragment) {
        super(kind, fragment);
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        return fragment.getContext();
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return fragment.shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public void requestPermissions(int requestCode, String... perms) {
        // The helper passes the request code first, while Fragment.requestPermissions takes the
        // permission array first, so the arguments are swapped here.
        fragment.requestPermissions(perms, requestCode);
    }
}
