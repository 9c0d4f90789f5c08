package io.bhex.app.trade.ui.zalmevik;

import org.greenrobot.eventbus.EventBus;
import request.JsonParseCallback;
import app.model.flags.ZalmeVikConfigUpdatedEvent;
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;

public final class ZalmeVikConfigCallback extends JsonParseCallback {
    /**
     * Posts ZalmeVikConfigUpdatedEvent only for a non-null reply with code "0" and data. Other
     * replies are ignored without notice.
     */
    @Override
    public final void onSuccess(Object result) {
        ZalmeVikConfigResponse response;
        if ((response = (ZalmeVikConfigResponse)result) != null &&
            "0".equals(response.getCode()) && response.getData() != null) {
            EventBus.getDefault().post(new ZalmeVikConfigUpdatedEvent());
        }
    }
}
