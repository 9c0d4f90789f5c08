package io.bhex.app.utils;

/**
 * Whether the user info lookup succeeded.
 */
public interface BooleanResultCallback {
    void onUserInfoResult(boolean success);
}
