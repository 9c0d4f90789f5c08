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
     * Removes callback from the listeners under "futures_position_" + positionId, so id 42 gives the key
     * "futures_position_42".
     */
    @Override
    public void run() {
        AppHelper.getSecondCache().removeListener("futures_position_" + this.positionId, this.callback);
    }
}
