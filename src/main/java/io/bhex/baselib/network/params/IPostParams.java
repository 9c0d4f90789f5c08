/*
 * Extends IParams with POST form values and files, each keyed by name.
 */
package io.bhex.baselib.network.params;

import java.io.File;
import java.util.Map;

public interface IPostParams extends IParams {
    Map<String, Object> postParams();

    Map<String, File> files();

}
