/*
 * Holds one process-wide concurrent map in a static field; the map accepts no null keys or values.
 */
package app.signature;

import java.util.concurrent.ConcurrentHashMap;

/***********************************************
 * @description. 签名缓存
 ***********************************************/
public abstract class ResourceCache {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
