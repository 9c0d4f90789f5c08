package e3;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import com.ralvevio.qrlib.view.ViewfinderView;

/**
 * Passes each candidate point the decoder finds on to the viewfinder, which marks it.
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {
    public final ViewfinderView viewfinderView;

    public ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.addPossibleResultPoint(point);
    }
}
