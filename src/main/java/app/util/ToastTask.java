/*
 * Adds or removes the custom toast view in the window manager that a shared ToastConfig holds.
 * Action 0 inflates the layout, sets the message and an optional icon, and adds the view with
 * ToastConfig.createLayoutParams. Any other action removes the view if it is attached.
 * windowManager must be set on the config before either action runs.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.di.DensityUtils;
import androidx.core.content.ContextCompat;
import io.bhex.baselib.R;
import io.bhex.baselib.core.CApplication;

public final class ToastTask implements Runnable {
    public final int action;
    public final ToastConfig config;

    public ToastTask(ToastConfig config, int action) {
        this.action = action;
        this.config = config;
    }
    @Override public final void run() {
        switch (action){
            //渲染并添加View
            case 0:
                // Any failure here, whether inflating, finding the message view or adding to the
                // window, is swallowed, so the toast is simply not shown.
                try {
                    // Each add inflates a new view and overwrites config.view, so a later remove
                    // acts only on the latest view.
                    config.view = ((LayoutInflater)CApplication.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_supertoast_layout, null);
                    if (config.view.getParent() != null){
                        config.windowManager.removeViewImmediate(config.view);
                    }
                    TextView messageTv = (TextView) config.view.findViewById(R.id.message);
                    messageTv.setText(config.message);
                    if (config.iconRes != 0){
                        Drawable drawable = ContextCompat.getDrawable(messageTv.getContext(), config.iconRes);
                        if (drawable != null){
                            // setCompoundDrawablesRelative draws with the drawable's current
                            // bounds, so they are set explicitly to a 16dp square first.
                            int size = DensityUtils.dp2px(16.f);
                            drawable.setBounds(0, 0, size, size);
                            messageTv.setCompoundDrawablesRelative(drawable, null, null, null);
                            messageTv.setCompoundDrawablePadding(DensityUtils.dp2px(6.f));
                        }
                    }
                    config.windowManager.addView(config.view, ToastConfig.createLayoutParams(config));
                } catch (Exception e){
                }
                break;
            //删除View
            default:
                // Removal does nothing when no view was inflated or the view is not attached, so a
                // remove before an add, or a second remove, is harmless.
                if (config.view != null && config.view.getParent() != null) {
                    config.windowManager.removeViewImmediate(config.view);
                }
                break;
        }
    }
}
