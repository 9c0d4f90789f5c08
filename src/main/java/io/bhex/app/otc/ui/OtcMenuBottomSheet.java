/*
 * Bottom-sheet menu for the OTC screen. onInitViews gives each menu item an icon, a title, this
 * sheet as its click listener and a string tag. onClick reads that tag and acts on the OtcFragment
 * held as the target of menuCallback. Four items go through AppGlobals.requestLogin with an
 * OtcFragmentActionTask carrying a numeric code, while the filter item opens the fragment's filter
 * popup directly. The showAdsManage argument, read in onCreate, decides whether the ad-management
 * item and its row are visible.
 */
package io.bhex.app.otc.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ie.exchange.R;

import app.dispatch3.DispatchListener;
import io.bhex.app.account.ui.ActionRouter;
import bottomsheet.BaseBottomSheetDialogFragment;
public class OtcMenuBottomSheet extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Defaults to false when no arguments or no "showAdsManage" key are supplied. onCreate sets it
     * before onInitViews reads it to choose visibility.
     */
    public boolean showAdsManage = false;

    /**
     * Its target must be an OtcFragment, because onClick casts it. While it is null, taps only
     * dismiss the sheet.
     */
    public ActionRouter menuCallback;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showAdsManage = args.getBoolean("showAdsManage", false);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_otc_menu, container, false);
    }

    @Override
    public final void onClick(View v) {
        // Tags are the strings set in onInitViews and must match the case labels below exactly. An
        // untagged view yields null and is skipped.
        String actionType = (String) v.getTag();

        if (menuCallback != null && actionType != null) {
            // A ClassCastException is thrown here if the router's target is anything other than an
            // OtcFragment.
            OtcFragment otcFragment = (OtcFragment) menuCallback.target;

            switch (actionType) {
                case "otc_orders":
                    // Each login-gated item maps to a code: orders 1, payment methods 2, ad
                    // management 3, settings 0. Changing a tag without changing its case sends the
                    // tap nowhere.
                    com.bumptech.glide.AppGlobals.requestLogin(otcFragment.getContext(), new OtcFragmentActionTask(otcFragment, 1));
                    break;
                case "otc_pay_way":
                    com.bumptech.glide.AppGlobals.requestLogin(otcFragment.getContext(), new OtcFragmentActionTask(otcFragment, 2));
                    break;
                case "otc_ad_manage":
                    com.bumptech.glide.AppGlobals.requestLogin(otcFragment.getContext(), new OtcFragmentActionTask(otcFragment, 3));
                    break;
                case "otc_setting":
                    com.bumptech.glide.AppGlobals.requestLogin(otcFragment.getContext(), new OtcFragmentActionTask(otcFragment, 0));
                    break;
                // The filter item is the only branch that skips requestLogin.
                case "otc_filter":
                    DispatchListener filterPopup = otcFragment.filterPopup;
                    View rootView = otcFragment.rootView2.getRootView().getRootView();
                    // The popup is taken from the DispatchListener's target. If that is null, only
                    // showCurrencyFilter runs.
                    PopupWindow popupWindow = (PopupWindow) filterPopup.target;
                    // The popup is shown at the top of the root view and
                    // skipped when it is already showing.
                    if (popupWindow != null && !popupWindow.isShowing()) {
                        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
                    }
                    // Runs even when the popup was already showing or missing.
                    otcFragment.showCurrencyFilter();
                    break;
            }
        }

        // The sheet is dismissed after every tap, including taps that matched no case or had no
        // callback.
        dismiss();
    }

    @Override
    public final void onInitViews(View rootView) {
        // Each menu item reuses the same iv_menu_icon and tv_menu_title ids, so the lookups are
        // scoped to the item view rather than the root.
        View settingsItem = rootView.findViewById(R.id.menu_item_setting);
        ImageView settingsIcon = settingsItem.findViewById(R.id.iv_menu_icon);
        TextView settingsTitle = settingsItem.findViewById(R.id.tv_menu_title);
        settingsIcon.setImageResource(R.drawable.ic_otc_setting);
        settingsTitle.setText(getString(R.string.string_otc_setting));
        settingsItem.setOnClickListener(this);
        settingsItem.setTag("otc_setting");

        View ordersItem = rootView.findViewById(R.id.menu_item_orders);
        ImageView ordersIcon = ordersItem.findViewById(R.id.iv_menu_icon);
        TextView ordersTitle = ordersItem.findViewById(R.id.tv_menu_title);
        ordersIcon.setImageResource(R.drawable.ic_otc_order);
        ordersTitle.setText(getString(R.string.string_otc_orders));
        ordersItem.setOnClickListener(this);
        ordersItem.setTag("otc_orders");

        View paymentItem = rootView.findViewById(R.id.menu_item_payment);
        ImageView paymentIcon = paymentItem.findViewById(R.id.iv_menu_icon);
        TextView paymentTitle = paymentItem.findViewById(R.id.tv_menu_title);
        paymentIcon.setImageResource(R.drawable.ic_otc_payment);
        paymentTitle.setText(getString(R.string.string_otc_pay_set));
        paymentItem.setOnClickListener(this);
        paymentItem.setTag("otc_pay_way");

        View adsManageItem = rootView.findViewById(R.id.menu_item_ads);

        View dividerView = rootView.findViewById(R.id.menu_second_row);
        ImageView adsIcon = adsManageItem.findViewById(R.id.iv_menu_icon);
        TextView adsTitle = adsManageItem.findViewById(R.id.tv_menu_title);
        adsIcon.setImageResource(R.drawable.ic_ad_manger);
        adsTitle.setText(getString(R.string.string_otc_ad_manage));
        adsManageItem.setOnClickListener(this);
        adsManageItem.setTag("otc_ad_manage");

        // The ad item and the second row share one visibility value, so hiding the ad item also
        // removes its row instead of leaving a gap.
        int visibility = showAdsManage ? View.VISIBLE : View.GONE;
        adsManageItem.setVisibility(visibility);
        dividerView.setVisibility(visibility);

        // The sheet behavior is only adjusted when a dialog with a window exists.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // design_bottom_sheet is the container that the Material bottom sheet dialog creates.
            View dialogView = getDialog().findViewById(R.id.design_bottom_sheet);
            if (dialogView != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(dialogView);
                // Automatic peek height and fit-to-contents size the sheet to the menu.
                // skipCollapsed makes a downward drag hide it rather than stop at a collapsed
                // height.
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                behavior.setFitToContents(true);
                behavior.setSkipCollapsed(true);
            }
        }
    }
}
