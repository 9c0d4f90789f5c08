/*
 * Applies the project-creation settings returned by the server to the presenter's projectForm and
 * redraws the create screen. A response counts only when its code is "0" and it carries data;
 * otherwise a non-empty server message is shown as a short toast and the form is left untouched.
 */
package io.bhex.app.trade.presenter;

import android.widget.Toast;

import request.JsonParseCallback;
import io.bhex.app.app.BHexApplication;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikProjectCreateActivity;
import io.bhex.sdk.trade.zalmevik.bean.ZalmeVikConfigResponse;

import java.math.BigDecimal;

public final class ZalmeVikConfigCallback extends JsonParseCallback {
    public final ZalmeVikProjectCreatePresenter presenter;

    public ZalmeVikConfigCallback(ZalmeVikProjectCreatePresenter p) { presenter = p; }

    @Override public final void onSuccess(Object data) {
        ZalmeVikConfigResponse response = (ZalmeVikConfigResponse) data;
        ZalmeVikProjectCreatePresenter p = presenter;
        // A null response fails this check and, in the else branch, shows nothing, because the
        // toast also needs a response.
        if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
            ZalmeVikConfigResponse.ZalmeVikConfig config = response.getData();
            p.projectForm.setProfitShareRateBp(config.getProfitShareRateBp());
            p.projectForm.setMaxFollowers(config.getMaxFollowersPerProject());
            BigDecimal minLeader = null;
            String minStr = config.getMinLeaderAccountUsdt();
            // minLeaderAccountUsdt arrives as text. A null, empty or unparsable value (for
            // example, "abc" throws NumberFormatException) leaves the form's previous minimum
            // unchanged rather than clearing it.
            if (minStr != null && !minStr.isEmpty()) {
                try {
                    minLeader = new BigDecimal(minStr);
                } catch (NumberFormatException ignored) {
                }
            }
            if (minLeader != null) {
                p.projectForm.setMinLeaderAccountUsdt(minLeader);
            }
            // The form is updated even when no screen is attached; only the bind call waits for a
            // UI.
            if (p.getUI() != null) {
                ((ZalmeVikProjectCreateActivity) p.getUI()).bindLeaderProject(p.projectForm);
            }
        } else {
            if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                Toast.makeText(BHexApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
