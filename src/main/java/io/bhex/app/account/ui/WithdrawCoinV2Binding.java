package io.bhex.app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch2.ViewDispatcher;
import app.dispatch3.DispatchListener;
import io.bhex.app.view.TopBar;

/**
 * Views of the withdraw screen under the names the screen reads them by, typed as its layout has
 * them. Takes the same arguments, in the same order, as the first ScreenViewHolder constructor.
 */
public final class WithdrawCoinV2Binding {
    public final FrameLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final ImageView iconRight;
    public final Button actionButton;
    public final TextView hintText;
    /** The included ID card layout; its root is shown in place of mainView. */
    public final DispatchListener idCardLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout mainView;
    public final CheckBox agreeCheckBox;
    public final EditText inputField;
    public final LinearLayout listLayout;
    public final TextView summaryText;
    public final TextView bannerView;
    public final EditText refreshLayout;
    public final EditText tabLayout;
    public final TextView bottomLayout;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final TopBar topBar;
    public final TextView appBar;
    /** The chosen network's name and its display name. */
    public final TextView coordinatorLayout;
    public final TextView textureView;
    /** The withdraw-all view, read under both names. */
    public final TextView iconBadge;
    public final TextView shapeImage;
    public final EditText inputPanel;
    public final TextView bodyLayout;
    public final TextView sideLayout;
    public final TextView extraLayout;
    /** The address tag input (the same view as inputPanel). */
    public final EditText headerView;
    /** The available balance. */
    public final TextView topLayout;
    /** The token shown after the amount that arrives. */
    public final TextView btnAuthority;
    /** The minimum-amount tip. */
    public final TextView tvTip;
    /** The USDT network (ERC20, TRC20 or BEP20) warning. */
    public final TextView tvContractWarn;
    /** The network section's title, its chosen network code and that network's name. */
    public final TextView networkTitle;
    public final TextView vNetworksEnabled;
    public final TextView tvNetwork;
    /** The withdraw form, shown again once the ID-card check is passed. */
    public final RelativeLayout controllerHolder;

    public WithdrawCoinV2Binding(FrameLayout rootLayout, TextView titleText, TextView subtitleText, ImageView iconLeft,
            ImageView iconCenter, ImageView iconRight, Button actionButton, TextView hintText,
            ViewDispatcher financePasswdLayout, DispatchListener idCardLayout, LinearLayout contentLayout,
            RelativeLayout mainView, CheckBox agreeCheckBox, EditText inputField, LinearLayout listLayout,
            TextView summaryText, TextView availableAmount, TextView bannerView, EditText refreshLayout,
            EditText tabLayout, TextView bottomLayout, TextView primaryButton, TextView secondaryButton, TopBar topBar,
            TextView appBar, TextView chainText, TextView chainTips, TextView chainTitle, TextView iconBadge,
            EditText inputPanel, TextView tips, TextView bodyLayout, TextView sideLayout, TextView extraLayout,
            TextView zecTips) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconLeft = iconLeft;
        this.iconCenter = iconCenter;
        this.iconRight = iconRight;
        this.actionButton = actionButton;
        this.hintText = hintText;
        this.idCardLayout = idCardLayout;
        this.contentLayout = contentLayout;
        this.mainView = mainView;
        this.agreeCheckBox = agreeCheckBox;
        this.inputField = inputField;
        this.listLayout = listLayout;
        this.summaryText = summaryText;
        this.bannerView = bannerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.bottomLayout = bottomLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topBar = topBar;
        this.appBar = appBar;
        this.coordinatorLayout = chainTitle;
        this.textureView = chainText;
        this.iconBadge = iconBadge;
        this.shapeImage = iconBadge;
        this.inputPanel = inputPanel;
        this.bodyLayout = bodyLayout;
        this.sideLayout = sideLayout;
        this.extraLayout = extraLayout;
        this.headerView = inputPanel;
        this.topLayout = availableAmount;
        this.btnAuthority = summaryText;
        this.tvTip = tips;
        this.tvContractWarn = (TextView) rootLayout.findViewById(com.ie.exchange.R.id.tvContractWarn);
        this.networkTitle = hintText;
        this.vNetworksEnabled = chainTitle;
        this.tvNetwork = chainText;
        this.controllerHolder = mainView;
    }
}
