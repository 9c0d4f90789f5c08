/*
 * Click handler for the image share dialog: each option dismisses the dialog and then sends the
 * bitmap in the helper's primary field to one destination. Options 0 and 1 pass it to two
 * share-media targets. Option 2 saves it and shows a toast. Any other option saves it and passes
 * the saved file's Uri to AppHelper.shareContent. For option 2 and above, the secondary field must
 * hold a WebFragment.
 */
package io.bhex.app.utils;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ie.exchange.R;

import app.util4.MultiTypeHelper;
import io.bhex.app.share.SHARE_MEDIA;
import app.network.ToastUtils;
import app.chars.AppHelper;
import app.chars.ViewUtils;
import app.web.WebFragment;

public final class ImageShareClickListener implements View.OnClickListener {
    public final int option;
    public final AlertDialog dialog;
    public final MultiTypeHelper shareImage;

    public ImageShareClickListener(AlertDialog dialog, MultiTypeHelper shareImage, int option) {
        this.option = option;
        this.dialog = dialog;
        this.shareImage = shareImage;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            case 0:
                dialog.dismiss();
                ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN, (Bitmap) shareImage.primary);
                return;
            case 1:
                dialog.dismiss();
                ViewUtils.saveBitmapForShare(SHARE_MEDIA.WEIXIN_CIRCLE, (Bitmap) shareImage.primary);
                return;
            case 2:
                dialog.dismiss();
                androidx.fragment.app.Fragment fragment = (WebFragment) shareImage.secondary;
                // The file name is 'share_' followed by the current time in milliseconds, so
                // repeated saves get distinct names unless two fall in the same millisecond.
                String imageName = "share_".concat(String.valueOf(System.currentTimeMillis()));
                ToastUtils.saveBitmap(fragment.getActivity(), imageName, (Bitmap) shareImage.primary);
                ToastUtils.showToast(fragment.getString(R.string.string_save_success));
                return;
            default:
                dialog.dismiss();
                fragment = (WebFragment) shareImage.secondary;
                imageName = "share_".concat(String.valueOf(System.currentTimeMillis()));
                // The Uri returned by the save is what gets shared, so the save must finish first.
                Uri uri = ToastUtils.saveBitmap(fragment.getActivity(),
                        imageName, (Bitmap) shareImage.primary);
                AppHelper.shareContent(fragment.getActivity(), uri);
        }
    }
}
