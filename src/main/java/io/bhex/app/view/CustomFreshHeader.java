/*
 * Restyles the SmartRefreshLayout classic pull-to-refresh header into one top-aligned row: a 20dp
 * spinner icon followed by the title, with the progress view and last-update text hidden.
 * setupViews runs from each constructor and rearranges the superclass's own views. onStateChanged
 * hides the last-update text again after the superclass handles each state, and onAttachedToWindow
 * asks a SmartRefreshLayout parent for a new layout pass.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.di.DensityUtils;

import androidx.core.content.ContextCompat;

public class CustomFreshHeader extends ClassicsHeader {

    public CustomFreshHeader(Context context) {
        super(context);
        setupViews(context);
    }

    public CustomFreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CustomFreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public final void setupViews(Context context) {
        // 调整图标大小为20dp
        int iconSize = DensityUtils.dp2px(20);
        int iconMarginEnd = DensityUtils.dp2px(8);
        int targetHeight = DensityUtils.dp2px(44);

        // 1. 隐藏进度视图
        mShowProgress = false;
        mProgressView.setVisibility(View.GONE);
        
        // 2. 设置布局参数
        mPaddingTop = 0;
        mPaddingBottom = 0;
        // The superclass's vertical padding fields and the view's own top and bottom padding are
        // both zeroed, which leaves the 44dp minimum height as the height floor.
        setPadding(getPaddingLeft(),0,getPaddingRight(),0);
        setMinimumHeight(targetHeight);

        // 4. 设置文字样式
        mTitleText.setTextColor(ContextCompat.getColor(context, R.color.xp_ds_text_secondary));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleText.setIncludeFontPadding(false);
        mTitleText.setGravity(Gravity.CENTER_VERTICAL);
        mTitleText.setMinHeight(DensityUtils.dp2px(20));

        // 5. 设置图标资源并从原父布局移除
        mArrowView.setImageResource(R.drawable.xp_home_refresh_spinner);
        // The arrow must still have a parent here, because getParent is cast and used without a
        // check.
        ViewGroup parent = (ViewGroup) mArrowView.getParent();
        // A view that still has a parent cannot be added to another, so mArrowView has to be removed before
        // mCenterLayout.addView.
        parent.removeView(mArrowView);
        
        // 6. 设置容器样式
        mCenterLayout.setOrientation(LinearLayout.HORIZONTAL);
        mCenterLayout.setGravity(Gravity.CENTER_VERTICAL);
        
        // 7. 调整容器位置
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) mCenterLayout.getLayoutParams();
        // All three centring and bottom rules are cleared, since any of them left in place would
        // compete with ALIGN_PARENT_TOP; the row is then placed by the top rule plus the 24dp
        // margin.
        containerParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        containerParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        containerParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerParams.topMargin = DensityUtils.dp2px(24);
        mCenterLayout.setLayoutParams(containerParams);
        
        // 8. 将图标添加到容器中（在文字之前）
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(iconMarginEnd);
        // Index 0 puts the icon ahead of the title already in mCenterLayout, and the 8dp end
        // margin is the gap between them.
        mCenterLayout.addView(mArrowView, 0, iconParams);

        // 9. 隐离第三方的最后更新文案
        mLastUpdateText.setVisibility(View.GONE);
    }

    @Override
    public final void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden again after super.onStateChanged on every state change, so it stays gone.
        super.onStateChanged(refreshLayout, oldState, newState);

        // 隐离第三方的最后更新文案
        mLastUpdateText.setVisibility(View.GONE);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Only a SmartRefreshLayout parent gets the layout request, so it lays out again once the
        // header, with its changed padding and minimum height, is attached.
        if (parent instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) parent).requestLayout();
        }
    }

}
