/*
 * Binds one chat message whose text is an image path. convert colours the avatar, places it and
 * sets its initial from the order's nicknames, then loads the image from the OTC server base URL
 * and shows the formatted time. onClick turns the same path into a one-image gallery preview. The
 * owner must fill the three public fields before any row is bound, since convert reads orderInfo
 * and currentAccountId directly. Both methods repeat the path-to-URL rule, so a change to one
 * should be mirrored in the other.
 */
package app.otc.chat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvevio.imagelib.bean.ImageInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import util.StringUtils;
import app.config.ServerConfig;
import imagepreview.PreviewOptions;
import imagepreview.GallerySettings;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class ImageMessageProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {
    /**
     * Compared with each message's account id to pick the avatar side and which nickname is shown.
     */
    public String currentAccountId;
    public OtcOrderInfoResponse orderInfo;
    public String targetAccountId;

    @Override
    public int viewType() {
        // Item type code the multi-type adapter uses to route image messages to this provider.
        return 102;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_image_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        TextView textView = helper.getView(R.id.avator);
        String userId = data.getAccountId();

        // Avatar colour is picked from the sender's account id
        if (!TextUtils.isEmpty(userId)) {
            // The account id must parse as a long or Long.valueOf throws; for example, id
            // "1234567" gives 1234567 % 10 = 7 as the colour index.
            int colorIndex = (int) (Long.valueOf(userId) % 10);
            ((GradientDrawable) ((TextView) helper.getView(R.id.avator)).getBackground().mutate()).setColor(com.bumptech.glide.AppGlobals.getColorForIndex(colorIndex));
        }

        // Place the avatar on one side or the other depending on the sender
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        String nickname = null;
        // Messages from the current account anchor the avatar to the parent start and show the
        // target nickname; all others anchor to the end and show the order's nickname. Both
        // constraints are written on every bind because recycled views keep the previous row's
        // values.
        if (TextUtils.equals(userId, currentAccountId)) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            nickname = orderInfo.getTargetNickName();
        } else {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            nickname = orderInfo.getNickName();
        }
        textView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(nickname)) {
            helper.setText(R.id.avator, nickname.substring(0, 1).toUpperCase());
        }

        ImageView imageView = helper.getView(R.id.image);
        String picPath = data.getMessage();
        // A single leading slash is dropped so the join with otcUrl does not double it; for
        // example, "/chat/a.png" becomes "chat/a.png".
        if (!TextUtils.isEmpty(picPath) && picPath.startsWith("/")) {
            picPath = picPath.replaceFirst("/", "");
        }
        String url = StringUtils.concat(new StringBuilder(), ServerConfig.otcUrl, picPath);

        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)).into(imageView);
        helper.setText(R.id.positionValue, AppUtils.formatDate(data.getCreateDate()));
    }

    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        super.onClick(helper, data, position);

        List<String> imageUrlList = new ArrayList<>();

        String picPath = data.getMessage();
        if (!TextUtils.isEmpty(picPath) && picPath.startsWith("/")) {
            picPath = picPath.replaceFirst("/", "");
        }
        imageUrlList.add(ServerConfig.otcUrl + picPath);
        if (imageUrlList.size() <= 0) {
            return;
        }
        Context context = mContext;
        ArrayList<ImageInfo> infoList = new ArrayList<ImageInfo>();
        for (String url : imageUrlList) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(url);
            imageInfo.setThumbnailUrl(url);
            infoList.add(imageInfo);
        }

        // PreviewOptions.options is a shared static object, so each field used here is overwritten
        // on every click before start() opens the preview at index 0.
        GallerySettings settings = PreviewOptions.options;
        settings.setContext(context);
        settings.index = 0;
        settings.imageInfoList = infoList;
        settings.folderName = "ExampleImage";
        settings.prepare();
        settings.animationDuration = 300;
        settings.showCloseButton = true;
        settings.enableClickClose = true;
        settings.closeIconRes = R.drawable.ic_action_close;
        settings.downloadIconRes = R.drawable.icon_download_new;
        settings.showDownloadButton = true;
        settings.start();

    }
}
