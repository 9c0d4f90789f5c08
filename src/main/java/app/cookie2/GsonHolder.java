/*
 * Holds one shared Gson instance for callers to reuse.
 */
package app.cookie2;

import com.google.gson.Gson;

/**
 * gson持有
 */
public abstract class GsonHolder {

    public static final Gson gson = new Gson();

}
