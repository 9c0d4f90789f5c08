/*
 * Declares an empty final class that only inherits from AppUtils.
 */
package progressindicator;

import app.common.AppUtils;

public final class LinearIndicatorSpec extends AppUtils {
}
