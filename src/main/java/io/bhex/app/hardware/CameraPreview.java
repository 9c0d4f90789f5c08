/*
 * Shows a live camera preview for KycLevelVideoActivity on a SurfaceView, using a Camera supplied
 * by the caller. When the surface is created it sets the preview and picture rotation from the
 * screen orientation, picks a preview size, applies the parameters and starts the preview;
 * surfaceChanged stops and restarts the preview on the same holder. Nothing here opens or releases
 * the camera.
 */
package io.bhex.app.hardware;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.bhex.app.account.ui.KycLevelVideoActivity;

import java.io.IOException;
import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public final Camera camera;
    /**
     * Read once in the constructor, edited in surfaceCreated and written back there with
     * setParameters.
     */
    public final Camera.Parameters cameraParameters;
    public final SurfaceHolder holder;

    public CameraPreview(KycLevelVideoActivity activity, Camera camera) {
        super(activity);
        this.camera = camera;
        this.holder = this.getHolder();
        this.holder.addCallback(this);
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.cameraParameters = camera.getParameters();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
        if (this.holder.getSurface() != null) {
            try {
                // Any exception from stopping is swallowed so the restart below is still
                // attempted.
                this.camera.stopPreview();
            } catch (Exception ignored) {
            }

            try {
                this.camera.setPreviewDisplay(this.holder);
                this.camera.startPreview();
            } catch (Exception e) {
                Log.e("CameraPreview", "Could not start the camera preview", e);
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Configuration config = this.getResources().getConfiguration();
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // setDisplayOrientation turns the on-screen preview and setRotation sets the rotation
            // recorded for captured pictures; both are 90 in portrait and 0 in landscape.
            this.cameraParameters.set("orientation", "portrait");
            this.camera.setDisplayOrientation(90);
            this.cameraParameters.setRotation(90);
        } else {
            this.cameraParameters.set("orientation", "landscape");
            this.camera.setDisplayOrientation(0);
            this.cameraParameters.setRotation(0);
        }

        // Picks the widest supported preview size whose aspect ratio is close to the view's.
        List<Camera.Size> sizes = this.cameraParameters.getSupportedPreviewSizes();
        // The tolerance is 0.1. Preview sizes are landscape, so a 1080x1920 portrait view is
        // compared as ratio 1920/1080 (about 1.78) and accepts sizes with ratios from about 1.68
        // to 1.88. If nothing matches, or the view has no size yet, the first supported size is
        // kept.
        float maxRatio = config.orientation != Configuration.ORIENTATION_LANDSCAPE
                ? getMeasuredHeight() * 1.0f / getMeasuredWidth()
                : getMeasuredWidth() * 1.0f / getMeasuredHeight();
        Camera.Size optimizedSize = sizes.get(0);
        int maxWidth = 0;
        for (Camera.Size size : sizes) {
            float ratio = size.width * 1.0f / size.height;
            // Against a ratio of 1.78, both 1920x1080 and 1280x720 match and the wider 1920x1080
            // wins, while 640x480 (1.33) is skipped.
            if (Math.abs(maxRatio - ratio) < 0.1f && size.width > maxWidth) {
                optimizedSize = size;
                maxWidth = size.width;
            }

        }
        this.cameraParameters.setPreviewSize(optimizedSize.width, optimizedSize.height);
        this.camera.setParameters(this.cameraParameters);

        // If attaching the surface throws an IOException it is only logged and startPreview is
        // never reached, so the preview stays stopped.
        try {
            this.camera.setPreviewDisplay(surfaceHolder);
            this.camera.startPreview();
        } catch (IOException e) {
            Log.e("CameraPreview", "Could not start the camera preview", e);
        }
    }

    /**
     * Nothing is stopped or released when the surface goes away.
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
