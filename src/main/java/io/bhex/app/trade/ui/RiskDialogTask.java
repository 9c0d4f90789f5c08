package io.bhex.app.trade.ui;

import app.margin.MarginApi;
import timer.TimerTaskManager;

/**
 * Refresh of the margin safety dialog. Kind 0 loads all positions once (the asset and deposit
 * values); kind 1 is the repeating safety query, kept in riskView.timerTask and stopped once the
 * dialog is closed.
 */
public final class RiskDialogTask implements Runnable {

    public final MarginRiskView riskView;
    public final int kind;

    public RiskDialogTask(MarginRiskView riskView, int kind) {
        this.riskView = riskView;
        this.kind = kind;
        if (kind == 1) {
            riskView.timerTask = this;
        }
    }

    @Override
    public void run() {
        if (kind == 0) {
            MarginApi.queryAllPositions(new MarginCallback(riskView, 0));
            return;
        }
        if (riskView.dialog == null || !riskView.dialog.isShowing()) {
            TimerTaskManager.removeTask(this);
            return;
        }
        MarginApi.queryMarginSafety(new MarginCallback(riskView, 1));
    }
}
