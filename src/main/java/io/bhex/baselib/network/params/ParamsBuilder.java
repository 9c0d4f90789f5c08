package io.bhex.baselib.network.params;

import java.util.HashMap;

public abstract class ParamsBuilder {
    public String url;

    /**
     * Final but mutable; params built from this builder share this same map.
     */
    public final HashMap headers = new HashMap();

    public String tag;

    /** Sets the request URL; the same as assigning url. */
    public void setUrl(String url) {
        this.url = url;
    }
}
