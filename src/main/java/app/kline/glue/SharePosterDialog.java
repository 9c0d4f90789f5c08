/*
 * Shows a bottom sheet that previews a poster bitmap passed in the arguments under the key
 * "bitmap" and hands it to share or save helpers. onCreate reads the bitmap and sets the style.
 * onViewCreated then shows or hides the preview and wires four buttons to this fragment. onClick
 * picks the action by view id.
 */
package app.kline.glue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ie.exchange.R;

import bottomsheet.BaseBottomSheetDialogFragment;
import app.chars.AppHelper;
import app.chars.ViewUtils;
import app.network.ToastUtils;
import market.BottomSheetShowListener;

import io.bhex.app.share.SHARE_MEDIA;
import io.bhex.app.utils.AppUtils;

/**
 * Bottom sheet that previews a poster bitmap and offers share, save and more actions. Every button
 * calls dismiss() afterwards, whether or not a bitmap is present.
 */
public class SharePosterDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public Bitmap shareBitmap;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle runs in onCreate because DialogFragment reads the style when it builds the
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        if (getArguments() != null) {
            // Without arguments shareBitmap stays null and the preview is hidden.
            shareBitmap = getArguments().getParcelable("bitmap");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_kline_share, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().setOnShowListener(new BottomSheetShowListener(6, this));

        View posterFrame = view.findViewById(R.id.posterFrame);
        ImageView preViewImg = view.findViewById(R.id.preViewImg);

        // A null bitmap hides both the frame and the image, so the sheet shows only the buttons.
        if (shareBitmap != null) {
            posterFrame.setVisibility(View.VISIBLE);
            preViewImg.setVisibility(View.VISIBLE);
            preViewImg.setImageBitmap(shareBitmap);
        } else {
            posterFrame.setVisibility(View.GONE);
            preViewImg.setVisibility(View.GONE);
        }

        view.findViewById(R.id.shareWxBtn).setOnClickListener(this);
        view.findViewById(R.id.shareWxCircleBtn).setOnClickListener(this);
        view.findViewById(R.id.savePicBtn).setOnClickListener(this);
        view.findViewById(R.id.moreBtn).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int i = v.getId();
        if (i == R.id.shareWxBtn) {// WEIXIN
            // Each action checks shareBitmap first; with no bitmap, the click only closes the
            // sheet.
            if (shareBitmap != null) {
                ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN, shareBitmap);
            }
            dismiss();
        } else if (i == R.id.shareWxCircleBtn) {//微信朋友圈
            if (shareBitmap != null) {
                ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap);
            }
            dismiss();
        } else if (i == R.id.savePicBtn) {//保存图片
            if (shareBitmap != null) {
                try {
                    // The name carries the current time in milliseconds, so a time of 123 gives
                    // kline_share_123.jpg, and saves made at different times get different names.
                    String fileName = "kline_share_".concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
                    Uri bundle = ToastUtils.saveImageToGallery(getContext(), fileName, shareBitmap);
                    // A null Uri reports nothing: no success toast and no scan broadcast.
                    if (bundle != null) {
                        AppUtils.showToast(requireActivity(), "图片已保存到相册");
                        if (getContext() != null) {
                            // The scan broadcast asks the media scanner to index the new image so
                            // that it appears in gallery apps.
                            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, bundle));
                        }
                    }
                } catch (SecurityException e) {
                    // A SecurityException and any other exception end the same way, with a stack
                    // trace and a failure toast.
                    e.printStackTrace();
                    AppUtils.showToast(requireActivity(), "图片保存失败");
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(requireActivity(), "图片保存失败");
                }
            }
            dismiss();
        } else if (i == R.id.moreBtn) {//更多分享
            if (shareBitmap != null) {
                // This name has no .jpg extension, unlike the one on the save path; the saved
                // image's Uri is passed to AppHelper.shareContent.
                String fileName = "share_" + System.currentTimeMillis();
                Uri uri = ToastUtils.saveImageToGallery(getContext(), fileName, shareBitmap);
                AppHelper.shareContent(getActivity(), uri);
            }
            dismiss();
        }
    }
}
