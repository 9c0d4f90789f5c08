/*
 * Binds system messages in an OTC order chat. The message code is looked up in messageTexts for a
 * text template, with the server text as fallback. "%amount%" in that text is filled in from the
 * order's quantity and token. For six specific codes an upload-proof button is shown and made
 * clickable. Both public fields must be set before the first row is bound.
 */
package app.otc.chat;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.HashMap;

/**
 * 系统消息
 *
 */
public final class SystemMessageProvider extends BaseItemProvider {

    /**
     * Maps message codes to template strings; the lookup uses the boxed int code as key.
     */
    public HashMap messageTexts;
    public OtcOrderInfoResponse orderInfo;

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_otc_msg_system_layout;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        OtcMessageResponse.MessageBean bean = (OtcMessageResponse.MessageBean) data;
        super.onClick(helper, data, position);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        OtcMessageResponse.MessageBean msgBean = (OtcMessageResponse.MessageBean) data;
        int msgCode = msgBean.getMsgCode();
        // A missing or empty template falls back to the message text sent with the bean.
        String mCode = (String) messageTexts.get(msgCode);
        if (TextUtils.isEmpty(mCode)) {
            mCode = msgBean.getMessage();
        }
        if (!TextUtils.isEmpty(mCode)) {
            OtcOrderInfoResponse info = orderInfo;
            // Quantity and token name are joined without a space, e.g. "10" and "USDT" give
            // "10USDT".
            String realText = mCode.replaceAll("%amount%", info.getQuantity() + info.getTokenName());
            helper.setText(R.id.content, realText);
        }

        helper.setText(R.id.positionValue, AppUtils.formatDate(msgBean.getCreateDate()));

        // Only these six codes show the upload-proof button; every other code hides it.
        if (msgCode == 1030
                || msgCode == 1031
                || msgCode == 2030
                || msgCode == 2031
                || msgCode == 3030
                || msgCode == 3031) {
            // In this adapter library's holder, setGone with true makes the view visible and false
            // makes it gone.
            helper.setGone(R.id.uploadProof, true);
            helper.addOnClickListener(R.id.uploadProof);
        } else {
            helper.setGone(R.id.uploadProof, false);
        }

        helper.addOnClickListener(R.id.content);
    }
}
