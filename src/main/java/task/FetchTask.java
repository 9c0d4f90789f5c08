package task;

import io.bhex.sdk.data_manager.ConfigDataManager;
import io.bhex.sdk.data_manager.MarginDataListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Posted by ConfigDataManager.postResult: stores the value under its kind (0 the margin positions,
 * any other the margin profit) and tells every registered listener.
 */
public final class FetchTask implements Runnable {
    public final ConfigDataManager owner;
    public final int kind;
    public final Serializable value;

    public FetchTask(ConfigDataManager owner, int kind, Serializable value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 0) {
            owner.marginPositions = value;
        } else {
            owner.marginProfit = value;
        }
        for (Object listener : (ArrayList) owner.listeners) {
            // Null entries in the listener list are skipped.
            if (listener != null) {
                ((MarginDataListener) listener).onMarginUpdated();
            }
        }
    }
}
