/*
 * Holds thirty-five views of one screen, filled by one of two constructors that pass different
 * widget types for many of the same fields. Fields are declared with broad types such as View,
 * ViewGroup or Object, which lets both constructors assign them. Code reading a field must
 * therefore know which constructor built the holder before casting it. Each constructor assigns
 * every final field once, each with its own argument order.
 */
package app.views;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch2.ViewDispatcher;
import app.dispatch3.DispatchListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import io.bhex.app.view.QuickEntryHorizontalScrollView;
import io.bhex.app.view.TopBar;

public final class ScreenViewHolder {
    public final FrameLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final Button actionButton;
    public final TextView hintText;
    /**
     * Takes a ViewDispatcher from the first constructor and a LinearLayout from the second, hence
     * the Object type.
     */
    public final Object contentHolder;
    /**
     * Holds a DispatchListener or a ConstraintLayout, depending on the constructor.
     */
    public final Object controllerHolder;
    public final LinearLayout contentLayout;
    /**
     * Holds a RelativeLayout from the first constructor and a LinearLayout from the second.
     */
    public final ViewGroup overlayContainer;
    /**
     * Holds a CheckBox from the first constructor and a QuickEntryHorizontalScrollView from the
     * second.
     */
    public final View agreeCheckBox;
    /**
     * Holds an EditText from the first constructor and a ConstraintLayout from the second.
     */
    public final View inputField;
    public final LinearLayout listLayout;
    public final TextView summaryText;
    /**
     * From here down, most fields get a TextView or EditText from the first constructor and a
     * different widget from the second. For example, bannerView gets a TextView or a Banner,
     * refreshLayout an EditText or a SmartRefreshLayout, and textureView a TextView or a
     * TextureView.
     */
    public final View topLayout;
    public final View bannerView;
    public final View refreshLayout;
    public final View tabLayout;
    public final View bottomLayout;
    /**
     * Typed TextView, so it accepts both a plain TextView and the Button that the second
     * constructor passes.
     */
    public final TextView primaryButton;
    public final TextView secondaryButton;
    /**
     * Holds a TopBar from the first constructor and a ViewPager2 from the second, so only
     * ViewGroup methods are available without a cast.
     */
    public final ViewGroup topBar;
    public final View appBar;
    public final View textureView;
    public final View spaceView;
    /**
     * Holds a TextView or a CoordinatorLayout.
     */
    public final View coordinatorLayout;
    /**
     * Holds a TextView or a ShapeableImageView.
     */
    public final View iconBadge;
    /**
     * Holds an EditText or a ConstraintLayout, like inputField.
     */
    public final View headerView;
    public final View sideIcon;
    public final View bodyLayout;
    public final View sideLayout;
    public final View extraLayout;
    public final View footerLayout;

    /**
     * In this form most views are text views or edit texts, and contentHolder and controllerHolder
     * get the dispatcher objects rather than views.
     */
    public ScreenViewHolder(FrameLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconLeft,
            ImageView iconCenter, ImageView iconRight, Button actionButton, TextView hintText,
            ViewDispatcher contentHolder, DispatchListener controllerHolder, LinearLayout contentLayout,
            RelativeLayout overlayContainer, CheckBox agreeCheckBox, EditText inputField, LinearLayout listLayout,
            TextView summaryText, TextView topLayout, TextView bannerView, EditText refreshLayout, EditText tabLayout,
            TextView bottomLayout, TextView primaryButton, TextView secondaryButton, TopBar topBar, TextView appBar,
            TextView textureView, TextView spaceView, TextView coordinatorLayout, TextView iconBadge,
            EditText headerView, TextView sideIcon, TextView bodyLayout, TextView sideLayout, TextView extraLayout,
            TextView footerLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.actionButton = actionButton;
        this.hintText = hintText;
        // The dispatcher and the listener are stored as Objects, so readers of these fields lose
        // their own types.
        this.contentHolder = contentHolder;
        this.controllerHolder = controllerHolder;
        this.contentLayout = contentLayout;
        this.overlayContainer = overlayContainer;
        this.agreeCheckBox = agreeCheckBox;
        this.inputField = inputField;
        this.listLayout = listLayout;
        this.summaryText = summaryText;
        this.topLayout = topLayout;
        this.bannerView = bannerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topBar = topBar;
        this.appBar = appBar;
        this.textureView = textureView;
        this.spaceView = spaceView;
        this.coordinatorLayout = coordinatorLayout;
        this.iconBadge = iconBadge;
        this.headerView = headerView;
        this.sideIcon = sideIcon;
        this.bodyLayout = bodyLayout;
        this.sideLayout = sideLayout;
        this.extraLayout = extraLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Each argument goes to the field of the same name, though the order differs from the first
     * constructor; here contentHolder and controllerHolder are layouts.
     */
    public ScreenViewHolder(FrameLayout rootLayout, ConstraintLayout topLayout, Banner bannerView,
            ConstraintLayout bottomLayout, Button actionButton, Button primaryButton, Button secondaryButton,
            AppBarLayout appBar, TextureView textureView, Space spaceView, TextView titleText,
            CoordinatorLayout coordinatorLayout, LinearLayout contentLayout, ImageView iconLeft, ImageView iconCenter,
            ShapeableImageView iconBadge, ImageView iconRight, ImageView sideIcon, LinearLayout listLayout,
            LinearLayout bodyLayout, LinearLayout sideLayout, LinearLayout extraLayout, LinearLayout footerLayout,
            LinearLayout contentHolder, ConstraintLayout controllerHolder, LinearLayout overlayContainer,
            QuickEntryHorizontalScrollView agreeCheckBox, ConstraintLayout inputField,
            SmartRefreshLayout refreshLayout, TabLayout tabLayout, TextView subtitleText, TextView hintText,
            TextView summaryText, ConstraintLayout headerView, ViewPager2 topBar) {
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.bannerView = bannerView;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.appBar = appBar;
        this.textureView = textureView;
        this.spaceView = spaceView;
        this.titleText = titleText;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconBadge = iconBadge;
        this.iconRight = iconRight;
        this.sideIcon = sideIcon;
        this.listLayout = listLayout;
        this.bodyLayout = bodyLayout;
        this.sideLayout = sideLayout;
        this.extraLayout = extraLayout;
        this.footerLayout = footerLayout;
        this.contentHolder = contentHolder;
        this.controllerHolder = controllerHolder;
        this.overlayContainer = overlayContainer;
        // A QuickEntryHorizontalScrollView is stored in the field named agreeCheckBox.
        this.agreeCheckBox = agreeCheckBox;
        this.inputField = inputField;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.summaryText = summaryText;
        this.headerView = headerView;
        // The ViewPager2 goes into the topBar field, which is typed ViewGroup.
        this.topBar = topBar;
    }
}
