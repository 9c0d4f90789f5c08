package io.bhex.app.view.ImageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b4.k_2;

import com.bumptech.glide.b;
import com.ie.exchange.R;
import com.youth.banner.loader.ImageLoader;

import app.di.DensityUtils;

import transform.bitmap.x_2;

/**
 * Banner image loader that applies a scale type fixed at construction to every image it displays.
 */
public class GlideImageLoader extends ImageLoader {

    private final ImageView.ScaleType scaleType;


    public GlideImageLoader() {
        // With no argument, banner images use FIT_CENTER.
        this(ImageView.ScaleType.FIT_CENTER);
    }

    public GlideImageLoader(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The scale type is set on every call, so a view the banner reuses always gets this
        // loader's scale type.
        imageView.setScaleType(scaleType);
        b.d(context)
                .e(Drawable.class)
                .F(path)
                .l(R.mipmap.icon_default_banner)
                .g(R.mipmap.icon_default_banner)
                .h(R.mipmap.icon_default_banner)
                .C(imageView);
    }


    public static void load(Context context,String imgPath , ImageView imageView){
        b.d(context).m(imgPath).f(q3.i_2.b).C(imageView);
    }

    public static void loadCircleImg(Context context,String imgPath , ImageView imageView){
        b.d(context).m(imgPath).f(q3.i_2.b).u(new x3.i_2(),true).C(imageView);
    }

    /**
     * radius is taken in dp and converted to pixels before the corner transform is built.
     */
    public static void loadRoundCornerImg(Context context,String imgPath , ImageView imageView,int radius){
        b.d(context).m(imgPath).f(q3.i_2.b).u(new x_2(DensityUtils.dp2px(radius)),true).p(k_2.b, Boolean.TRUE).C(imageView);
    }

}
