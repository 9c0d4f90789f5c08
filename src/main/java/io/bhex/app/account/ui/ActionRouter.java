package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.OpenOrderPresenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ie.exchange.R;

import java.util.ArrayList;

import app.alertview.OnItemSelectedListener;
import app.callback5.LoadCallback;
import app.chars.AppHelper;
import app.clicks.TextSizeSpan;
import app.image.ImageCallback;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.AccountState;
import io.bhex.app.account.presenter.BindMobileCallback;
import io.bhex.app.account.presenter.GoogleAuthCallback;
import io.bhex.app.account.presenter.GoogleAuthPresenter;
import io.bhex.app.account.presenter.OrderPresenter;
import io.bhex.app.account.presenter.WithdrawCoinCallback;
import io.bhex.app.account.presenter.WithdrawCoinV2Callback;
import io.bhex.app.account.presenter.WithdrawPresenter;
import io.bhex.app.account.presenter.WithdrawCoinV2Presenter;
import io.bhex.app.account.ui.transfer.TransferStepListener;
import io.bhex.app.common.ui.picker.ItemPickListener;
import io.bhex.app.common.ui.picker.PickerItem;
import io.bhex.app.otc.ui.OtcAddReceiptChannelActivity;
import io.bhex.app.otc.ui.OtcAppealActivity;
import io.bhex.app.otc.ui.OtcOrdersActivity;
import io.bhex.app.otc.ui.OtcUploadProofActivity;
import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.app.trade.ui.ActionDispatcher;
import io.bhex.app.trade.ui.CalculatorProfitFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.utils.ActionCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.app.utils.TabPositionListener;
import io.bhex.sdk.enums.ORDER_TYPE;
import io.bhex.sdk.trade.margin.bean.MarginAllPositionResponse;
import pay.AppealTypePickerItem;
import request.JsonParseCallback;

/**
 * One callback object for many screens: kind picks the behaviour and target is cast to the type
 * its caller pairs with that kind, so a wrong pairing throws ClassCastException at call time.
 * Kinds 18, 22 and 25 only carry their target for the code that reads it.
 */
