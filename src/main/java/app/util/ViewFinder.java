/*
 * Looks up a view by its resource id for whichever object implements it.
 */
package app.util;

import android.view.View;

public interface ViewFinder {
    View findViewById2(int viewId);
}
