/*
 * Second KYC step, where the user supplies two document photos and submits their URLs. Each image
 * view opens an action sheet offering camera or gallery, and requestImagePicker arranges
 * permission before opening either through the shared RequestDefaults.requestOptions picker, whose
 * callback is an AuthImagePickListener for the side that was tapped. Submit posts to
 * AppUtils.kycPhotoVerify only when frontUrl and backUrl are both non-empty. When the level bean
 * reports faceCompare, the page shows an unavailable notice, disables submit and refuses every
 * tap.
 */
package io.bhex.app.account.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.alertview.AlertView;
import app.callback.AccountTaskHandler;
import app.callback.AccountTaskPresenter;
import app.chars.AppHelper;
import app.common.AppUtils;
import app.image.RequestDefaults;
import app.network.NetworkClient;
import app.network.ToastUtils;
import com.ie.exchange.R;
import io.bhex.app.account.presenter.AuthenticateSubmitView;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.view.alertview.AlertView$Style;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.LvTwoSubmitResponse;
import io.bhex.sdk.trade.bean.TwoVerifyBean;
import support.ImageDecoder;
import app.base.fragment.BaseAppCompatActivity;
import app.base.fragment.ActiveCheckable;
import permission.PermissionListener;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthenticateSubmitActivity extends BaseActivity<AccountTaskPresenter, AuthenticateSubmitView>
        implements AuthenticateSubmitView, View.OnClickListener, PermissionListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from the "kycLevelBean" intent extra; when it is null the default layout stays and
     * faceCompare remains false.
     */
    public KycLevelBean kycLevel;
    /**
     * When true, every click is refused, and it also decides which parameter backUrl is sent
     * under.
     */
    public boolean faceCompare;

    public ImageView frontImageView;

    public ImageView backImageView;

    public ImageView frontExampleImage;

    public ImageView signatureImageView;

    public TextView title1;

    public TextView title2;

    public TextView descripe1;

    public TextView descripe2;

    public TextView requireTips;

    public TextView frontUploadText;

    public TextView backUploadText;

    /**
     * Empty means that side has no uploaded image yet; submit and the request-9 result both check
     * frontUrl first and backUrl second.
     */
    public String frontUrl = "";

    public String backUrl = "";

    /**
     * Built in onInitViews, after string resources are available, in the order take photo,
     * gallery.
     */
    public String[] sheetOptions;
    /**
     * Kept so that showPhotoSheet can ignore taps while a sheet is already visible.
     */
    public AlertView actionSheet;

    @Override
    public final BaseAppCompatActivity createPresenter() {
        return new AccountTaskPresenter(10);
    }

    @Override
    public final ActiveCheckable createView() {
        return this;
    }

    @Override
    public final void onListLoaded(List datas) {
    }

    @Override
    public final void onContentViewSet() {
        dataManager.findView(R.id.auth_img1).setOnClickListener(this);
        dataManager.findView(R.id.auth_img2).setOnClickListener(this);
        dataManager.findView(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_authenticate_submit_layout;
    }

    @Override
    public final void onInitViews() {
        Intent intent = getIntent();
        if (intent != null) {
            kycLevel = (KycLevelBean) intent.getSerializableExtra("kycLevelBean");
            // The country code is compared case-insensitively, so "cn" also switches the button
            // text to the plain submit label.
            if (kycLevel != null && kycLevel.getCountryCode().equalsIgnoreCase("CN")) {
                TextView submitBtn = (TextView) dataManager.findView(R.id.btn_submit);
                submitBtn.setText(getString(R.string.string_submit));
            }
        }

        frontImageView = (ImageView) dataManager.findView(R.id.auth_img1);
        frontExampleImage = (ImageView) dataManager.findView(R.id.auth_img1_example_img);
        title1 = (TextView) dataManager.findView(R.id.title1);
        title2 = (TextView) dataManager.findView(R.id.title2);
        signatureImageView = (ImageView) dataManager.findView(R.id.auth_img2_example_img);
        descripe1 = (TextView) dataManager.findView(R.id.descripe1);
        descripe2 = (TextView) dataManager.findView(R.id.descripe2);
        requireTips = (TextView) dataManager.findView(R.id.auth_img_require_tips);
        backImageView = (ImageView) dataManager.findView(R.id.auth_img2);
        frontUploadText = (TextView) dataManager.findView(R.id.auth_img1_upload_tv);
        backUploadText = (TextView) dataManager.findView(R.id.auth_img2_upload_tv);

        // Both branches set the same example images; only the second title and description differ
        // between the two modes.
        if (kycLevel != null) {
            faceCompare = kycLevel.isFaceCompare();
            if (faceCompare) {
                frontExampleImage.setImageResource(R.mipmap.icon_kyc_positive);
                signatureImageView.setImageResource(R.mipmap.icon_kyc_positive_signature);
                title2.setText(getString(R.string.string_negative_photo_tips));
                descripe2.setText(getString(R.string.string_negative_photo_tips2));
            } else {
                frontExampleImage.setImageResource(R.mipmap.icon_kyc_positive);
                signatureImageView.setImageResource(R.mipmap.icon_kyc_positive_signature);
                title2.setText(getString(R.string.string_positive_signature_photo_tips2));
                descripe2.setText(getString(R.string.string_positive_signature_photo_tips3));
            }

            // In face-compare mode the submit button is disabled as well, so the tip and the
            // onClick guard are backed by a button that cannot be pressed.
            if (faceCompare) {
                requireTips.setText(R.string.string_face_verification_unavailable);
                dataManager.findView(R.id.btn_submit).setEnabled(false);
            }
        }
        sheetOptions = new String[]{getString(R.string.string_take_photo), getString(R.string.string_gallery)};
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shared picker before the request-9 check, whatever its
        // request code.
        RequestDefaults.requestOptions.onActivityResult(this, requestCode, resultCode, data);
        // A request-9 result shows the same missing-photo toasts as submit, checking the front
        // image before the back.
        if (requestCode == 9 && resultCode == RESULT_OK && null != data) {
            if (TextUtils.isEmpty(frontUrl)) {
                ToastUtils.showToast(this, getString(R.string.string_positive_photo_tips2));
                return;
            }

            if (TextUtils.isEmpty(backUrl)) {
                ToastUtils.showToast(this,
                        getString(R.string.string_positive_signature_photo_tips3));
                return;
            }
            TwoVerifyBean response = (TwoVerifyBean) data
                    .getSerializableExtra("twoVerify");
        }
    }

    @Override
    public void onClick(View view) {
        // This guard runs before the id dispatch, so in face-compare mode it blocks the image
        // views as well as submit.
        if (faceCompare) {
            ToastUtils.showToast(this, getString(R.string.string_face_verification_unavailable));
            return;
        }
        int id = view.getId();
        if (id == R.id.auth_img1) {
            showPhotoSheet(true);
        } else if (id == R.id.auth_img2) {
            showPhotoSheet(false);
        } else if (id == R.id.btn_submit) {
            if (TextUtils.isEmpty(frontUrl)) {
                ToastUtils.showToast(this, getString(R.string.string_positive_photo_tips2));
                return;
            }

            if (TextUtils.isEmpty(backUrl)) {
                int ress = faceCompare
                        ? R.string.string_negative_photo_tips2
                        : R.string.string_positive_signature_photo_tips3;
                ToastUtils.showToast(this, getString(ress));
                return;
            }
            // With faceCompare true, backUrl goes out as card_back_url and card_hand_url is empty;
            // with it false, card_back_url is empty and backUrl goes out as card_hand_url.
            String cardFront = frontUrl;
            String cardBackUrl = faceCompare ? backUrl : "";
            String cardHandUrl = faceCompare ? "" : backUrl;

            // The response is parsed as LvTwoSubmitResponse and delivered to this handler, which
            // is built with this activity.
            AccountTaskHandler responseHandler = new AccountTaskHandler(14, this);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = AppUtils.kycPhotoVerify;
            // The front URL is always sent under card_front_url; the two remaining keys are added
            // through StringUtils.buildPostParams.
            builder.addParam(cardFront, "card_front_url");
            PostParams postParams = StringUtils.buildPostParams(builder, "card_back_url", cardBackUrl, "card_hand_url", cardHandUrl);
            NetworkClient.getInstance().enqueue(postParams, LvTwoSubmitResponse.class, responseHandler);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The picker is shared, so its callback, which holds a listener referring to this
        // activity, is cleared once the activity is destroyed.
        RequestDefaults.requestOptions.callback = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so onPermissionsGranted can resume the pending camera or gallery action under
        // the same request code.
        AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final boolean isAccountPage() {
        return true;
    }

    public final void showPhotoSheet(final boolean isFront) {
        // A tap while the sheet is already visible is ignored, so only one sheet exists at a time.
        if (actionSheet != null && actionSheet.isShowing()) {
            return;
        }
        // The listener receives isFront, which ties the chosen action to the image view that was
        // tapped.
        actionSheet = new AlertView(null, getString(R.string.string_cancel), null, sheetOptions, AuthenticateSubmitActivity.this, AlertView$Style.ActionSheet, new AuthImagePickListener(AuthenticateSubmitActivity.this, isFront));
        actionSheet.dismissCallback = new ImageDecoder(9);
        actionSheet.show();
    }

    // Request code 0 opens the camera, request code 2 opens the gallery.
    public static void requestImagePicker(AuthenticateSubmitActivity activity, boolean useCamera, boolean isFrontSide) {
        // The picker is shared, so its callback is replaced on each call and only the most
        // recently tapped side receives the image; cropping is turned off.
        com.bumptech.glide.manager.ImagePicker options = RequestDefaults.requestOptions;
        options.callback = new AuthImagePickListener(activity, isFrontSide);
        options.crop = false;
        if (useCamera) {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            // Without CAMERA, permission is requested with code 0 and the camera opens later from
            // onPermissionsGranted.
            if (!AppHelper.hasPermissions(activity, permissions)) {
                AppHelper.requestPermissions(activity,
                        activity.getString(R.string.file_permission_hint),
                        0,
                        permissions);
                return;
            }
            // When CAMERA is already granted the camera opens at once and the method returns
            // without requesting anything.
            com.bumptech.glide.manager.ImagePicker.openCamera(activity, false);
            return;
        }
        String[] permissions = new String[0];
        // The gallery path uses request code 2, which onPermissionsGranted also handles.
        if (!AppHelper.hasPermissions(activity, permissions)) {
            AppHelper.requestPermissions(activity,
                    activity.getString(R.string.file_permission_hint),
                    2,
                    permissions);
            return;
        }
        // Reached only when the permission check passes; otherwise the gallery opens later from
        // onPermissionsGranted.
        com.bumptech.glide.manager.ImagePicker.openGallery(activity, false);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList permissions) {
        // Codes 0 and 2 are the ones requestImagePicker uses; any other code shows a failure toast
        // instead of opening a picker.
        switch (requestCode) {
            case 0:
                com.bumptech.glide.manager.ImagePicker.openCamera(this, false);
                break;
            case 2:
                com.bumptech.glide.manager.ImagePicker.openGallery(this, false);
                break;
            default:
                Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