public final class ActionRouter extends JsonParseCallback implements LoadCallback, TransferStepListener,
        ActionCallback, OnItemSelectedListener, TabPositionListener, ItemPickListener, ImageCallback, TextSizeSpan {
    public final int kind;
    public final Object target;

    public ActionRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Captcha failure for kinds 2 and 3: a timeout gets the localized message, anything else the
     * raw exception message.
     */
    @Override
    public void onError2(Exception exception) {
        Activity activity = (Activity) target;
        if (ActionDispatcher.isTimeoutError(exception)) {
            ToastUtils.show(activity.getString(R.string.string_security_verify_timeout));
        } else {
            ToastUtils.show(exception.getMessage());
        }
    }

    /**
     * Captcha passed: kind 2 sends the SMS code to the mobile being bound (type "5", the same as
     * its email code), kind 3 sends the change-GA code by email or SMS (type "27").
     */
    @Override
    public void onSuccess(String token) {
        switch (kind) {
            case 2: {
                BindMobileActivity activity = (BindMobileActivity) target;
                String mobile = activity.mobileInput.getInputString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.input_phone_number));
                    return;
                }
                // The leading plus is stripped from the dialling code, so "+86" is sent as "86".
                String nationalCode = activity.codeSelected.getText().toString().replace("+", "");
                AccountState accountState = activity.presenter;
                AppHelper.requestMobileVerification("5", mobile, token, nationalCode, new BindMobileCallback(accountState, 0));
                return;
            }
            case 3: {
                ChangeGAActivity activity = (ChangeGAActivity) target;
                if (!AppUtils.isNetworkAvailable(activity)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.hint_network_not_connect));
                    return;
                }
                GoogleAuthPresenter presenter = activity.presenter;
                AppHelper.requestOrderIdByType(activity.isEmailRegister, "27", new GoogleAuthCallback(presenter, 1));
                return;
            }
            default:
                return;
        }
    }

    /**
     * Kind 28: the margin positions answer. Only a successful response reaches the fragment.
     */
    @Override
    public void onSuccess(Object obj) {
        if (kind == 28) {
            MarginAllPositionResponse response = (MarginAllPositionResponse) obj;
            if (AppHelper.checkResponse(response, true)) {
                MarginTradePresenter presenter = (MarginTradePresenter) target;
                ((MarginTradeFragment) presenter.getUI()).onAllPositionLoaded(response);
            }
        }
    }

    /**
     * Withdraw method sheet of MyAssetFragment (kind 10), with the same mapping as the account
     * screen's sheet: success opens the transfer to a platform user, failure the on-chain withdraw,
     * cancel (the C2C item) the OTC page.
     */
    @Override
    public void onSuccess() {
        MyAssetFragment fragment = (MyAssetFragment) target;
        NavigationUtils.openDeposit(fragment.getActivity());
    }

    @Override
    public void onFailure() {
        MyAssetFragment fragment = (MyAssetFragment) target;
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), WithdrawalCoinListActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onCancel() {
        if (kind == 10) {
            NavigationUtils.openTransfer(((MyAssetFragment) target).getActivity());
        }
    }

    /**
     * Risk-address dialog: continuing withdraws anyway (kind 15 on the first withdraw screen, 16 on
     * the second). Kind 19 only acknowledges the clear-cache reminder.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 15: {
                WithdrawCoinActivity activity = (WithdrawCoinActivity) target;
                com.bumptech.glide.CommonHelper.requestUserInfo(new WithdrawCoinCallback(activity.presenter, 2));
                return;
            }
            case 16: {
                WithdrawCoinV2Activity activity = (WithdrawCoinV2Activity) target;
                com.bumptech.glide.CommonHelper.requestUserInfo(new WithdrawCoinV2Callback(activity.presenter, 2));
                return;
            }
            default:
                return;
        }
    }

    /**
     * "Change address" only closes the dialog, leaving the address field to the user.
     */
    @Override
    public void onCancel2() {
    }

    /**
     * Action sheets; -1 means cancel and is ignored. Kind 9 opens password recovery by mobile (0)
     * or email (1); kind 20 picks the receipt QR image from the camera (0) or the gallery.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == -1) {
            return;
        }
        switch (kind) {
            case 9: {
                LoginActivity activity = (LoginActivity) target;
                Intent intent = new Intent(activity, ForgetPasswdActivity.class);
                intent.putExtra("isEmail", position != 0);
                activity.startActivity(intent);
                return;
            }
            case 20:
                OtcAddReceiptChannelActivity.pickReceiptImage((OtcAddReceiptChannelActivity) target, position == 0);
                return;
            default:
                return;
        }
    }

    /**
     * Tabs: kinds 4 (spot) and 5 (margin) switch the entrust list between open (0) and plan (1)
     * orders, changing the order type, adapter and load together; kind 24 moves the OTC orders
     * pager.
     */
    @Override
    public void onPositionSelected(int position) {
        switch (kind) {
            case 4: {
                EntrustOrdersFragment fragment = (EntrustOrdersFragment) target;
                OpenOrderPresenter presenter = fragment.presenter;
                if (position == 0) {
                    fragment.orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
                    fragment.recyclerView.setAdapter(fragment.openOrdersAdapter);
                    presenter.loadOpenOrders(false);
                } else if (position == 1) {
                    fragment.orderType = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType();
                    fragment.recyclerView.setAdapter(fragment.planOrdersAdapter);
                    presenter.loadAssetOrders(false);
                }
                return;
            }
            case 5: {
                MarginEntrustOrdersFragment fragment = (MarginEntrustOrdersFragment) target;
                OrderPresenter presenter = fragment.presenter;
                if (position == 0) {
                    fragment.orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
                    fragment.recyclerView.setAdapter(fragment.openOrdersAdapter);
                    presenter.loadOpenOrders(false);
                } else if (position == 1) {
                    fragment.orderType = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType();
                    fragment.recyclerView.setAdapter(fragment.planOrdersAdapter);
                    presenter.loadPlanOrders(false);
                }
                return;
            }
            case 24:
                ((OtcOrdersActivity) target).viewPager.setCurrentItem(position);
                return;
            default:
                return;
        }
    }

    /**
     * Kind 21: the chosen appeal type is kept and shown in the type field.
     */
    @Override
    public void onItemChosen(PickerItem pickerItem) {
        OtcAppealActivity activity = (OtcAppealActivity) target;
        AppealTypePickerItem item = (AppealTypePickerItem) pickerItem;
        activity.setSelectedAppealType(item);
        activity.appealTypeView.setText(item.getAppealTheme());
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Kind 26: a picked proof image goes in front of the "+" slot; it is uploaded on submit.
     */
    @Override
    public void onResult(Uri uri) {
        OtcUploadProofActivity activity = (OtcUploadProofActivity) target;
        if (uri != null && AppUtils.isValidPath(uri.getPath())) {
            ArrayList imageList = activity.imageList;
            int slot = imageList.indexOf("+");
            imageList.add(slot < 0 ? imageList.size() : slot, uri.getPath());
            activity.refreshImages(imageList);
        }
    }

    /**
     * Kind 29: the lever text was rewritten with its suffix, so the submit button is restyled.
     */
    @Override
    public void apply() {
        // Both calculators' leverage fields end here after their suffix is rewritten.
        if (target instanceof io.bhex.app.trade.ui.LiquidationCalculatorFragment) {
            ((io.bhex.app.trade.ui.LiquidationCalculatorFragment) target).updateCalculateButton();
            return;
        }
        ((CalculatorProfitFragment) target).updateSubmitState();
    }
}
