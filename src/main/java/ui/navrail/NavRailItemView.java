/*
 * Gives a navigation bar item view the Material rail icon margin and rail item layout. It also
 * grows its measured height when the parent leaves height unconstrained.
 */
package ui.navrail;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavRailItemView extends NavigationBarItemView
{
    public NavRailItemView(Context context) {
        super(context);
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    // 重写测量，读取当前高度
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only with an UNSPECIFIED height spec is the spec's size used as a minimum. For example,
        // a measured height of 40 with a spec size of 56 gives 56.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // 比较测量高度与当前高度
            int h = Math.max(getMeasuredHeight(), MeasureSpec.getSize(heightMeasureSpec));
            // Under UNSPECIFIED, resolveSizeAndState returns h itself, with no too-small state
            // bit.
            int heightSpec = resolveSizeAndState(h, heightMeasureSpec, 0);
            // 重新确定大小，保持当前宽度
            setMeasuredDimension(getMeasuredWidthAndState(), heightSpec);
        }
    }
}
