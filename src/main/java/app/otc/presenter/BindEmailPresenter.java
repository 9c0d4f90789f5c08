package app.otc.presenter;

import app.chars.AppHelper;
import io.bhex.sdk.otc.bean.OtcUserInfo;
import request.JsonParseCallback;

/**
 * The OTC user info the sell screen fetches once the user is logged in (kind 1); a failed reply is
 * reported, nothing on the screen changes.
 */
public final class BindEmailPresenter extends JsonParseCallback {

    public final OtcSellPresenter presenter;
    public final int kind;

    public BindEmailPresenter(OtcSellPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppHelper.isResponseValid((OtcUserInfo) obj);
    }
}
