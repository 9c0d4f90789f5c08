/*
 * Gives typed references to the views of the recharge-coin screen, so callers read fields instead
 * of repeating lookups. The static bind method is the only way in: it calls the private
 * constructor, which fills all 39 fields from the tree under the given root. The binding keeps no
 * other state, and nothing ties its fields together after construction.
 */
package com.ie.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ie.exchange.R;

import io.bhex.app.view.TopBar;

/**
 * Views of activity_recharge_coin_v2_layout, looked up once by id from the layout root.
 */
public final class ActivityRechargeCoinV2LayoutBinding {

    /**
     * Fields typed View take any view class the layout declares for the id. Fields typed TextView,
     * ImageView or TopBar need the layout to declare that class or a subclass for the id, or the
     * constructor's cast throws ClassCastException.
     */
    public final View addAddress;
    public final View addressCopyButton;
    public final TextView addressIndex;
    public final View addressListContainer;
    public final TextView addressText;
    public final TextView assetToken;
    public final TextView assetTokenFullname;
    public final View bottomContentLayout;
    public final View bottomLoadingLayout;
    public final ImageView coinIcon;
    public final View contentScroll;
    public final View errorLayout;
    public final TextView errorMessage;
    public final ImageView ivQrLogo;
    public final View llTag;
    public final TextView minDepositText;
    public final View networkCard;
    public final TextView networkFullName;
    public final TextView networkName;
    public final TextView networkRisk;
    public final View networkSwitchButton;
    public final TextView qrTitle;
    public final TextView quotaText;
    public final TextView quotaText2;
    public final View retryButton;
    public final TextView scanTip;
    public final TextView statusTag;
    public final TextView tagContent;
    public final View tagTips;
    public final TextView tokenAddress;
    public final ImageView tokenQrcode;
    public final TopBar topBar;
    public final View topContentLayout;
    public final View topLoadingLayout;
    public final View tvContact;
    public final TextView warmTipsContent;
    public final View warmTipsLayout;
    public final View warningTipsLayout;
    public final TextView warningTipsTitle;

    /**
     * No lookup is checked for null. An id absent from the tree under rootView leaves that field
     * null, and the binding is still built, so callers that read an optional view must check it
     * first.
     */
    private ActivityRechargeCoinV2LayoutBinding(View rootView) {
        this.addAddress = rootView.findViewById(R.id.addAddress);
        this.addressCopyButton = rootView.findViewById(R.id.addressCopyButton);
        this.addressIndex = (TextView) rootView.findViewById(R.id.addressIndex);
        this.addressListContainer = rootView.findViewById(R.id.addressListContainer);
        this.addressText = (TextView) rootView.findViewById(R.id.addressText);
        this.assetToken = (TextView) rootView.findViewById(R.id.assetToken);
        this.assetTokenFullname = (TextView) rootView.findViewById(R.id.assetTokenFullname);
        this.bottomContentLayout = rootView.findViewById(R.id.bottomContentLayout);
        this.bottomLoadingLayout = rootView.findViewById(R.id.bottomLoadingLayout);
        this.coinIcon = (ImageView) rootView.findViewById(R.id.coinIcon);
        this.contentScroll = rootView.findViewById(R.id.contentScroll);
        this.errorLayout = rootView.findViewById(R.id.errorLayout);
        this.errorMessage = (TextView) rootView.findViewById(R.id.errorMessage);
        // The id here uses underscores, but the field name is camel case. The same holds for
        // token_address and token_qrcode, so searching the layout for these three field names
        // finds nothing.
        this.ivQrLogo = (ImageView) rootView.findViewById(R.id.iv_qr_logo);
        this.llTag = rootView.findViewById(R.id.llTag);
        this.minDepositText = (TextView) rootView.findViewById(R.id.minDepositText);
        this.networkCard = rootView.findViewById(R.id.networkCard);
        this.networkFullName = (TextView) rootView.findViewById(R.id.networkFullName);
        this.networkName = (TextView) rootView.findViewById(R.id.networkName);
        this.networkRisk = (TextView) rootView.findViewById(R.id.networkRisk);
        this.networkSwitchButton = rootView.findViewById(R.id.networkSwitchButton);
        this.qrTitle = (TextView) rootView.findViewById(R.id.qrTitle);
        this.quotaText = (TextView) rootView.findViewById(R.id.quotaText);
        this.quotaText2 = (TextView) rootView.findViewById(R.id.quotaText2);
        this.retryButton = rootView.findViewById(R.id.retryButton);
        this.scanTip = (TextView) rootView.findViewById(R.id.scanTip);
        this.statusTag = (TextView) rootView.findViewById(R.id.statusTag);
        this.tagContent = (TextView) rootView.findViewById(R.id.tagContent);
        this.tagTips = rootView.findViewById(R.id.tagTips);
        this.tokenAddress = (TextView) rootView.findViewById(R.id.token_address);
        this.tokenQrcode = (ImageView) rootView.findViewById(R.id.token_qrcode);
        // The cast needs the view with this id to be the app's own TopBar class or a subclass of
        // it.
        this.topBar = (TopBar) rootView.findViewById(R.id.topBar);
        this.topContentLayout = rootView.findViewById(R.id.topContentLayout);
        this.topLoadingLayout = rootView.findViewById(R.id.topLoadingLayout);
        this.tvContact = rootView.findViewById(R.id.tvContact);
        this.warmTipsContent = (TextView) rootView.findViewById(R.id.warmTipsContent);
        this.warmTipsLayout = rootView.findViewById(R.id.warmTipsLayout);
        this.warningTipsLayout = rootView.findViewById(R.id.warningTipsLayout);
        this.warningTipsTitle = (TextView) rootView.findViewById(R.id.warningTipsTitle);
    }

    /**
     * Binds the views under rootView, which must be the layout's root (rechargeCoinRoot).
     */
    public static ActivityRechargeCoinV2LayoutBinding bind(View rootView) {
        // Each call makes a new binding and repeats every lookup, since nothing is cached. Keep
        // the instance rather than calling bind again for the same root.
        return new ActivityRechargeCoinV2LayoutBinding(rootView);
    }
}
