/*
 * Confirm handler of StopProjectDialog. When stopping is allowed, it posts the stop request for
 * the dialog's project with org, user and project ids, and sends the reply to a
 * ProjectSubmitCallback of kind 1.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.view.View;

import app.tls.TradeViewHelper;
import app.chars.AppHelper;
import io.bhex.sdk.trade.zalmevik.bean.ProjectStopResponse;
import model.ProjectRef;

import java.util.LinkedHashMap;

public final class StopProjectClickListener implements View.OnClickListener {
    public final StopProjectDialog dialog;
    public final boolean canClose;

    public StopProjectClickListener(StopProjectDialog stopProjectDialog, boolean z) {
        this.dialog = stopProjectDialog;
        this.canClose = z;
    }

    @Override
    public final void onClick(View view) {
        // When canClose is false the click is ignored and the dialog stays open.
        if (!this.canClose) {
            return;
        }
        StopProjectDialog stopProjectDialog = this.dialog;
        ProjectRef projectRef = stopProjectDialog.project;
        // With no ProjectRef no request is sent, but the dialog is still dismissed.
        if (projectRef != null) {
            LeaderActiveFragment leaderActiveFragment = (LeaderActiveFragment) projectRef.target;
            ProjectSubmitCallback stopCallback = new ProjectSubmitCallback(leaderActiveFragment, 1);
            LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();
            paramMap.put("orgId", TradeViewHelper.getStoredUserId());
            paramMap.put("userId", TradeViewHelper.getLoginUserId());
            paramMap.put("projectId", projectRef.projectId);
            app.tls.AppUtils.postRequest(AppHelper.joinWithBase("rest/mapi/v1/copy-trade/project/stop"), paramMap, ProjectStopResponse.class, stopCallback);
        }
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        stopProjectDialog.dismissAllowingStateLoss();
    }
}
