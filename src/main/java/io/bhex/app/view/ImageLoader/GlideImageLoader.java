/*
 * Loads images into ImageViews through Glide. The instance method is the per-image callback
 * required by the extended ImageLoader base class. It applies the scale type chosen at
 * construction, then shows the default banner icon while loading, when loading fails and when the
 * path is null. The static helpers are standalone loaders. They keep the fetched source data in
 * Glide's disk cache and can crop the image to a circle or round its corners.
 */
package io.bhex.app.view.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.ie.exchange.R;
import com.youth.banner.loader.ImageLoader;

import app.di.DensityUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class GlideImageLoader extends ImageLoader {

    /**
     * Fixed per instance and set on the target view before every load.
     */
    private final ImageView.ScaleType scaleType;


    /**
     * Uses FIT_CENTER when no scale type is given.
     */
    public GlideImageLoader() {
        this(ImageView.ScaleType.FIT_CENTER);
    }

    public GlideImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        imageView.setScaleType(scaleType);
        Glide.with(context)
                .as(Drawable.class)
                .load(path)
                .placeholder(R.mipmap.icon_default_banner)
                .error(R.mipmap.icon_default_banner)
                .fallback(R.mipmap.icon_default_banner)
                .into(imageView);
    }


    public static void load(Context context,String imgPath , ImageView imageView){
        // DiskCacheStrategy.DATA caches the unmodified fetched bytes rather than the transformed
        // result, so the same path loaded with another transform can still be read from disk.
        Glide.with(context).load(imgPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imageView);
    }

    public static void loadCircleImg(Context context,String imgPath , ImageView imageView){
        Glide.with(context).load(imgPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(imageView);
    }

    public static void loadRoundCornerImg(Context context,String imgPath , ImageView imageView,int radius){
        // The radius is given in dp and converted to pixels by dp2px. Disabling GIF animation
        // makes an animated source show as a still rounded frame.
        Glide.with(context).load(imgPath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).transform(new RoundedCorners(DensityUtils.dp2px(radius))).set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, Boolean.TRUE).into(imageView);
    }

}
