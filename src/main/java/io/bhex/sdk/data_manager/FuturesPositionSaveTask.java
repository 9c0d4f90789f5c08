package io.bhex.sdk.data_manager;

import app.chars.AppHelper;
public final class FuturesPositionSaveTask implements Runnable {
    public final long positionId;
    public final androidx.recyclerview.widget.PositionPushListener callback;

    public FuturesPositionSaveTask(long positionId, androidx.recyclerview.widget.PositionPushListener callback) {
        this.positionId = positionId;
        this.callback = callback;
    }

    /**
     * Removes callback from the listeners under positionId + "futures_position_", the key that
     * FuturesApi.subscribePositions adds it under, so id 42 gives the key "42futures_position_".
     */
    @Override
    public void run() {
        AppHelper.getSecondCache().removeListener(this.positionId + "futures_position_", this.callback);
    }
}
