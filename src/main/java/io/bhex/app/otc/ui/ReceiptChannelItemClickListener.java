/*
 * Handles child taps in the receipt channel list and picks an action by the tapped view id. The
 * row opens that channel's screen with the activity's channel response, and the toggle posts the
 * flipped visibility to the payment-switch endpoint. The QR code opens a full-screen preview of
 * the channel's QR image. The delete button opens a trade-password bottom sheet whose result goes
 * to a dispatcher holding this listener and the channel.
 */
package io.bhex.app.otc.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.callback2.ResponseCallback;
import androidx.core.content.ContextCompat;
import app.config.ServerConfig;
import app.handler.CallbackDispatcher;
import app.network.NetworkClient;
import com.ralvevio.imagelib.bean.ImageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import imagepreview.GallerySettings;
import imagepreview.PreviewOptions;
import io.bhex.app.utils.DialogHelper;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.baselib.network.response.ResultResponse;
import io.bhex.sdk.otc.bean.OtcPaymentChannelBean;
import market.BottomSheetShowListener;

import java.util.ArrayList;
import java.util.List;

public final class ReceiptChannelItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ReceiptChannelActivity activity;

    public ReceiptChannelItemClickListener(ReceiptChannelActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<Object> dataObjects = adapter.getData();
        // Without adapter data there is no channel to act on, so the tap is dropped.
        if (dataObjects == null)
            return;
        OtcPaymentChannelBean channel = (OtcPaymentChannelBean) dataObjects.get(position);
        int viewId = view.getId();

        if (viewId == R.id.itemView) {
            NavigationUtils.openPaymentChannel(activity, activity.channelResponse, channel);
        } else if (viewId == R.id.toggleButton) {
            // Flip the channel's visibility on the server
            long id = channel.getId();
            // Visibility is treated as 0 or 1: a value of 0 becomes 1, and any other value becomes
            // 0.
            int newVisible = channel.getVisible() == 0 ? 1 : 0;
            ResponseCallback callback = new ResponseCallback(10, ReceiptChannelItemClickListener.this, channel);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = com.bumptech.glide.OtcFinanceApi.otcPaymentSwitch;
            builder.addParam(id, "id");
            builder.addParam(newVisible, "visible");
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, ResultResponse.class, callback);
        } else if (viewId == R.id.qrcode) {
            String imagePath = channel.getQrcode();
            if (!TextUtils.isEmpty(imagePath)) {
                // A relative path loses one leading slash before the OTC base URL is prepended, so
                // /a/qr.png becomes the base URL followed by a/qr.png. An empty path is left
                // unchanged.
                if (imagePath.startsWith("/")) imagePath = imagePath.replaceFirst("/", "");
                imagePath = ServerConfig.otcUrl + imagePath;
            }
            ArrayList<String> urls = new ArrayList<>();
            urls.add(imagePath);
            if (urls.size() <= 0)
                return;
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (String url : urls) {
                // Each URL serves as both the original and the thumbnail of its preview entry.
                ImageInfo info = new ImageInfo();
                info.setOriginUrl(url);
                info.setThumbnailUrl(url);
                imageInfos.add(info);
            }
            // The preview options are a shared static object, so every field here is reassigned on
            // each tap before the viewer starts at the first image.
            GallerySettings viewer = PreviewOptions.options;
            viewer.setContext(activity);
            viewer.index = 0;
            viewer.imageInfoList = imageInfos;
            viewer.backgroundColor = ContextCompat.getColor(activity, R.color.xp_otc_receipt_preview_mask);
            viewer.folderName = "ExampleImage";
            viewer.prepare();
            viewer.animationDuration = 300;
            viewer.showCloseButton = true;
            viewer.showDownloadButton = true;
            viewer.closeIconRes = R.drawable.ic_action_close;
            viewer.downloadIconRes = R.drawable.icon_download_new;
            viewer.enableDragClose = true;
            // Start is called last, after every display setting has been assigned.
            viewer.start();
        } else if (viewId == R.id.item_delete) {
            String confirmInfo = activity.getResources().getString(R.string.string_finance_passwd);
            // The dispatcher is given this listener and the tapped channel, and it is passed to
            // the password sheet as its listener.
            CallbackDispatcher listener = new CallbackDispatcher(ReceiptChannelItemClickListener.this, channel, 14, false);
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            // Touching outside the sheet does not close it, but back still cancels it.
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.setCancelable(true);
            LinearLayout sheetLayout = (LinearLayout) ((LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_otc_trade_password, null);
            DialogHelper.bindPasswordDialogViews(activity, bottomSheetDialog, sheetLayout, confirmInfo, listener);
            bottomSheetDialog.setContentView(sheetLayout);
            bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(5, bottomSheetDialog));
            bottomSheetDialog.show();

            // The window is read after show. When it exists, the dim behind the sheet takes its
            // strength from the alpha of the preview mask colour, so an alpha of 128 gives about
            // 0.5.
            Window window = bottomSheetDialog.getWindow();
            if (window != null) {
                int color = ContextCompat.getColor(activity, R.color.xp_otc_receipt_preview_mask);
                float alphaFloat = Color.alpha(color) / 255.0f;
                window.setDimAmount(alphaFloat);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Resizing for the soft keyboard keeps the password field visible while typing.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
    }
}
