/*
 * Shows the message screen for one OTC order as a chat list with a text box and a single button.
 * The button sends text or offers photo options. Typing switches the button between send and
 * attach modes via `hasText`. A tap then sends the text through OtcApi with the presenter's order
 * id, or opens a camera/gallery action sheet. The image picker routes its result through the
 * static RequestDefaults options, using a callback set in openImagePicker and cleared in
 * onDestroy. Message lists reach onDataLoaded, which builds the adapter once and then swaps its
 * rows. A global layout listener on the input bar is registered in onInitViews and removed in
 * onDestroy.
 */
package io.bhex.app.otc.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.ImagePicker;
import com.ie.exchange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import api.OtcApi;
import app.report.ErrorReporter;
import app.alertview.AlertView;
import app.chars.AppHelper;
import app.image.RequestDefaults;
import io.bhex.app.account.presenter.MultiCallback;
import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.MultiCallbackHandler;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcMsgAdapter;
import io.bhex.app.view.TopBar;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import app.base.fragment.ActiveCheckable;
import app.base.fragment.BaseAppCompatActivity;
import app.network.ToastUtils;
import app.otc.presenter.OtcOrderObserver;
import app.otc.presenter.OtcOrderPresenter;
import app.otc.presenter.OtcOrderView;
import permission.PermissionListener;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单消息
 */

public class OtcMsgActivity extends BaseActivity<OtcOrderPresenter, OtcOrderView> implements OtcOrderView, View.OnClickListener, TextWatcher, PermissionListener {

    /**
     * Request code for the camera permission; onPermissionsGranted compares against this same
     * value.
     */
    public static final int DEFAULT_CODE = 0;

    public TopBar topBar;

    /**
     * Labels for the action sheet rows, filled in onInitViews in this order: take photo, then
     * gallery.
     */
    public String[] photoOptions;
    public ImageView attachButton;
    /**
     * Set by updateOrderInfo; passed to the adapter only when the adapter is first built.
     */
    public OtcOrderInfoResponse orderInfo;
    public EditText msgInput;
    /**
     * Mirrors whether the input box holds any text; onClick reads it to choose between sending and
     * opening the photo sheet.
     */
    public boolean hasText = false;
    public RecyclerView recyclerView;
    public OtcMsgAdapter adapter;

    public AlertView actionSheet;

    /**
     * Kept in a field so onDestroy can unregister the same instance from the view tree observer.
     */
    public ApiSwitchPresenter layoutListener;
    public View inputLayout;

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final BaseAppCompatActivity createPresenter() {
        OtcOrderPresenter orderPresenter = new OtcOrderPresenter();
        // The order id starts empty; onClick sends nothing until `presenter.orderId` becomes
        // non-empty.
        orderPresenter.orderId = "";
        orderPresenter.messageList = new ArrayList<>();
        return orderPresenter;
    }

    @Override
    public final void onContentViewSet() {
        viewFinder.findView(R.id.attachments).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_message_layout;
    }

