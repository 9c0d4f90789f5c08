package io.bhex.app.trade.ui.zalmevik;

/**
 * Work the copy-trade container runs once the app is active with a resumed or restarted session:
 * kind 0 re-evaluates which tabs show (they depend on the login state and the config).
 */
public final class ContainerTask implements Runnable {
    public final int kind;
    public final ZalmeVikContainerActivity activity;

    public ContainerTask(int kind, ZalmeVikContainerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 0 && !activity.isFinishing()) {
            activity.refreshTabs();
        }
    }
}
