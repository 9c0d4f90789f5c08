/*
 * Builder that collects POST form values and files and then produces PostParams.
 */
package io.bhex.baselib.network.params;

import java.io.File;
import java.util.HashMap;

public final class PostParamsBuilder extends ParamsBuilder {
    public HashMap params;

    public HashMap files;

    public final void addFile(File file, String id)
    {
        // Paths that do not exist and directories are skipped without any error.
        if (file.exists() && file.isFile())
            files.put(id, file);
    }

    public final void addParam(Object value, String key)
    {
        params.put(key, value);
    }

    public final PostParams build()
    {
        // When no tag is set, the request is tagged with its URL.
        if (tag == null)
            tag = url;
        return new PostParams(this);
    }

    /** Same as addParam: the value first, then its key. */
    public final void put(Object value, String key) {
        addParam(value, key);
    }
}
