// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic pull-down header,
// an arrow or a spinner beside a title that follows the layout's state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsHeader extends RelativeLayout {

    // Shown texts, set once for all headers made afterwards.
    public static String REFRESH_HEADER_PULLING = "";
    public static String REFRESH_HEADER_REFRESHING = "";
    public static String REFRESH_HEADER_LOADING = "";
    public static String REFRESH_HEADER_RELEASE = "";
    public static String REFRESH_HEADER_FINISH = "";
    public static String REFRESH_HEADER_FAILED = "";
    public static String REFRESH_HEADER_UPDATE = "";
    public static String REFRESH_HEADER_SECONDARY = "";

    protected TextView mTitleText;
    protected TextView mLastUpdateText;
    protected ImageView mArrowView;
    protected ProgressBar mProgressView;
    protected LinearLayout mCenterLayout;
    /** Whether the spinner replaces the arrow while refreshing. */
    protected boolean mShowProgress = true;
    protected int mPaddingTop;
    protected int mPaddingBottom;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        mPaddingTop = (int) (20 * density);
        mPaddingBottom = (int) (20 * density);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mLastUpdateText = new TextView(context);
        // The last-update line stays hidden and empty here, while the library's header shows the
        // time of the last refresh under the title by default.
        mLastUpdateText.setVisibility(GONE);
        mCenterLayout.addView(mTitleText);
        mCenterLayout.addView(mLastUpdateText);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, centerParams);

        int iconSize = (int) (20 * density);
        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LinearLayout iconLayout = new LinearLayout(context);
        iconLayout.addView(mArrowView, new LinearLayout.LayoutParams(iconSize, iconSize));
        iconLayout.addView(mProgressView, new LinearLayout.LayoutParams(iconSize, iconSize));
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.rightMargin = (int) (20 * density);
        mCenterLayout.setId(View.generateViewId());
        iconParams.addRule(LEFT_OF, mCenterLayout.getId());
        addView(iconLayout, iconParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Follows the layout's state: the title text, the arrow's direction and the spinner. */
    public void onStateChanged(SmartRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0).setInterpolator(new LinearInterpolator());
                mProgressView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                mArrowView.animate().rotation(180);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                if (mShowProgress) {
                    mArrowView.setVisibility(GONE);
                    mProgressView.setVisibility(VISIBLE);
                }
                break;
            case Loading:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    /** Shows the result of the refresh. */
    public void onFinish(boolean success) {
        // The library's onFinish also takes the refresh layout and returns the delay in ms before
        // the header closes; this stub takes only the result and returns nothing.
        mProgressView.setVisibility(GONE);
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
    }
}
