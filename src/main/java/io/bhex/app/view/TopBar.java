/*
 * Builds a navigation bar from topbar_layout with a title area, a left area and a right area, each
 * holding text and image views that callers reach through public fields and getters. init runs
 * from every constructor: it inflates the layout and looks up the child views. Only when XML
 * attributes are given does it go on to apply background, title, left and right content, and
 * divider visibility. The setters later change text, images, visibility, listeners and layout
 * params of those children. When centerTitle is true, onMeasure narrows the title to the space the
 * side areas leave free, and onLayout then centers it horizontally in its parent.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenClickListener;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.FontUtils;
import io.bhex.sdk.data_manager.GeneralHelper;

import app.di.DensityUtils;

import theme.ThemeChangeListener;

public class TopBar extends RelativeLayout implements ThemeChangeListener {
    public Context context;
    public TextView titleView;
    public LinearLayout titleLayout;
    public TextView rightTextView;
    public TextView rightTextView2;
    public RelativeLayout leftLayout;
    public TextView leftTextView;
    public ImageView leftImgView;
    public LinearLayout rightLayout;
    public View divider;
    public ImageView rightImg;
    public ImageView rightImg2;
    public ImageView titleIcon;
    public View titleRelative;

    public String leftText;
    public String rightText;
    public int leftVisibility;
    public int dividerVisibility;
    public Drawable titleDrawable, leftDrawable, rightDrawable;
    public int bgColor;
    public boolean centerTitle;
    public int titleColor;
    public String title;
    public View rightRedPoint;
    public TextView titleTag;
    /** Set by pages that keep the title on one line. */
    public boolean singleLine;

    /**
     * A wrap_content height (AT_MOST) is replaced with an exact xp_ds_nav_height, so the bar gets
     * a fixed height unless the parent already gives an exact one.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    getResources().getDimensionPixelSize(R.dimen.xp_ds_nav_height), MeasureSpec.EXACTLY);
        }

        // super.onMeasure must run first, because the centering steps below read the measured
        // widths of the side areas and of titleRelative.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!centerTitle || titleLayout.getVisibility() == GONE) {
            return;
        }
        int leftWidth = 0;
        int rightWidth = 0;
        if (leftLayout.getVisibility() != GONE) {
            leftWidth = leftLayout.getMeasuredWidth();
        }
        if (rightLayout.getVisibility() != GONE) {
            rightWidth = rightLayout.getMeasuredWidth();
        }
        int titleMarginH = getResources().getDimensionPixelSize(R.dimen.dip_12);
        // The wider side plus a margin is reserved on both sides, so the title stays symmetric
        // about the center. Example: titleRelative 1080 px, left 120, right 200 and margin 36 give
        // maxBothSize 236 and maxTitleWidth 1080 - 472 = 608.
        int maxBothSize = Math.max(leftWidth, rightWidth) + titleMarginH;

        // Math.max keeps the limit at 0 rather than negative when the side areas take more than
        // half the width.
        int maxTitleWidth = Math.max(0, titleRelative.getMeasuredWidth() - (maxBothSize * 2));
        if (titleLayout.getMeasuredWidth() <= maxTitleWidth) {
            return;
        }
        // A title wider than the limit, say 700 px against 608, is measured again with AT_MOST 608
        // while its height stays as first measured; a narrower title keeps its first measure.
        titleLayout.measure(
                MeasureSpec.makeMeasureSpec(maxTitleWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(titleLayout.getMeasuredHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout first places every child by its RelativeLayout rules; only the title's
        // horizontal position is then overridden, keeping the top and bottom it got.
        super.onLayout(changed, l, t, r, b);
        if (!centerTitle || titleLayout.getVisibility() == GONE) {
            return;
        }
        // Centered against the parent's full width, not between the side areas. Example: parent
        // 1080 and title 608 give start 236 and end 844.
        int start = (((View) titleLayout.getParent()).getWidth() - titleLayout.getMeasuredWidth()) / 2;
        int end = titleLayout.getMeasuredWidth() + start;
        titleLayout.layout(start, titleLayout.getTop(), end, titleLayout.getBottom());
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Attached to this view, so the inflated children become children of TopBar before the
        // lookups below run.
        LayoutInflater.from(context).inflate(R.layout.topbar_layout,
                this, true);

        setBackgroundResource(R.color.xp_ds_bg_primary);

        GeneralHelper helper = new GeneralHelper(this);

        titleRelative = helper.getCachedView(R.id.titleRela);
        // Passing null still marks the view clickable, so taps on the bar area are consumed
        // instead of reaching views behind it.
        titleRelative.setOnClickListener(null);

        titleLayout = (LinearLayout) helper.getCachedView(R.id.title_layout);
        titleView = (TextView) helper.getCachedView(R.id.title_bar_text);
        titleIcon = (ImageView) helper.getCachedView(R.id.title_bar_icon);
        titleTag = (TextView) helper.getCachedView(R.id.titleTag);

        leftLayout = (RelativeLayout) helper.getCachedView(R.id.title_bar_left_layout);
        leftTextView = (TextView) helper.getCachedView(R.id.title_bar_left_text);
        leftImgView = (ImageView) helper.getCachedView(R.id.title_bar_left_img);

        rightLayout = (LinearLayout) helper.getCachedView(R.id.title_bar_right_layout);
        rightImg = (ImageView) helper.getCachedView(R.id.title_bar_right_image);
        rightImg2 = (ImageView) helper.getCachedView(R.id.title_bar_right_image2);
        rightTextView = (TextView) helper.getCachedView(R.id.title_bar_right_text);
        rightTextView2 = (TextView) helper.getCachedView(R.id.title_bar_right_text2);

        divider = findViewById(R.id.topbar_divider);
        rightRedPoint = findViewById(R.id.title_red_point_right);

        //初始化属性
        if (attrs == null) {
            // Without attributes the children keep their layout defaults, and since
            // setLeftVisiblity is not reached, no left click listener is installed.
            return;
        }
        int titleAppearance = 0;

        // Values are copied into fields by styleable index before recycle. The defaults are the
        // primary background and text colors, a visible left area and a hidden divider.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.TopBar);
        bgColor = typedArray.getColor(0,
                context.getResources().getColor(R.color.xp_ds_bg_primary));
        titleColor = typedArray.getColor(10,
                context.getResources().getColor(R.color.xp_ds_text_primary));
        title = typedArray.getString(8);
        titleAppearance = typedArray.getResourceId(9, 0);

        leftText = typedArray.getString(3);
        titleDrawable = typedArray.getDrawable(7);
        leftDrawable = typedArray.getDrawable(2);
        leftVisibility = typedArray.getInt(4, View.VISIBLE);

        dividerVisibility = typedArray.getInt(1, View.GONE);

        rightText = typedArray.getString(6);
        rightDrawable = typedArray.getDrawable(5);

        typedArray.recycle();

        // This colors titleRelative, while the TopBar itself keeps the background resource set
        // above.
        setBgColor(bgColor);
        if (titleDrawable != null) {
            titleIcon.setImageDrawable(titleDrawable);
            titleIcon.setVisibility(View.VISIBLE);
        } else {
            titleIcon.setVisibility(View.GONE);
        }
        // Without a drawable attribute, the left image keeps whatever the layout defines, and its
        // visibility is not changed.
        if (leftDrawable != null) {
            leftImgView.setImageDrawable(leftDrawable);
        }
        if (rightDrawable != null) {
            rightImg.setImageDrawable(rightDrawable);
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }

        if (titleAppearance != 0) {
            setTitleAppearance(titleAppearance);
        }

        // Set after the text appearance so this color wins over any color the appearance defines.
        titleView.setTextColor(titleColor);

        // Null or empty strings from the attributes hide the matching text view.
        setTitle(title);
        setLeftText(leftText);
        setRightText(rightText);
        setLeftVisiblity(leftVisibility);
        divider.setVisibility(dividerVisibility);
    }

    @Override
    public final void onThemeChanged() {
        // The back icon drawable is tinted with the current theme color through SRC_ATOP when
        // theme coloring is on; otherwise its filter is cleared.
        if (AppUtils.isThemeColorEnabled()) {
            int currThemeColor = AppUtils.getThemeColor(getContext());
            Drawable backDrawable = getResources().getDrawable(R.drawable.xp_common_icon_back);
            backDrawable.setColorFilter(currThemeColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            Drawable backDrawable = getResources().getDrawable(R.drawable.xp_common_icon_back);
            backDrawable.clearColorFilter();
        }
    }

    public TopBar(Context context) {
        super(context);
        init(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Shows the view even for empty text and keeps the spans, whereas the String overload hides
     * the view for empty text.
     */
    public void setTitle(SpannableString title) {
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    public void setTitleWidth(int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // The width is in dp, and the cast requires titleView's layout params to be LinearLayout
        // ones.
        params.width = DensityUtils.dp2px(width);
        titleView.setLayoutParams(params);
    }

    public void setTitleMaxLength(int length) {
        // length is in dp and sets only a maximum width, not the exact width that setTitleWidth
        // sets.
        titleView.setMaxWidth(DensityUtils.dp2px(length));
    }

    public void setTitleAppearance(int id) {
        // Font padding is applied for the same style right after the appearance. A color set
        // earlier with setTextColor can be replaced by the appearance's own color.
        titleView.setTextAppearance(context, id);
        FontUtils.applyFontPadding(titleView, id);
    }

    /**
     * 设置标题宽度
     *
     * @param length 宽度(dp)
     */
    public void setTitleLength(int length) {
        // Unlike setTitleWidth, this works with any layout params type.
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(length);
        titleView.setLayoutParams(layoutParams);
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setCustomCenterView(View view) {
        if (view == null) {
            return;
        }
        // Existing children of titleLayout are removed before the new view is added at
        // wrap-content size, centered.
        titleLayout.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        titleLayout.addView(view, lp);
        titleView.setVisibility(View.GONE);
        titleIcon.setVisibility(View.GONE);
    }

    public void setRightImg(int imgId) {
        // -1 hides the image; any other value is used as a drawable resource id.
        if (imgId != -1) {
            rightImg.setImageResource(imgId);
            rightImg.setVisibility(VISIBLE);
        } else {
            rightImg.setVisibility(GONE);
        }
    }

    public void setTitleRightDrawable(int imgId) {
        titleIcon.setVisibility(VISIBLE);
        titleIcon.setImageResource(imgId);
    }

    public void setTitleRightImage(int imgId) {
         titleIcon.setVisibility(GONE);
         // The image is drawn at the end of the title text as a compound drawable, and the
         // separate titleIcon is hidden so that only one icon shows.
         titleView.setCompoundDrawablesWithIntrinsicBounds(null , null , context.getResources().getDrawable(imgId), null);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * 设置左侧图片，-1 时隐藏
     */
    public void setLeftImg(int imgId) {
        if (imgId != -1) {
            leftImgView.setImageResource(imgId);
            leftImgView.setVisibility(VISIBLE);
        } else {
            leftImgView.setVisibility(GONE);
        }
    }

    public void setLeftImgVisible(int visibility) {
        leftImgView.setVisibility(visibility);
    }

    public void setRightOnClickListener(View.OnClickListener onClickListener) {
        rightLayout.setOnClickListener(onClickListener);
    }

    public void setLeftOnClickListener(View.OnClickListener onClickListener) {
        leftLayout.setOnClickListener(onClickListener);
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public void setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
            leftTextView.setVisibility(VISIBLE);
        } else {
            leftTextView.setVisibility(GONE);
        }
    }

    public void setLeftTextAndBackGround(String leftText, int style, int color, int drawableId) {
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
            // Padding is set after the background resource and the text appearance, since a
            // background drawable can bring its own padding.
            leftTextView.setBackgroundResource(drawableId);
            leftLayout.setVisibility(VISIBLE);
            leftTextView.setVisibility(VISIBLE);
            leftTextView.setTextAppearance(context, style);
            FontUtils.applyFontPadding(leftTextView, style);
            leftTextView.setTextColor(color);
            leftTextView.setPadding(DensityUtils.dp2px(2.0F), DensityUtils.dp2px(2.0F),
                    DensityUtils.dp2px(2.0F), DensityUtils.dp2px(2.0F));

            // 向右增加间距
            RelativeLayout.LayoutParams lp = (LayoutParams) titleLayout.getLayoutParams();
            // The cast relies on titleLayout sitting in a RelativeLayout. This margin is dropped
            // if setTitleGravity later replaces its params.
            lp.leftMargin = DensityUtils.dp2px(2.0F);
            titleLayout.setLayoutParams(lp);
        } else {
            // Empty text only hides the text; the background, the style and the left area's
            // visibility stay as they were.
            leftTextView.setVisibility(GONE);
        }
    }

    public void setLeftVisiblity(int visiblity) {
        leftLayout.setVisibility(visiblity);
        if (visiblity != GONE){
            // Any value other than GONE, INVISIBLE included, installs this listener and replaces
            // one set earlier through setLeftOnClickListener, so a custom left listener must be
            // set after this call.
            setLeftOnClickListener(new ScreenClickListener(14, this));
        }
    }

    /**
     * 设置right文字左右边距
     */
    public void setRightTextMargin(int left, int right) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightTextView
                .getLayoutParams();
        // Margins are raw pixels, unlike the dp values the title setters take.
        layoutParams.leftMargin = left;
        layoutParams.rightMargin = right;
        rightTextView.setLayoutParams(layoutParams);
    }

    public void setRightRedPointVisiblity(int visiblity) {
        rightRedPoint.setVisibility(visiblity);
    }

    public void setRightText(String rightText) {
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        } else {
            rightTextView.setVisibility(GONE);
        }
    }

    public void setRightTextAppearance(Context context, int style) {
        rightTextView.setTextAppearance(context, style);
        FontUtils.applyFontPadding(rightTextView, style);
    }

    public void setBgColor(int color) {
        // Colors titleRelative only; the TopBar's own background from init stays underneath.
        titleRelative.setBackgroundColor(color);
    }

    public void setBgDrawable(int drawableId) {
        // Color 0 is fully transparent, so only the drawable on titleRelative shows.
        setBackgroundColor(0);
        titleRelative.setBackgroundResource(drawableId);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public ImageView getRightImg2() {
        return rightImg2;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getRightTextView2() {
        return rightTextView2;
    }

    public View getDivider() {
        return findViewById(R.id.topbar_divider);
    }

    public ImageView getleftImgView() {
        return leftImgView;
    }

    public TextView getTitleTag() {
        return titleTag;
    }

    public void setTitleGravity() {
        // Replaces titleLayout's params outright, so margins or rules set earlier are lost, such
        // as the left margin from setLeftTextAndBackGround.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        titleLayout.setLayoutParams(layoutParams);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getTitleIcon() {
        return titleIcon;
    }

    public void setTitle(CharSequence title) {
        // Converting to a String drops any spans, and null hides the title just as an empty string
        // does.
        setTitle(title == null ? null : title.toString());
    }
}
