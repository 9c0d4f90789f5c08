/*
 * Holds ask and bid lists of DepthPoint and the largest volume among them, plus scale and zoom
 * values that default to 2, 2 and 1.
 */
package app.depth;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DepthData {
    public List asks;
    public List bids;
    public float maxVolume = 0.0f;
    public int priceScale = 2;
    public int volumeScale = 2;
    public float zoom = 1.0f;

    public DepthData() {
        this.asks = new ArrayList();
        this.bids = new ArrayList();
    }

    /**
     * The old list is emptied, and the caller's list is then stored as given. maxVolume only
     * rises: bids with volume 5 followed by asks with 3 and 7 leave it at 7, and later smaller
     * lists never lower it.
     */
    public final void setAsks(List list) {
        if (!this.asks.isEmpty()) {
            this.asks.clear();
        }
        this.asks = list;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            float volume = ((DepthPoint) it.next()).volume;
            if (volume > this.maxVolume) {
                this.maxVolume = volume;
            }
        }
    }

    public final void setBids(List list) {
        if (!this.bids.isEmpty()) {
            this.bids.clear();
        }
        this.bids = list;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            float volume = ((DepthPoint) it.next()).volume;
            if (volume > this.maxVolume) {
                this.maxVolume = volume;
            }
        }
    }
}
