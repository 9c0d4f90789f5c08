/*
 * Binds the chat messages of one OTC order to rows, picking one of several registered item
 * providers for each message. The constructor stores the order and the activity before calling
 * finishInitialize, so anything run from there already sees both fields. registerItemProvider
 * hands every provider the order. It also builds, for the system-message provider, a table of
 * localized texts keyed by message code. getViewType sorts messages by message code, message type
 * and sender.
 */
package io.bhex.app.otc.adapter;

import android.text.TextUtils;

import com.ie.exchange.R;

import support.ImageDecoder;

import app.otc.chat.ChatImageLeftProvider;
import app.otc.chat.ChatImageRightProvider;
import app.otc.chat.ChatTextLeftProvider;
import app.otc.chat.RightTextMessageProvider;
import app.otc.chat.SystemMessageProvider;

import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.app.view.GlobalMultipleQuickAdapter;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import io.bhex.sdk.otc.bean.OtcOrderInfoResponse;
import io.bhex.sdk.quote.bean.NewCoinPairListBean;

import java.util.ArrayList;
import java.util.HashMap;

public class OtcMsgAdapter extends GlobalMultipleQuickAdapter {

    /**
     * Shared with every provider. getViewType tolerates it being null and then falls back to -1001
     * or -2001.
     */
    public final OtcOrderInfoResponse orderInfo;
    /**
     * Here it serves as the source of string resources for the system-message texts.
     */
    public final OtcMsgActivity activity;

    public OtcMsgAdapter(OtcMsgActivity activity, OtcOrderInfoResponse orderInfo, ArrayList data, ImageDecoder decoder) {
        super(data);

        this.orderInfo = orderInfo;
        this.activity = activity;

        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new ChatTextLeftProvider(orderInfo));
        mProviderDelegate.registerProvider(new RightTextMessageProvider(orderInfo));

        mProviderDelegate.registerProvider(new ChatImageLeftProvider(orderInfo));
        mProviderDelegate.registerProvider(new ChatImageRightProvider(orderInfo));
        SystemMessageProvider systemMessageProvider = new SystemMessageProvider();
        systemMessageProvider.orderInfo = orderInfo;
        orderInfo.getTargetAccountId();

        //系统消息文案，以消息码为键
        HashMap<Integer, String> messageTexts = new HashMap<>();
        // Default used when no OTC config has been loaded; otherwise the configured cancel time
        // replaces it, so a config value of 30 makes the 1010 and 2010 texts read 30 instead of
        // 15.
        int cancelTime = 15;
        NewCoinPairListBean coinPairListBean = DataManager.getInstance().latestBean;
        if(null != coinPairListBean && coinPairListBean.otcConfig != null) {
            cancelTime = coinPairListBean.otcConfig.getCancelTime();
        }

        // Only codes 1010 and 2010 take the cancel time as a format argument; the other codes use
        // their string as is. A code missing from this table has no entry for the provider to
        // find.
        messageTexts.put(1010, activity.getResources().getString(R.string.string_otc_sys_msg_1010, cancelTime));
        messageTexts.put(2010, activity.getResources().getString(R.string.string_otc_sys_msg_2010, cancelTime));
        messageTexts.put(1020, activity.getResources().getString(R.string.string_otc_sys_msg_1020));
        messageTexts.put(1050, activity.getResources().getString(R.string.string_otc_sys_msg_1050));
        messageTexts.put(1011, activity.getResources().getString(R.string.string_otc_sys_msg_1011));
        messageTexts.put(2011, activity.getResources().getString(R.string.string_otc_sys_msg_2011));
        messageTexts.put(1021, activity.getResources().getString(R.string.string_otc_sys_msg_1021));
        messageTexts.put(1051, activity.getResources().getString(R.string.string_otc_sys_msg_1051));
        messageTexts.put(1040, activity.getResources().getString(R.string.string_otc_sys_msg_1040));
        messageTexts.put(1041, activity.getResources().getString(R.string.string_otc_sys_msg_1041));
        messageTexts.put(3040, activity.getResources().getString(R.string.string_otc_sys_msg_3040));
        messageTexts.put(1031, activity.getResources().getString(R.string.string_otc_sys_msg_1031));
        messageTexts.put(1030, activity.getResources().getString(R.string.string_otc_sys_msg_1030));
        messageTexts.put(2030, activity.getResources().getString(R.string.string_otc_sys_msg_2030));
        messageTexts.put(2031, activity.getResources().getString(R.string.string_otc_sys_msg_2031));
        messageTexts.put(3030, activity.getResources().getString(R.string.string_otc_sys_msg_3030));
        messageTexts.put(3031, activity.getResources().getString(R.string.string_otc_sys_msg_3031));

        // The table is attached to the provider before the provider is registered, the same as
        // orderInfo above.
        systemMessageProvider.messageTexts = messageTexts;

        mProviderDelegate.registerProvider(systemMessageProvider);

    }

    @Override
    public final int getViewType(Object o) {
        OtcMessageResponse.MessageBean message = (OtcMessageResponse.MessageBean) o;
        // Any positive message code takes priority over msgType and yields type 0, the same value
        // returned for unknown types.
        if (message.getMsgCode() > 0) {
            return 0;
        }
        // msgType 1 maps to the -1000 range and msgType 2 to the -2000 range, each split by
        // sender. An accountId equal to the order's target account id gives -1001 or -2001, and
        // any other non-empty accountId gives -1002 or -2002. A null orderInfo or an empty
        // accountId also gives -1001 or -2001. Example: target "A" and accountId "B" on a msgType
        // 1 message return -1002.
        if (message.getMsgType() == 1) {
            String targetAccountId = null;
            if (orderInfo != null && !TextUtils.isEmpty(message.getAccountId())) {
                targetAccountId = orderInfo.getTargetAccountId();
                if (message.getAccountId().equals(targetAccountId)) {
                    return -1001;
                } else {
                    return -1002;
                }
            }
            return -1001;
        } else if (message.getMsgType() == 2) {
            String targetAccountId = null;
            if (orderInfo != null && !TextUtils.isEmpty(message.getAccountId())) {
                targetAccountId = orderInfo.getTargetAccountId();
                if (message.getAccountId().equals(targetAccountId)) {
                    return -2001;
                } else {
                    return -2002;
                }
            }
            return -2001;
        }
        return 0;
    }
}
