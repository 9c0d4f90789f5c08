/*
 * Bottom sheet dialog that, each time it starts, swaps in a fixed window animation style and plays
 * a slide-in animation on the sheet view. When fullHeight is set, it also stretches the sheet to
 * the parent height and opens it expanded.
 */
package app.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.ie.exchange.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
public final class SlideInBottomSheetDialog extends BottomSheetDialog {

    /**
     * When set, the sheet takes the full window height and opens expanded instead of at its peek
     * height; set it before the dialog is shown.
     */
    public boolean fullHeight;

    public SlideInBottomSheetDialog(@NonNull Context context, @StyleRes int style) {
        super(context, style);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.XpStationaryMaskAnimation);
        }

        // This is the Material library's sheet container id; when it is not found, no sizing or
        // animation takes place.
        final View v = findViewById(R.id.design_bottom_sheet);
        if (v != null && fullHeight) {
            final ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            v.setLayoutParams(params);
            final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(v);
            // skipCollapsed makes a downward drag hide the sheet instead of stopping at the peek
            // height. That pairs with the expanded full-height state.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        if (v != null) {
            // The animation runs on every onStart, so showing the dialog again replays the slide.
            final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            v.startAnimation(anim);
        }
    }
}
