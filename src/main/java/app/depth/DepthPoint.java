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
        // Equal prices also return 1, so this never returns 0 and two points with the same price
        // each compare as greater than the other.
        if (this.price >= depthPoint.price) {
            Log.e("DEPTHDATA:", this.price + " 大于 " + depthPoint.price);
            return 1;
        }
        Log.e("DEPTHDATA:", this.price + " 小于 " + depthPoint.price);
        return -1;
    }
}
