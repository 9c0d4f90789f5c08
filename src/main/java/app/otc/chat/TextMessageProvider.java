/*
 * Binds a plain text chat message. It spaces the row from the one above, colours the avatar from
 * the sender's account id, and places it at the start or end depending on whether the sender is
 * the current account. It then fills in the nickname initial, the text and the time. The owner
 * must set orderInfo and currentAccountId before binding, and orderInfo is read without a null
 * check.
 */
package app.otc.chat;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import app.di.DensityUtils;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

public final class TextMessageProvider extends BaseItemProvider<OtcMessageResponse.MessageBean, BaseViewHolder> {

    public OtcOrderInfoResponse orderInfo;
    public String targetAccountId;
    public String currentAccountId;

    @Override
    public int viewType() {
        return 101;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_txt_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        TextView textView = helper.getView(R.id.avator);

        ConstraintLayout textRoot = helper.getView(R.id.proofTextRoot);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textRoot.getLayoutParams();
        // The first row gets no top margin; every later row gets 20 dp converted to pixels.
        marginLayoutParams.topMargin = position == 0 ? 0 : DensityUtils.dp2px(20.0F);
        textRoot.setLayoutParams(marginLayoutParams);

        // Avatar colour is picked from the sender's account id
        String userId = data.getAccountId();
        if (!TextUtils.isEmpty(userId)) {
            // The id must parse as a long; for example, "42" gives 42 % 10 = 2 as the colour
            // index.
            int colorIndex = (int) (Long.valueOf(userId) % 10);
            ((GradientDrawable) ((TextView) helper.getView(R.id.avator)).getBackground().mutate()).setColor(com.bumptech.glide.AppGlobals.getColorForIndex(colorIndex));
        }

        // Place the avatar on one side or the other depending on the sender
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        String name = null;
        // Both side constraints are written on every bind, so a recycled row does not keep the
        // other side's anchor.
        if (TextUtils.equals(userId, currentAccountId)) {
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            name = orderInfo.getTargetNickName();
        } else {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            name = orderInfo.getNickName();
        }
        textView.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.avator, name.substring(0, 1).toUpperCase());
        }
        helper.setText(R.id.content, data.getMessage());
        helper.setText(R.id.positionValue, AppUtils.formatDate(data.getCreateDate()));
    }


    @Override
    public void onClick(BaseViewHolder helper, OtcMessageResponse.MessageBean data, int position) {
        // Only forwards to the base provider, so text messages open no preview or other action.
        super.onClick(helper, data, position);
    }
}
