/*
 * Binds a chat text message shown on the right, with fixed brand colours for the avatar, the
 * order's nickname initial, the message text and its formatted time. Taps on the text are reported
 * as child clicks.
 */
package app.otc.chat;

import android.graphics.drawable.Drawable;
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

public final class RightTextMessageProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    public final OtcOrderInfoResponse orderInfo;

    public RightTextMessageProvider(OtcOrderInfoResponse info) {
        this.orderInfo = info;
    }

    @Override
    public int viewType() {
        // Item type code under which the adapter routes right-side text messages here.
        return -1002;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_txt_right;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        TextView tvRightAvator = helper.getView(R.id.avator);
        Drawable bgDrawable = tvRightAvator.getBackground().mutate();
        ((GradientDrawable) bgDrawable).setColor(ContextCompat.getColor(tvRightAvator.getContext(), R.color.xp_ds_bg_brand));
        tvRightAvator.setTextColor(ContextCompat.getColor(tvRightAvator.getContext(), R.color.xp_ds_on_brand));
        // A null order or an empty nickname leaves the avatar text as it was.
        String nickName = orderInfo == null ? null : orderInfo.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            helper.setText(R.id.avator, nickName.substring(0, 1).toUpperCase());
        }
        helper.setText(R.id.content, data.getMessage());
        helper.setText(R.id.positionValue, AppUtils.formatDate(data.getCreateDate()));
        helper.addOnClickListener(R.id.content);
    }
}
