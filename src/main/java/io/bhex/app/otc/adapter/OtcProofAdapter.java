/*
 * Binds the messages shown as order proof, with one provider for each of two message types. Both
 * providers get the order and its target account id through field assignment before registration,
 * so orderInfo must be non-null when the adapter is built.
 */
package io.bhex.app.otc.adapter;

import app.media.MediaUtils;

import app.otc.chat.ImageMessageProvider;
import app.otc.chat.TextMessageProvider;

import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;

import java.util.List;

public class OtcProofAdapter extends GlobalMultipleQuickAdapter {

    public final OtcOrderInfoResponse orderInfo;

    public OtcProofAdapter(OtcOrderInfoResponse orderInfo, List data, MediaUtils decoder) {
        super(data);

        this.orderInfo = orderInfo;

        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        TextMessageProvider textMessageProvider = new TextMessageProvider();
        textMessageProvider.orderInfo = orderInfo;
        textMessageProvider.targetAccountId = orderInfo.getTargetAccountId();
        mProviderDelegate.registerProvider(textMessageProvider);
        ImageMessageProvider imageMessageProvider = new ImageMessageProvider();
        imageMessageProvider.orderInfo = orderInfo;
        imageMessageProvider.targetAccountId = orderInfo.getTargetAccountId();
        mProviderDelegate.registerProvider(imageMessageProvider);
    }

    @Override
    public final int getViewType(Object o) {
        OtcMessageResponse.MessageBean message = (OtcMessageResponse.MessageBean) o;

        // The message type doubles as the view type: 101 returns 101, 102 returns 102, and any
        // other type returns 0.
        if (message.getMsgType() == 101 ) {
            return 101;
        }

        if (message.getMsgType() == 102) {
            return 102;
        }

        return 0;
    }
}
