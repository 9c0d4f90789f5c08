/*
 * Binds a peer's text chat message into the left-side text row. The avatar uses fixed peer colours
 * from resources and the first letter of the order's target nickname. The message body and its
 * formatted time are then set. The content view is registered for clicks so the adapter can react
 * to taps on a message.
 */
package app.otc.chat;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import androidx.core.content.ContextCompat;

/**
 * 文本左边
 *
 */
public final class ChatTextLeftProvider extends BaseItemProvider {

    public final OtcOrderInfoResponse orderInfo;

    public ChatTextLeftProvider(final OtcOrderInfoResponse orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int viewType() {
        // Type key for peer text messages; it is separate from the image keys -2001 and -2002.
        return -1001;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_txt_left;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        OtcMessageResponse.MessageBean bean = (OtcMessageResponse.MessageBean) data;

        TextView avatorView = helper.getView(R.id.avator);
        // The drawable is mutated so the peer colour stays on this avatar only; colours here are
        // fixed rather than derived from the account id.
        GradientDrawable bg = (GradientDrawable) avatorView.getBackground().mutate();
        int bgColor = ContextCompat.getColor(avatorView.getContext(), R.color.xp_otc_chat_peer_avatar_bg);
        bg.setColor(bgColor);
        int color = ContextCompat.getColor(avatorView.getContext(), R.color.xp_otc_chat_peer_avatar_text);
        avatorView.setTextColor(color);

        String userName = orderInfo == null ? null : orderInfo.getTargetNickName();
        if (!TextUtils.isEmpty(userName)) {
            // The letter is taken only when the nickname is non-empty, e.g. "bob" gives "B".
            String portraitFrag = userName.substring(0, 1).toUpperCase();
            helper.setText(R.id.avator, portraitFrag);
        }
        helper.setText(R.id.content, bean.getMessage());
        helper.setText(R.id.positionValue, AppUtils.formatDate(bean.getCreateDate()));
        // Registers the message text as a child click target, so the adapter's child click
        // callback receives taps on it.
        helper.addOnClickListener(R.id.content);
    }


}
