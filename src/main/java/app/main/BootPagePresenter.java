/*
 * Sets up the boot-page screen once its view is ready. It marks the first dot in
 * BootPageActivity's indicator row as selected and the others unselected, then builds one
 * CENTER_CROP ImageView per page image. Finally it attaches an ImagePagerAdapter and a
 * BootPageChangeListener to the view pager.
 */
package app.main;

import android.widget.ImageView;

import com.ie.exchange.R;

import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.ui.pager.ImagePagerAdapter;
import io.bhex.app.main.ui.BootPageActivity;
import io.bhex.app.main.ui.BootPageChangeListener;
import io.bhex.baselib.mvp.BaseCoreActivity;

import java.util.ArrayList;

public final class BootPagePresenter extends BaseAppCompatActivity {
    public int[] pageIcons;
    public int[] indicatorIcons;
    public ArrayList pageViews;

    @Override
    public final void onUIReady(BaseCoreActivity activity, ActiveCheckable view) {
        super.onUIReady(activity, (BootPageView) view);
        this.pageViews = new ArrayList();
        // Index 0 is the unselected dot image and index 1 the selected one; the indicator setup
        // below relies on this order.
        this.indicatorIcons = new int[]{R.mipmap.page_oval, R.mipmap.page_oval_s};
        this.pageIcons = new int[]{R.mipmap.page_one, R.mipmap.page_two, R.mipmap.page_three, R.mipmap.page_four};
        // Every indicator after the first starts unselected
        for (int i = 1; i < (((BootPageActivity) getUI()).circleLayout).getChildCount(); i++) {
            ((ImageView) ((BootPageActivity) getUI()).circleLayout.getChildAt(i)).setImageResource(indicatorIcons[0]);
        }
        //初始化，设置指示点0的显示效果。
        ((ImageView) ((BootPageActivity) getUI()).circleLayout.getChildAt(0)).setImageResource(indicatorIcons[1]);

        //创建Adapter并设置Adapter
        ImagePagerAdapter adapter = new ImagePagerAdapter(pageViews, pageIcons);
        // One view is made per entry in pageIcons, so the four page images give four pages.
        // pageViews is filled after the adapter is constructed with it and before the adapter is
        // attached to the pager.
        for (int i = 0; i < pageIcons.length; i++) {
            ImageView imageView = new ImageView((BaseCoreActivity) this.activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageViews.add(imageView);
        }

        ((BootPageActivity) getUI()).viewPager.setAdapter(adapter);

        ((BootPageActivity) getUI()).viewPager.setOnPageChangeListener( new BootPageChangeListener(((BootPageActivity) getUI()),adapter));

    }

    /**
     * Nothing is released when the view goes away.
     */
    @Override
    public final void onUIGone() {

    }

}
