package io.bhex.app.account.presenter;

/**
 * Told when an AccountSyncTask ends; kind selects what follows.
 * 0: the asset page (target AssetDataCallback) reloads its futures positions.
 */
public final class AccountSyncListener implements Runnable {
    public final int kind;
    public final Object target;

    public AccountSyncListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((AssetDataCallback) target).presenter.refreshData();
        }
    }
}
