package app.clicks;

import android.view.View;
import android.widget.TextView;

import io.bhex.app.view.BHTabView;

public final class TabClickListener implements View.OnClickListener {
    public final int mode;
    public final BHTabView tabView;

    public TabClickListener(BHTabView tabView, int mode) {
        this.mode = mode;
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            default:
            case 0:
                // Both modes store the clicked view's tag as the current index, restyle the tabs
                // and tell the callback given to setTabs, so every tab view needs an Integer tag.
                int index = (Integer) v.getTag();
                this.tabView.currentIndex = index;
                for (TextView tab : this.tabView.tabViews) {
                    this.tabView.styleTab(tab, tab == v);
                }
                if (this.tabView.tabSelectCallback != null) {
                    this.tabView.tabSelectCallback.onTabSelected(index);
                }
        }
    }
}
