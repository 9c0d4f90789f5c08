package app.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide target for the screen's downloads: the loaded resource goes to onResourceReady, which by
 * default sets it; a File that is set is handed on as a ready file, and a ready file is saved.
 * Subclasses override the step they handle. kind tags the target for its subclass.
 */
public abstract class BaseTarget extends CustomTarget<Object> {
    public final int kind;

    public BaseTarget() {
        this(0);
    }

    public BaseTarget(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        onResourceReady(resource);
    }

    public void onResourceReady(Object resource) {
        setResource(resource);
    }

    public void setResource(Object resource) {
        if (resource instanceof File) {
            onFileReady((File) resource);
        }
    }

    public void onFileReady(File file) {
        saveFile(file);
    }

    public void saveFile(File file) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
