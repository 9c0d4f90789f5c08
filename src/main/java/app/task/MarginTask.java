package app.task;

import io.bhex.app.account.presenter.AssetPresenter;
import io.bhex.app.account.ui.MyAssetFragment;
import io.bhex.sdk.account.bean.UserInfoBean;
import app.chars.AppHelper;
import app.support.UserManager;
import request.JsonParseCallback;

/**
 * kind 17: the asset page asked for fresh user info because its margin account looked closed; the
 * new info is stored and the margin assets are loaded again (or cleared) from it.
 */
public final class MarginTask extends JsonParseCallback {
    public final int kind;
    public final Object target;

    public MarginTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        UserInfoBean userInfo = (UserInfoBean) response;
        MyAssetFragment fragment = (MyAssetFragment) target;
        // A failed reply or a page that went away leaves everything as it was.
        if (!AppHelper.isSuccessResponse(userInfo) || userInfo == null || !fragment.isAdded()) {
            return;
        }
        UserManager.getInstance().setUserInfo(userInfo);
        fragment.presenter.refreshMarginAssets();
    }
}
