/*
 * Carries the state of one custom toast between the tasks that add and remove its view, and builds
 * that view's window parameters. The window wraps its content, is translucent and centred, and
 * neither takes focus nor receives touches.
 */
package app.util;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.di.DensityUtils;
import io.bhex.baselib.R;
import io.bhex.baselib.core.CApplication;

public final class ToastConfig {
    public int duration;
    public CharSequence message;
    /**
     * Set by ToastTask when it inflates the layout, and read again when the view is removed.
     */
    public View view;
    public WindowManager windowManager;
    public Handler handler;
    /**
     * Given in dp. createLayoutParams converts it to pixels for the window's y.
     */
    public int offsetY;
    /**
     * Zero means the message is shown with no icon.
     */
    public int iconRes;

    public static WindowManager.LayoutParams createLayoutParams(ToastConfig config) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        //自适应内容大小
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // TRANSLUCENT lets the toast background keep its alpha instead of being drawn on an opaque
        // surface.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.ToastAnimation;
        layoutParams.setTitle(ToastConfig.class.getSimpleName());
        // 保持屏幕常亮，不获取焦点，不拦截触摸事件
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        //指定包名
        layoutParams.packageName = CApplication.instance.getPackageName();
        //一版置中
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.horizontalWeight = 1.f;
        // With centred gravity, x and y are offsets from the centre, so a y of 0 puts the toast in
        // the middle of the screen.
        layoutParams.x = 0;
        //dp转成px
        layoutParams.y = DensityUtils.dp2px(config.offsetY);
        return layoutParams;
    }
}
