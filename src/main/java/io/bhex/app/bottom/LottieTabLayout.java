/*
 * A horizontal bar of LottieTabView children that works as a bottom navigation menu. The
 * constructors read text size and the selected and unselected colours from the LottieTabLayout
 * styleable. When inflation finishes, these are pushed to each child, which also gets a
 * DispatchingClickListener and is recorded in menuItems. setSelectedItemId checks the tab with the
 * given id and reports it to the listener, and refreshTabs redraws icons for each tab's current
 * state.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.clicks.DispatchingClickListener;

import io.bhex.app.R;
import io.bhex.app.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import navigation.TabLayoutSelectListener;

/**
 * 底部导航菜单Lottie Tab布局，类似BottomNavigationView
 *
 */

public class LottieTabLayout extends LinearLayout {

    public TabLayoutSelectListener selectListener;
    /**
     * Filled only in onFinishInflate; getMenu returns this same list.
     */
    public final ArrayList menuItems;
    public float textSize;
    public int textSelectColor;
    public int textUnselectColor;
    public LottieTabView selectedView;


    public LottieTabLayout(Context context) {
        super(context);
        menuItems = new ArrayList();
        this.initAttrs(context, null);
    }

    public LottieTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.menuItems = new ArrayList();
        this.initAttrs(context, attrs);
    }

    public LottieTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.menuItems = new ArrayList();
        this.initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.LottieTabLayout);

        // The indexes are positions within the styleable array. A missing colour falls back to
        // black and a missing size to 10 pixels.
        this.textSelectColor = array.getColor(0,Color.BLACK);
        this.textUnselectColor = array.getColor(2,Color.BLACK);
        this.textSize = array.getDimension(1,10f);

        array.recycle();
        this.getChildCount();
    }


    public void refreshTabs() {
        for (int i = 0; i < this.menuItems.size(); i++) {
            LottieTabView view = (LottieTabView) this.menuItems.get(i);
            // Main tabs reset and reload their Lottie animation; other tabs show the static icon
            // for their checked state with any colour filter removed.
            if (view.isMainTab()) {
                view.resetTabState();
                view.loadLottieAnimation();
            }else {
                view.animationView.setImageResource(view.getTabIconRes(view.checkedState));
                view.animationView.clearColorFilter();
            }

        }

    }

    public List<LottieTabView> getMenu() {
        return this.menuItems;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.getChildCount();

        this.menuItems.clear();
        for (int i = 0;i<this.getChildCount(); i++){
            // Each child is cast to LottieTabView, so a child of any other type makes inflation
            // throw ClassCastException.
            LottieTabView tabView = (LottieTabView)this.getChildAt(i);
            tabView.setTabTextSize(this.textSize);
            tabView.setTextUnSelectColor(this.textUnselectColor);
            tabView.setTextSelectColor(this.textSelectColor);
            tabView.setOnClickListener(new DispatchingClickListener(13,this, tabView));
            this.menuItems.add(tabView);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setSelectedItemId(int itemId) {
        // All tabs are unchecked first, then the first tab whose id matches is checked and stored.
        // With no match, no tab is checked and selectedView keeps its previous value.
        for (int i = 0; i < this.menuItems.size(); i++){
            ((LottieTabView) this.menuItems.get(i)).setChecked(false);
        }

        for (int i2 = 0; i2 < this.menuItems.size(); i2++) {
            if (((LottieTabView) this.menuItems.get(i2)).getId() == itemId) {

                ((LottieTabView) menuItems.get(i2)).setChecked(true);
                selectedView = (LottieTabView) menuItems.get(i2);

                break;
            }
        }
        // The listener must be a MainActivity, and selectedView must have been set by a match in
        // this or an earlier call before getId is called on it.
        if (selectListener != null) {
            ((MainActivity) selectListener).onTabSelected(selectedView, selectedView.getId());
        }
    }



    public void setTabLayoutSelectListener(TabLayoutSelectListener l) {
        selectListener = l;
    }
}
