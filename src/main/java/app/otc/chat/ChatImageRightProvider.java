/*
 * Binds the current user's own image chat message into the right-side image row. The avatar colour
 * comes from the message's account id, and the letter comes from the order's own nickname rather
 * than the target's. The image path is built from ServerConfig.otcUrl and loaded with Glide. A
 * time label is set below it. Every row shares the order info passed in.
 */
package app.otc.chat;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import util.StringUtils;
import com.bumptech.glide.AppGlobals;
import app.config.ServerConfig;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

/**
 * 图片右边
 *
 */
public final class ChatImageRightProvider extends BaseItemProvider {

    /**
     * Nullable; when null the avatar keeps no nickname letter.
     */
    public final OtcOrderInfoResponse orderInfo;

    public ChatImageRightProvider(final OtcOrderInfoResponse orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int viewType() {
        // Type key for own image messages, kept apart from -2001 used by the left-side provider.
        return -2002;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_image_right;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        OtcMessageResponse.MessageBean msgBean = (OtcMessageResponse.MessageBean) data;

        // set user portrait
        TextView avatorView = helper.getView(R.id.avator);
        String userId = msgBean.getAccountId();
        if (!TextUtils.isEmpty(userId)) {
            // The account id has to be numeric for Long.valueOf. Modulo 10 gives the palette
            // index: id 40 gives 0 and id 59 gives 9.
            int mod = (int) (Long.valueOf(userId) % 10);
            // The background is mutated first, so recoloring one row's avatar leaves other
            // instances of the same drawable resource untouched.
            GradientDrawable bg = (GradientDrawable) ((TextView)helper.getView(R.id.avator)).getBackground().mutate();
            int color = AppGlobals.getColorForIndex(mod);
            bg.setColor(color);
        }

        // getNickName is the user's own name, unlike getTargetNickName used for peer rows.
        String userName = orderInfo == null ? null : orderInfo.getNickName();
        if (!TextUtils.isEmpty(userName)) {
            String portraitFrag = userName.substring(0, 1).toUpperCase();
            helper.setText(R.id.avator, portraitFrag);
        }

        // set image
        ImageView imageView = helper.getView(R.id.image);
        String message = msgBean.getMessage();
        // Strips a single leading "/" so that, e.g., "/a/b.jpg" is appended as "a/b.jpg".
        if (!TextUtils.isEmpty(message) && message.startsWith("/")) {
            message = message.replaceFirst("/", "");
        }
        String path = StringUtils.build(new StringBuilder(), ServerConfig.otcUrl, message);
        com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(mContext).load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        requestBuilder.into(imageView);

        helper.setText(R.id.positionValue, AppUtils.formatDate(msgBean.getCreateDate()));
    }
}
