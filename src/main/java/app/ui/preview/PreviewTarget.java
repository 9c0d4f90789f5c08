/*
 * Glide target for preview loads. When kind is 0 it drops the loaded resource; for any other kind
 * it hands the resource to BaseTarget.setResource. The load-start and file-ready callbacks do
 * nothing.
 */
package app.ui.preview;

import android.graphics.drawable.Drawable;

import java.io.File;

import app.target.BaseTarget;

public final class PreviewTarget extends BaseTarget {
    public final int kind;

    public PreviewTarget(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public void setResource(Object resource) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                super.setResource(resource);
            }
        }
    }

    private void handleDrawable(Drawable drawable) {
    }

    private void handleFile(File file) {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onFileReady(File resource) {
    }
}
