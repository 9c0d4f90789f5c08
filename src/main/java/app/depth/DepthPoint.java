/*
 * Represents a price level carrying price, volume, total and cumulative values, ordered by price
 * alone.
 */
package app.depth;

import android.util.Log;

public final class DepthPoint implements Comparable {
    public float cumulative;
    public float price;
    public float total;
    public float volume;

    @Override
    public final int compareTo(Object obj) {
        DepthPoint depthPoint = (DepthPoint) obj;
        // Equal prices return 0; otherwise the point with the higher price compares as greater.
        if (Float.compare(this.price, depthPoint.price) == 0) {
            return 0;
        }
        if (Float.compare(this.price, depthPoint.price) > 0) {
            Log.e("DEPTHDATA:", this.price + " 大于 " + depthPoint.price);
            return 1;
        }
        Log.e("DEPTHDATA:", this.price + " 小于 " + depthPoint.price);
        return -1;
    }
}
