/*
 * Pages a ViewPager through a fixed list of prebuilt ImageViews, where banners holds the banner
 * for each view at the same index and must be at least as long as views. When a page is
 * instantiated, its view has the banner's image loaded through GlideImageLoader, gets a click
 * listener bound to its position and is added to the container. Destroying a page only removes
 * that view from the container and leaves it in views.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.alertview.AlertClickListener;

import io.bhex.app.view.ImageLoader.GlideImageLoader;
import io.bhex.sdk.utils.bean.PopBanner;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    /**
     * A view popped from here takes priority over views: it skips the image load but still gets a
     * fresh listener.
     */
    public final LinkedList recycledViews = new LinkedList<>();

    public final FragmentActivity activity;

    public final ArrayList views;

    public final List banners;

    public ImagePagerAdapter(FragmentActivity activity, ArrayList views, List banners) {
        this.activity = activity;
        this.views = views;
        this.banners = banners;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) views.get(i));
    }

    @Override
    public final int getCount() {
        return views.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        getCount();
        ImageView imageView;
        if (!recycledViews.isEmpty()) {
            imageView = (ImageView) recycledViews.pop();
        } else {
            ImageView pageView = (ImageView) views.get(i);
            String imgUrl = ((PopBanner) banners.get(i)).getImgUrl();
            // A null or empty URL leaves the view's current image as it is.
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideImageLoader.loadRoundCornerImg(activity, imgUrl, pageView, 10);
            }
            imageView = pageView;
        }
        imageView.setOnClickListener(new AlertClickListener(i, 2, this));
        viewGroup.addView(imageView, 0);
        // The page key is the list entry itself, which isViewFromObject matches to its view by
        // identity.
        return views.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
