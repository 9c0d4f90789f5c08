/*
 * Mutable box for one string value, which is null until a caller assigns it.
 */
package io.bhex.sdk.data_manager;

public final class CacheHolder {

    public String value;
}
