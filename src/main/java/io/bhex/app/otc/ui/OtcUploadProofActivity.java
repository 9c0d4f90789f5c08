/*
 * Screen for filing an appeal with proof images on one OTC order. The order arrives in the "order"
 * intent extra, the reason comes from an EditText, and the chosen image paths sit in imageList
 * after a leading "+" tile. pickImage points the shared ImagePicker's callback at this activity
 * and opens the camera or gallery once permissions allow. onActivityResult forwards results to
 * that picker, and onDestroy clears its callback. Submit validates the reason and image count,
 * uploads the reason and then each image path against the order id, and opens the success screen.
 */
package io.bhex.app.otc.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.ImagePicker;
import com.ie.exchange.R;

import io.bhex.app.account.ui.ActionClickListener;
import io.bhex.app.account.ui.ActionRouter;
import io.bhex.app.account.ui.MultiCallbackHandler;
import io.bhex.app.account.ui.transfer.TransferTextWatcher;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.otc.adapter.OtcUploadImgAdapter;
import io.bhex.app.trade.ui.ResponseRouter;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import app.otc.presenter.OrderStatusPresenter;
import app.otc.presenter.AdsView;
import app.image.RequestDefaults;
import app.network.ToastUtils;
import app.chars.AppHelper;
import app.util5.CrashReportHolder;
import app.alertview.AlertView;
import permission.PermissionListener;
import util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class OtcUploadProofActivity extends BaseActivity<OrderStatusPresenter, AdsView>
        implements AdsView, View.OnClickListener, PermissionListener {

    public TopBar topBar;
    public EditText appealReason;
    public RecyclerView recyclerView;
    /**
     * Static, so it is shared by every instance. onResume reads it, resets it to false and
     * finishes the activity.
     */
    public static boolean finishOnResume;
    public OtcUploadImgAdapter adapter;
    /**
     * Stays null when the intent carries no "order" extra. onClick then passes validation but
     * uploads nothing and does not navigate.
     */
    public OtcOrderInfoResponse orderInfo;

    @Override
    public final boolean isAddressListPage() {
        return true;
    }

    @Override
    public final OrderStatusPresenter createPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    public final AdsView createView() {
        return this;
    }

    @Override
    public final void onContentViewSet() {
        // onClick only handles btnSubmit, so this is its one routed view.
        viewFinder.findView(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_otc_upload_proof_layout;
    }

    @Override
    public final void onInitViews() {
        // Index 0 is the camera label and index 1 the gallery label.
        options = new String[]{getString(R.string.string_take_photo), getString(R.string.string_gallery)};

        Intent intent;
        // The extra is read once here. Later intents delivered to this activity do not update
        // orderInfo.
        if ((intent = getIntent()) != null) {
            orderInfo = (OtcOrderInfoResponse) intent.getSerializableExtra("order");
        }

        topBar = (TopBar) viewFinder.findView(R.id.topBar);
        topBar.setRightTextColor(getResources().getColor(R.color.xp_otc_proof_nav_action));

        topBar.setRightOnClickListener(new ActionClickListener(8, this));

        appealReason = (EditText) viewFinder.findView(R.id.appealReason);

        appealReason.addTextChangedListener(new TransferTextWatcher(2, this));

        recyclerView = (RecyclerView) viewFinder.findView(R.id.recyclerView);

        // The "+" tile goes in first, so a fresh list is ["+"]. The size check in onClick relies
        // on that tile being present.
        ArrayList imageList = this.imageList;
        imageList.add("+");
        // This first call creates the adapter and the grid; later calls only reset its data.
        refreshImages(imageList);
    }

    /** Picks a proof image from the camera or the gallery, asking for permission first. */
    public static void pickImage(OtcUploadProofActivity uploadProofActivity, boolean fromCamera) {
        // The result handler is a shared static object. Setting callback here makes it refer to this
        // activity until onDestroy clears it.
        ImagePicker activityResultHandler = RequestDefaults.requestOptions;

        // ImagePicker forwards picked images to this router when onActivityResult runs.
        activityResultHandler.callback = new ActionRouter(26, uploadProofActivity);
        activityResultHandler.crop = false;

        if (fromCamera) {
            // The camera path requires CAMERA permission, and the request code chosen below
            // decides which picker opens after a grant.
            String[] permission = {Manifest.permission.CAMERA};

            if (!AppHelper.hasPermissions(uploadProofActivity, permission)) {
                // Request code 0 marks the camera path. onPermissionsGranted maps 0 back to the
                // camera call.
                AppHelper.requestPermissions(uploadProofActivity,
                        uploadProofActivity.getString(R.string.file_permission_hint),
                        0, permission);
            } else {
                ImagePicker.openCamera(uploadProofActivity, false);
            }
            return;
        }

        String[] permission = new String[0];

        if (!AppHelper.hasPermissions(uploadProofActivity, permission)) {
            // Request code 2 marks the gallery path and must match the branch in
            // onPermissionsGranted.
            AppHelper.requestPermissions(uploadProofActivity,
                    uploadProofActivity.getString(R.string.file_permission_hint),
                    2, permission);
        } else {
            ImagePicker.openGallery(uploadProofActivity, false);
        }
    }

    @Override
    public void onClick(View view) {
        // Validation runs in order: reason text first, then image count. Each failure shows a
        // toast and stops.
        if (view.getId() == R.id.btnSubmit) {
            String appeal = appealReason.getText().toString();

            if (TextUtils.isEmpty(appeal)) {
                ToastUtils.show(getString(R.string.string_input_appeal_reason));
                return;
            }

            // The "+" tile is always in the list, so a picture makes it two.
            if (imageList.size() < 2) {
                ToastUtils.show(getString(R.string.string_upload_proof_please));
                return;
            }

            OtcOrderInfoResponse orderInfo = this.orderInfo;

            // Without an order nothing happens and no message is shown.
            if (orderInfo != null) {
                OrderStatusPresenter orderStatusPresenter = this.presenter;

                String orderId = orderInfo.getId();

                // Code 101 sends the appeal text and code 102 sends one image path, both tied to
                // the same order id. The reason upload is skipped when the id is empty.
                if (!TextUtils.isEmpty(orderId)) {
                    CrashReportHolder.uploadAppeal(101,
                            new ResponseRouter(10, orderStatusPresenter),
                            orderId, appeal);
                }

                // imageList is final and created with the activity, so this check always passes
                // once orderInfo is non-null.
                if (imageList != null) {
                    // The "+" tile is skipped. For example, ["+", a.jpg, b.jpg] issues two 102
                    // uploads, one for each path.
                    for (String path : (ArrayList<String>) imageList) {
                        if (!path.equals("+")) {
                            String orderId1 = orderInfo.getId();

                            if (!TextUtils.isEmpty(orderId1)) {
                                CrashReportHolder.uploadAppeal(102, new ResponseRouter(10, orderStatusPresenter), orderId1, path);
                            }
                        }
                    }
                    // The success screen is started in the same pass that issues the upload calls.
                    // Their responses go to ResponseRouter, not to this branch.
                    AdsView adsView = (AdsView) orderStatusPresenter.getUI();

                    // The cast requires this presenter's UI to be an OtcUploadProofActivity.
                    OtcUploadProofActivity uploadProofActivity = (OtcUploadProofActivity) adsView;
                    uploadProofActivity.startActivity(new Intent(uploadProofActivity, OtcAppealSubmitSuccessActivity.class));
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared picker receives every result so it can deliver picked images through the
        // callback set in pickImage.
        RequestDefaults.requestOptions.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the callback keeps the shared picker from holding onto this activity after it
        // is destroyed.
        RequestDefaults.requestOptions.callback = null;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to AppHelper with this activity as the PermissionListener, and
        // onPermissionsGranted is its grant callback.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (finishOnResume) {
            // The flag is reset before finishing, so a later instance is not finished as well.
            finishOnResume = false;
            finish();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList permissions) {
        // Codes 0 and 2 are the ones pickImage requests with; any other code shows a failure
        // toast.
        if (requestCode == 0) {
            ImagePicker.openCamera(this, false);
        } else if (requestCode == 2) {
            ImagePicker.openGallery(this, false);
        } else {
            Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onOrdersLoaded(List orders) {
    }

    /**
     * The first call builds a three-column grid adapter with delete buttons shown; later calls
     * only swap in the new list.
     */
    public final void refreshImages(ArrayList images) {
        if (adapter != null) {
            adapter.setNewData(images);
        } else {
            adapter = new OtcUploadImgAdapter(R.layout.item_otc_upload_proof_layout, images);
            adapter.showDelete = true;

            adapter.setEnableLoadMore(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new OtcUploadProofItemDecoration(this));
            StringUtils.disableItemAnimator(recyclerView);
            adapter.setOnItemChildClickListener(new OtcUploadProofItemClickListener(this));
            // The adapter's callback and its child-click listener both point back to this
            // activity, so tile actions reach the activity.
            adapter.callback = new MultiCallbackHandler(24, this);
            adapter.isFirstOnly(false);
            recyclerView.setAdapter(adapter);
        }
    }

    public String[] options;
    /**
     * Holds image paths as strings plus the leading "+" tile. onClick iterates it as
     * ArrayList<String>, so every element must be a String.
     */
    public final ArrayList imageList = new ArrayList();
    public AlertView proofUploader;
}
