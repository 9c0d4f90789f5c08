/*
 * Gives the ViewGroup that holds the refreshable content.
 */
package refresh;

import android.view.ViewGroup;

/**
 * 刷新内容视图接口
 */
public interface RefreshContent {
   ViewGroup getLayout();
}
