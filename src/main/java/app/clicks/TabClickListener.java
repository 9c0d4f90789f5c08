package app.clicks;

import android.view.View;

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
                // Both modes store the clicked view's tag as the current index, so every tab view
                // needs an Integer tag.
                int i = (Integer) v.getTag();
                this.tabView.currentIndex = i;
                this.tabView.showSelected();
                return;
            case 0:
                int index = (Integer) v.getTag();
                this.tabView.currentIndex = index;
                this.tabView.showSelected();
                return;
        }
    }
}