    @Override
    public final void onInitViews() {

        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setRightOnClickListener(new ActionClickListener(5, this));

        attachButton = (ImageView) viewFinder.findView(R.id.attachments);

        msgInput = (EditText) viewFinder.findView(R.id.msgInput);

        msgInput.addTextChangedListener(this);

        inputLayout = viewFinder.findView(R.id.input_rela);

        // These pixel sizes come from dimension resources and go to ApiSwitchPresenter in
        // constructor order, so swapping arguments would change its layout math.
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.dip_16);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.dip_12);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.dip_12);
        int buttonPadding = getResources().getDimensionPixelSize(R.dimen.dip_40);
        int contentLeftDefault = getResources().getDimensionPixelSize(R.dimen.dip_68);
        int contentLeftAttach = getResources().getDimensionPixelSize(R.dimen.dip_96);

        layoutListener = new ApiSwitchPresenter(this, contentLeftDefault, contentLeftAttach, paddingTop, paddingLeft, paddingRight, buttonPadding);
        // Registered for later layout passes and also posted once, so it runs after the first
        // layout even if the layout never changes again.
        inputLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        inputLayout.post(layoutListener::onGlobalLayout);

        photoOptions = new String[]{getString(R.string.string_take_photo), getString(R.string.string_gallery)};

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewFinder.findView(R.id.swipeRefresh);

        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

    }

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    /**
     * Camera requests use request code DEFAULT_CODE (0) and the gallery uses 0x02.
     * onPermissionsGranted branches on these same codes, so keep them in step.
     */
    public static void openImagePicker(OtcMsgActivity activity, boolean isCamera) {
        // Writes the shared static request options, replacing any callback left by another screen;
        // onDestroy sets it back to null.
        RequestDefaults.requestOptions.callback = new MultiCallback(21, activity);
        RequestDefaults.requestOptions.crop = false;
        if (isCamera) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (AppHelper.hasPermissions(activity, permissions)) {
                ImagePicker.openCamera(activity, false);
            } else {
                // Without the camera permission, the picker waits until onPermissionsGranted gets
                // DEFAULT_CODE.
                AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), DEFAULT_CODE, permissions);
            }
        } else {
            // The gallery path checks an empty permission list, then opens the gallery or requests
            // with code 0x02.
            String[] permissions = new String[]{};
            if (AppHelper.hasPermissions(activity, permissions)) {
                ImagePicker.openGallery(activity, false);
            } else {
                AppHelper.requestPermissions(activity, activity.getString(R.string.file_permission_hint), 0x02, permissions);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the shared picker options, so a picked or captured image reaches
        // the callback set in openImagePicker.
        RequestDefaults.requestOptions.onActivityResult(this, requestCode, resultCode, data);
    }


    @Override
    public final void onDataLoaded(List dataList) {
        // The first list builds the chat; later ones replace its rows, and it scrolls to the newest.
        if (adapter == null) {
            // The first list is copied into a new ArrayList for the adapter; later lists go to
            // setNewData as they are.
            adapter = new OtcMsgAdapter(this, orderInfo, new ArrayList(dataList), null);
            StringUtils.setLinearLayoutManager(recyclerView, 1);
            adapter.setOnItemChildClickListener(new OtcMsgItemClickListener(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(dataList);
        }
        // Scrolls to the last row, for example position 4 for 5 messages; an empty list skips the
        // scroll, since position -1 is not valid.
        if (!dataList.isEmpty()) {
            recyclerView.scrollToPosition(dataList.size() - 1);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attachments:
                // The same button sends when text is present and offers attachments when the box
                // is empty.
                if (hasText) {
                    String text = msgInput.getText().toString();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(getString(R.string.string_input_msg));
                    } else {
                        //send
                        if (!TextUtils.isEmpty(presenter.orderId)) {
                            OtcApi.sendMessage(1, new OtcOrderObserver(presenter, 1), presenter.orderId, text);
                        }
                    }
                } else {
                    // A new sheet is built only when none is showing, so repeated taps do not
                    // stack sheets.
                    if (actionSheet == null || actionSheet.isShowing() == false) {
                        actionSheet = new AlertView(null, getString(R.string.string_cancel), null,
                                photoOptions, this, AlertView$Style.ActionSheet, new MultiCallbackHandler(22, this));
                        actionSheet.dismissCallback = new ErrorReporter(11);
                        actionSheet.show();
                    }
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {

        // The null checks cover a destroy that happens before onInitViews has set these fields.
        if (inputLayout != null && layoutListener != null) {
            inputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }

        super.onDestroy();

        // Clears the static callback so the shared options stop referring to this destroyed
        // activity.
        RequestDefaults.requestOptions.callback = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AppHelper along with this activity as the PermissionListener.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList permissionList) {
        // 授权
        if (requestCode == DEFAULT_CODE) {
            ImagePicker.openCamera(this, false);//调取照相机
        } else if (requestCode == 0x02) {
            ImagePicker.openGallery(this, false);//本地相册
        } else {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Typing "a" sets hasText and shows the send icon; deleting back to empty restores the
        // attachment icon and attach mode.
        if (!TextUtils.isEmpty(editable.toString())) {
            hasText = true;
            attachButton.setImageResource(R.drawable.btn_send);
        } else {
            hasText = false;
            attachButton.setImageResource(R.drawable.btn_attachment);
        }
    }


    /**
     * A null argument is ignored. The method needs onInitViews to have run, because it uses
     * topBar, attachButton and msgInput.
     */
    public final void updateOrderInfo(OtcOrderInfoResponse orderInfo) {
        if (orderInfo != null) {
            this.orderInfo = orderInfo;
            topBar.setTitle(orderInfo.getTargetNickName());

            switch (orderInfo.getStatus()) {
                // Status 40 or 50 disables both the button and the input; any other status enables
                // both again.
                case 40:
                case 50:
                    attachButton.setEnabled(false);
                    msgInput.setEnabled(false);
                    break;
                default:
                    attachButton.setEnabled(true);
                    msgInput.setEnabled(true);
                    break;
            }
        }
    }

}
