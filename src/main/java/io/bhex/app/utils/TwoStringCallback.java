/*
 * Delivers a pair of string results, from and to, through onResult.
 */
package io.bhex.app.utils;

public interface TwoStringCallback {
    void onResult(String from, String to);
}
